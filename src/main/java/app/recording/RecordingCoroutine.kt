/*
 * Runs one of twelve small handlers chosen by `caseIndex` (0 to 10, with any other value falling
 * through to the last one), using a subject and an argument as inputs. Each `invoke` first builds
 * a fresh instance through `create`. That instance either keeps the constructor's subject or takes
 * the first call argument as the subject, and then runs `invokeSuspend` at once. The main handler
 * is `loadRecording`. It reads a recording's JSON file from disk, keeps the parsed content in the
 * `RecordingListStore` as a single-entry cache, and builds a `LoadedRecording` from it. The other
 * handlers launch coroutines, update shared state with compare-and-set loops, open a URI in a
 * Custom Tabs intent, or compare flag values.
 */
package app.recording

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import androidx.lifecycle.r_2
import app.chat.RecordingDocument
import chat.RecordingFolderCoroutine
import chat.RecordingFolderRepository
import chat.RecordingStateHolder
import app.chat.RecordingTranscript
import app.chat.ServerRecording
import app.chat.SummaryType
import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker
import app.chat2.ChatListViewModel
import diagnostics.PreconditionLogger
import app.home.voice.RequestDispatcher
import app.document2.TranscriptViewModel
import flags.DataValue
import flags.LocalFlagsHolder
import flow.FlowFactory
import app.recording3.LibraryViewModel
import app.recording3.ScreenLoadCoroutine
import app.ui.RecorderCoroutine
import app.recording2.RecordUtilsKt
import sorting.NameComparator
import app.filesync.store.LibraryIndex
import app.filesync.store.LibraryRecording
import app.ui.support.ViewHelpers
import app.sync.DocumentRequest
import app.sync.EmptyResult
import app.sync.LoadedRecording
import app.sync.RecordingListStore
import app.sync.RecordingNotFound
import app.sync.RecordingUnreadable
import app.sync.SyncRequest
import app.sync.TransferRepository
import app.ui2.NavState
import ui.ValueHolder
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.decodeFromStream
import ru.valvitro.recorder.core.account.local.AccountLocalModule
import ru.valvitro.recorder.core.account.local.RecordingFileContent
import ru.valvitro.recorder.core.account.local.RecordingFileMeta
import java.io.File
import java.io.FileInputStream
import java.time.Instant

/**
 * `caseIndex` alone selects the handler, and it also decides whether `subject` comes from the
 * constructor or from each call.
 */
