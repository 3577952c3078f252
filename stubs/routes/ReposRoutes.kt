// Stand-in server routes of the data layer (the `repos` area): the REST paths the app/chat repositories call
// through app/api (user and accounts, recordings and files search, notes, folder tree, service plans, the
// encryption-key registry, a recording's transcript and its documents). Not part of the app. Answers come from StubState; the
// bodies are written with the app's own wire DTOs (their serializers), so a field the app reads is one the
// stand-in sends.
package stubs.routes

import app.dto.BillingType
import app.dto.FileData2
import app.dto.RecordingStatus
import app.dto.SharedLinkType
import app.chat.CreateSharedLinkRequest
import ru.valvitro.recorder.core.network.rest.dto.SharedLinkData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.mockwebserver.MockResponse
import ru.valvitro.recorder.core.network.rest.dto.AccountData
import ru.valvitro.recorder.core.network.rest.dto.ChatMessageData
import ru.valvitro.recorder.core.network.rest.dto.ChatWithMessagesData
import ru.valvitro.recorder.core.network.rest.dto.CreateChatData
import ru.valvitro.recorder.core.network.rest.dto.AccountWithRoleData
import ru.valvitro.recorder.core.network.rest.dto.ApiKeyCreatedData
import ru.valvitro.recorder.core.network.rest.dto.CreateApiKeyData
import ru.valvitro.recorder.core.network.rest.dto.CreateFileData
import ru.valvitro.recorder.core.network.rest.dto.CreateFolderData
import ru.valvitro.recorder.core.network.rest.dto.FolderData
import ru.valvitro.recorder.core.network.rest.dto.MoveRecordingsFoldersData
import ru.valvitro.recorder.core.network.rest.dto.EncryptionKeyData
import ru.valvitro.recorder.core.network.rest.dto.FileMetaData
import ru.valvitro.recorder.core.network.rest.dto.FilesRequestData
import ru.valvitro.recorder.core.network.rest.dto.FilesResponseData
import ru.valvitro.recorder.core.network.rest.dto.FilesSortData
import ru.valvitro.recorder.core.network.rest.dto.FilesFilterData
import ru.valvitro.recorder.core.network.rest.dto.FolderTreeNode
import ru.valvitro.recorder.core.network.rest.dto.MoveFilesData
import ru.valvitro.recorder.core.network.rest.dto.PagingResponseData
import ru.valvitro.recorder.core.network.rest.dto.RecordingData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsFilterData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsRequestData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsResponseData
import ru.valvitro.recorder.core.network.rest.dto.RecordingsSortData
import ru.valvitro.recorder.core.network.rest.dto.ServicePlanData
import ru.valvitro.recorder.core.network.rest.dto.ServicePlanLimitsData
import ru.valvitro.recorder.core.network.rest.dto.SpeechSegment
import ru.valvitro.recorder.core.network.rest.dto.TranscriptionData
import ru.valvitro.recorder.core.network.rest.dto.UpdateFileData
import ru.valvitro.recorder.core.network.rest.dto.UserAuthInfoData
import ru.valvitro.recorder.core.network.rest.live.RecordingLiveTranscriptionData
import stubs.StubAccount
import stubs.StubRecording
import app.dto.DocumentRole
import ru.valvitro.recorder.core.network.rest.dto.DocumentData
import ru.valvitro.recorder.core.network.rest.dto.RecordingTranscriptionData
import ru.valvitro.recorder.core.network.rest.dto.SpeakerData
import ru.valvitro.recorder.core.network.rest.dto.UpdateRecordingDocumentData
import ru.valvitro.recorder.core.network.rest.dto.UpdateSpeakerData
import stubs.StubCall
import stubs.StubFile
import stubs.StubFolder
import stubs.StubHttpError
import stubs.StubRoutes
import stubs.StubServer
import stubs.StubState
import java.time.Instant

object ReposRoutes : StubRoutes {
    private val json get() = StubServer.json

    /** What a document being generated reads as (TranscriptViewModel waits while a body holds "animateTransform"). */
    const val GENERATING = "<svg><animateTransform attributeName=\"transform\"/></svg>"

