/*
 * Runs thirty coroutine bodies, picked by label: home voice capture and transcription, deletion of
 * selected recordings, document save, sync and playback polling, popup tracking, scroll and
 * gesture handling, and a worker over a shared counter. A constructor fixes the label and up to
 * two captures. create copies them into a new instance bound to a fresh completion, and for some
 * labels it stores its value argument in capturedFirst. invoke calls create, then invokeSuspend on
 * the copy. invokeSuspend switches on label, then on state, which a body writes before any call
 * that may suspend, so the next invokeSuspend continues after that call.
 */
package app.home.voice

import android.util.Log
import android.view.View
import android.view.textclassifier.TextClassifier
import app.chat.DocumentRepository
import app.chat.RecordingRepository
import app.chat.SpeechToTextRepository
import app.chat.SpeechToTextRepositoryImpl
import audio.VoiceRecorder
import document.DocumentCollector
import document.DocumentDraft
import document.DocumentError
import document.DocumentUiState
import document.DocumentViewModel
import app.document2.PlaybackController
import document.ShowErrorEvent
import home.RecordingEventHandler
import java.util.concurrent.atomic.AtomicInteger
import library.LibraryError
import app.recording3.LibrarySelection
import app.recording3.LibraryViewModel
import ru.valvitro.recorder.R
import recorder.ComposerMode
import ui.viewmodel.HomeUiState
import recorder.HomeViewModel

/**
 * Bodies of several suspend lambdas in one class: [label] picks the body,
 * [state] is the point where a suspended body resumes.
 */
class CoroutineBlock : ha.j, oa.p {
    /**
     * Starts at 0 for a fresh run. Bodies write 1, 2 or 3 before a call that may suspend. Any
     * value a body does not expect makes invokeSuspend throw IllegalStateException.
     */
    @JvmField
    var state: Int = 0

    /**
     * Set once at construction. Labels 0 to 28 have their own bodies. create turns any other value
     * into a label 29 instance, and invokeSuspend runs labels outside 0 to 28 through its else
     * branch.
     */
    @JvmField
    val label: Int

    /**
     * Read once per invokeSuspend into captured and never reassigned, so a body that must keep a
     * value across a suspension stores it in capturedFirst instead.
     */
    @JvmField
    val capturedSecond: Any?

    @JvmField
    var capturedFirst: Any? = null

    /**
     * Label 26 constructor. The block must also be an ha.j, or the cast throws ClassCastException.
     * Like every constructor here, it passes 2 and the completion to the superclass.
     */
    constructor(block: oa.p, data: x4.c_2, completion: fa.c_2) : super(2, completion) {
        label = 26
        capturedFirst = block as ha.j
        capturedSecond = data
    }

    /**
     * Label 6 constructor. The classifier may be null, in which case the body skips the block and
     * returns null. The block must be an ha.j.
     */
    constructor(classifier: TextClassifier?, block: oa.p, completion: fa.c_2) : super(2, completion) {
        label = 6
        capturedFirst = classifier
        capturedSecond = block as ha.j
    }

    /**
     * Used for labels whose two captures are both known up front. The caller supplies the label.
     */
    constructor(first: Any?, second: Any?, completion: fa.c_2, label: Int) : super(2, completion) {
        this.label = label
        capturedFirst = first
        capturedSecond = second
    }

    /**
     * Leaves capturedFirst null. create fills it afterwards from its value argument for the labels
     * that need it. Labels 16 and 28 start with it still null.
     */
    constructor(label: Int, completion: fa.c_2, second: Any?) : super(2, completion) {
        this.label = label
        capturedSecond = second
    }

