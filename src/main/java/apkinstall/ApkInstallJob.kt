package apkinstall

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.util.Log

import app.chat.LiveStateStore
import app.chat.RecordingChatMessage
import app.chat.SpeakerRole
import failures.FileError
import app.filesync.store.FileSyncUtils
import app.filesync.store.JsonCodec
import app.filesync.store.PendingOpFactory
import app.filesync.store.SyncContext
import app.update.UpdateError

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.jsonPrimitive

import java.io.ByteArrayInputStream
import java.io.File

import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.filesync.RecordingCardReader
import ru.valvitro.recorder.core.filesync.StateFileIo
import ru.valvitro.recorder.update.apk.ApkInstallResultReceiver
import apkinstall.SignatureHasher as ApkInstaller

// Verifies the downloaded APK against the installed app and hands it to the package installer.
suspend fun run(apkInstaller: ApkInstaller, apkFile: File, expectedBuild: Long): RecordingProto {
    val context = apkInstaller.context
    val packageManager = context.packageManager
    var rejected: UpdateError? = null
    // An unreadable or unparseable archive becomes null here and is rejected below.
    val archive = runCatching {
        packageManager.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_SIGNING_CERTIFICATES)
    }.getOrNull()
    if (archive == null) {
        Log.e(TAG, "apk_identity_unreadable")
        // Every identity failure is reported as CHECKSUM, whatever the cause.
        rejected = UpdateError.CHECKSUM
    } else if (archive.packageName != context.packageName) {
        Log.e(TAG, "apk_identity_mismatch package=${archive.packageName} expected=${context.packageName}")
        rejected = UpdateError.CHECKSUM
    } else if (expectedBuild > 0L && archive.longVersionCode != expectedBuild) {
        Log.e(TAG, "apk_identity_mismatch build=${archive.longVersionCode} expected=$expectedBuild")
        rejected = UpdateError.CHECKSUM
    } else {
        val installed = runCatching {
            packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        }.getOrNull()
        if (installed == null) {
            Log.e(TAG, "apk_identity_mismatch reason=signer")
            rejected = UpdateError.CHECKSUM
        } else {
            val installedHashes = ApkInstaller.signatureHashes(installed)
            val candidateHashes = ApkInstaller.signatureHashes(archive)
            // At least one signing hash must be shared. An empty set on either side rejects
            // instead of passing an empty intersection.
            if (installedHashes.isEmpty() || candidateHashes.isEmpty() ||
                installedHashes.intersect(candidateHashes).isEmpty()
            ) {
                Log.e(TAG, "apk_identity_mismatch reason=signer")
                rejected = UpdateError.CHECKSUM
            }
        }
    }
    if (rejected != null) return Rejected(rejected)
    val installer = context.packageManager.packageInstaller
    // Drop stale sessions so the next createSession starts clean.
    runCatching {
        installer.mySessions.forEach { stale ->
            Log.i(TAG, "abandoning_stale_session session=${stale.sessionId}")
            // Each abandon is guarded on its own, so one failure does not stop the rest of the
            // sweep.
            runCatching { installer.abandonSession(stale.sessionId) }
        }
    }
    val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        .apply { setAppPackageName(context.packageName) }
    // -1 means no session was created, so the catch abandons only a real one.
    var sessionId = -1
    return try {
        sessionId = installer.createSession(params)
        installer.openSession(sessionId).use { session ->
            session.openWrite(STAGED_APK_NAME, 0, apkFile.length()).use { out ->
                apkFile.inputStream().use { input -> input.copyTo(out) }
                // Flushes the staged bytes to disk before the stream closes and the session is
                // committed.
                session.fsync(out)
            }
            // Using sessionId as the request code gives each session its own PendingIntent, so
            // FLAG_UPDATE_CURRENT cannot overwrite another session's extras. FLAG_MUTABLE lets the
            // installer add its status extras.
            val callback = PendingIntent.getBroadcast(
                context,
                sessionId,
                Intent(context, ApkInstallResultReceiver::class.java)
                    .setAction("ru.valvitro.recorder.action.INSTALL_RESULT")
                    .putExtra("ru.valvitro.recorder.extra.SESSION_ID", sessionId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )
            session.commit(callback.intentSender)
        }
        Log.i(TAG, "install_session_committed session=$sessionId build=$expectedBuild")
        // Committed only means the session was handed over; the outcome arrives at the result
        // receiver.
        Committed(sessionId)
    } catch (e: Exception) {
        Log.e(TAG, "install_session_failed session=$sessionId error=${e.javaClass.simpleName}")
        if (sessionId != -1)
            // Abandons the half-built session so it does not linger; a failure here is ignored.
            runCatching { installer.abandonSession(sessionId) }
        Rejected(UpdateError.INSTALL)
    }
}

