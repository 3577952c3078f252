/*
 * Runs one of several unrelated suspend jobs picked by stateIndex, and each job reads its inputs
 * from the same four untyped constructor slots. run is the only entry point: it dispatches on the
 * index, and the chosen method casts scope and the three arguments to the types it needs, so the
 * caller must pair each index with matching values. The jobs write a shareable cache file,
 * download and verify an update APK, derive a key, build a folder's document list with cached text
 * previews, route a stopped recording, append to a capped recording list, queue a folder creation
 * and settle a pending language choice. Index 2 always throws, and several other jobs return a
 * Result or InstallFailed value instead of throwing on failure.
 */
package app.files

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import apkinstall.InstallFailed
import apkinstall.InstallReady
import apkinstall.UpdateCacheCleaner
import app.chat.EncryptionKeyInfo
import app.chat.FolderDocument
import app.chat.FolderDocumentsState
import app.chat.PageInfo
import app.filesync.store.FileSyncUtils
import app.filesync.store.LibraryDocument
import app.filesync.store.LibraryIndex
import util.FolderKeys
import app.filesync.store.PendingOpMapper
import app.filesync.store.SyncContext
import app.navigation.AppViewModel
import app.navigation.StoppedRecording
import app.settings2.Loaded
import app.sync.DocumentListRepository
import app.sync.PreviewKey
import app.update.UpdateError
import crypto.CryptoUtils
import failures.FileError as PathConflictException
import folders.FolderLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.Request
import recording.RecordingList
import recording.RecordingRecord
import recording.RecordingStore
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.ui.nav.RecordingDetail
import ru.valvitro.recorder.update.UpdateManifest
import sorting.NameComparator as DocumentComparator
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class RecorderTask(
    private val stateIndex: Int,
    private val scope: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
) {
    /**
     * Any index outside 0..7, negatives included, falls through to toggleLanguage. A slot holding
     * the wrong type makes that branch's cast throw before any work is done.
     */
    suspend fun run(): Any? {
        return when (stateIndex) {
            0 -> cacheShareFile()
            1 -> downloadApk()
            2 -> bootstrapUser()
            3 -> encryptFile()
            4 -> buildFolderDocuments()
            5 -> navigateToDetail()
            6 -> appendRecording()
            7 -> createFolder()
            else -> toggleLanguage()
        }
    }

    /**
     * Returns a Result wrapping a content URI for the written file, and any failure along the way,
     * I/O or provider lookup, comes back as Result.failure.
     */
    private suspend fun cacheShareFile(): Any? {
        val context = (firstArg as CacheConfig).context
        val name = secondArg as String
        val content = thirdArg as String

        try {
            val cacheDir = context.cacheDir
            val dir = File(cacheDir, "share")
            dir.mkdirs()

            // Shared files older than a day are dropped before a new one is written
            val maxAgeMs = 86400000L
            // Only plain files whose lastModified is before the cutoff are removed; subdirectories
            // are left alone and a failed delete is ignored.
            val cutoffTime = System.currentTimeMillis() - maxAgeMs
            dir.listFiles()?.forEach { file ->
                if (file.isFile && file.lastModified() < cutoffTime) {
                    file.delete()
                }
            }

            // The sanitized name is reused as given, so writing the same name again overwrites the
            // earlier file.
            val file = File(dir, CacheConfig.sanitize(name))
            file.writeText(content)

            // FileProvider resolves the URI only if a provider with this authority, the package
            // name plus ".fileprovider", is declared for the app and covers the cache "share"
            // directory.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file,
            )
            return Result.success(uri)
        } catch (e: Throwable) {
            return Result.failure<Nothing>(e)
        }
    }

    private suspend fun downloadApk(): Any? {
        // The scope is used only to check for cancellation between chunks; the blocking network
        // read itself runs on the caller's thread.
        val coroutineScope = scope as CoroutineScope
        val cleaner = secondArg as UpdateCacheCleaner
        val manifest = firstArg as UpdateManifest
        val onProgress = thirdArg as (Long, Long) -> Unit

        val expectedChecksum = manifest.sha256
        // A blank URL or checksum fails fast with a DOWNLOAD error, before any file is touched or
        // any request is made.
        if (manifest.url.isBlank() || expectedChecksum.isBlank()) {
            Log.w("ApkDownloader", "manifest_not_deliverable url_blank=" + manifest.url.isBlank())
            return InstallFailed(UpdateError.DOWNLOAD)
        }

        var written = 0L
        val updatesDir = File(cleaner.context.cacheDir, "updates").apply { mkdirs() }
        val apk = File(updatesDir, "cognirec-${manifest.buildNumber}.apk")
        // Any leftover file for the same build number is deleted first, so a partial earlier
        // download is never mistaken for a complete one.
        apk.delete()
        // The digest is fed chunk by chunk while writing, so the checksum is known at the end
        // without reading the file back.
        val digest = MessageDigest.getInstance("SHA-256")

        try {
            val request = Request.Builder()
                .url(app.config.HostOverride.url(manifest.url))
                .get()
                .build()
            // use closes the response on every path, including the early returns inside the loop.
            cleaner.config.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.w("ApkDownloader", "apk_download_failed code=" + response.code)
                    return InstallFailed(UpdateError.DOWNLOAD)
                }
                val body = response.body ?: return InstallFailed(UpdateError.DOWNLOAD)

                // Progress total: Content-Length when the server sends one, else the manifest size
                val totalBytes = body.contentLength().takeIf { it > 0L } ?: manifest.sizeBytes
                // Never accept more than twice the announced size, with a 300 MiB floor
                val maxApkBytes = maxOf(2 * manifest.sizeBytes, 314572800L)

                // Worked limit: sizeBytes of 200,000,000 gives 400,000,000, above the floor;
                // sizeBytes of 50,000,000 gives 100,000,000, so the 314572800 floor applies.
                body.byteStream().use { source ->
                    FileOutputStream(apk).use { sink ->
                        val buffer = ByteArray(65536)
                        while (true) {
                            // Checked before every read, so cancelling the scope stops the
                            // download within one chunk.
                            coroutineScope.coroutineContext.ensureActive()
                            val read = source.read(buffer)
                            if (read == -1) break

                            sink.write(buffer, 0, read)
                            digest.update(buffer, 0, read)
                            written += read.toLong()
                            if (written > maxApkBytes) {
                                Log.e("ApkDownloader", "apk_download_oversized bytes=$written limit=$maxApkBytes")
                                apk.delete()
                                return InstallFailed(UpdateError.DOWNLOAD)
                            }
                            // totalBytes may be the manifest size when the server omits
                            // Content-Length, so written can exceed it if that size is off.
                            onProgress(written, totalBytes)
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // The partial file is removed and the exception rethrown so cancellation still reaches
            // the caller instead of becoming a DOWNLOAD failure.
            apk.delete()
            throw e
        } catch (e: Exception) {
            Log.w("ApkDownloader", "apk_download_failed error=" + e.javaClass.simpleName)
            apk.delete()
            return InstallFailed(UpdateError.DOWNLOAD)
        }

        // Each digest byte becomes two lowercase hex digits; the comparison below ignores case, so
        // an uppercase manifest checksum still matches.
        val actual = buildString {
            digest.digest().forEach { append("%02x".format(it)) }
        }
        if (!actual.equals(expectedChecksum, ignoreCase = true)) {
            Log.e("ApkDownloader", "apk_checksum_mismatch build=" + manifest.buildNumber)
            apk.delete()
            return InstallFailed(UpdateError.CHECKSUM)
        }

        Log.i("ApkDownloader", "apk_downloaded build=" + manifest.buildNumber + " bytes=" + apk.length())
        return InstallReady(apk)
    }

    /**
     * Always throws IllegalStateException, so dispatching index 2 never returns a value.
     */
    private suspend fun bootstrapUser(): Any? {
        // Cut (see the README): this kind launched two lambdas of classes the tree does not hold
        // (SuspendActionLambda kind 0, ValueHolder kind 13) over types nothing identifies
        // (state.UserState, tracking.SessionTracker); nothing in the tree constructs it.
        throw IllegalStateException("RecorderTask kind 2 is not built")
    }

    private suspend fun encryptFile(): Any? {
        val keyInfo = thirdArg as EncryptionKeyInfo
        val inputData = firstArg as ByteArray
        val outputPath = secondArg as String

        // Key-derivation errors are returned as a failed Result rather than thrown.
        return try {
            Result.success(CryptoUtils.deriveKey(outputPath, inputData, keyInfo.kdfIterations.toInt()))
        } catch (e: Throwable) {
            Result.failure<Nothing>(e)
        }
    }

    /**
     * Builds the document list for one folder, or for every document when folderId is null. An id
     * that FolderLookup cannot resolve yields an empty list, not an error.
     */
    private suspend fun buildFolderDocuments(): Any? {
        val repository = scope as DocumentListRepository
        val rootDir = firstArg as File?
        val index = secondArg as LibraryIndex
        val folderId = thirdArg as Long?

        val source: List<LibraryDocument> = if (folderId == null) {
            index.documents
        } else {
            val folderPath = FolderLookup.pathOf(index, folderId)
            if (folderPath != null) {
                index.documents.filter { it.folderPath == folderPath }
            } else {
                emptyList()
            }
        }

        // Titles drop only the last extension: "notes.v2.TXT" gives title "notes.v2" and extension
        // "txt", while "readme" keeps "readme" as its title and gets extension "md".
        val documents = source.sortedWith(DocumentComparator(8)).map { document ->
            val name = document.name
            val title = name.substringBeforeLast('.')
            val extension = if (name.contains('.')) {
                name.substringAfterLast('.').lowercase(Locale.ROOT)
            } else {
                "md"
            }
            val previewCache = repository.previewCache

            // Previews are cached per file revision; an empty string marks "no preview"
            val preview: String? = if (rootDir != null && document.isLocal) {
                // The key includes revision and index generation, so an edited file or a new index
                // generation misses the cache and is read again.
                val key = PreviewKey(document.fileId, document.revision, index.generation)
                val cached = previewCache[key]
                if (cached == null) {
                    val previewFile = File(rootDir, document.relativePath.replace('/', File.separatorChar))
                    val loaded = runCatching {
                        previewFile.bufferedReader().use { reader ->
                            // First four non-blank lines, reading at most 1000 lines
                            val lines = ArrayList<String>(4)
                            var readCount = 0
                            // Reading stops after four non-blank lines or 1000 lines in total,
                            // which bounds the cost for large or mostly blank files.
                            while (lines.size < 4 && readCount < 1000) {
                                val line = reader.readLine() ?: break
                                readCount++
                                if (!line.isBlank()) {
                                    lines.add(line)
                                }
                            }
                            // Lines are trimmed and rejoined with single spaces. For example, "  #
                            // Title " and "body" become "# Title body", cut to 280 characters when
                            // longer.
                            val previewLines = lines.joinToString("\n")
                                .lineSequence()
                                .map { it.trim() }
                                .filter { it.isNotEmpty() }
                                .take(4)
                                .toList()
                            if (previewLines.isEmpty()) {
                                null
                            } else {
                                val joined = previewLines.joinToString(" ")
                                if (joined.length > 280) joined.take(280) else joined
                            }
                        }
                    }.getOrNull()
                    // The cache is emptied wholesale once it holds more than 512 entries, so it
                    // never grows beyond 513.
                    if (previewCache.size > 512) {
                        previewCache.clear()
                    }
                    // A failed read or a blank file is stored as the empty-string marker, so it is
                    // not reread until the key changes.
                    previewCache[key] = loaded ?: ""
                    loaded
                } else if (cached.isEmpty()) {
                    null
                } else {
                    cached
                }
            } else {
                null
            }

            // A missing file or a path that is not a regular file gives a null timestamp, not an
            // error.
            val modifiedAt: Long? = if (rootDir != null) {
                rootDir.resolve(document.relativePath).takeIf { it.isFile }?.lastModified()
            } else {
                null
            }

            FolderDocument(document.fileId, title, extension, null, !document.isLocal, preview, null, modifiedAt)
        }

        // Page info is built from the list size alone, since every matching document is returned
        // at once.
        return FolderDocumentsState(
            folderId = folderId,
            documents = documents,
            pageInfo = PageInfo(0, documents.size, documents.size, false, false),
        )
    }

    /**
     * Acts only when a stopped recording is pending: it switches to tab 0, opens its detail screen
     * when the server id is nonzero, and then clears the view model's stopped recording so it is
     * handled once.
     */
    private suspend fun navigateToDetail(): Any? {
        val selectedTab = scope as MutableIntState
        val navController = firstArg as NavController
        val vm = secondArg as AppViewModel
        val stoppedState = thirdArg as MutableState<StoppedRecording?>

        val stopped = stoppedState.value
        if (stopped != null) {
            selectedTab.intValue = 0
            val recordingId = stopped.serverRecordingId
            if (recordingId != 0L) {
                navController.navigate(RecordingDetail(recordingId))
            }
            vm.stoppedRecording.value = null
        }
        return Unit
    }

    private suspend fun appendRecording(): Any? {
        val source = scope as RecordingList
        val overflow = firstArg as Ref.BooleanRef
        val store = secondArg as RecordingStore
        val pruned = thirdArg as RecordingRecord

        // At 100,000 entries or more the record is dropped, the overflow flag is set and the same
        // list is returned; otherwise a rebuilt copy with the record appended is returned.
        return if (source.entriesCount >= 100_000) {
            overflow.element = true
            source
        } else {
            source.toBuilder()
                .apply { addEntries(store.toProto(pruned)) }
                .build()
        }
    }

    /**
     * Queues a folder create, then makes the local directory, and returns a Result in every case
     * rather than throwing.
     */
    private suspend fun createFolder(): Any? {
        val sync = scope as SyncContext
        val store = firstArg as FileSyncStore
        val parentPath = secondArg as String
        val folderName = thirdArg as String

        val safeName = FileSyncUtils.sanitizeFileName(folderName)
        val relPath = FileSyncStore.joinPath(parentPath, safeName)
        // The duplicate check compares the sanitized joined path exactly, so two names that
        // sanitize to the same path conflict.
        if (sync.state.folders.values.any { it.path == relPath }) {
            return Result.failure<Unit>(IllegalStateException("fileSync: folder $relPath already exists"))
        }

        // A folder inside an encrypted folder takes its key; without the key on this device,
        // creation stops with a FileError naming it.
        val wrongCase = FolderKeys.keyNameFor(relPath, sync.state.folders)
        if (wrongCase.isNotEmpty() && store.loadKey(sync, wrongCase) == null) {
            return Result.failure<Unit>(PathConflictException(wrongCase))
        }

        // The queued folder create carries the key name, which is empty when unencrypted.
        sync.store.append(null, PendingOpMapper.folderCreate(relPath, wrongCase))
        // The operation is queued before the directory is created on disk; a failed mkdirs is not
        // reported.
        sync.resolveFile(relPath).mkdirs()
        return Result.success(Unit)
    }

    /**
     * Resolves a pending language choice held in the first state, and returns Unit whatever
     * happens.
     */
    private suspend fun toggleLanguage(): Any? {
        val longPressHandler = firstArg as MutableState<String?>
        val overrideOverride = secondArg as MutableState<Boolean>
        val pendingLanguage = thirdArg as MutableState<Boolean>

        // scope is cast to Loaded only inside this branch, so it may hold anything while no choice
        // is pending.
        if (longPressHandler.value != null) {
            val settings = scope as Loaded
            // While a language preference update is in flight nothing changes, and the pending
            // value stays for a later call.
            if (!settings.updatingLanguagePref) {
                if (settings.languagePref == longPressHandler.value) {
                    overrideOverride.value = false
                    pendingLanguage.value = false
                } else {
                    pendingLanguage.value = true
                }
                // Cleared in both outcomes, so each pending choice is processed once.
                longPressHandler.value = null
            }
        }
        return Unit
    }
}