    private fun ownRecording(call: StubCall, account: StubAccount): StubRecording =
        (call.state.recordings[call.longParam("recording_id")]?.takeIf { it.accountId == account.id }
            ?: throw StubHttpError(404, "no such recording")).also { failIfAsked(it) }

    /** What a test sets on a recording to make the server fail its reads (a 500). */
    const val FAIL = "repos.fail"

    private fun failIfAsked(recording: StubRecording) {
        if (recording.extra[FAIL] == true) throw StubHttpError(500, "server error")
    }

    private fun ownDocument(call: StubCall, recording: StubRecording): StubDocument =
        DetailRoutes.documents(recording)[call.param("slug")] ?: throw StubHttpError(404, "no such document")

    private fun transcriptOf(state: StubState, recording: StubRecording): TranscriptionData? =
        transcripts(state)[recording.id]
            ?: if (recording.status == "completed") {
                TranscriptionData(
                    listOf(SpeechSegment(0.0, recording.name, recording.durationMs / 1000.0, speaker = "s1")),
                    listOf(SpeakerData("s1", null)),
                    recording.languages.firstOrNull(),
                ).also { transcripts(state)[recording.id] = it }
            } else null

    private fun documentData(account: StubAccount, recording: StubRecording, doc: StubDocument, order: Int, withContent: Boolean) = DocumentData(
        account.id, doc.name, "md", slug = doc.slug, recordingId = recording.id, order = order.toLong(),
        documentRole = when (doc.template) { "summary" -> DocumentRole.summary; "action-points" -> DocumentRole.actionPoints; else -> DocumentRole.autoGenerated },
        updatedAt = "2026-01-01T00:00:00Z", content = if (withContent) doc.content else null,
    )

    private fun <T> StubCall.send(serializer: KSerializer<T>, value: T, code: Int = 200): MockResponse =
        json(json.encodeToString(serializer, value), code)

    private fun <T> StubCall.body(serializer: KSerializer<T>): T =
        try { json.decodeFromString(serializer, bodyText) } catch (e: Exception) { throw StubHttpError(422, "bad body: ${e.message}") }

    private fun iso(ms: Long): String = Instant.ofEpochMilli(ms).toString()

    /** The account's root folder, made on first use (the folder every folder without a parent hangs under). */
    fun rootFolder(state: StubState, account: StubAccount): StubFolder =
        synchronized(account) {
            (account.extra["repos.rootFolder"] as? Long)?.let { state.folders[it] }
                ?: state.createFolder(account.id, "Root").also { account.extra["repos.rootFolder"] = it.id }
        }

    /** The account's key registry entries (what the server keeps of a key: KDF parameters and verifier). */
    @Suppress("UNCHECKED_CAST")
    fun keyRegistry(state: StubState, accountId: Long): MutableList<EncryptionKeyData> =
        state.extra.getOrPut("repos.keyRegistry.$accountId") { java.util.concurrent.CopyOnWriteArrayList<EncryptionKeyData>() } as MutableList<EncryptionKeyData>

    /** The recordings' finished transcripts, by recording id. */
    @Suppress("UNCHECKED_CAST")
    fun transcripts(state: StubState): MutableMap<Long, TranscriptionData> =
        state.extra.getOrPut("repos.transcripts") { java.util.concurrent.ConcurrentHashMap<Long, TranscriptionData>() } as MutableMap<Long, TranscriptionData>

    /** API keys issued, by key, with the account each belongs to. */
    @Suppress("UNCHECKED_CAST")
    fun apiKeys(state: StubState): MutableMap<String, Long> =
        state.extra.getOrPut("repos.apiKeys") { java.util.concurrent.ConcurrentHashMap<String, Long>() } as MutableMap<String, Long>

    /** The bytes of the multipart part named [name] ("file"), or null. */
    fun multipartPart(call: StubCall, name: String): ByteArray? {
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        val body = call.bodyBytes
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val headers = part.substring(0, headerEnd)
            if (!headers.contains("name=\"$name\"")) continue
            return part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return null
    }

