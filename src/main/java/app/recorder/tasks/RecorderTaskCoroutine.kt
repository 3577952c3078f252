/*
 * Bundles several unrelated suspend actions into one function object. The constructor stores a
 * kind code, and invoke uses it to pick a branch that reads the four slots (owner, recordingId,
 * input, extra) through unchecked casts. The repository branches read the user id from the auth
 * source, make one safeApiCall, and on success write the result into that repository's entries or
 * state. The live-follow branch starts following, waits 25 seconds, then flags live transcription
 * as unavailable if nothing has arrived. Each kind must be built with slot values of the types its
 * branch casts to, or invoke throws ClassCastException.
 */
package app.recorder.tasks

import android.util.Log
import android.view.textclassifier.TextClassifier
import app.ui.compose.a_2
import app.chat.AccountChatRepository
import app.chat.ChatSessionJob
import app.chat.DocumentsRepository
import app.chat.LiveTranscriptState
import app.chat.Loaded
import app.chat.LoadedFile
import app.chat.NoteTitles
import app.chat.NotesRepository
import app.chat.RemoteCallLambda
import app.chat.TranscriptLoaded
import app.chat.TranscriptsRepository
import app.chat.UpdateRecordingJob
import recorder.HomeViewModel
import app.transcripts.recordingIdOrNull
import app.transcripts.toTranscript
import app.util.LogHelper
import app.flow.c_2
import app.flow.k0_2
import app.flow.y0_2
import app.ui2.h1_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import o0.f_2
import o0.g_2
import app.common.ResponseBody
import p0.e_2
import ru.valvitro.recorder.core.network.rest.dto.DocumentData
import ru.valvitro.recorder.core.network.rest.dto.RecordingTranscriptionData
import ru.valvitro.recorder.core.network.rest.dto.UpdateFileData
import ru.valvitro.recorder.core.network.rest.dto.UpdateRecordingDocumentData
import app.animation.d_2
import t0.o_2
import app.coroutines.a3_2
import app.coroutines.b3_2
import z.i_2
import z.j
import z.k_2
import z.l_2
import za.u0

/**
 * Only the document, note, transcript and save-draft branches read owner. The follow-live kind
 * stores 0L in recordingId and takes its id from invoke's receiver instead.
 */
