/*
 * Runs several coroutine bodies through one SuspendLambda class. The constructor fixes kind, which
 * picks the body in both create and invokeSuspend, and label records where a suspended body
 * resumes. invoke calls create to build a fresh instance with the same captured fields, then
 * starts it. The captured fields hold constructor arguments, while value holds either the argument
 * given to create or a local that must outlive a suspension. The bodies cover pairing d and
 * f(null) around a block, sharing an upstream flow by a start policy, creating a note, starting
 * the recording service, running library loaders, keeping one live session in an AtomicReference,
 * a snackbar that can open app settings, an export event and a guarded list scroll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "OPT_IN_USAGE_ERROR")
package androidx.lifecycle

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import app.flow.a1_2
import app.flow.b1_2
import app.flow.c1_2
import app.flow.k1_2
import app.ui2.h1_2
import app.ui2.i2_2
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import app.audio.CaptureMode
import app.audio.IdleState
import app.audio.PreparingState
import app.audio.RecorderState
import app.audio.StartingState
import app.chat.LoadedFile
import app.chat.NoteTitles
import app.chat.NotesRepository
import app.chat.NotesRequest
import app.chat.RecordingDocument
import recorder.HomeViewModel as RecorderViewModel
import ru.valvitro.recorder.audio.RecorderService
import ru.valvitro.recorder.core.network.rest.dto.CreateFileData
import ru.valvitro.recorder.core.network.rest.dto.FileMetaData as DocumentData
import app.recording3.LibraryLoader
import app.recording3.LibraryViewModel
import app.document2.ExportEvent
import app.document2.ExportViewModel
import app.document2.ScrollTarget
import z0.w4
import z0.z4_2
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.chat.account
import app.chat.openedFile
import app.chat.tag
import app.chat.execute
import app.document2.i
import app.flow.h
import app.flow.f
import app.flow.a
import cb.collect
import hb.d
import hb.f
import za.s
import za.v
import za.t
import d0.f
import u1.a
import u1.b

/** Merged suspend lambda bodies: [kind] selects the body, [label] is the resume point. */
internal class k_2 : kotlin.coroutines.jvm.internal.SuspendLambda, kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

	/**
	 * Resume point within the body picked by kind: 0 means a fresh start, each suspension stores
	 * the next number first, and a value the body does not expect makes it throw
	 * IllegalStateException.
	 */
	@JvmField
	var label = 0

	/**
	 * Set once by the constructor and branched on by invokeSuspend; create builds each copy with
	 * the same kind for kinds 0 to 20.
	 */
	@JvmField
	val kind: Int

	/**
	 * Third captured argument and the only read-only one; it often holds the owner of the work,
	 * such as a view model, a context or the block to run.
	 */
	@JvmField
	val capturedB: Any?

	@JvmField
	var captured: Any? = null

	/**
	 * Second captured argument; kinds 8 and 9 also reuse it to keep a launched loader job across a
	 * suspension, and clear it before the last wait.
	 */
	@JvmField
	var capturedA: Any? = null

	/**
	 * Holds the argument passed to create, the first argument of the six-argument constructor, or
	 * a local such as a scope, mutex, session or pending error saved before suspending.
	 */
	@JvmField
	var value: Any? = null

	/**
	 * Kind 14: captured makes the session payload from the scope, capturedA is the shared slot for
	 * the live session, and capturedB is the block that receives the payload.
	 */
	constructor(function: oa.l_2, reference: AtomicReference<*>, block: oa.p, completion: fa.c_2?) : super(2, completion) {
		kind = 14
		captured = function
		capturedA = reference
		capturedB = block
	}

	/**
	 * Kinds 0, 2, 3, 6, 8, 9, 11, 14, 16 and 18 store the create argument in value; kinds 4, 5, 7,
	 * 10, 13, 15, 17 and 20 carry this.value forward; kinds 1, 12 and 19 keep neither. Kind 3
	 * passes capturedB, captured and capturedA in that order because its constructor expects
	 * upstream, shared and initial value.
	 */
	override fun create(value: Any?, continuation: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> { val completion = continuation as fa.c_2
		when (kind) {
			0 -> {
				val lambda = k_2(captured, capturedA, capturedB, completion, 0)
				lambda.value = value
				return lambda
			}
			1 -> return k_2(capturedA as hb.b_2, capturedB as oa.p, completion)
			2 -> {
				val lambda = k_2(captured as y_2, capturedA as r_2, capturedB as oa.p, completion)
				lambda.value = value
				return lambda
			}
			3 -> {
				val lambda = k_2(capturedB as cb.h_2, captured as k1_2, capturedA, completion)
				lambda.value = value
				return lambda
			}
			4 -> return k_2(captured as c1_2, capturedB as cb.h_2, capturedA as k1_2, this.value, completion)
			5 -> return k_2(this.value, captured, capturedA, capturedB, completion, 5)
			6 -> {
				val lambda = k_2(captured, capturedA, capturedB, completion, 6)
				lambda.value = value
				return lambda
			}
			7 -> return k_2(this.value, captured, capturedA, capturedB, completion, 7)
			8 -> {
				val lambda = k_2(8, completion, capturedB)
				lambda.value = value
				return lambda
			}
			9 -> {
				val lambda = k_2(9, completion, capturedB)
				lambda.value = value
				return lambda
			}
			10 -> return k_2(this.value, captured, capturedA, capturedB, completion, 10)
			11 -> {
				val lambda = k_2(capturedA as h1_2, capturedB as t.g0_2, completion)
				lambda.value = value
				return lambda
			}
			12 -> return k_2(capturedA as t0.o_2, capturedB as oa.p, completion)
			13 -> return k_2(this.value, captured, capturedA, capturedB, completion, 13)
			14 -> {
				val lambda = k_2(captured as oa.l_2, capturedA as AtomicReference<*>, capturedB as oa.p, completion)
				lambda.value = value
				return lambda
			}
			15 -> return k_2(this.value, captured, capturedA, capturedB, completion, 15)
			16 -> {
				val lambda = k_2(captured, capturedA, capturedB, completion, 16)
				lambda.value = value
				return lambda
			}
			17 -> return k_2(this.value, captured, capturedA, capturedB, completion, 17)
			18 -> {
				val lambda = k_2(18, completion, capturedB)
				lambda.value = value
				return lambda
			}
			19 -> return k_2(captured, capturedA, capturedB, completion, 19)
			else -> return k_2(this.value, captured, capturedA, capturedB, completion, 20)
		}
	}

	/**
	 * Runs a fresh copy from create, so a run never changes this instance's captured fields; the
	 * copy starts at label 0 with a successful Unit result.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val lambda = create(p1, p2 as fa.c_2) as k_2
		if (kind == 6 || kind == 11) {
			// These bodies never complete normally.
			lambda.invokeSuspend(Result.success(Unit))
			return ga.a_2.COROUTINE_SUSPENDED
		}
		return lambda.invokeSuspend(Result.success(Unit))
	}

	/**
	 * The bodies below pass result through ba.a_2.e at each resume point, then restore their
	 * locals from the fields saved before suspending instead of recomputing them.
	 */
	override fun invokeSuspend(boxed: Result<Any?>): Any? { val result: Any? = boxed.value
		val unit = ba.z_2.a
		val suspended = ga.a_2.COROUTINE_SUSPENDED

		when (kind) {
			0 -> {
				// Kind 0: value holds the scope given to create and is stored again before m0_2.i
				// suspends, so label 1 can still call b(null) on it.
				val scope: bb.s_2
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					scope = value as bb.s_2
					ba.a_2.e(result)
				} else {
					ba.a_2.e(result)
					scope = value as bb.s_2
					val lifecycle = captured as y_2
					val state = capturedA as r_2
					val block = a1.u0(capturedB as cb.h_2, scope, null, 3)
					value = scope
					label = 1
					if (m0_2.i(lifecycle, state, block, this) === suspended) {
						return suspended
					}
				}
				// Reached both when m0_2.i returns without suspending and after a resume at label
				// 1.
				scope.b(null)
				return unit
			}
			// Kind 1: d is called on capturedA before the block and f(null) after it, on success
			// and on every thrown error, so the two stay paired across both suspension points.
			1 -> {
				val mutex: hb.b_2
				if (label == 2) {
					mutex = value as hb.b_2
					try {
						ba.a_2.e(result)
					} catch (error: Throwable) {
						mutex.f(null)
						throw error
					}
				} else {
					val block: Any?
					if (label == 1) {
						block = captured as oa.p
						mutex = value as hb.b_2
						ba.a_2.e(result)
					} else if (label == 0) {
						ba.a_2.e(result)
						mutex = capturedA as hb.b_2
						val action = capturedB
						// Mutex and block are saved before d can suspend, so a resume at label 1
						// restores them.
						value = mutex
						captured = action
						label = 1
						if (mutex.d(this) === suspended) {
							return suspended
						}
						block = action
					} else {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					val outcome = try {
						val inner = a1.u0(4, null, block)
						// Only the mutex is needed at label 2, so the block reference is dropped
						// before the block runs.
						value = mutex
						captured = null
						label = 2
						za.u_2.i(inner, this)
					} catch (error: Throwable) {
						mutex.f(null)
						throw error
					}
					if (outcome === suspended) {
						return suspended
					}
				}
				mutex.f(null)
				return unit
			}
			2 -> throw IllegalArgumentException("kind " + kind + ": library body cut (see README)")
			// Kind 3 is built by kind 4 for cb.y0_2.h: value holds the a1_2 passed to create,
			// captured the shared target and capturedA the initial value.
			3 -> {
				val shared = captured as k1_2
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					ba.a_2.e(result)
				} else {
					ba.a_2.e(result)
					// Ordinal 0 collects upstream into shared. Ordinal 1 does nothing. Ordinal 2
					// puts back initialValue, or clears the replay cache when there is none. Any
					// other ordinal calls b0.d_2.c() and returns null.
					val ordinal = (value as a1_2).ordinal
					if (ordinal == 0) {
						val upstream = capturedB as cb.h_2
						label = 1
						if (upstream.collect(shared, this) === suspended) {
							return suspended
						}
					} else if (ordinal != 1) {
						if (ordinal != 2) {
							b0.d_2.c()
							return null
						}
						val initialValue = capturedA
						// This sentinel value cannot be put back: the replay cache is cleared instead.
						if (initialValue === cb.y0_2.a) {
							shared.resetReplayCache()
						} else {
							shared.h(initialValue)
						}
					}
				}
				return unit
			}
			// Kind 4: captured is the start policy and value the initial value; labels 1, 3 and 4
			// each mark the end of one of the three paths.
			4 -> {
				val upstream = capturedB as cb.h_2
				val shared = capturedA as k1_2
				when (label) {
					0 -> {
						ba.a_2.e(result)
						val started = captured as c1_2
						// Policy b1_2.a collects upstream into shared at once and ends at label 1.
						if (started === b1_2.a) {
							label = 1
							if (upstream.collect(shared, this) === suspended) {
								return suspended
							}
							return unit
						}
						// Any policy besides b1_2.a and b1_2.b maps shared.f() through started.a
						// and cb.y0_2.j into commands, and hands them to cb.y0_2.h with a kind-3
						// lambda that carries the same upstream, shared and initial value.
						if (started !== b1_2.b) {
							val commands = cb.y0_2.j(started.a(shared.f()))
							val block = k_2(upstream, shared, value, null)
							label = 4
							if (cb.y0_2.h(commands, block, this) === suspended) {
								return suspended
							}
							return unit
						}
						// Policy b1_2.b first waits in cb.y0_2.n until shared.f() meets cb.h0_2(2,
						// null), then falls through to collect at label 3.
						val subscriptionCount = shared.f()
						val predicate = cb.h0_2(2, null)
						label = 2
						if (cb.y0_2.n(subscriptionCount, predicate, this) === suspended) {
							return suspended
						}
					}
					// Each of these labels follows the last suspending call of its path, so only
					// the result is checked.
					1, 3, 4 -> {
						ba.a_2.e(result)
						return unit
					}
					2 -> ba.a_2.e(result)
					else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}
				label = 3
				if (upstream.collect(shared, this) === suspended) {
					return suspended
				}
				return unit
			}
			// Kind 5: value is the repository, captured the requested title, capturedA the content
			// and capturedB the optional folder id; the body returns a boxed id or a
			// Result.failure.
			5 -> {
				val folderId = capturedB as Long?
				val content = capturedA as String
				val repository = value as NotesRepository
				val tag = repository.tag
				val response: Any?
				if (label == 2) {
					ba.a_2.e(result)
					// After a resume the execute result arrives wrapped in a Result, so its raw
					// value is taken before the failure check.
					response = (result as Result<*>).value
				} else {
					val spaceId: Any?
					if (label == 1) {
						ba.a_2.e(result)
						spaceId = result
					} else if (label == 0) {
						ba.a_2.e(result)
						// The numeric id comes from cb.y0_2.m on cb.k0_2(currentId, 0); if that
						// suspends, the body resumes at label 1 with the id as result.
						val ids = repository.account.currentId
						val firstId = cb.k0_2(ids, 0)
						label = 1
						spaceId = cb.y0_2.m(firstId, this)
						if (spaceId === suspended) {
							return suspended
						}
					} else {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					val id = (spaceId as Number).toLong()
					val requestedTitle = captured as String?
					var title: String? = if (requestedTitle != null) wa.f_2.o0(requestedTitle).toString() else null
					// A title that o0 turns into "" is treated as absent and set to null, so
					// NoteTitles.titleFrom(content) picks the title instead.
					if (title != null && title.length <= 0) {
						title = null
					}
					if (title == null) {
						title = NoteTitles.titleFrom(content)
					}
					val request = CreateFileData(title, content, folderId = folderId)
					val call = NotesRequest(repository, id, request, null, 4)
					label = 2
					response = repository.execute(call, this)
					if (response === suspended) {
						return suspended
					}
				}
				// A failure carried in the response is returned as Result.failure before any
				// document field is read.
				val failure = ba.l_2.a(response)
				if (failure != null) {
					return Result.failure<Any?>(failure)
				}
				val document = response as DocumentData
				// Without a file id the note is not opened and the boxed result is a ba.k_2 around
				// an IllegalStateException.
				var created: Any? = document.fileId
				if (created == null) {
					Log.e(tag, "createNote missing-id")
					created = ba.k_2(IllegalStateException("created file has no id"))
				} else {
					val file = LoadedFile(document.fileId, document.name, document.type.toString(), content)
					repository.openedFile.i(null, file)
					Log.i(tag, "createNote ok id=" + created + " folderId=" + folderId)
				}
				return ba.Results.box(created)
			}
			6 -> throw IllegalArgumentException("kind " + kind + ": library body cut (see README)")
			// Kind 7: value is the recorder view model, captured the capture mode, capturedA the
			// optional result code and capturedB the optional data intent.
			7 -> {
				val controller = (value as RecorderViewModel).recorder
				val preparing = PreparingState
				if (label != 0) {
					if (label != 1) {
						if (label == 2) {
							ba.a_2.e(result)
							return unit
						}
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					ba.a_2.e(result)
				} else {
					ba.a_2.e(result)
					label = 1
					val stateFlow = controller.state
					// Only an idle state moves to PreparingState here; any other state is left for
					// the check below.
					if (stateFlow.value is IdleState) {
						stateFlow.i(null, preparing)
					}
				}
				val mode = captured as CaptureMode
				val resultCode = capturedA as Int?
				val data = capturedB as Intent?
				label = 2
				val state = controller.state
				val current = state.value as RecorderState
				val starting = StartingState
				// A start goes ahead only from idle or preparing; for example, a call while the
				// state is StartingState only logs and returns.
				if (current !is IdleState && current != preparing) {
					Log.i("RecorderController", "start ignored state=" + state.value)
				} else {
					// StartingState is set before the intent is sent, so a repeated call arriving
					// in between fails the check above.
					state.i(null, starting)
					val appContext = controller.context
					val intent = Intent(appContext, RecorderService::class.java)
					intent.setAction("ru.valvitro.recorder.action.START_RECORDING")
					intent.putExtra("ru.example.recorder.extra.CAPTURE_MODE", mode.name)
					// The two extras are added together only when both resultCode and data are
					// non-null, and otherwise both are left out.
					if (resultCode != null && data != null) {
						intent.putExtra("ru.example.recorder.extra.MP_RESULT_CODE", resultCode)
						intent.putExtra("ru.example.recorder.extra.MP_DATA", data)
					}
					appContext.startForegroundService(intent)
				}
				return unit
			}
			// Kind 8: loaders 1 and 2 are launched in the scope, first.v is awaited, and then
			// loader 0 is launched; after that, second and third are awaited with t, in that
			// order.
			8 -> {
				val viewModel = capturedB as LibraryViewModel
				if (label != 3) {
					val third: za.x_2
					if (label == 2) {
						third = capturedA as za.y_2
						ba.a_2.e(result)
					} else {
						val second: za.x_2
						val scope: za.s_2
						if (label == 1) {
							scope = value as za.s_2
							second = captured as za.y_2
							ba.a_2.e(result)
						} else if (label == 0) {
							ba.a_2.e(result)
							scope = value as za.s_2
							val first = za.u_2.e(scope, LibraryLoader(viewModel, null, 1))
							second = za.u_2.e(scope, LibraryLoader(viewModel, null, 2))
							value = scope
							captured = second
							label = 1
							if (first.v(this) === suspended) {
								return suspended
							}
						} else {
							throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
						}
						third = za.u_2.e(scope, LibraryLoader(viewModel, null, 0))
						// References are cleared before each wait so the frame keeps only what the
						// next label reads.
						value = null
						captured = null
						capturedA = third
						label = 2
						if (second.t(this) === suspended) {
							return suspended
						}
					}
					value = null
					captured = null
					capturedA = null
					label = 3
					if (third.t(this) === suspended) {
						return suspended
					}
				} else {
					ba.a_2.e(result)
				}
				// firstLoadDone becomes true only after all three waits have returned.
				val loadDone = viewModel.firstLoadDone
				loadDone.i(null, true)
				Log.i("LibraryViewModel", "init_load_done firstLoadDone=true")
				return unit
			}
			// Kind 9: loaders 10, 11 and 9 are launched together at label 0 and awaited in launch
			// order, the first with v and the others with t; nothing is published afterwards.
			9 -> {
				val viewModel = capturedB as LibraryViewModel
				if (label == 3) {
					ba.a_2.e(result)
					return unit
				}
				val third: za.x_2
				if (label == 2) {
					third = capturedA as za.x_2
					ba.a_2.e(result)
				} else {
					val second: za.x_2
					if (label == 1) {
						third = capturedA as za.x_2
						second = captured as za.y_2
						ba.a_2.e(result)
					} else if (label == 0) {
						ba.a_2.e(result)
						val scope = value as za.s_2
						val first = za.u_2.e(scope, LibraryLoader(viewModel, null, 10))
						second = za.u_2.e(scope, LibraryLoader(viewModel, null, 11))
						third = za.u_2.e(scope, LibraryLoader(viewModel, null, 9))
						value = null
						captured = second
						capturedA = third
						label = 1
						if (first.v(this) === suspended) {
							return suspended
						}
					} else {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					value = null
					captured = null
					capturedA = third
					label = 2
					if (second.t(this) === suspended) {
						return suspended
					}
				}
				value = null
				captured = null
				capturedA = null
				label = 3
				if (third.t(this) === suspended) {
					return suspended
				}
				return unit
			}
			10 -> throw IllegalArgumentException("kind " + kind + ": library body cut (see README)")
			11 -> throw IllegalArgumentException("kind " + kind + ": library body cut (see README)")
			12 -> throw IllegalArgumentException("kind " + kind + ": library body cut (see README)")
			13 -> throw IllegalArgumentException("kind " + kind + ": library body cut (see README)")
			// Kind 14: a new session replaces the old one in the shared slot, waits on the old
			// session's job through za.u_2.h, runs the block on its own payload, and then clears
			// the slot.
			14 -> {
				@Suppress("UNCHECKED_CAST")
				val current = capturedA as AtomicReference<Any?>
				val step = label
				val session: u1.s_2
				if (step == 0) {
					ba.a_2.e(result)
					val scope = value as za.s_2
					// The session pairs za.u_2.o(scope.s()) with captured invoked on the scope;
					// previous.a below is read as that first part.
					session = u1.s_2(za.u_2.o(scope.s()), (captured as oa.l_2).invoke(scope))
					// getAndSet publishes the new session before waiting, so a later caller finds
					// this one as its previous session.
					val previous = current.getAndSet(session) as u1.s_2?
					if (previous != null) {
						val job = previous.a
						value = session
						label = 1
						if (za.u_2.h(job, this) === suspended) {
							return suspended
						}
					}
				} else if (step == 1) {
					session = value as u1.s_2
					ba.a_2.e(result)
				} else if (step == 2) {
					session = value as u1.s_2
				} else {
					throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}
				val outcome: Any? = try {
					if (step == 2) {
						ba.a_2.e(result)
						result
					} else {
						val block = capturedB as oa.p
						// session.b is the payload given to the block; session is saved in value
						// so that a resume at label 2 can still clear it.
						val data = session.b
						value = session
						label = 2
						val invoked = block.invoke(data, this)
						if (invoked === suspended) {
							return suspended
						}
						invoked
					}
				} catch (error: Throwable) {
					// Clears the slot only while it still holds this session: the loop ends once
					// the exchange succeeds or another session has taken the slot, so a newer
					// session is never removed.
					while (!current.compareAndSet(session, null) && current.get() === session) {
					}
					throw error
				}
				while (!current.compareAndSet(session, null) && current.get() === session) {
				}
				return outcome
			}
			// Kind 15: value is the snackbar host, captured the message, capturedA the optional
			// action label and capturedB the context.
			15 -> {
				val snackbarHost = value as z4_2
				val appContext = capturedB as Context
				val shown: Any?
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					ba.a_2.e(result)
					shown = result
				} else {
					ba.a_2.e(result)
					// If snackbar data is already current, a() is called on it before the new
					// message is shown.
					val currentData = snackbarHost.b.value as w4?
					if (currentData != null) {
						currentData.a()
					}
					val message = captured as String
					val actionLabel = capturedA as String?
					label = 1
					shown = (suspend { snackbarHost.showSnackbar(message, actionLabel) }).startCoroutineUninterceptedOrReturn(this)
					if (shown === suspended) {
						return suspended
					}
				}
				// Only an action tap opens the app details settings screen for this package; any
				// other outcome ends without side effects.
				if ((shown as z0.h5_2) == z0.h5_2.ActionPerformed) {
					val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
					intent.setData(Uri.fromParts("package", appContext.packageName, null))
					intent.addFlags(268435456)
					appContext.startActivity(intent)
				}
				return unit
			}
			16 -> throw IllegalArgumentException("kind " + kind + ": library body cut (see README)")
			// Kind 17 emits one ExportEvent through events; for example, directory "/x/", name
			// "talk" and capturedA "m4a" give the path "/x/talk.m4a", with capturedB as the second
			// field.
			17 -> {
				if (label != 0) {
					if (label != 1) {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
					ba.a_2.e(result)
					return unit
				}
				ba.a_2.e(result)
				val owner = value as ExportViewModel
				val events = owner.events
				val event = ExportEvent(ExportViewModel.directoryOf(owner) + (captured as RecordingDocument).name + "." + (capturedA as String?), capturedB as String?)
				label = 1
				if (events.i(this, event) === suspended) {
					return suspended
				}
				return unit
			}
			18 -> throw IllegalArgumentException("kind " + kind + ": library body cut (see README)")
			// Kind 19: capturedA is a busy flag that stays true from the scroll until the frame
			// delay has passed, on success and on failure.
			19 -> {
				val busy = capturedA as h1_2
				var failure: Throwable? = null
				if (label == 0) {
					ba.a_2.e(result)
					val target = captured as ScrollTarget
					val index = target.index
					// A target with no index, or one already consumed, causes no scroll and leaves
					// the flag untouched.
					if (index == null || target.consumed) {
						return unit
					}
					busy.value = true
					try {
						val listState = capturedB as d0.a0_2
						label = 1
						if (listState.f(index, this) === suspended) {
							return suspended
						}
					} catch (error: Throwable) {
						// A scroll error is kept instead of thrown so that the delay and the flag
						// reset still happen.
						failure = error
					}
				} else if (label == 1) {
					try {
						ba.a_2.e(result)
					} catch (error: Throwable) {
						failure = error
					}
				} else if (label == 2) {
					ba.a_2.e(result)
					busy.value = false
					return unit
				} else if (label == 3) {
					// Label 3 resumes after the delay on the error path: the flag is cleared
					// first, then the saved error is rethrown.
					val pending = value as Throwable
					ba.a_2.e(result)
					busy.value = false
					throw pending
				} else {
					throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
				}
				val frameDelay = t.x1_2(24)
				if (failure != null) {
					value = failure
					label = 3
					// The failure is saved in value before the delay so that label 3 can rethrow
					// it.
					if (d1.r_2.r(context).b(frameDelay, this) !== suspended) {
						busy.value = false
						throw failure
					}
					return suspended
				}
				label = 2
				if (d1.r_2.r(context).b(frameDelay, this) === suspended) {
					return suspended
				}
				busy.value = false
				return unit
			}
			else -> throw IllegalArgumentException("kind " + kind + ": library body cut (scroll capture, see README)")
		}
	}

	/**
	 * Kind 2 uses the same slot layout as kind 0: lifecycle in captured, state in capturedA and
	 * block in capturedB.
	 */
	constructor(lifecycle: y_2, state: r_2, block: oa.p, completion: fa.c_2?) : super(2, completion) {
		kind = 2
		captured = lifecycle
		capturedA = state
		capturedB = block
	}

	/**
	 * Kind 3 keeps shared in captured, while kind 4 keeps it in capturedA; each kind's create
	 * reads its own slots.
	 */
	constructor(upstream: cb.h_2, shared: k1_2, initialValue: Any?, completion: fa.c_2?) : super(2, completion) {
		kind = 3
		capturedB = upstream
		captured = shared
		capturedA = initialValue
	}

	/**
	 * Kind 4 keeps the initial value in value, which is why create passes this.value back in as
	 * initialValue.
	 */
	constructor(started: c1_2, upstream: cb.h_2, shared: k1_2, initialValue: Any?, completion: fa.c_2?) : super(2, completion) {
		kind = 4
		captured = started
		capturedB = upstream
		capturedA = shared
		value = initialValue
	}

	constructor(state: h1_2, animation: t.g0_2, completion: fa.c_2?) : super(2, completion) {
		kind = 11
		capturedA = state
		capturedB = animation
	}

	/**
	 * Kind 1 leaves captured and value null until the body stores the block and the mutex there
	 * before suspending.
	 */
	constructor(mutex: hb.b_2, block: oa.p, completion: fa.c_2?) : super(2, completion) {
		kind = 1
		capturedA = mutex
		capturedB = block
	}

	/**
	 * General form that create uses for kinds 0, 6, 16 and 19; where a kind needs it, create sets
	 * value afterwards.
	 */
	constructor(first: Any?, second: Any?, third: Any?, completion: fa.c_2?, kind: Int) : super(2, completion) {
		this.kind = kind
		captured = first
		capturedA = second
		capturedB = third
	}

	/**
	 * General form whose first argument goes straight into value; create uses it for kinds that
	 * carry this.value forward.
	 */
	constructor(argument: Any?, first: Any?, second: Any?, third: Any?, completion: fa.c_2?, kind: Int) : super(2, completion) {
		this.kind = kind
		value = argument
		captured = first
		capturedA = second
		capturedB = third
	}

	/**
	 * Used for kinds 8, 9 and 18, which capture only an owner in capturedB.
	 */
	constructor(kind: Int, completion: fa.c_2?, owner: Any?) : super(2, completion) {
		this.kind = kind
		capturedB = owner
	}

	constructor(holder: t0.o_2, block: oa.p, completion: fa.c_2?) : super(2, completion) {
		kind = 12
		capturedA = holder
		capturedB = block
	}
}
