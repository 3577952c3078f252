/*
 * Factory for threading resources. Kind 0 creates a new single-thread executor, and any other kind
 * creates a Handler on the main looper; each invoke builds a fresh one.
 */
package app.async2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

internal class ThreadResources(
	private val kind: Int,
) : () -> Any {

	override fun invoke(): Any {
		when (kind) {
			0 -> return Executors.newFixedThreadPool(1)
			else -> return Looper.getMainLooper().run(::Handler)
		}
	}

	companion object {
		val EXECUTOR = ThreadResources(0)

		val MAIN_HANDLER = ThreadResources(1)
	}
}
