/*
 * Acts as one suspend function whose behavior is picked by kind, with its arguments kept as
 * untyped fields that invoke casts back. Kind 0 runs a block each time a lifecycle reaches a
 * target state and stays suspended until destroy. Kind 1 fetches a token, uploads bytes as a
 * multipart part and maps the result to its text. Kind 2 consumes a channel and launches work for
 * the newest waiting value. Kind 3 runs a block under a mutator slot and mutex so a new caller
 * interrupts the previous one.
 */
package androidx.lifecycle

import android.util.Log
import app.ui2.h1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import n2.y_2
import app.common.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.valvitro.recorder.core.network.rest.live.SpeechToTextResultData
import app.chat.SpeechToTextRepository
import speech.SpeechToTextUploadCall
import app.animation.c_2
import app.animation.m0_2
import app.animation.n0_2
import app.animation.o0_2
import app.coroutines.g3_2
import app.coroutines.i2_2
import app.coroutines.i_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class f0_2(
    @JvmField val receiver: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 0: first is the lifecycle, second the target state, third the launch scope, fourth the
     * block.
     */
    constructor(
        lifecycle: Lifecycle,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) : this(null, lifecycle, state, scope, block, 0)

    /**
     * Kind 2: first is the channel, and the rest are handed to each launched coroutine.
     */
    constructor(
        channel: ReceiveChannel<Any?>,
        animatable: c_2,
        firstState: h1_2,
        secondState: h1_2
    ) : this(null, channel, animatable, firstState, secondState, 2)

    /**
     * Kind 3: the mutator mutex goes in third and the block in fourth. Kind 1 and other kinds are
     * built through the primary constructor.
     */
    constructor(mutatorMutex: o0_2, block: suspend () -> Any?) : this(null, null, null, mutatorMutex, block, 3)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val lifecycle = first as Lifecycle
                // An already destroyed lifecycle returns at once, and no observer is registered.
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return Unit
                }
                // Held outside the suspend so the finally block can reach the job and observer on
                // both normal resume and cancellation.
                val launchedJob = Ref.ObjectRef<Job?>()
                val observer = Ref.ObjectRef<LifecycleEventObserver?>()
                try {
                    // Suspends until the observer resumes on ON_DESTROY or the calling coroutine
                    // is cancelled.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val state = second as Lifecycle.State
                        // Event that starts the block once the target state is reached
                        val startEvent = when (state) {
                            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                            // Example: STARTED launches on ON_START, cancels on ON_STOP, and a
                            // later ON_START launches again. INITIALIZED and DESTROYED map to
                            // null, so only destroy ever resumes.
                            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        // Event that cancels the block when the target state is left
                        val cancelEvent = when (state) {
                            Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
                            Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                            else -> null
                        }
                        val eventObserver = e0_2(
                            startEvent,
                            launchedJob,
                            third as CoroutineScope,
                            cancelEvent,
                            continuation,
                            Mutex(),
                            fourth as suspend CoroutineScope.() -> Unit
                        )
                        observer.element = eventObserver
                        // Registration replays the events up to the current state, so a lifecycle
                        // already past the target state gets the start event right away.
                        lifecycle.addObserver(eventObserver)
                    }
                } finally {
                    // Runs after resume or cancellation, stopping any running block and
                    // unregistering so no further events arrive.
                    launchedJob.element?.cancel()
                    val registered = observer.element
                    if (registered != null) {
                        lifecycle.removeObserver(registered)
                    }
                }
                return Unit
            }
            1 -> {
                val repository = receiver as SpeechToTextRepository
                val tokenResult = repository.fetchToken()
                val fileName = first as String?
                val bytes = second as ByteArray
                val mimeType = third as String
                val language = fourth as String?
                val error = tokenResult.exceptionOrNull()
                // A failed token fetch returns that failure without building or sending the
                // upload.
                if (error != null) {
                    return Result.failure<String>(error)
                }
                val token = tokenResult.getOrThrow()
                // The whole array, from offset 0 to its size, becomes the request body.
                val body = bytes.toRequestBody(mimeType.toMediaTypeOrNull(), 0, bytes.size)
                val part = MultipartBody.Part.createFormData("file", fileName, body)
                val result = repository.safeApiCall(SpeechToTextUploadCall(repository, token, part, language))
                // Result.map converts only a success to its text and logs the sizes; a failure
                // passes through unchanged.
                return result.map { data: SpeechToTextResultData ->
                    Log.i("SpeechToTextRepository", "stt ok bytes=" + bytes.size + " chars=" + data.text.length)
                    data.text
                }
            }
            2 -> {
                val channel = first as ReceiveChannel<Any?>
                // The loop ends once the channel is closed and drained.
                for (value in channel) {
                    // Skip to the newest value already waiting in the channel
                    val latest = channel.tryReceive().getOrNull() ?: value
                    // Earlier launches are not cancelled here, so several coroutines can run at
                    // once.
                    scope.launch(block = k_2(latest, second as c_2, third as h1_2, fourth as h1_2, null, 10))
                }
                return Unit
            }
            3 -> {
                val mutatorMutex = third as o0_2
                // The scope must carry a Job, or the !! throws.
                val job = scope.coroutineContext[Job]!!
                val mutator = n0_2(job)
                val currentMutator = mutatorMutex.a
                // The CAS loop installs this mutator, retrying if another caller swaps the slot
                // between get and compareAndSet.
                while (true) {
                    val oldMutator = currentMutator.get() as n0_2?
                    if (oldMutator != null) {
                        val priority = t.l0_2.Default
                        if (priority.compareTo(priority) < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
                    if (currentMutator.compareAndSet(oldMutator, mutator)) {
                        // The previous holder is cancelled only after the swap succeeds, so
                        // exactly one mutator is current.
                        oldMutator?.a?.cancel(m0_2("Mutation interrupted"))
                        break
                    }
                }
                val mutex = mutatorMutex.b
                // Waiting on the mutex keeps the new block from starting until the interrupted one
                // has released it in its finally.
                mutex.lock()
                try {
                    try {
                        return (fourth as suspend () -> Any?).invoke()
                    } finally {
                        // Clears the slot only while it still holds this mutator; if a newer
                        // mutator replaced it, the loop exits and leaves that one in place.
                        while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                        }
                    }
                } finally {
                    mutex.unlock()
                }
            }
            else -> {
                // Any other kind casts receiver and passes the scope and the four callbacks to
                // i_2.j, returning Unit after it returns.
                val pointerScope = receiver as y_2
                val pressScope = i2_2(pointerScope)
                i_2.j(
                    pointerScope,
                    g3_2(
                        scope,
                        pressScope,
                        first as Function1<*, *>?,
                        second as Function1<*, *>?,
                        third as Function3<*, *, *, *>?,
                        fourth as Function1<*, *>?,
                        null
                    )
                )
                return Unit
            }
        }
    }
}