    /**
     * Builds a fresh instance with the same label and captures, bound to the new completion, so
     * each run starts from state 0 and does not reuse this object's progress. Each cast re-checks
     * a capture's type and throws ClassCastException on a mismatch. Labels 1, 4, 7, 13, 19, 21,
     * 24, 27 and 29 also take value as capturedFirst, which is how the argument given to invoke
     * reaches those bodies.
     */
    override fun create(value: Any?, completion: fa.c_2): fa.c_2 {
        when (label) {
            0 -> return CoroutineBlock(capturedFirst as r0.n_2, capturedSecond as androidx.lifecycle.k_2, completion, 0)
            1 -> {
                val block = CoroutineBlock(1, completion, capturedSecond as HomeViewModel)
                block.capturedFirst = value
                return block
            }
            2 -> return CoroutineBlock(capturedFirst as HomeViewModel, capturedSecond as ComposerMode, completion, 2)
            3 -> return CoroutineBlock(capturedFirst as List<*>, capturedSecond as d0.a0_2, completion, 3)
            4 -> {
                val block = CoroutineBlock(4, completion, capturedSecond as s3.a0_2)
                block.capturedFirst = value
                return block
            }
            5 -> return CoroutineBlock(capturedFirst as LibraryViewModel, capturedSecond as LibrarySelection, completion, 5)
            // Labels 6 and 26 use their dedicated constructors, which set the label themselves and
            // re-check that the block is an ha.j.
            6 -> return CoroutineBlock(capturedFirst as TextClassifier?, capturedSecond as ha.j as oa.p, completion)
            7 -> {
                val block = CoroutineBlock(7, completion, capturedSecond as t2.l0_2)
                block.capturedFirst = value
                return block
            }
            8 -> return CoroutineBlock(capturedFirst as cb.i1_2, capturedSecond as t2.x1_2, completion, 8)
            9 -> return CoroutineBlock(capturedFirst as d1.i2_2, capturedSecond as View, completion, 9)
            10 -> return CoroutineBlock(capturedFirst as ud.z_2, capturedSecond as oa.l_2, completion, 10)
            11 -> return CoroutineBlock(capturedFirst as z.i_2, capturedSecond as z.f_2, completion, 11)
            12 -> return CoroutineBlock(capturedFirst as z.i_2, capturedSecond as z.g_2, completion, 12)
            13 -> {
                val block = CoroutineBlock(13, completion, capturedSecond as PlaybackController)
                block.capturedFirst = value
                return block
            }
            14 -> return CoroutineBlock(capturedFirst as PlaybackController, capturedSecond as DocumentViewModel, completion, 14)
            15 -> return CoroutineBlock(capturedFirst as DocumentViewModel, capturedSecond as DocumentDraft, completion, 15)
            // Label 16 keeps only the view model. Its body later uses capturedFirst to hold the
            // sync outcome.
            16 -> return CoroutineBlock(16, completion, capturedSecond as DocumentViewModel)
            17 -> return CoroutineBlock(capturedFirst as x.l_2, capturedSecond as x.l0_2, completion, 17)
            18 -> return CoroutineBlock(capturedFirst as x.y_2, capturedSecond as a1.r_2, completion, 18)
            19 -> {
                val block = CoroutineBlock(19, completion, capturedSecond as x.b2_2)
                block.capturedFirst = value
                return block
            }
            20 -> return CoroutineBlock(capturedFirst as x.e2_2, capturedSecond as oa.p, completion, 20)
            21 -> {
                val block = CoroutineBlock(21, completion, capturedSecond as bb.i_2)
                block.capturedFirst = value
                return block
            }
            22 -> return CoroutineBlock(capturedFirst as x.l0_2, capturedSecond as x.w2, completion, 22)
            23 -> return CoroutineBlock(capturedFirst as za.u0, capturedSecond as x.i2_2, completion, 23)
            24 -> {
                val block = CoroutineBlock(24, completion, capturedSecond as List<*>)
                block.capturedFirst = value
                return block
            }
            25 -> return CoroutineBlock(capturedFirst as x4.x_2, capturedSecond as x4.h0_2, completion, 25)
            26 -> return CoroutineBlock(capturedFirst as ha.j as oa.p, capturedSecond as x4.c_2, completion)
            27 -> {
                val block = CoroutineBlock(27, completion, capturedSecond as x4.x_2)
                block.capturedFirst = value
                return block
            }
            // Label 28 reads everything it needs from the coordinator in capturedSecond. Its body
            // fills capturedFirst before each wait.
            28 -> return CoroutineBlock(28, completion, capturedSecond as a4.h_2)
            else -> {
                // Any label not matched above yields a label 29 instance, so a label outside 0 to
                // 28 does not survive a pass through create.
                val block = CoroutineBlock(29, completion, capturedSecond as y0.a_2)
                block.capturedFirst = value
                return block
            }
        }
    }