    /** The account's shared links. */
    @Suppress("UNCHECKED_CAST")
    fun sharedLinks(state: StubState): MutableList<SharedLinkData> =
        state.extra.getOrPut("repos.sharedLinks") { java.util.concurrent.CopyOnWriteArrayList<SharedLinkData>() } as MutableList<SharedLinkData>

    /** What the server has transcribed so far of recordings being made, by recording id. */
    @Suppress("UNCHECKED_CAST")
    internal fun liveTranscripts(state: StubState): MutableMap<Long, RecordingLiveTranscriptionData> =
        state.extra.getOrPut("repos.liveTranscripts") { java.util.concurrent.ConcurrentHashMap<Long, RecordingLiveTranscriptionData>() } as MutableMap<Long, RecordingLiveTranscriptionData>

    fun chatData(chat: stubs.StubChat): ChatWithMessagesData {
        val updated = chat.messages.maxOfOrNull { it.createdAtMs } ?: (chat.extra["createdAtMs"] as? Long ?: 0L)
        return ChatWithMessagesData(
            chat.id, chat.accountId, chat.accountId, chat.title, iso(chat.extra["createdAtMs"] as? Long ?: updated), iso(updated),
            chat.messages.map { ChatMessageData(it.id, it.role, it.content) },
        )
    }

    val plans = listOf(
        ServicePlanData("free", "Free", BillingType.monthly, ServicePlanLimitsData(1L shl 30, 3_600_000L, 20L), "month", 0L, true),
        ServicePlanData("pro", "Pro", BillingType.monthly, ServicePlanLimitsData(50L shl 30, 60_000_000L, 1000L), "month", 990L, true),
    )

    private fun StubFolder.fullPath(state: StubState): String {
        val names = ArrayList<String>()
        var f: StubFolder? = this
        while (f != null && f.parentId != null) { names.add(f.name); f = state.folders[f.parentId] }
        return "/" + names.reversed().joinToString("/")
    }

    fun recordingData(state: StubState, account: StubAccount, r: StubRecording2): RecordingData {
        val rec = r.r
        val status = RecordingStatus.values().firstOrNull { it.value == rec.status } ?: RecordingStatus.unknown
        return RecordingData(
            recordingId = rec.id, accountId = rec.accountId, satelliteName = null, status = status, label = rec.name,
            startTime = iso(rec.startedAtMs), durationMs = rec.durationMs, creatorUserId = account.id, recordingType = null,
            folderId = rec.folderId ?: rootFolder(state, account).id, languages = rec.languages,
            folder = folderPathItems(state, rec.folderId ?: rootFolder(state, account).id),
            // The recording's audio: its first file (what the detail screen plays).
            mainFileId = state.files.values.filter { it.recordingId == rec.id && !it.deleted }.minByOrNull { it.id }?.id,
        )
    }

    /** The folders from the root down to [folderId] (the recording's folder path). */
    private fun folderPathItems(state: StubState, folderId: Long): List<ru.valvitro.recorder.core.network.rest.dto.FolderPathItem> {
        val items = ArrayList<ru.valvitro.recorder.core.network.rest.dto.FolderPathItem>()
        var f = state.folders[folderId]
        while (f != null) { items.add(ru.valvitro.recorder.core.network.rest.dto.FolderPathItem(f.id, f.name)); f = f.parentId?.let { state.folders[it] } }
        return items.reversed()
    }

    /** Wraps a StubRecording so the mapper above reads one name. */
    class StubRecording2(val r: stubs.StubRecording)

    fun fileMeta(state: StubState, account: StubAccount, f: StubFile): FileMetaData =
        FileMetaData(
            fileId = f.id, accountId = f.accountId, folderId = f.folderId ?: rootFolder(state, account).id, name = f.name,
            type = if (f.recordingId != null) FileData2.recording else FileData2.document,
            contentHash = f.sha256, sizeBytes = f.content.size.toLong(), recordingId = f.recordingId,
            encryptionKeyName = f.encryptionKeyName, createdAt = iso(f.modifiedAtMs), updatedAt = iso(f.modifiedAtMs),
            version = f.revision,
        )

    private fun StubCall.ownFile(account: StubAccount): StubFile =
        state.files[longParam("file_id")]?.takeIf { it.accountId == account.id && !it.deleted } ?: throw StubHttpError(404, "no such file")