class RecorderTaskCoroutine(
    private var owner: Any?,
    private var recordingId: Long,
    private var input: Any?,
    private var extra: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Content goes into input and the string id into extra, which is the order the
     * KIND_UPDATE_DOCUMENT branch casts them back.
     */
    constructor(repo: DocumentsRepository, content: String, recordingId: Long, recordingId0: String) :
        this(repo, recordingId, content, recordingId0, KIND_UPDATE_DOCUMENT)

    /**
     * Host goes into input and text into extra. owner stays null because the classify branch never
     * reads it.
     */
    constructor(recordingId: Long, text: CharSequence, host: o_2) :
        this(null, recordingId, host, text, KIND_CLASSIFY)

    /**
     * Used for kinds whose branch never reads owner.
     */
    constructor(kind: Int, recordingId: Long, input: Any?, extra: Any?) :
        this(null, recordingId, input, extra, kind)

    /**
     * The nullable title goes into input and the body into extra. The note branch derives a title
     * when this one is blank.
     */
    constructor(repo: NotesRepository, title: String?, body: String, recordingId: Long) :
        this(repo, recordingId, title, body, KIND_UPDATE_NOTE)

    /**
     * The scope is stored in extra, but the follow-live branch never reads it.
     */
    constructor(viewModel: HomeViewModel, scope: CoroutineScope) :
        this(null, 0L, viewModel, scope, KIND_FOLLOW_LIVE)

    /**
     * receiver depends on kind: a FlowCollector for chat start, a Long? id for follow live, a
     * TextClassifier for classify, and an a3_2 for the fallback branch. Other kinds ignore it.
     * Repository branches return the Result built by their chain, and the rest return Unit.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            KIND_DRAFT_STATE -> {
                val pressState = input as h1_2
                val interactionSource = extra as i_2?
                val previous = pressState.value as k_2?
                if (previous != null) {
                    val cancel = j(previous)
                    interactionSource?.a(cancel)
                    pressState.value = null
                }
                val press = k_2(recordingId)
                interactionSource?.a(press)
                pressState.value = press
                Unit
            }

            KIND_CHAT_START -> {
                val collector = receiver as FlowCollector<Any?>
                val repo = input as AccountChatRepository
                val turnId = repo.resolveTurnId()
                val chatSession = repo.chatSession
                val id = extra as String
                // emitAll returns only after the collector has taken everything the passed flow
                // produces, so this branch stays suspended for the whole session.
                collector.emitAll(
                    c_2(
                        ChatSessionJob(recordingId, chatSession, turnId, id, null, null),
                        EmptyCoroutineContext,
                        Channel.BUFFERED,
                        BufferOverflow.SUSPEND,
                    )
                )
                Unit
            }

            KIND_LOAD_AND_SAVE -> {
                val repo = input as DocumentsRepository
                val entryId = extra as String
                // Every repository branch repeats this expression. Its result is cast to Number,
                // so it must yield a numeric value.
                val userId = (y0_2.m(k0_2(repo.auth.userId, 0)) as Number).toLong()
                // mapCatching turns a failure while reading the body into a failed Result.
                // updateEntry runs only on success, so a failed call leaves the entry untouched.
                repo.safeApiCall(RemoteCallLambda(repo, userId, recordingId, entryId, null, 1))
                    .mapCatching { (it as ResponseBody).string() }
                    .onSuccess { repo.updateEntry(entryId, it) }
            }

            KIND_UPDATE_DOCUMENT -> {
                val content = input as String
                val repo = owner as DocumentsRepository
                val userId = (y0_2.m(k0_2(repo.auth.userId, 0)) as Number).toLong()
                val request = UpdateRecordingDocumentData(content)
                val recordingId0 = extra as String
                repo.safeApiCall(UpdateRecordingJob(repo, userId, recordingId, recordingId0, request, null, 0))
                    .map { doc ->
                        // Falls back to the submitted content when the server returns none.
                        repo.updateEntry(recordingId0, (doc as DocumentData).content ?: content)
                    }
            }

            KIND_UPDATE_NOTE -> {
                val body = extra as String
                val repo = owner as NotesRepository
                val userId = (y0_2.m(k0_2(repo.auth.userId, 0)) as Number).toLong()
                // A null or all-blank title such as "  " trims to "", so
                // NoteTitles.titleFrom(body) supplies one. " Plan " becomes "Plan".
                val requestTitle = (input as String?)?.trim().orEmpty().ifEmpty { NoteTitles.titleFrom(body) }
                val request = UpdateFileData(requestTitle, body)
                repo.safeApiCall(RemoteCallLambda(repo, userId, recordingId, request, null, 2))
                    .map { result ->
                        val doc = result as DocumentData
                        val stateFlow = repo.stateFlow
                        val savedId = doc.fileId
                        if (savedId != null) {
                            // Only refresh the state when it still shows the saved file.
                            val current = stateFlow.value
                            val loadedFile = current as? LoadedFile
                            // && binds tighter than ||, so the state is replaced if it is a
                            // LoadedFile with this fileId or a Loaded whose recordingId equals it.
                            // For example, a Loaded with recordingId 7 and a savedId of 7 is
                            // replaced.
                            if (loadedFile != null && loadedFile.fileId == savedId ||
                                current is Loaded && current.recordingId == savedId
                            ) {
                                // A null content is stored as an empty string.
                                stateFlow.value = LoadedFile(doc.fileId ?: 0L, doc.name, doc.type, doc.content ?: "")
                            }
                        }
                        Log.i(repo.TAG, "updateNote ok id=$recordingId")
                        Unit
                    }
            }

            KIND_UPDATE_TRANSCRIPT -> {
                val repo = owner as TranscriptsRepository
                val state = repo.state
                val userId = (y0_2.m(k0_2(repo.auth.userId, 0)) as Number).toLong()
                repo.safeApiCall(
                    UpdateRecordingJob(repo, userId, recordingId, input as String, extra as String, null, 1)
                ).map { result ->
                    val doc = result as RecordingTranscriptionData
                    // If the user has moved to another recording while the call ran, the response
                    // is dropped and the state is left as it is.
                    val id = state.value.recordingIdOrNull()
                    if (id != null && id == recordingId) {
                        val transcript = doc.toTranscript()
                        state.value = TranscriptLoaded(recordingId, transcript)
                    }
                }
            }

            // B runs only when it is set, and always before e_2.a.
            KIND_SAVE_DRAFT -> {
                (owner as g_2).B?.invoke()
                (input as e_2).a(extra as f_2)
                Unit
            }

            KIND_FOLLOW_LIVE -> {
                val viewModel = input as HomeViewModel
                val unavailable = viewModel.liveTranscriptUnavailable
                // A null receiver returns before the flag is touched. Otherwise the flag is reset
                // to false before following starts.
                val followId = receiver as Long? ?: return Unit
                unavailable.value = false
                val userId = (y0_2.m(k0_2(viewModel.auth.userId, 0)) as Number).toLong()
                Log.i("HomeViewModel", "live transcript follow recordingId=$followId")
                // A failure is logged by exception class name only and does not end the branch, so
                // the 25-second check still runs.
                runCatching { viewModel.liveTranscription.followLiveTranscript(userId, followId) }
                    .exceptionOrNull()
                    ?.let { LogHelper.log("live transcript start failed: ", it::class.simpleName, "HomeViewModel") }
                // If the coroutine is cancelled during this wait, delay throws and the check below
                // is skipped.
                delay(25000L)
                // Nothing arrived and no file is being processed: treat live transcription as unavailable.
                val state = viewModel.liveTranscription.session.state.value as LiveTranscriptState
                if (state.segments.isEmpty() && !state.fileInProgress) {
                    Log.i(
                        "HomeViewModel",
                        "live transcript silent for 25000ms, no file in progress \u2014 assuming unavailable"
                    )
                    unavailable.value = true
                }
                Unit
            }

            KIND_CLASSIFY -> {
                // All the work is delegated, and the stored recordingId is passed as a plain Long.
                o_2.a(input as o_2, extra as CharSequence, recordingId, receiver as TextClassifier)
                Unit
            }

            KIND_TICK -> {
                // u0.g() runs first, then a k_2 and its l_2 are sent one right after the other.
                val interactionSource = extra as i_2
                (input as u0).g()
                val press = k_2(recordingId)
                val release = l_2(press)
                interactionSource.a(press)
                interactionSource.a(release)
                Unit
            }

            else -> {
                val logic = input as b3_2
                val scope = receiver as a3_2
                val target = logic.g(recordingId)
                val previous = extra as kotlin.jvm.internal.s_2
                d_2.d(0.0f, target, 0.0f, d_2.t(0.0f, 0.0f, null, 7), a_2(previous, logic, scope, 16))
                Unit
            }
        }
    }

    /**
     * The fallback branch has no constant, so any other value reaches it.
     */
    internal companion object {
        const val KIND_DRAFT_STATE: Int = 0
        const val KIND_CHAT_START: Int = 1
        const val KIND_LOAD_AND_SAVE: Int = 2
        const val KIND_UPDATE_DOCUMENT: Int = 3
        const val KIND_UPDATE_NOTE: Int = 4
        const val KIND_UPDATE_TRANSCRIPT: Int = 5
        const val KIND_SAVE_DRAFT: Int = 6
        const val KIND_FOLLOW_LIVE: Int = 7
        const val KIND_CLASSIFY: Int = 8
        const val KIND_TICK: Int = 9
    }
}
