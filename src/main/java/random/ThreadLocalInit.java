/*
 * Per-thread factory: ThreadLocal calls initialValue the first time a thread calls get and that
 * thread keeps the result, so each thread gets its own Random, frame-clock context or date
 * formatter, chosen by kind.
 */
package random;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import d7.m_2;

import app.coroutine.g_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import t2.p0_2;

// kind 0: Random, 1: frame-clock context for the current looper, otherwise: HTTP date format.
public final class ThreadLocalInit extends ThreadLocal {
    public final int kind;
    public ThreadLocalInit(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object initialValue() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return new Random();

            case 1:
                Object sharedDispatcher = p0_2.x;

                g_2 frameContext;
                Choreographer choreographer = Choreographer.getInstance();
                Looper myLooper = Looper.myLooper();
                // A thread without a Looper gets m_2.s called with a message and a null value
                // instead of a context.
                if (myLooper != null) {
                    Handler asyncHandler = Handler.createAsync(myLooper);
                    p0_2 dispatcher = new p0_2(choreographer, asyncHandler);
                    frameContext = o5.b_2.D(dispatcher, dispatcher.w);
                } else {
                    m_2.s("no Looper on this thread");

                    frameContext = null;
                }

                return frameContext;
            default:
                Locale usLocale = Locale.US;
                // SimpleDateFormat is not thread-safe, hence one per thread; Locale.US keeps
                // English day and month names, and non-lenient parsing rejects out-of-range fields
                // such as day 32.
                DateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", usLocale);
                sdf.setLenient(false);
                sdf.setTimeZone(rb.b_2.e);
                return sdf;
        }
    }
}