    /**
     * Starts a fresh run: p1 becomes create's value argument, and p2 must be the completion. For
     * every label without its own branch, p1 must be a za.s_2 or null, or the cast throws
     * ClassCastException. Labels 7, 24 and 27 expect their own receiver types instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (label) {
            // These bodies, like label 7 below, only ever return the suspended marker or throw, so
            // their result is dropped and invoke reports suspension directly.
            0, 8, 14 -> {
                (create(p1 as za.s_2?, p2 as fa.c_2) as CoroutineBlock).invokeSuspend(ba.z_2.a)
                return ga.a_2.COROUTINE_SUSPENDED
            }
            7 -> {
                (create(p1 as t2.q1_2?, p2 as fa.c_2) as CoroutineBlock).invokeSuspend(ba.z_2.a)
                return ga.a_2.COROUTINE_SUSPENDED
            }
            // Labels 24 and 27 pass the body's own result back, so a body that finishes without
            // suspending returns the value in unit.
            24 -> return (create(p1 as x4.j?, p2 as fa.c_2) as CoroutineBlock).invokeSuspend(ba.z_2.a)
            27 -> return (create(p1 as x4.h0_2?, p2 as fa.c_2) as CoroutineBlock).invokeSuspend(ba.z_2.a)
            else -> return (create(p1 as za.s_2?, p2 as fa.c_2) as CoroutineBlock).invokeSuspend(ba.z_2.a)
        }
    }

    /**
     * Called first with state 0 to start a body, then again after each suspension with the awaited
     * call's outcome as result. Because current keeps the state seen on entry, a body can tell its
     * first run from a resume even after it writes a new state.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any = ba.z_2.a
        val captured = capturedSecond
        val suspended: Any = ga.a_2.COROUTINE_SUSPENDED
        val current = state
        when (label) {
            // Hands owner and lifecycle to t2.b2_2.a and reports suspension whatever that call
            // returns. A resume at state 1 throws KotlinNothingValueException, so this body never
            // finishes with a value.
            0 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                    throw KotlinNothingValueException()
                }
                ba.a_2.e(result)
                val owner = capturedFirst as r0.n_2
                val lifecycle = captured as androidx.lifecycle.k_2
                state = 1
                t2.b2_2.a(owner, lifecycle, this)
                return suspended
            }
            // Hands the view model's recordingEvents and a RecordingEventHandler, built from the
            // view model and the scope given to invoke, to cb.y0_2.h. The body ends with unit when
            // that call completes, either at once or on resume at state 1.
            1 -> {
                val scope = capturedFirst as za.s_2?
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                    return unit
                }
                ba.a_2.e(result)
                val viewModel = captured as HomeViewModel
                val events = viewModel.recordingEvents
                val handler = RecordingEventHandler(viewModel, scope, null)
                // Drops this block's own reference to the scope before suspending. The handler
                // already holds it, and the resume path does not use capturedFirst.
                capturedFirst = null
                state = 1
                if (cb.y0_2.h(events, handler, this) === suspended) {
                    return suspended
                }
                return unit
            }
            // Runs three steps in order: stop the recorder (state 1), transcribe the bytes (state
            // 2), then act on the text. A resume at state 2 unwraps the outcome from ba.l_2
            // through l. A value returned without suspending is used as it stands. Either way the
            // same reset and error check follow.
            2 -> {
                val viewModel = capturedFirst as HomeViewModel
                val transcription: Any?
                if (current == 2) {
                    ba.a_2.e(result)
                    transcription = (result as ba.l_2).l
                } else {
                    val recorded: Any?
                    if (current == 1) {
                        ba.a_2.e(result)
                        recorded = result
                    } else if (current == 0) {
                        ba.a_2.e(result)
                        val voiceRecorder: VoiceRecorder = viewModel.voiceRecorder
                        state = 1
                        recorded = voiceRecorder.stop(this)
                        if (recorded === suspended) {
                            return suspended
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // stop's outcome must be a ByteArray or null, or the cast throws. A null
                    // result is handled the same as a too-short capture.
                    val bytes = recorded as ByteArray?
                    // A WAV header alone is 44 bytes, so anything not longer holds no audio
                    if (bytes == null || bytes.size <= 44) {
                        Log.w("HomeViewModel", "voice capture empty")
                        val uiState = viewModel.uiState
                        // Repeats the read of uiState.value and the uiState.g call until g returns
                        // true. Each attempt is built from the value read on that pass.
                        while (true) {
                            val value = uiState.value
                            if (uiState.g(value, HomeUiState.`copy$default`(value as HomeUiState, null, null, false, false, 7))) {
                                break
                            }
                        }
                        // An empty capture ends here, and the speech repository is never called.
                        HomeViewModel.clearLiveNotes(viewModel)
                        return unit
                    }
                    // The cast requires SpeechToTextRepositoryImpl; any other implementation
                    // throws ClassCastException here. Every request uses the file name
                    // question.wav, the type audio/wav and the language code ru.
                    val speechRepository: SpeechToTextRepository = viewModel.speechRepository
                    state = 2
                    transcription = (speechRepository as SpeechToTextRepositoryImpl)
                        .transcribe(bytes, "question.wav", "audio/wav", "ru", this)
                    if (transcription === suspended) {
                        return suspended
                    }
                }
                // This reset runs after every transcription attempt, success or failure, before
                // the outcome is looked at.
                val uiState = viewModel.uiState
                while (true) {
                    val value = uiState.value
                    if (uiState.g(value, HomeUiState.`copy$default`(value as HomeUiState, null, null, false, false, 7))) {
                        break
                    }
                }
                val mode = captured as ComposerMode
                // When ba.l_2.a returns null, the outcome is cast to String and used as text.
                // Otherwise only the class name of the returned value is logged, so its message
                // never reaches the log.
                val error = ba.l_2.a(transcription)
                if (error == null) {
                    val text = transcription as String
                    // When wa.f_2.a0 accepts the text, the text is dropped and the live notes are
                    // cleared, as for an empty capture.
                    if (wa.f_2.a0(text)) {
                        HomeViewModel.clearLiveNotes(viewModel)
                        return unit
                    }
                    // NOTE mode adds the text as a note and leaves the live notes as they are.
                    // Every other mode sends the text as a question, with true as the second
                    // argument.
                    if (mode === ComposerMode.NOTE) {
                        viewModel.addNote(text)
                        return unit
                    }
                    viewModel.sendQuestion(text, true)
                } else {
                    Log.w("HomeViewModel", "stt failed: " + error::class.simpleName)
                    HomeViewModel.clearLiveNotes(viewModel)
                }
                return unit
            }
            // Passes the last index to listState.f, for example 4 for a five-item list. An empty
            // list skips the call, so no index of -1 is produced, and the body returns unit with
            // state still 0.
            3 -> {
                val items = capturedFirst as List<*>
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    if (!items.isEmpty()) {
                        val listState = captured as d0.a0_2
                        val lastIndex = items.size - 1
                        state = 1
                        if (listState.f(lastIndex, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return unit
            }
            // Compares the popup's on-screen position after each awaited call, for as long as
            // za.u_2.t accepts the scope, and calls popup.o whenever the position changed. A
            // resume at state 1 runs the same comparison for the call that just completed before
            // waiting again.
            4 -> {
                val scope: za.s_2
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = capturedFirst as za.s_2
                    ba.a_2.e(result)
                    val popup = captured as s3.a0_2
                    // popup.N holds the previous position and is also the buffer that
                    // getLocationOnScreen writes into, so x and y are copied out before the call.
                    // For example, a stored (10, 20) and a new (10, 25) differ, so o runs.
                    val location = popup.N
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.x.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.o()
                        }
                    }
                } else {
                    ba.a_2.e(result)
                    scope = capturedFirst as za.s_2
                }
                while (true) {
                    if (!za.u_2.t(scope)) {
                        return unit
                    }
                    val onFrame = s3.d_2.o
                    // The scope is stored before every wait because the resume path reads it back
                    // from capturedFirst.
                    capturedFirst = scope
                    state = 1
                    // If the context holds an element under t2.p1_2.l, the body calls k8.l_2.f and
                    // returns null instead of waiting.
                    if (context.get(t2.p1_2.l) != null) {
                        k8.l_2.f()
                        return null
                    }
                    if (d1.r_2.r(context).b(onFrame, this) === suspended) {
                        return suspended
                    }
                    val popup = captured as s3.a0_2
                    val location = popup.N
                    // A detached popup skips the read, so the stored position stays as it was.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    val oldX = location[0]
                    val oldY = location[1]
                    popup.x.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    popup.o()
                }
            }
            // Deletes the selected recordings, then passes the outcome and
            // LibraryError.DELETE_FAILED to LibraryViewModel.handleResult. State 1 marks the
            // delete and state 2 that call. A resume at state 2 simply ends with unit.
            5 -> {
                val viewModel = capturedFirst as LibraryViewModel
                val deleted: Any?
                if (current != 0) {
                    if (current != 1) {
                        if (current == 2) {
                            ba.a_2.e(result)
                            return unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                    // As in label 2, a resumed outcome is unwrapped through l, while a direct one
                    // is passed on as it is.
                    deleted = (result as ba.l_2).l
                } else {
                    ba.a_2.e(result)
                    val repository: RecordingRepository = viewModel.recordingRepository
                    // The selected ids go through ca.l_2.o0 before they reach the repository.
                    val ids = ca.l_2.o0((captured as LibrarySelection).selectedIds as Iterable<*>)
                    state = 1
                    deleted = repository.deleteRecordings(ids, this)
                    if (deleted === suspended) {
                        return suspended
                    }
                }
                state = 2
                if (LibraryViewModel.handleResult(viewModel, deleted, LibraryError.DELETE_FAILED, this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Runs the captured block with the classifier and returns whatever the block returns,
            // including the suspended marker. A null classifier skips the block, so the body
            // returns null with state still 0.
            6 -> {
                var out: Any? = null
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                    out = result
                } else {
                    ba.a_2.e(result)
                    val classifier = capturedFirst as TextClassifier?
                    if (classifier != null) {
                        val block = captured as ha.j
                        state = 1
                        out = (block as oa.p).invoke(classifier, this)
                    }
                }
                return out
            }
            // Calls b on node.m.a and stores a new i3.c0_2 of node.m and that token in node.m.b.
            // It then hands a b2.n_2 of 7, the pointer scope and the node to the za.g_2 built
            // around this block. The body only suspends or throws KotlinNothingValueException,
            // including on resume.
            7 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val pointerScope = capturedFirst as t2.q1_2
                    val node = captured as t2.l0_2
                    capturedFirst = pointerScope
                    state = 1
                    val continuation = za.g_2(1, ne.l_2.f0(this))
                    continuation.r()
                    val holder = node.m
                    val token = holder.a
                    token.b()
                    val entry = i3.c0_2(holder, token)
                    holder.b.set(entry)
                    continuation.t(b2.n_2(7, pointerScope, node))
                    if (continuation.p() === suspended) {
                        return suspended
                    }
                }
                throw KotlinNothingValueException()
            }
            // Calls flow.collect with an ad.j built from the captured node and 15. If that call
            // ever completes, at once or on resume, the body throws KotlinNothingValueException
            // instead of returning.
            8 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val flow: cb.h_2 = capturedFirst as cb.i1_2
                    val collector = ad.j(captured as t2.x1_2, 15)
                    state = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                throw KotlinNothingValueException()
            }
            // Waits through cb.y0_2.n on recomposer.u, then clears the view's composition context
            // tag. The tag is cleared on every way out: a normal end, a failed start or a failed
            // resume. It is cleared only while t2.u2.a still returns this recomposer for the view,
            // so a value that now refers to something else is kept.
            9 -> {
                val recomposer = capturedFirst as d1.i2_2
                val view = captured as View
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ba.a_2.e(result)
                    } catch (e: Throwable) {
                        if (t2.u2.a(view) === recomposer) {
                            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                        }
                        throw e
                    }
                } else {
                    ba.a_2.e(result)
                    try {
                        state = 1
                        val awaited = cb.y0_2.n(recomposer.u, cb.g1_2(2, null, 1), this)
                        // The expression comes down to comparing awaited itself with the suspended
                        // marker. A value that is not suspended goes straight on to clearing the
                        // tag.
                        if ((if (awaited !== suspended) unit else awaited) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        if (t2.u2.a(view) === recomposer) {
                            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                        }
                        throw e
                    }
                }
                if (t2.u2.a(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                return unit
            }
            // Same shape as label 8, but the ad.j is built from the captured oa.l_2 and 16, and a
            // completed collect returns unit instead of throwing.
            10 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val flow = (capturedFirst as ud.z_2).l
                    val collector = ad.j(captured as oa.l_2, 16)
                    state = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Hands the captured interaction to interactions.a once and ends with unit when that
            // call completes.
            11 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val interactions = capturedFirst as z.i_2
                    val interaction = captured as z.f_2
                    state = 1
                    if (interactions.a(interaction, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Same as label 11, except that the interaction is a z.g_2.
            12 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val interactions = capturedFirst as z.i_2
                    val interaction = captured as z.g_2
                    state = 1
                    if (interactions.a(interaction, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Each pass requires that za.u_2.t accepts the scope, that player.V.e is 3, that
            // player.V.l is true and that player.V.n is 0. It then calls updatePosition, followed
            // by za.u_2.j with 200L. player.w runs before each of the three reads. For example,
            // with e at 3, l true and n at 1, the body returns unit before updatePosition.
            13 -> {
                val controller = captured as PlaybackController
                val scope = capturedFirst as za.s_2
                // A resume at state 1 re-runs every check before the next update, so a change
                // during the wait stops the loop at once.
                if (current == 0 || current == 1) {
                    ba.a_2.e(result)
                    do {
                        if (!za.u_2.t(scope)) {
                            return unit
                        }
                        val player = controller.player
                        player.w()
                        if (player.V.e != 3) {
                            return unit
                        }
                        player.w()
                        if (!player.V.l) {
                            return unit
                        }
                        player.w()
                        if (player.V.n != 0) {
                            return unit
                        }
                        controller.updatePosition()
                        capturedFirst = scope
                        state = 1
                    } while (za.u_2.j(200L, this) !== suspended)
                    return suspended
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Collects playbackState.l into a DocumentCollector of the captured view model with 1.
            // A completed collect throws KotlinNothingValueException, which matches invoke
            // reporting suspension for this label.
            14 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val playbackState = (capturedFirst as PlaybackController).playbackState
                    val collector = DocumentCollector(captured as DocumentViewModel, 1)
                    state = 1
                    if (playbackState.l.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                throw KotlinNothingValueException()
            }
            // Saves the draft's title and content under the view model's documentId, then updates
            // uiState. On success the state gets one fixed copy. On failure the copy also rebuilds
            // the draft, and a ShowErrorEvent with DOCUMENT_SAVE_FAILED follows on events. The
            // state update always comes before the event is sent.
            15 -> {
                val viewModel = capturedFirst as DocumentViewModel
                val saved: Any?
                if (current != 0) {
                    if (current != 1) {
                        if (current == 2) {
                            ba.a_2.e(result)
                            return unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                    saved = (result as ba.l_2).l
                } else {
                    ba.a_2.e(result)
                    val repository: DocumentRepository = viewModel.repository
                    val documentId = viewModel.documentId
                    val draft = captured as DocumentDraft
                    val title = draft.title
                    val content = draft.content
                    state = 1
                    saved = repository.saveDocument(documentId, title, content, this)
                    if (saved === suspended) {
                        return suspended
                    }
                }
                // A null from ba.l_2.a takes the success path. The check runs on the unwrapped
                // outcome, whichever way it arrived.
                if (ba.l_2.a(saved) == null) {
                    val uiState = viewModel.uiState
                    while (true) {
                        val value = uiState.value
                        if (uiState.g(
                                value,
                                DocumentUiState.`copy$default`(value as DocumentUiState, null, false, false, null, null, null, false, null, null,
                                    null, false, false, null, 0, null, null, 65503)
                            )
                        ) {
                            break
                        }
                    }
                    return unit
                }
                val uiState = viewModel.uiState
                while (true) {
                    val value = uiState.value
                    val currentState = value as DocumentUiState
                    val draft = currentState.draft
                    // A null draft stays null. Otherwise it is replaced by
                    // DocumentDraft.copy$default of itself with the arguments shown.
                    if (uiState.g(
                            value,
                            DocumentUiState.`copy$default`(currentState, null, false, false, null, null,
                                if (draft != null) DocumentDraft.`copy$default`(draft, null, false, null, 23) else null, false, null, null, null, false,
                                false, null, 0, null, null, 65503)
                        )
                    ) {
                        break
                    }
                }
                val events = viewModel.events
                val event = ShowErrorEvent(DocumentError.DOCUMENT_SAVE_FAILED)
                state = 2
                // events.i takes the block first and the event second. State 2 lets a resume after
                // a suspended send end with unit.
                if (events.i(this, event) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Syncs the document, then reloads it through loadDocument. If the outcome is a
            // ba.k_2, the body ends without reloading.
            16 -> {
                val viewModel = captured as DocumentViewModel
                val synced: Any?
                if (current != 0) {
                    if (current != 1) {
                        if (current == 2) {
                            ba.a_2.e(result)
                            return unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                    synced = (result as ba.l_2).l
                } else {
                    ba.a_2.e(result)
                    val repository: DocumentRepository = viewModel.repository
                    val documentId = viewModel.documentId
                    state = 1
                    synced = repository.syncDocument(documentId, this)
                    if (synced === suspended) {
                        return suspended
                    }
                }
                if (synced is ba.k_2) {
                    return unit
                }
                // The outcome is kept in capturedFirst during the reload. The resume at state 2
                // does not read it.
                capturedFirst = synced
                state = 2
                if (viewModel.loadDocument(this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Scrolls scrollNode by the captured offset. p3.q_2.f scales the offset by -1 when
            // scrollNode.k1 returns true and by 1 otherwise. Then one part is chosen, c when V is
            // Vertical and b for any other value, and passed to x.l_2.j1. A resume at state 1 or 2
            // ends with unit.
            17 -> {
                val scrollNode = capturedFirst as x.l_2
                if (current != 0) {
                    if (current != 1 && current != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val offset = (captured as x.l0_2).a
                    val scaled = if (scrollNode.k1()) {
                        p3.q_2.f(-1.0f, offset)
                    } else {
                        p3.q_2.f(1.0f, offset)
                    }
                    val delta = if (scrollNode.V === x.f2_2.Vertical) p3.q_2.c(scaled) else p3.q_2.b(scaled)
                    state = 1
                    if (x.l_2.j1(scrollNode, delta, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Passes a v.h1_2 built from UserInput, scrollLogic.c, the captured request and
            // scrollLogic.b to za.u_2.i, and ends with unit once that call completes.
            18 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val scrollLogic = capturedFirst as x.y_2
                    val mutex = scrollLogic.c
                    val target = scrollLogic.b
                    val request = captured as a1.r_2
                    state = 1
                    if (za.u_2.i(v.h1_2(v.e1_2.UserInput, mutex, request, target, null), this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Loops over gestureNode.g. Each value from d goes, together with the two values read
            // through gestureNode.c.Z, to x.b2_2.c, and the loop goes on while za.u_2.s accepts
            // scope.s. State 1 means waiting on d, state 2 waiting on x.b2_2.c. gestureNode.h is
            // set to null when the loop ends and when anything in the try throws, including the
            // check of a resumed result.
            19 -> {
                val gestureNode = captured as x.b2_2
                val scope: za.s_2
                if (current != 0) {
                    if (current != 1 && current != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = capturedFirst as za.s_2
                } else {
                    ba.a_2.e(result)
                    scope = capturedFirst as za.s_2
                }
                try {
                    var received: Any?
                    if (current != 0) {
                        ba.a_2.e(result)
                    }
                    // Resuming at state 1 handles the delivered value. Resuming at state 2 falls
                    // through to the scope check and the next d, so the handled value is not
                    // processed twice.
                    if (current == 1) {
                        received = result
                    } else {
                        if (!za.u_2.s(scope.s())) {
                            gestureNode.h = null
                            return unit
                        }
                        capturedFirst = scope
                        state = 1
                        received = gestureNode.g.d(this)
                        if (received === suspended) {
                            return suspended
                        }
                    }
                    do {
                        val event = received as x.x1_2
                        // Both values are re-read for every event, so a change in gestureNode.c
                        // between events is seen by the next event.
                        val first = gestureNode.c.Z(x.c2_2.a)
                        val second = gestureNode.c.Z(x.c2_2.b)
                        val scrollable = gestureNode.a_3
                        // The scope is stored again before each suspending call because both
                        // resume paths read it from capturedFirst.
                        capturedFirst = scope
                        state = 2
                        if (x.b2_2.c(gestureNode, scrollable, event, first, second, this) === suspended) {
                            return suspended
                        }
                        if (!za.u_2.s(scope.s())) {
                            gestureNode.h = null
                            return unit
                        }
                        capturedFirst = scope
                        state = 1
                        received = gestureNode.g.d(this)
                    } while (received !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    gestureNode.h = null
                    throw e
                }
            }
            // Hands the captured block to scrollable.f with UserInput and ends with unit once that
            // call completes.
            20 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val scrollable = (capturedFirst as x.e2_2).a_3
                    val block = captured as oa.p
                    state = 1
                    if (scrollable.f(v.e1_2.UserInput, block, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Creates a za.u0 through za.u_2.u from the scope, awaits channel.d, then calls
            // c(null) on the za.u0 and returns the awaited value. c(null) runs once the value
            // arrives, or when the call or the resume fails. It does not run while the body is
            // suspended.
            21 -> {
                val job: za.u0
                var received: Any? = null
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    job = capturedFirst as za.u0
                    try {
                        ba.a_2.e(result)
                        received = result
                    } catch (e: Throwable) {
                        job.c(null)
                        throw e
                    }
                } else {
                    ba.a_2.e(result)
                    job = za.u_2.u(capturedFirst as za.s_2, null, ld.o_2(2, null, 1), 3)
                    try {
                        val channel = captured as bb.i_2
                        // The za.u0 replaces the scope in capturedFirst because the resume path
                        // needs it and not the scope.
                        capturedFirst = job
                        state = 1
                        received = channel.d(this)
                        if (received === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        job.c(null)
                        throw e
                    }
                }
                job.c(null)
                return received
            }
            // Passes scroll.a, scaled by p3.q_2.f with -1 when scroll.b is true and with 1
            // otherwise, to scrollable.b with false. The body ends with unit.
            22 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val scroll = capturedFirst as x.l0_2
                    val direction = if (scroll.b) -1.0f else 1.0f
                    val scrollable = (captured as x.w2).Y
                    val delta = p3.q_2.f(direction, scroll.a)
                    state = 1
                    if (scrollable.b(delta, false, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Runs job.g, then target.c. State 1 marks the first call and state 2 the second, so a
            // resume after job.g still runs target.c, while a resume after target.c ends with
            // unit.
            23 -> {
                if (current != 0) {
                    if (current != 1) {
                        if (current == 2) {
                            ba.a_2.e(result)
                            return unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val job = capturedFirst as za.u0
                    state = 1
                    if (job.g(this) === suspended) {
                        return suspended
                    }
                }
                val target = captured as x.i2_2
                state = 2
                if (target.c(this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Passes the captured list and the x4.j given to invoke to qb.j.b, ending with unit.
            24 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val scope = capturedFirst as x4.j
                    val items = captured as List<*>
                    state = 1
                    if (qb.j.b(items, scope, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // Picks a path by the value store.h.l returns. An x4.c_2 runs update.a through
            // store.g().b and an mc.v7_2 at once (state 1). An x4.j0_2 or x4.q0_2 must be the very
            // instance in update.c, or its b is thrown; otherwise x4.x_2.d runs first (state 2)
            // and the same transform follows (state 3). An x4.g0_2 rethrows its b, an x4.i0_2
            // throws IllegalStateException, and anything else throws NoWhenBranchMatchedException.
            25 -> {
                val update = captured as x4.h0_2
                val store = capturedFirst as x4.x_2
                // States 1 and 3 return the delivered result as it is. Only state 2 goes on to the
                // transform.
                if (current != 0) {
                    if (current == 1) {
                        ba.a_2.e(result)
                        return result
                    }
                    if (current != 2) {
                        if (current != 3) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ba.a_2.e(result)
                        return result
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val currentState = store.h.l()
                    if (currentState is x4.c_2) {
                        val transform = update.a
                        val callerContext = update.d
                        state = 1
                        return store.g().b(mc.v7_2(store, callerContext, transform as oa.p, null), this)
                    }
                    if (currentState !is x4.j0_2 && currentState !is x4.q0_2) {
                        if (currentState is x4.g0_2) {
                            throw currentState.b
                        }
                        if (currentState is x4.i0_2) {
                            throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        }
                        throw NoWhenBranchMatchedException()
                    }
                    // This is an identity check, so an equal but distinct value still counts as a
                    // mismatch.
                    if (currentState !== update.c) {
                        throw (currentState as x4.j0_2).b
                    }
                    state = 2
                    if (x4.x_2.d(store, this) === suspended) {
                        return suspended
                    }
                }
                val transform = update.a
                val callerContext = update.d
                state = 3
                return store.g().b(mc.v7_2(store, callerContext, transform as oa.p, null), this)
            }
            // Runs the captured block with the b of the captured x4.c_2 and returns its result
            // directly. A suspension passes straight through, and the resume returns the delivered
            // result.
            26 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                    return result
                }
                ba.a_2.e(result)
                val block = capturedFirst as ha.j
                val data = (captured as x4.c_2).b
                state = 1
                return (block as oa.p).invoke(data, this)
            }
            // Hands the captured store and the x4.h0_2 given to invoke to x4.x_2.b, ending with
            // unit.
            27 -> {
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                } else {
                    ba.a_2.e(result)
                    val update = capturedFirst as x4.h0_2
                    val store = captured as x4.x_2
                    state = 1
                    if (x4.x_2.b(store, update, this) === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            // The AtomicInteger in coordinator.p.m must be positive at the start, or the body
            // throws IllegalStateException. Each pass calls za.u_2.k with the scope's s, awaits a
            // value from coordinator.o through d, runs coordinator.n with it and decrements the
            // counter. The body ends with unit when the decrement reaches 0. For example, a count
            // of 2 with no other decrements lets this body handle two values.
            28 -> {
                val coordinator = captured as a4.h_2
                if (current != 0) {
                    if (current != 1) {
                        if (current != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ba.a_2.e(result)
                    } else {
                        // Resuming at state 1 takes the block saved before the wait, clears the
                        // slot and runs the block with the delivered value.
                        val block = capturedFirst as CoroutineBlock
                        ba.a_2.e(result)
                        capturedFirst = null
                        state = 2
                        if (block.invoke(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // After the block finishes, on either resume path, the counter is decremented.
                    // A result above 0 returns to the loop for the next value.
                    if (((coordinator.p as t.r_2).m as AtomicInteger).decrementAndGet() == 0) {
                        return unit
                    }
                } else {
                    ba.a_2.e(result)
                    // Only reads the counter here. The decrement happens once per handled value.
                    if (((coordinator.p as t.r_2).m as AtomicInteger).get() <= 0) {
                        throw IllegalStateException("Check failed.")
                    }
                }
                while (true) {
                    za.u_2.k((coordinator.m as za.s_2).s())
                    val block = coordinator.n as CoroutineBlock
                    val channel = coordinator.o as bb.e_2
                    // The block is stored before the wait because a resume at state 1 reads it
                    // back from capturedFirst. It is cleared again once the value has arrived.
                    capturedFirst = block
                    state = 1
                    val element = channel.d(this)
                    if (element === suspended) {
                        break
                    }
                    capturedFirst = null
                    state = 2
                    // The block runs with this instance as its completion, so a suspended result
                    // comes back here at state 2.
                    if (block.invoke(element, this) === suspended) {
                        break
                    }
                    if (((coordinator.p as t.r_2).m as AtomicInteger).decrementAndGet() == 0) {
                        return unit
                    }
                }
                return suspended
            }
            else -> {
                // Builds a cb.u_2 from 17, the owner and the scope, and hands it with owner.z.a to
                // cb.x0.i. It reports suspension whatever that call returns. A resume at state 1
                // ends with unit.
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ba.a_2.e(result)
                    return unit
                }
                ba.a_2.e(result)
                val scope = capturedFirst as za.s_2
                val owner = captured as y0.a_2
                val sharedFlow = owner.z.a
                val collector = cb.u_2(17, owner, scope)
                state = 1
                cb.x0.i(sharedFlow, collector, this)
                return suspended
            }
        }
    }
}