// Stores the finished assistant reply as a chat message of the recording.
suspend fun postAssistantReply(
    store: LiveStateStore,
    recordingId: Long,
    messageId: String,
    reply: Ref.ObjectRef<String>,
) {
    LiveStateStore.append(
        store, recordingId,
        RecordingChatMessage("$messageId:a", SpeakerRole.ASSISTANT, reply.element, true),
    )
}

// Rewrites a tracked recording file with the edited bytes and refreshes its card.
suspend fun editRecording(
    session: SyncContext,
    fileId: Long,
    edit: (ByteArray) -> ByteArray?,
    store: FileSyncStore,
): Result<Unit> {
    val file = session.state.files[fileId]
        ?: return Result.failure(IllegalStateException("fileSync: file $fileId is not in the local copy"))
    val name = file.path
    if (!FileSyncUtils.isRecordFile(name))
        return Result.failure(IllegalArgumentException("fileSync: file $fileId is not a recording file"))
    val original = FileSyncUtils.readAllBytes(session.fileFor(name))
        ?: return Result.failure(IllegalStateException("fileSync: $name is not readable"))
    val edited = edit(original)
        ?: return Result.failure(IllegalStateException("fileSync: $name has no such section to edit"))
    // The same time is sent with the upload and set on the local file.
    val modifiedAt = store.nextRevision(session, fileId)
    // Falls back to the id stored inside the file when the tracked entry has none.
    val recordingId = file.recordingId.takeIf { it != 0L }
        ?: JsonCodec.decode(edited)?.get("recording_id")?.let { element ->
            runCatching { element.jsonPrimitive.content.toLong() }.getOrNull()
        }
        ?: 0L
    // Uploads before writing locally, so a failed upload leaves the local file unchanged.
    if (!store.queueUpdate(session, fileId, file, file.path, edited, modifiedAt, recordingId))
        return Result.failure(FileError(store.resolveKeyId(session, name, file)))
    val target = session.fileFor(name)
    FileSyncUtils.atomicWrite(target, edited)
    target.setLastModified(modifiedAt)
    val card = RecordingCardReader.readRecordingCard(ByteArrayInputStream(edited))
    // When the card cannot be read, the previous card stays in place.
    if (card != null) session.cards[fileId] = card
    return Result.success(Unit)
}

// Moves a tracked file into another folder within the same encryption root.
suspend fun moveFile(
    session: SyncContext,
    fileId: Long,
    store: FileSyncStore,
    targetFolder: String,
): Result<Unit> {
    val state = session.state
    val file = state.files[fileId]
        ?: return Result.failure(IllegalStateException("fileSync: file $fileId is not in the local copy"))
    val name = file.path
    val newName = store.uniquePath(session, targetFolder, qb.j.z(name), fileId)
    // An unchanged name is a no-op success and queues nothing.
    if (newName == name) return Result.success(Unit)
    val fromRoot = store.resolveKeyId(session, name, file)
    val toRoot = store.resolveKeyId(session, newName, null)
    // A non-empty source root needs its folder key; without it the move fails before anything
    // changes.
    if (fromRoot.isNotEmpty() && store.loadKey(session, fromRoot) == null)
        return Result.failure(FileError(fromRoot))
    if (fromRoot != toRoot)
        return Result.failure(
            IllegalArgumentException("fileSync: cannot move across an encryption boundary ('$fromRoot' -> '$toRoot')")
        )
    // Queues the remote operation first, then moves the file locally, updates and saves state, and
    // records the rename.
    session.ops.enqueue(null, PendingOpFactory(fileId, newName, file, store, session))
    store.moveFileOnDisk(session, name, newName)
    state.files[fileId] = file.copy(path = newName)
    StateFileIo.save(state, session.root)
    store.recordFingerprint(session, fileId, newName, null)
    return Result.success(Unit)
}

private const val TAG = "ApkInstaller"

private const val STAGED_APK_NAME = "cognirec.apk"