class RecordingCoroutine(
    private val caseIndex: Int,
    private var subject: Any?,
    private val argument: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Cases 0, 2, 3, 4, 6 and 9 copy the stored subject. Every other case uses `value` as its
     * subject, so case 5 gets its Uri from the first `invoke` argument. `argument` is always
     * carried over and `completion` is not used.
     */
    fun create(value: Any?, completion: Continuation<*>?): RecordingCoroutine = when (caseIndex) {
        // these cases captured their subject when they were constructed
        0, 2, 3, 4, 6, 9 -> RecordingCoroutine(caseIndex, subject, argument)
        else -> RecordingCoroutine(caseIndex, value, argument)
    }

    /**
     * Runs a fresh copy so the receiver's fields stay untouched. Cases 0, 1, 4, 5, 6, 9 and 10
     * always return Unit, which also hides case 9's null. The other cases pass their result
     * through, for example the load outcome of case 3 or the Boolean of case 7.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val result = create(p1, p2 as Continuation<*>?).invokeSuspend(Unit)
        return when (caseIndex) {
            0, 1, 4, 5, 6, 9, 10 -> Unit
            else -> result
        }
    }

    /**
     * The `result` parameter is not read. Each branch casts subject and argument to the types its
     * handler needs, so a mismatched pair throws ClassCastException.
     */
    fun invokeSuspend(result: Any?): Any? = when (caseIndex) {
        0 -> runCase0(subject as LifecycleHolder, argument as r_2)
        1 -> runCase1(subject as CoroutineScope, argument as RecordingFolderRepository)
        2 -> applyTransfer(subject as TransferRepository, argument as SyncRequest)
        3 -> loadRecording(subject as RecordingListStore, argument as DocumentRequest)
        4 -> runCase4(subject as NavState, argument as ValueHolder<*>)
        5 -> openCustomTab(subject as Uri, argument as Context)
        6 -> runCase6(subject as ChatListViewModel, argument as Long?)
        7 -> launchExclusive(subject as CoroutineScope, argument as RequestDispatcher)
        8 -> runCase8(subject as CoroutineScope, argument as LibraryViewModel)
        9 -> collectNulls(subject as ArrayList<*>, argument as MutableList<Any?>)
        10 -> runCase10(subject as RecordingStateHolder)
        else -> isNotNewer(subject as LocalFlagsHolder, argument as LocalFlagsHolder)
    }

    private fun runCase0(holder: LifecycleHolder, lifecycle: r_2): Any? {
        // The lifecycle is stored before `update()` so the update sees the new value.
        holder.lifecycle = lifecycle
        holder.update()
        return Unit
    }

    private fun runCase1(scope: CoroutineScope, repository: RecordingFolderRepository): Any? {
        // Both coroutines run concurrently in `scope` and neither is awaited, so this returns
        // right after launching them.
        scope.launch(block = RecordingFolderCoroutine(repository, null, 0))
        scope.launch(block = RecordingFolderCoroutine(repository, null, 1))
        return Unit
    }

    private fun applyTransfer(store: TransferRepository, request: SyncRequest): Any? =
        TransferRepository.applyRequest(store, request)

    /**
     * Yields EmptyResult when there is no id, RecordingNotFound when the index lacks the id, and
     * RecordingUnreadable when the file is not downloaded, there is no directory, or parsing
     * fails; otherwise it yields LoadedRecording.
     */
    private fun loadRecording(store: RecordingListStore, request: DocumentRequest): Any? {
        val recordingId = request.recordingId ?: return EmptyResult
        val index: LibraryIndex = request.library
        // If ids repeat, the first matching entry is used.
        val item: LibraryRecording = index.recordings.firstOrNull { it.id == recordingId }
            ?: return RecordingNotFound(recordingId)
        val root: File? = request.directory
        if (!item.isDownloaded || root == null) {
            return RecordingUnreadable(recordingId)
        }
        // Changing the size, the modified time or the index version forces the file to be read
        // again. The store holds only one entry, so loading a recording with a different key
        // replaces it.
        val key = Triple(item.size, item.modified, index.version)
        var content: RecordingFileContent? = store.cachedContent
        // the parsed file is reused while its key is unchanged
        if (content == null || !Intrinsics.areEqual(store.cachedKey, key)) {
            content = readContent(root, item.path, key, store)
        }
        // `readContent` returns null on any read or parse failure.
        if (content == null) {
            return RecordingUnreadable(recordingId)
        }
        val meta: RecordingFileMeta? = content.metadata
        val accountId = request.accountId
        val label: String? = meta?.label
        val status = RecordUtilsKt.parseUploadStatus(meta?.status)
        // A missing metadata block leaves label, time, duration and similar fields null, and
        // languages become an empty list.
        val instant: Instant? = meta?.startTime?.let { ViewHelpers.parseInstant(it) }
        val durationMs: Long? = meta?.durationMs
        val localSize = RecordUtilsKt.findLocalSize(index, item.name)
        val languages = meta?.languages ?: emptyList()
        val type = RecordUtilsKt.parseRecordingType(meta?.recordingType)
        // Only the first media entry flagged main is used; if there is none, `mediaFileId` is
        // null.
        val media = content.media.firstOrNull { it.isMain }
        val mediaFileId: Long? = media?.fileId
        val localFiles = RecordUtilsKt.findLocalFiles(index, item.name)
        val recording = ServerRecording(
            recordingId,
            accountId,
            label,
            status,
            instant,
            durationMs,
            localSize,
            languages,
            type,
            mediaFileId,
            null,
            null,
            localFiles,
            false,
            11264
        )
        var transcript: RecordingTranscript? = null
        val transcription = content.transcription
        if (transcription != null) {
            val language = transcription.language
            // A speaker without a name shows its id as the name.
            val speakers = transcription.speakers.map { speaker ->
                TranscriptSpeaker(speaker.id, speaker.name ?: speaker.id)
            }
            val segments = transcription.segments.map { segment ->
                val startMs = RecordUtilsKt.roundToLong(segment.start * 1000)
                // A missing end stays null instead of getting a default.
                val endMs: Long? = segment.end?.let { RecordUtilsKt.roundToLong(it.toDouble() * 1000) }
                TranscriptSegment(startMs, endMs, segment.text, segment.speaker, segment.channel)
            }
            transcript = RecordingTranscript(language, speakers, segments)
        }
        // Both the hyphen and underscore spellings of action points map to ACTION_POINTS. Unknown
        // roles are kept as UNKNOWN rather than dropped.
        val documents = content.documents.map { document ->
            val documentType: SummaryType = when (document.role) {
                "formatted_transcription" -> SummaryType.FORMATTED_TRANSCRIPTION
                "summary" -> SummaryType.SUMMARY
                "action-points" -> SummaryType.ACTION_POINTS
                "action_points" -> SummaryType.ACTION_POINTS
                "auto_generated" -> SummaryType.AUTO_GENERATED
                else -> SummaryType.UNKNOWN
            }
            RecordingDocument(document.slug, document.name, document.content, documentType, document.order, document.format, null, 64)
        }.sortedWith(NameComparator(10))
        return LoadedRecording(recordingId, recording, transcript, documents)
    }

    private fun readContent(
        root: File,
        path: String,
        key: Triple<*, *, *>,
        store: RecordingListStore
    ): RecordingFileContent? {
        // Stored paths use '/' and are converted to the platform separator before being resolved
        // under `root`.
        val file = File(root, path.replace('/', File.separatorChar))
        // A missing file, an I/O error or malformed JSON all end up as a failed Result here, which
        // gives null.
        val result = runCatching {
            FileInputStream(file).use { stream ->
                AccountLocalModule.json.decodeFromStream(
                    RecordingFileContent.serializer(),
                    stream
                )
            }
        }
        val content = result.getOrNull()
        // On failure the key is cleared along with the content, so the pair in the store always
        // describes the same parse.
        store.cachedKey = if (content == null) null else key
        store.cachedContent = content
        return content
    }

    private fun runCase4(navState: NavState, state: ValueHolder<*>): Any? {
        // `value` must be a Boolean or the cast throws. Only true selects index 0; false changes
        // nothing.
        if (state.value as Boolean) {
            navState.select(0)
        }
        return Unit
    }

    private fun openCustomTab(uri: Uri, context: Context): Any? {
        // Builds a Custom Tabs VIEW intent by hand. It shows the title, adds a session extra with
        // a null binder only if none is present, enables instant apps, and sets share state 0.
        val intent = Intent("android.intent.action.VIEW")
        val customTabsIntent: Intent = intent
        customTabsIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionBundle = Bundle()
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
            customTabsIntent.putExtras(sessionBundle)
        }
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        customTabsIntent.putExtras(Bundle())
        customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        // The first locale of the adjusted default list supplies the Accept-Language header. With
        // an empty list the tag is null and no header is added, and an existing Accept-Language
        // value is never replaced.
        val adjustedDefault = LocaleList.getAdjustedDefault()
        val languageTag: String? = if (adjustedDefault.size() > 0) adjustedDefault.get(0).toLanguageTag() else null
        if (!TextUtils.isEmpty(languageTag)) {
            val bundleExtra = if (customTabsIntent.hasExtra("com.android.browser.headers"))
                customTabsIntent.getBundleExtra("com.android.browser.headers")!!
            else
                Bundle()
            if (!bundleExtra.containsKey("Accept-Language")) {
                bundleExtra.putString("Accept-Language", languageTag)
                customTabsIntent.putExtra("com.android.browser.headers", bundleExtra)
            }
        }
        var options: ActivityOptions? = null
        val sdk = Build.VERSION.SDK_INT
        // Activity options exist only on API 34 and above, so older devices pass a null bundle to
        // `startActivity`.
        if (sdk >= 34) {
            options = ActivityOptions.makeBasic().also { m4.x_2.k(it) }
        }
        if (sdk >= 36) {
            if (options == null) options = ActivityOptions.makeBasic()
            // This receives true unless the intent sets the disable-background-interaction extra,
            // which defaults to false.
            c4.c_2.e(options, !customTabsIntent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false))
        }
        val optionsBundle: Bundle? = if (options != null) options.toBundle() else null
        // The data URI is set after all extras, just before the launch.
        customTabsIntent.setData(uri)
        context.startActivity(customTabsIntent, optionsBundle)
        return Unit
    }

    private fun runCase6(vm: ChatListViewModel, id: Long?): Any? {
        val flow = vm.state
        // Read and compare-and-set are retried until no other writer changed the state in between,
        // so a concurrent update is never overwritten. A null id is written as given.
        while (true) {
            val value = flow.value
            if (flow.compareAndSet(value, value.copy(openChatId = id))) break
        }
        return Unit
    }

    private fun launchExclusive(scope: CoroutineScope, holder: RequestDispatcher): Boolean {
        // The previous job is taken out of the slot, leaving it empty, and is handed to the new
        // coroutine.
        val previous = holder.currentJob.getAndSet(null) as Job?
        val ref = holder.currentJob
        val job = scope.launch(block = RecorderCoroutine(previous, holder, null, 29))
        // the new job is stored only while no other job has taken the slot
        while (true) {
            // Returns true once the new job is stored. If another job filled the slot meanwhile,
            // it returns false, and the new job keeps running without being stored.
            if (ref.compareAndSet(null, job)) {
                return true
            } else if (ref.get() == null) {
                continue
            }
            return false
        }
    }

    /**
     * Both loads run in parallel. Only the second Job is returned, and `invoke` passes it through.
     */
    private fun runCase8(scope: CoroutineScope, library: LibraryViewModel): Any? {
        scope.launch(block = ScreenLoadCoroutine(library, null, 5))
        return scope.launch(block = ScreenLoadCoroutine(library, null, 6))
    }

    /**
     * An empty list returns Unit with `seen` unchanged. Nulls add at most one null to `seen`. The
     * first non-null element is reported and stops the loop, returning null, while nulls met
     * before it stay added.
     */
    private fun collectNulls(items: ArrayList<*>, seen: MutableList<Any?>): Any? {
        val list = items
        for (it in list) {
            if (it != null) {
                PreconditionLogger.report()
                return null
            } else {
                if (!seen.contains(null)) seen.add(null)
            }
        }
        return Unit
    }

    private fun runCase10(status: RecordingStateHolder): Any? {
        // Here `status` is the first `invoke` argument, because `create` replaces the subject for
        // case 10. Editing is enabled exactly when `isFinished` is false.
        TranscriptViewModel.setEditable(argument as TranscriptViewModel, !FlowFactory.isFinished(status))
        return Unit
    }

    /**
     * Values 3 and 5 give true, and 5 and 3 give false. A current that is not a DataValue gives
     * false without casting `other`.
     */
    private fun isNotNewer(current: LocalFlagsHolder, other: LocalFlagsHolder): Any? =
        current is DataValue && current.value <= (other as DataValue).value
}