    override fun register(server: StubServer) {
        val r = server.routes

        r.get("api/v0/user/me") { call ->
            val account = call.requireAccount()
            val root = rootFolder(call.state, account)
            val data = AccountData(account.id, account.name, root.id, account.plan, iso(account.createdAtMs))
            @Suppress("UNCHECKED_CAST")
            val languages = account.extra["repos.languages"] as List<String>?
            call.send(UserAuthInfoData.serializer(), UserAuthInfoData(account.id, account.email, account.email.substringBefore('@'), listOf("user"), listOf(AccountWithRoleData(data, "owner")),
                settings = languages?.let { ru.valvitro.recorder.core.network.rest.dto.UserSettingsData(it) }))
        }

        // The user's default recognition languages (kept on the account; user/me answers them in its settings).
        r.put("api/v0/user/me/languages") { call ->
            val account = call.requireAccount()
            val data = call.body(ru.valvitro.recorder.core.network.rest.dto.ChangeLanguageData.serializer())
            account.extra["repos.languages"] = data.languages.orEmpty()
            call.empty()
        }

        // The account's usage this period: what a test stored under "repos.counters", else the use its files and
        // recordings make of a free plan (1 GiB, 10 hours, 100 AI requests).
        r.get("api/v0/account/{account_id}/counters") { call ->
            val account = call.requireAccount("account_id")
            val stored = account.extra["repos.counters"] as? ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse
            call.send(ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse.serializer(), stored ?: ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse(
                storageBytes = call.state.filesOf(account.id).sumOf { it.content.size.toLong() },
                recordingDurationMs = call.state.recordingsOf(account.id).sumOf { it.durationMs },
                aiChatRequests = 0, storageLimitBytes = 1L shl 30, recordingLimitMs = 36_000_000L, aiChatRequestsLimit = 100,
                processingBlocked = false, uploadBlocked = false, aiBlocked = false,
                periodStart = "2026-01-01T00:00:00Z", periodEnd = "2026-02-01T00:00:00Z",
            ))
        }

        r.post("api/v0/account/{account_id}/recordings/search") { call ->
            val account = call.requireAccount("account_id")
            val req = call.body(RecordingsRequestData.serializer())
            val folderId = req.filter?.folderId
            val all = call.state.recordingsOf(account.id).filter { !it.cancelled && (folderId == null || it.folderId == folderId) }
                .sortedByDescending { it.startedAtMs }
            val page = req.paging?.page ?: 0L
            val size = req.paging?.pageSize ?: 100L
            val rows = all.drop((page * size).toInt()).take(size.toInt()).map { recordingData(call.state, account, StubRecording2(it)) }
            call.send(RecordingsResponseData.serializer(), RecordingsResponseData(req.filter ?: RecordingsFilterData(folderId), req.sort ?: RecordingsSortData(), PagingResponseData(7, page, size, all.size.toLong()), rows))
        }

        r.post("api/v0/account/{account_id}/files/search") { call ->
            val account = call.requireAccount("account_id")
            val req = call.body(FilesRequestData.serializer())
            val filter = req.filter ?: FilesFilterData()
            val root = rootFolder(call.state, account).id
            val all = call.state.filesOf(account.id).filter { f ->
                val type = if (f.recordingId != null) FileData2.recording else FileData2.document
                (filter.types == null || type in filter.types!!) &&
                    // No folder: the top level (every folder's files only when recursive).
                    ((f.folderId ?: root) == (filter.folderId ?: root) || (filter.folderId == null && filter.recursive == true)) &&
                    (filter.fileIds == null || f.id in filter.fileIds!!)
            }.sortedByDescending { it.modifiedAtMs }
            val page = req.paging?.page ?: 0L
            val size = req.paging?.pageSize ?: 100L
            val rows = all.drop((page * size).toInt()).take(size.toInt()).map { fileMeta(call.state, account, it) }
            call.send(FilesResponseData.serializer(), FilesResponseData(filter, req.sort ?: FilesSortData(), PagingResponseData(7, page, size, all.size.toLong()), rows))
        }

        r.get("api/v0/account/{account_id}/recordings/{recording_id}") { call ->
            val account = call.requireAccount("account_id")
            val rec = call.state.recordings[call.longParam("recording_id")]?.takeIf { it.accountId == account.id && !it.cancelled } ?: throw StubHttpError(404, "no such recording")
            failIfAsked(rec)
            call.send(RecordingData.serializer(), recordingData(call.state, account, StubRecording2(rec)))
        }

        r.get("api/v0/account/{account_id}/files/{file_id}") { call ->
            val account = call.requireAccount("account_id")
            call.send(FileMetaData.serializer(), fileMeta(call.state, account, call.ownFile(account)))
        }

        r.get("api/v0/account/{account_id}/files/{file_id}/content") { call ->
            val account = call.requireAccount("account_id")
            val f = call.ownFile(account)
            call.bytes(f.content, f.contentType)
        }

        r.post("api/v0/account/{account_id}/files") { call ->
            val account = call.requireAccount("account_id")
            val data = call.body(CreateFileData.serializer())
            val folderId = call.query("folder_id")?.toLongOrNull()
            val f = call.state.createFile(account.id, null, folderId ?: rootFolder(call.state, account).id, data.name, data.content.toByteArray(), "text/markdown")
            call.send(FileMetaData.serializer(), fileMeta(call.state, account, f), 201)
        }

        r.patch("api/v0/account/{account_id}/files/{file_id}") { call ->
            val account = call.requireAccount("account_id")
            val f = call.ownFile(account)
            val data = call.body(UpdateFileData.serializer())
            data.name?.let { f.name = it }
            data.content?.let { f.content = it.toByteArray() }
            if (data.encryptionKeyName != null) f.encryptionKeyName = data.encryptionKeyName
            f.revision++
            f.modifiedAtMs = System.currentTimeMillis()
            call.send(FileMetaData.serializer(), fileMeta(call.state, account, f))
        }

        r.post("api/v0/account/{account_id}/files/move") { call ->
            val account = call.requireAccount("account_id")
            val data = call.body(MoveFilesData.serializer())
            val target = call.state.folders[data.targetFolderId]?.takeIf { it.accountId == account.id && !it.deleted }
                ?: throw StubHttpError(404, "no such folder")
            data.fileIds.forEach { id ->
                val f = call.state.files[id]?.takeIf { it.accountId == account.id && !it.deleted } ?: throw StubHttpError(404, "no such file $id")
                f.folderId = target.id
                f.revision++
            }
            call.empty()
        }

        r.delete("api/v0/account/{account_id}/files/{file_id}") { call ->
            val account = call.requireAccount("account_id")
            call.ownFile(account).deleted = true
            call.empty()
        }

        r.get("api/v0/account/{account_id}/folders/tree") { call ->
            val account = call.requireAccount("account_id")
            val state = call.state
            val root = rootFolder(state, account)
            val folders = state.foldersOf(account.id)
            fun node(f: StubFolder, level: Long): FolderTreeNode {
                val children = folders.filter { it.id != root.id && (it.parentId ?: root.id) == f.id }.sortedBy { it.name }
                return FolderTreeNode(f.id, f.name, f.fullPath(state), level, children.map { node(it, level + 1) })
            }
            call.send(FolderTreeNode.serializer(), node(root, 0))
        }

        r.post("api/v0/account/{account_id}/folders") { call ->
            val account = call.requireAccount("account_id")
            val data = call.body(CreateFolderData.serializer())
            val root = rootFolder(call.state, account)
            val parent = data.parentId?.let { id -> call.state.folders[id]?.takeIf { it.accountId == account.id && !it.deleted } ?: throw StubHttpError(404, "no such folder") } ?: root
            if (call.state.foldersOf(account.id).any { it.parentId == parent.id && it.name == data.name }) throw StubHttpError(409, "folder exists")
            val f = call.state.createFolder(account.id, data.name, parent.id)
            val now = iso(System.currentTimeMillis())
            call.send(FolderData.serializer(), FolderData(f.id, account.id, f.fullPath(call.state), now, now), 201)
        }

        r.delete("api/v0/account/{account_id}/recordings/{recording_id}") { call ->
            val account = call.requireAccount("account_id")
            val rec = call.state.recordings[call.longParam("recording_id")]?.takeIf { it.accountId == account.id && !it.cancelled } ?: throw StubHttpError(404, "no such recording")
            call.state.recordings.remove(rec.id)
            call.state.files.values.filter { it.recordingId == rec.id }.forEach { it.deleted = true }
            call.empty()
        }

        r.post("api/v0/account/{account_id}/recordings/move") { call ->
            val account = call.requireAccount("account_id")
            val data = call.body(MoveRecordingsFoldersData.serializer())
            val target = call.state.folders[data.targetFolderId]?.takeIf { it.accountId == account.id && !it.deleted } ?: throw StubHttpError(404, "no such folder")
            data.recordingIds.orEmpty().forEach { id ->
                val rec = call.state.recordings[id]?.takeIf { it.accountId == account.id } ?: throw StubHttpError(404, "no such recording $id")
                rec.folderId = target.id
            }
            call.empty()
        }

        // Chats, scoped by the session's account.
        r.post("api/v0/chats/refresh") { call -> call.requireAccount(); call.empty() }

        r.post("api/v0/account/{account_id}/chats") { call ->
            val account = call.requireAccount("account_id")
            val data = call.body(CreateChatData.serializer())
            val chat = call.state.createChat(account.id, data.title ?: "New chat")
            chat.extra["createdAtMs"] = System.currentTimeMillis()
            call.send(ChatWithMessagesData.serializer(), chatData(chat), 201)
        }

        r.get("api/v0/account/{account_id}/chats/{chat_id}") { call ->
            val account = call.requireAccount("account_id")
            val chat = call.state.chats[call.longParam("chat_id")]?.takeIf { it.accountId == account.id } ?: throw StubHttpError(404, "no such chat")
            call.send(ChatWithMessagesData.serializer(), chatData(chat))
        }

        r.delete("api/v0/account/{account_id}/chats/{chat_id}") { call ->
            val account = call.requireAccount("account_id")
            val id = call.longParam("chat_id")
            call.state.chats[id]?.takeIf { it.accountId == account.id } ?: throw StubHttpError(404, "no such chat")
            call.state.chats.remove(id)
            call.empty()
        }

        r.get("api/v0/chats") { call ->
            val account = call.requireAccount()
            val chats = call.state.chats.values.filter { it.accountId == account.id }.map { chatData(it) }.sortedByDescending { it.updatedAt }
            call.send(ListSerializer(ChatWithMessagesData.serializer()), chats)
        }

        r.get("api/v0/chats/{chat_id}") { call ->
            val account = call.requireAccount()
            val chat = call.state.chats[call.longParam("chat_id")]?.takeIf { it.accountId == account.id } ?: throw StubHttpError(404, "no such chat")
            call.send(ChatWithMessagesData.serializer(), chatData(chat))
        }

        // The answer time of a chat: the stand-in counts 1 s per assistant message.
        r.get("api/v0/chats/{chat_id}/duration") { call ->
            val account = call.requireAccount()
            val chat = call.state.chats[call.longParam("chat_id")]?.takeIf { it.accountId == account.id } ?: throw StubHttpError(404, "no such chat")
            call.json((chat.messages.count { it.role == "assistant" } * 1000L).toString())
        }

        // The chat about a recording (one per recording and meeting kind), created on first use; answers its id.
        r.post("api/v0/recordings/{recording_id}/chat") { call ->
            val account = call.requireAccount()
            val rid = call.longParam("recording_id")
            val kind = call.query("kind") ?: "RECORDING"
            val chat = synchronized(call.state) {
                call.state.chats.values.firstOrNull { it.accountId == account.id && it.recordingId == rid && it.extra["kind"] == kind }
                    ?: call.state.createChat(account.id, call.state.recordings[rid]?.name ?: "Chat", rid).also { it.extra["kind"] = kind }
            }
            call.json(chat.id.toString())
        }

        r.get("api/v0/service_plans") { call ->
            call.requireAccount()
            call.send(ListSerializer(ServicePlanData.serializer()), plans)
        }

        r.get("api/v0/account/{account_id}/encryption_keys") { call ->
            val account = call.requireAccount("account_id")
            call.send(ListSerializer(EncryptionKeyData.serializer()), keyRegistry(call.state, account.id).toList())
        }

        r.post("api/v0/account/{account_id}/api_keys") { call ->
            val account = call.requireAccount("account_id")
            val data = call.body(CreateApiKeyData.serializer())
            val key = "sk-" + java.util.UUID.randomUUID().toString().replace("-", "")
            apiKeys(call.state)[key] = account.id
            val now = iso(System.currentTimeMillis())
            call.send(ApiKeyCreatedData.serializer(), ApiKeyCreatedData(call.state.nextId(), account.id, data.name, key.take(7), null, true, now, key), 201)
        }

        // Speech to text under an API key: the stand-in "recognises" audio that is UTF-8 text as that text.
        r.post("api/v0/speech_to_text") { call ->
            val key = call.token ?: throw StubHttpError(401, "no api key")
            if (key !in apiKeys(call.state)) throw StubHttpError(401, "unknown api key")
            val audio = multipartPart(call, "file") ?: throw StubHttpError(422, "file missing")
            call.json(kotlinx.serialization.json.buildJsonObject { put("text", kotlinx.serialization.json.JsonPrimitive(String(audio, Charsets.UTF_8).trim())) })
        }

        r.get("api/v0/account/{account_id}/shared_links") { call ->
            val account = call.requireAccount("account_id")
            val itemId = call.query("item_id")?.toLongOrNull()
            val links = sharedLinks(call.state).filter { it.accountId == account.id && (itemId == null || it.sourceFileId == itemId) }
            call.send(ListSerializer(SharedLinkData.serializer()), links)
        }

        r.post("api/v0/account/{account_id}/shared_links") { call ->
            val account = call.requireAccount("account_id")
            val req = call.body(CreateSharedLinkRequest.serializer())
            val file = call.state.files[req.itemId]?.takeIf { it.accountId == account.id && !it.deleted } ?: throw StubHttpError(404, "no such file")
            val link = SharedLinkData(
                sharedId = java.util.UUID.randomUUID().toString().replace("-", "").take(12), type = SharedLinkType.pUBLIC,
                accountId = account.id, sourceAccountId = account.id, createdAt = iso(System.currentTimeMillis()),
                createdByUserId = account.id, sourceRecordingId = file.recordingId, sourceFileId = file.id,
            )
            sharedLinks(call.state).add(link)
            call.send(SharedLinkData.serializer(), link, 201)
        }

        r.delete("api/v0/account/{account_id}/shared_links/{shared_id}") { call ->
            val account = call.requireAccount("account_id")
            val id = call.param("shared_id")
            if (!sharedLinks(call.state).removeIf { it.accountId == account.id && it.sharedId == id }) throw StubHttpError(404, "no such link")
            call.empty()
        }

        r.patch("api/v0/account/{account_id}/shared_links/{shared_id}") { call ->
            val account = call.requireAccount("account_id")
            val id = call.param("shared_id")
            val links = sharedLinks(call.state)
            val old = links.firstOrNull { it.accountId == account.id && it.sharedId == id } ?: throw StubHttpError(404, "no such link")
            val type = SharedLinkType.values().firstOrNull { it.toString() == call.query("type") || it.name == call.query("type") } ?: old.type
            val updated = old.copy(type = type)
            links[links.indexOf(old)] = updated
            call.send(SharedLinkData.serializer(), updated)
        }

        r.get("api/v0/recordings/{recording_id}/shared_link") { call ->
            val account = call.requireAccount()
            val rid = call.longParam("recording_id")
            val link = sharedLinks(call.state).lastOrNull { it.accountId == account.id && it.sourceRecordingId == rid } ?: throw StubHttpError(404, "not shared")
            call.json(kotlinx.serialization.json.buildJsonObject {
                put("shared_id", kotlinx.serialization.json.JsonPrimitive(link.sharedId))
                put("collection_id", kotlinx.serialization.json.JsonPrimitive(link.folderId?.toString() ?: ""))
            })
        }

        // A recording's finished transcript: the one held for it (transcripts), else for a completed recording a
        // stand-in computed from its name (the hosted model is not served); 404 while it is not ready.
        r.get("api/v0/account/{account_id}/recordings/{recording_id}/transcription") { call ->
            val account = call.requireAccount("account_id")
            val recording = ownRecording(call, account)
            val data = transcriptOf(call.state, recording) ?: throw StubHttpError(404, "transcript not ready")
            call.send(RecordingTranscriptionData.serializer(), RecordingTranscriptionData(recording.id, account.id, recording.id, data))
        }

        // Renames a speaker (old_name: the speaker's id); answers the transcript as it now is.
        r.patch("api/v0/account/{account_id}/recordings/{recording_id}/speakers") { call ->
            val account = call.requireAccount("account_id")
            val recording = ownRecording(call, account)
            val rename = call.body(UpdateSpeakerData.serializer())
            val old = transcriptOf(call.state, recording) ?: throw StubHttpError(404, "transcript not ready")
            if (old.speakers.orEmpty().none { it.id == rename.oldName }) throw StubHttpError(404, "no such speaker")
            val updated = old.copy(speakers = old.speakers.orEmpty().map { if (it.id == rename.oldName) it.copy(name = rename.newName) else it })
            transcripts(call.state)[recording.id] = updated
            call.send(RecordingTranscriptionData.serializer(), RecordingTranscriptionData(recording.id, account.id, recording.id, updated))
        }

        // A message to a recording's live chat (ScreenSource.send): kept in the chat as the user's.
        r.post("api/v0/recordings/{recording_id}/live_chat/{chat_id}/messages") { call ->
            val account = call.requireAccount()
            val chat = call.state.chats[call.longParam("chat_id")]?.takeIf { it.accountId == account.id && it.recordingId == call.longParam("recording_id") }
                ?: throw StubHttpError(404, "no such live chat")
            val message = call.body(ru.valvitro.recorder.core.network.rest.live.LiveChatMessageData.serializer())
            chat.messages.add(stubs.StubChatMessage(call.state.nextId(), "user", message.text))
            call.empty()
        }

        // The recording's documents (those DetailRoutes' generation made), without content; ordered as made.
        r.get("api/v0/account/{account_id}/recording/{recording_id}/documents") { call ->
            val account = call.requireAccount("account_id")
            val recording = ownRecording(call, account)
            val docs = DetailRoutes.documents(recording).values.sortedBy { it.slug.substringAfterLast('-').toIntOrNull() ?: 0 }
            call.send(ListSerializer(DocumentData.serializer()), docs.mapIndexed { i, d -> documentData(account, recording, d, i, withContent = false) })
        }

        // A document's text; a freshly generated one reads as still generating (an animateTransform placeholder)
        // for its first readsLeft reads.
        r.get("api/v0/account/{account_id}/recording/{recording_id}/documents/{slug}/content") { call ->
            val account = call.requireAccount("account_id")
            val doc = ownDocument(call, ownRecording(call, account))
            val text = synchronized(doc) {
                if (doc.readsLeft > 0) { doc.readsLeft--; GENERATING } else doc.content.orEmpty()
            }
            MockResponse().setResponseCode(200).setHeader("Content-Type", "text/markdown; charset=utf-8").setBody(text)
        }

        r.patch("api/v0/account/{account_id}/recording/{recording_id}/documents/{slug}") { call ->
            val account = call.requireAccount("account_id")
            val recording = ownRecording(call, account)
            val doc = ownDocument(call, recording)
            val update = call.body(UpdateRecordingDocumentData.serializer())
            synchronized(doc) { update.content?.let { doc.content = it; doc.readsLeft = 0 } }
            call.send(DocumentData.serializer(), documentData(account, recording, doc, 0, withContent = true))
        }

        r.delete("api/v0/account/{account_id}/recording/{recording_id}/documents/{slug}") { call ->
            val account = call.requireAccount("account_id")
            val recording = ownRecording(call, account)
            ownDocument(call, recording)
            DetailRoutes.documents(recording).remove(call.param("slug"))
            call.empty()
        }
    }
}
