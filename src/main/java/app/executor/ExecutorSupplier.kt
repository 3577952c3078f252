/*
 * Builds a fresh scheduler or executor on each call, chosen by an integer kind; the companion
 * holds one supplier per kind, and any unmatched kind gets the cached pool.
 */
package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorSupplier(private val kind: Int) : () -> Any {
    companion object {
        val Direct = ExecutorSupplier(0)
        val MainHandler = ExecutorSupplier(1)
        val Scheduled = ExecutorSupplier(2)
        val Cached = ExecutorSupplier(3)
    }

    override fun invoke(): Any = when (kind) {
        0 -> {
            ExecutorScheduler()
        }
        1 -> {
            val mainLooper = Looper.getMainLooper()
            val handler = Handler(mainLooper)
            HandlerScheduler(handler)
        }
        2 -> {
            ScheduledThreadPoolExecutor(1)
        }
        else -> {
            val queue = SynchronousQueue<Runnable>()
            val unit = TimeUnit.SECONDS
            // The synchronous queue holds no tasks, so work beyond three busy threads starts a new
            // thread; idle extra threads end after ten seconds.
            ThreadPoolExecutor(3, Int.MAX_VALUE, 10L, unit, queue)
        }
    }
}
