/*
 * Adapts upstream callbacks to one of five targets chosen by kind: a SingleSubject queue, plain
 * lambdas, a SingleSource, or a SingleSource whose errors are mapped to values. The disposed flag
 * is shared by terminal events and dispose, and compareAndSet on it lets at most one of them act
 * for most kinds. The upstream disposable is stored once in onSubscribe and released on dispose.
 */
package app.operators

import notification.Completion
import app.executor.Disposable
import serial.SingleSubject
import app.rx.MappedSource
import app.rx.ScheduleTask
import app.rx.SingleSource
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

@Suppress("UNCHECKED_CAST")
class SafeObserver : Observer<Any?>, Disposable, SingleSource<Any?> {

    /**
     * Flipped by the first terminal event or dispose; later terminal calls that use compareAndSet
     * do nothing.
     */
    @JvmField
    val disposed = AtomicBoolean()

    /**
     * Filled at most once by onSubscribe and emptied by getAndSet when disposed.
     */
    @JvmField
    val upstreamDisposable = AtomicReference<Disposable?>(null)

    @JvmField
    val downstream: Any?

    @JvmField
    val source: Any?

    @JvmField
    val kind: Int

    /**
     * Set only by the kind 1 constructor.
     */
    private var errorCallback: ((Throwable) -> Unit)? = null

    /**
     * Kind 4: onError is stored in downstream and onSuccess in source.
     */
    constructor(onError: (Throwable) -> Unit, onSuccess: (Any?) -> Unit) {
        kind = 4
        downstream = onError
        source = onSuccess
    }

    /**
     * The err byte only selects kind 3 and is not stored.
     */
    constructor(observer: SingleSource<Any?>, mapS: MappedSource<*, *>, err: Byte) {
        kind = 3
        downstream = observer
        source = mapS
    }

    constructor(observer: SingleSource<Any?>, mapS: MappedSource<*, *>) {
        kind = 2
        downstream = observer
        source = mapS
    }

    // The first callback is kept for errors.
    constructor(onError: (Throwable) -> Unit, onComplete: () -> Unit, onNext: (Any?) -> Unit) {
        kind = 1
        errorCallback = onError
        downstream = onComplete
        source = onNext
    }

    /**
     * Kind 0: items and completion go into the subject, which drains them.
     */
    constructor(observer: Observer<Any?>, subject: SingleSubject<Any?>) {
        kind = 0
        downstream = observer
        source = subject
    }

    override fun onSubscribe(d: Disposable) {
        when (kind) {
            // Kind 3 passes the upstream straight through and never stores it.
            3 -> (downstream as SingleSource<Any?>).onSubscribe(d)
            else -> {
                while (true) {
                    val current = upstreamDisposable.get()
                    // Only an empty slot takes d; a later subscription leaves the stored one as
                    // is.
                    if (current != null || upstreamDisposable.compareAndSet(null, d)) break
                }
                // If dispose ran before subscription, the upstream just stored is disposed at
                // once.
                if (disposed.get()) {
                    val leftOver = upstreamDisposable.getAndSet(null)
                    leftOver?.dispose()
                }
                // Kinds 0 and 2 give the downstream this object, so its dispose passes through
                // here.
                if (kind == 0) {
                    (downstream as Observer<Any?>).onSubscribe(this)
                } else if (kind == 2) {
                    (downstream as SingleSource<Any?>).onSubscribe(this)
                }
            }
        }
    }

    override fun onNext(t: Any?) {
        when (kind) {
            0 -> {
                val sub = source as SingleSubject<Any?>
                // Queues the item, then drains so the subject delivers it.
                sub.add(t)
                sub.drain()
            }
            else -> {
                // Items arriving after disposal are dropped.
                if (!disposed.get()) {
                    (source as (Any?) -> Unit).invoke(t)
                }
            }
        }
    }

    override fun onComplete() {
        when (kind) {
            0 -> {
                disposed.set(true)
                val sub = source as SingleSubject<Any?>
                // The done flag under the lock makes sure Completion is queued only once.
                synchronized(sub.lock) {
                    if (!sub.done) {
                        sub.done = true
                        sub.queue.offer(Completion.INSTANCE)
                    }
                }
                (source as SingleSubject<Any?>).drain()
            }
            else -> {
                // The completion lambda runs at most once, and not after dispose.
                if (disposed.compareAndSet(false, true)) {
                    (downstream as () -> Unit).invoke()
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            2 -> {
                if (disposed.compareAndSet(false, true)) {
                    (downstream as SingleSource<Any?>).onError(e)
                }
            }
            3 -> {
                val outerDisp = downstream as SingleSource<Any?>
                // The error is fed to the mapping target: if it returns a value, downstream gets
                // onSuccess with it; if it throws, downstream gets that throwable through onError.
                if (disposed.compareAndSet(false, true)) {
                    val mapSource = source as MappedSource<*, *>
                    val resultOrThrowable = runCatching {
                        (mapSource.target as (Throwable) -> Any?).invoke(e)
                    }
                    resultOrThrowable.onSuccess { outerDisp.onSuccess(it) }
                    resultOrThrowable.onFailure { err ->
                        outerDisp.onError(err)
                    }
                }
            }
            else -> {
                if (disposed.compareAndSet(false, true)) {
                    // Kind 1 keeps onError in errorCallback, while kind 4 keeps it in downstream.
                    val onErr = if (kind == 1) errorCallback!! else downstream as (Throwable) -> Unit
                    onErr.invoke(e)
                }
            }
        }
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            // Forwards the value to the SingleSource once.
            2, 3 -> {
                if (disposed.compareAndSet(false, true)) {
                    (downstream as SingleSource<Any?>).onSuccess(value)
                }
            }
            else -> {
                // Hands the value to the lambda in source once.
                if (disposed.compareAndSet(false, true)) {
                    (source as (Any?) -> Unit).invoke(value)
                }
            }
        }
    }

    override fun dispose() {
        when (kind) {
            0 -> {
                // Disposes the subject first, then the upstream.
                if (disposed.compareAndSet(false, true)) {
                    (source as SingleSubject<Any?>).dispose()
                    val up = upstreamDisposable.getAndSet(null)
                    up?.dispose()
                }
            }
            2 -> {
                if (disposed.compareAndSet(false, true)) {
                    // The task runs before the upstream is released. The upstream is disposed
                    // whether the task succeeds or fails, and a failure then goes to downstream
                    // onError.
                    val r = runCatching { ((source as MappedSource<*, *>).target as ScheduleTask).run() }
                    val observer = downstream as SingleSource<Any?>
                    val e = r.exceptionOrNull()
                    if (e != null) {
                        val up = upstreamDisposable.getAndSet(null)
                        up?.dispose()
                        observer.onError(e)
                    }
                    if (!(r.isFailure)) {
                        val up = upstreamDisposable.getAndSet(null)
                        up?.dispose()
                    }
                }
            }
            else -> if (disposed.compareAndSet(false, true)) {
                val up = upstreamDisposable.getAndSet(null)
                up?.dispose()
            }
        }
    }
}
