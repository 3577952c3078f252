/*
 * Drives the app's repositories, built by ReposWiring and signed in with a fresh StubServer
 * session, against the StubServer's routes and state. Each test seeds the server through
 * server.state, ReposRoutes and DetailRoutes, then calls repository suspend methods through await.
 * It then checks both the repository's state flow and what the server now holds. Server events are
 * pushed to an account's topic through server.events, and tests that depend on them first wait for
 * the client to subscribe. Every await is bounded by WAIT_MS, so a lost emission fails the test
 * instead of hanging it.
 */
package app.chat

import androidx.test.core.app.ApplicationProvider
import testsupport.WAIT_MS
import java.io.File
import java.nio.file.Files
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import ru.valvitro.recorder.core.network.rest.dto.SpeechSegment
import ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse
import ru.valvitro.recorder.core.network.rest.dto.BonusInfo
import org.junit.Assert.assertNull
import kotlinx.coroutines.flow.toList
import stubs.routes.ChatRoutes
import ru.valvitro.recorder.core.network.rest.dto.TranscriptionData
import ru.valvitro.recorder.core.network.rest.dto.SpeakerData
import ru.valvitro.recorder.core.network.rest.live.LiveTranscriptionFileData
import ru.valvitro.recorder.core.network.rest.live.RecordingLiveTranscriptionData
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAccount
import stubs.StubServer
import stubs.routes.ReposRoutes
import testsupport.encryptNote

/**
 * The repositories the library, notes and settings jobs read, built as app/di builds them, loading from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReposJobsTest {
    private lateinit var server: StubServer
    private lateinit var wiring: ReposWiring
    private lateinit var account: StubAccount
    /**
     * The session token the wiring signs in with. The 401 test ends this token on the server.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        server = StubServer().start().install()
        account = server.state.createAccount("ann@example.org", "pw")
        token = server.state.newSession(account.id)
        // Each test builds its wiring on a new temporary directory.
        wiring = ReposWiring(ApplicationProvider.getApplicationContext(), Files.createTempDirectory("repos").toFile())
        wiring.signIn(token, account.id)
    }

    @After
    fun tearDown() {
        // The wiring closes before the server it talks to.
        wiring.close()
        server.close()
    }

    /**
     * Runs a suspend block on the test thread and fails with a timeout after WAIT_MS. Every
     * repository call and flow wait in this class goes through it.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(WAIT_MS) { block() } }

    @Test
    fun `the library lists the account's recordings, and paging stops at the last page`() {
        // Three completed recordings, all of which fit on the first page.
        repeat(3) { server.state.createRecording(account.id, "Meeting $it").status = "completed" }
        val repository = wiring.recordingsRepository

        assertTrue(await { repository.syncAll() }.isSuccess)
        val state = repository.flowState().value
        // Both sides are sorted, so the check does not depend on the order the server returns.
        assertEquals(listOf("Meeting 2", "Meeting 1", "Meeting 0").sorted(), state.recordings.mapNotNull { it.label }.sorted())
        // Any of the three may come first here, since all of them were set to completed.
        assertEquals(RecordingState.COMPLETED, state.recordings.first().status)
        assertEquals(3, state.pageInfo.totalCount)
        // Every recording came with the first page: there is no next page to load.
        assertFalse(state.pageInfo.hasMore)

        // 100 more recordings bring the total to 103. One sync loads 100 of them, so loadedCount
        // is 100 of 103 and hasMore turns true.
        repeat(100) { server.state.createRecording(account.id, "More $it") }
        assertTrue(await { repository.syncAll() }.isSuccess)
        val more = repository.flowState().value.pageInfo
        assertEquals(103, more.totalCount)
        assertEquals(100, more.loadedCount)
        assertTrue(more.hasMore)
    }

    @Test
    fun `a 401 from the server signals sign-out and fails the request`() {
        val repository = wiring.recordingsRepository
        assertTrue(await { repository.syncAll() }.isSuccess)
        // Ending the token on the server makes the next request answer 401.
        server.state.signOut(token)

        val signal = kotlinx.coroutines.CompletableDeferred<Unit>()
        // The watcher starts before the failing sync. launchWatch starts undispatched and
        // subscribes at once, so the sign-out event cannot be missed.
        val watcher = wiring.scope.launchWatch(wiring.eventHub, signal)
        val result = await { repository.syncAll() }

        assertTrue(result.isFailure)
        assertEquals(401, (result.exceptionOrNull() as retrofit2.HttpException).code())
        // Besides failing the request, the 401 must reach the event hub, which completes the
        // signal.
        await { signal.await() }
        watcher.cancel()
    }

    @Test
    fun `an encrypted cce1 note decrypts with the device's key, and is locked without it`() {
        // A random 32-byte key is used, so the test does not rest on any fixed key value.
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        // encryptNote encrypts the body under the key name "team", and the file record is given
        // the same key name.
        val note = server.state.createFile(account.id, null, null, "Plan.md", encryptNote("# Plan\nsecret text", "team", key).toByteArray())
        note.encryptionKeyName = "team"
        val repository = wiring.notesRepository

        val locked = await { repository.loadFile(note.id) }
        // With no local key for "team", the load fails with PropertyChainCollector. The
        // repository's changes then show FailedFileState for this note.
        assertTrue(locked.exceptionOrNull() is PropertyChainCollector)
        assertEquals(FailedFileState(true, note.id), repository.changes().value)

        // The key store is nested by account id and then by key name.
        await { wiring.keyStore.update { mapOf(account.id to mapOf("team" to key)) } }
        val loaded = await { repository.loadFile(note.id) }
        assertTrue(loaded.isSuccess)
        val shown = repository.changes().value as LoadedFile
        assertEquals("# Plan\nsecret text", shown.content)
        // The type reads "md", matching the file's .md name.
        assertEquals("md", shown.type)
    }

    @Test
    fun `a note is created, saved and loaded back`() {
        val repository = wiring.notesRepository
        // saveSummary creates the note and returns its file id. saveSegment then saves new text
        // under that id.
        val fileId = await { repository.saveSummary("Shopping\nmilk", null, null) }.getOrThrow()
        assertTrue(await { repository.saveSegment(fileId, "Shopping\nmilk, bread", null) }.isSuccess)

        assertTrue(await { repository.loadFile(fileId) }.isSuccess)
        val shown = repository.changes().value as LoadedFile
        // The name matches the first line of the saved text.
        assertEquals("Shopping", shown.name)
        assertEquals("Shopping\nmilk, bread", shown.content)
    }

    @Test
    fun `the folder tree and a folder's documents load, encrypted ones locked without a key`() {
        // Projects hangs under the account's root folder, and 2025 hangs under Projects.
        val projects = server.state.createFolder(account.id, "Projects", ReposRoutes.rootFolder(server.state, account).id)
        server.state.createFolder(account.id, "2025", projects.id)
        server.state.createFile(account.id, null, projects.id, "Readme.md", "# Hello".toByteArray())
        // Keys.md has a key name and cce1-prefixed content. No key for it is stored, so it must
        // list as locked.
        server.state.createFile(account.id, null, projects.id, "Keys.md", "cce1:AAAA".toByteArray()).encryptionKeyName = "team"

        val folders = wiring.foldersRepository
        // statusFlow holds null until the tree loads. filterNotNull waits for the first loaded
        // tree.
        val tree = await { folders.statusFlow().filterNotNull().first() }
        // The root folder is not itself listed among the roots; Projects, its child, is.
        assertEquals(listOf("Projects"), tree.roots.map { it.name })
        assertEquals(listOf("2025"), tree.childrenOf(projects.id).map { it.name })

        val documents = wiring.folderDocumentsRepository
        assertTrue(await { documents.syncRecording(projects.id) }.isSuccess)
        val rows = documents.flowState().value.documents.associateBy { it.name }
        assertEquals(setOf("Readme.md", "Keys.md"), rows.keys)
        assertFalse(rows.getValue("Readme.md").locked)
        assertTrue(rows.getValue("Keys.md").locked)
    }

    @Test
    fun `the plan picker lists the server's plans`() {
        val repository = wiring.servicePlanRepository
        assertTrue(await { repository.syncPlans() }.isSuccess)
        val plans = repository.state.value.filterIsInstance<ServicePlan>()
        // The plans keep the server's order.
        assertEquals(ReposRoutes.plans.map { it.id }, plans.map { it.id })
        assertNotNull(plans.first { it.id == "pro" }.limits.storageTotalBytes)
    }

    @Test
    fun `a registered key unlocks with its passphrase only, and is then held on this device`() {
        // Builds the registry entry for the passphrase "correct horse". PBKDF2-SHA256 with a
        // random 16-byte salt and 1000 iterations gives a 256-bit key.
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val derived = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(javax.crypto.spec.PBEKeySpec("correct horse".toCharArray(), salt, 1000, 256)).encoded
        // The verifier is the Base64 of an HMAC-SHA256, under the derived key, over a fixed
        // verifier string.
        val mac = javax.crypto.Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(derived, "HmacSHA256")) }
        val verifier = Base64.getEncoder().encodeToString(mac.doFinal("examplevendor-e2ee-verifier-v1".toByteArray()))
        // The entry repeats the same algorithm name, iteration count, salt and verifier. The
        // repository can then derive a key from a passphrase and check it against the verifier.
        ReposRoutes.keyRegistry(server.state, account.id).add(
            ru.valvitro.recorder.core.network.rest.dto.EncryptionKeyData("team", "pbkdf2-sha256", 1000, Base64.getEncoder().encodeToString(salt), verifier, "2025-01-01T00:00:00Z"),
        )
        val repository = wiring.encryptionKeysRepository

        assertTrue(await { repository.fetchRegistry() }.isSuccess)
        // After the fetch the key is listed, but this device holds no copy of it yet.
        assertEquals(listOf("team" to false), repository.stateFlow.value.keys.map { it.keyName to it.hasLocalKey })

        // The wrong passphrase is refused with InvalidRecordingArgumentException, and no key bytes
        // are stored.
        val wrong = await { repository.unlockKey("team", "wrong horse") }
        assertTrue(wrong.exceptionOrNull() is InvalidRecordingArgumentException)
        assertEquals(null, wiring.keyStore.getKeyBytes("team", account.id))

        assertTrue(await { repository.unlockKey("team", "correct horse") }.isSuccess)
        // The stored bytes are exactly the key derived above.
        assertTrue(derived.contentEquals(wiring.keyStore.getKeyBytes("team", account.id)))
        assertTrue(repository.stateFlow.value.keys.single().hasLocalKey)

        // scheduleLock removes the local copy again, and the listing reflects that.
        await { repository.scheduleLock("team") }
        assertEquals(null, wiring.keyStore.getKeyBytes("team", account.id))
        assertFalse(repository.stateFlow.value.keys.single().hasLocalKey)
    }

    @Test
    fun `a spoken question is transcribed under one API key per account`() {
        val repository = wiring.speechToTextRepository
        // The first transcription makes the repository obtain an API key from the server.
        val first = await { repository.transcribeAudio("what was decided?".toByteArray(), "q.m4a", "audio/mp4", "ru") }
        assertEquals("what was decided?", first.getOrThrow())
        assertEquals("next steps", await { repository.transcribeAudio("next steps".toByteArray(), "q.m4a", "audio/mp4", "ru") }.getOrThrow())
        // The key issued for the first question served the second.
        assertEquals(1, ReposRoutes.apiKeys(server.state).size)

        // Clearing the cached key makes the next call ask for a new one, so the server ends up
        // with two issued keys.
        await { repository.clearCachedKey() }
        assertTrue(await { repository.transcribeAudio("again".toByteArray(), "q.m4a", "audio/mp4", "ru") }.isSuccess)
        assertEquals(2, ReposRoutes.apiKeys(server.state).size)
    }

    @Test
    fun `sharing reuses a live public link and replaces an expired one`() {
        val recording = server.state.createRecording(account.id, "Standup")
        val file = server.state.createFile(account.id, recording.id, null, "standup.m4a", ByteArray(4))
        val repository = wiring.sharingRepository

        // While the link is live, reuseSharedLink returns it again. Only one link exists on the
        // server, and getSharedLink finds it by the recording's id.
        val first = await { repository.reuseSharedLink(account.id, file.id, recording.id) }.getOrThrow()
        assertEquals(first, await { repository.reuseSharedLink(account.id, file.id, recording.id) }.getOrThrow())
        assertEquals(1, ReposRoutes.sharedLinks(server.state).size)
        assertEquals(first, await { repository.getSharedLink(recording.id) }.getOrThrow())

        val links = ReposRoutes.sharedLinks(server.state)
        // Moves the stored link's expiry into the past, so the next reuse must create a new link.
        links[0] = links[0].copy(expiresAt = "2000-01-01T00:00:00Z")
        val second = await { repository.reuseSharedLink(account.id, file.id, recording.id) }.getOrThrow()
        assertTrue(second != first)

        // Revoking removes the live, second link. Only the expired first link stays in the
        // server's list.
        val revoked = await { repository.revokeSharedLink(recording.id) }
        assertTrue(revoked.isSuccess)
        assertEquals(listOf(first), ReposRoutes.sharedLinks(server.state).map { it.sharedId })
    }

    @Test
    fun `library items - a new folder, a move into it, and a delete that goes on past a failure`() {
        val note = server.state.createFile(account.id, null, null, "Todo.md", "# Todo".toByteArray())
        val recording = server.state.createRecording(account.id, "Call")
        val repository = wiring.libraryItemsRepository

        // uploadChunk with a null parent and a name creates a folder, and the folder lands under
        // the account's root folder.
        assertTrue(await { repository.uploadChunk(null, "Clients") }.isSuccess)
        val clients = server.state.foldersOf(account.id).single { it.name == "Clients" }
        assertEquals(ReposRoutes.rootFolder(server.state, account).id, clients.parentId)
        // A folder of that name is already there: the server refuses a second one.
        assertTrue(await { repository.uploadChunk(null, "Clients") }.isFailure)

        // markUploaded moves both the note and the recording into Clients.
        assertTrue(await { repository.markUploaded(listOf(NoteState(note.id), RecordingSnapshot(recording.id)), clients.id) }.isSuccess)
        assertEquals(clients.id, note.folderId)
        assertEquals(clients.id, recording.folderId)

        // The batch starts with a recording id the server does not have. That 404 becomes the
        // result's failure, yet the note and the recording after it are still deleted.
        val deleted = await { repository.uploadBatch(listOf(RecordingSnapshot(987654L), NoteState(note.id), RecordingSnapshot(recording.id))) }
        assertEquals(404, (deleted.exceptionOrNull() as retrofit2.HttpException).code())
        assertTrue(note.deleted)
        assertFalse(server.state.recordings.containsKey(recording.id))
    }

    /**
     * One transcript segment: a start time in seconds and its text.
     */
    private fun segmentJson(start: Double, text: String) = buildJsonObject { put("start", start); put("text", text) }

    /**
     * Builds a live_transcript_record event body for one recording and file. A segment is attached
     * only when one is given, and the complete record below carries none.
     */
    private fun liveRecord(recordingId: Long, fileId: Long, recordId: Long, type: String, segment: JsonObject? = null) = buildJsonObject {
        put("type", "live_transcript_record")
        put("data", buildJsonObject {
            put("record_type", type); put("recording_id", recordingId); put("recording_file_id", fileId); put("record_id", recordId)
            if (segment != null) put("segment", segment)
        })
    }

    /**
     * Polls every 20 ms until the account subscribes to the topic on the server, so events
     * published afterwards reach the repository.
     */
    private fun awaitTopic(topic: String) = await { while (topic !in server.events.topicsOf(account.id)) kotlinx.coroutines.delay(20) }

    @Test
    fun `the live transcript starts from the server's snapshot and takes newer records from the event bus`() {
        val recording = server.state.createRecording(account.id, "Live")
        // The snapshot holds two segments for file 7, with 5 as its record id and an in_progress
        // status.
        val snapshotSegments = listOf(SpeechSegment(0.0, "hello"), SpeechSegment(1.5, "everyone"))
        ReposRoutes.liveTranscripts(server.state)[recording.id] =
            RecordingLiveTranscriptionData(recording.id, listOf(LiveTranscriptionFileData(7L, "in_progress", 5L, snapshotSegments)))
        val repository = wiring.liveTranscriptionRepository

        await { repository.follow(account.id, recording.id) }
        await { repository.state.first { it.segments.size == 2 } }
        // The in_progress snapshot makes the repository report that transcription is running.
        assertTrue(repository.state.value.isTranscribing)
        awaitTopic("notifications")

        // A record the snapshot already covers (id 5) is not shown twice; a newer one (id 6) is added; a record of
        // another recording is ignored.
        server.events.publish(account.id, "notifications", "live", liveRecord(recording.id, 7L, 5L, "segment", segmentJson(1.5, "everyone")))
        server.events.publish(account.id, "notifications", "live", liveRecord(recording.id + 1, 7L, 9L, "segment", segmentJson(0.2, "elsewhere")))
        server.events.publish(account.id, "notifications", "live", liveRecord(recording.id, 7L, 6L, "segment", segmentJson(3.0, "let's start")))
        val shown = await { repository.state.first { it.segments.size == 3 } }
        assertEquals(listOf("hello", "everyone", "let's start"), shown.segments.map { it.text })

        server.events.publish(account.id, "notifications", "live", liveRecord(recording.id, 7L, 7L, "complete"))
        // A complete record for the file ends the transcribing state.
        await { repository.state.first { !it.isTranscribing } }
        await { repository.cancelFollow() }
    }

    @Test
    fun `a tracked recording's status comes from the server, then from status events`() {
        val recording = server.state.createRecording(account.id, "Upload").also { it.status = "post_processing" }
        val tracker = wiring.liveRecordingTracker
        // Waits until the active account is known before tracking starts.
        await { wiring.userRepository.activeAccountId.filterNotNull().first() }

        // The list carries a null and the same id twice, yet exactly one recording is tracked.
        await { tracker.syncRecordings(listOf(recording.id, null, recording.id)) }
        assertEquals(RecordingState.POST_PROCESSING, tracker.recordings.value.getValue(recording.id).status)

        awaitTopic("notifications")
        // A status notification that moves the recording to completed, with its stage text.
        server.events.publish(account.id, "notifications", "notification", buildJsonObject {
            put("type", RECORDING_STATUS_EVENT)
            put("data", buildJsonObject {
                put("recording", buildJsonObject { put("recording_id", recording.id); put("status", "completed"); put("processing_stage_text", "done") })
            })
        })
        val done = await { tracker.recordings.first { it[recording.id]?.status == RecordingState.COMPLETED } }
        assertEquals("done", done.getValue(recording.id).processingStageText)
        await { tracker.stop() }
        // Stopping the tracker clears what it holds.
        assertTrue(tracker.recordings.value.isEmpty())
    }

    @Test
    fun `the chat list comes from the server, and a recording's chat id is asked for once per kind`() {
        // Message times set the order. Roadmap's latest message, at 3 000 ms, is newer than
        // Budget's at 1 000, so Roadmap lists first and its updatedAt is 3 000.
        val older = server.state.createChat(account.id, "Budget")
        older.messages.add(stubs.StubChatMessage(1, "user", "how much?", createdAtMs = 1_000))
        val newer = server.state.createChat(account.id, "Roadmap")
        newer.messages.add(stubs.StubChatMessage(2, "user", "what next?", createdAtMs = 2_000))
        newer.messages.add(stubs.StubChatMessage(3, "assistant", "ship it", createdAtMs = 3_000))
        val chats = wiring.accountChatRepository

        val list = await { chats.refreshSummaries() }.getOrThrow()
        assertEquals(listOf("Roadmap", "Budget"), list.map { it.title })
        assertEquals(java.time.Instant.ofEpochMilli(3_000), list.first().updatedAt)
        assertEquals("Budget", await { chats.loadChat(older.id) }.getOrThrow().title)
        // The expected 1000 ms matches the gap between Roadmap's two message times, 2 000 and 3
        // 000.
        assertEquals(1000L, await { chats.fetchDuration(newer.id) }.getOrThrow())
        // A new chat takes the default title "New chat" and then lists first.
        val created = await { chats.createChatDefault(account.id) }
        assertEquals("New chat", created.title)
        assertEquals(listOf("New chat", "Roadmap", "Budget"), await { chats.refreshSummaries() }.getOrThrow().map { it.title })

        val conversation = await { ChatMessagesLoader(chats, newer.id).loadConversation() }.getOrThrow()
        assertEquals("Roadmap", conversation.title)
        // fromUser is true for the user-role message and false for the assistant's.
        assertEquals(listOf("what next?" to true, "ship it" to false), conversation.messages.map { it.text to it.fromUser })
        assertTrue(await { ChatMessagesLoader(chats, older.id).removeChat() }.isSuccess)
        assertFalse(server.state.chats.containsKey(older.id))

        val recording = server.state.createRecording(account.id, "Standup")
        val session = wiring.chatSession
        // The same recording and kind return the same chat id. MeetingType.RECORDING with 1L gets
        // another chat, so this recording ends up with two.
        val id = await { session.loadCached(recording.id, 0L, MeetingType.LIVE) }.getOrThrow()
        assertEquals(id, await { session.loadCached(recording.id, 0L, MeetingType.LIVE) }.getOrThrow())
        assertTrue(id != await { session.loadCached(recording.id, 1L, MeetingType.RECORDING) }.getOrThrow())
        assertEquals(2, server.state.chats.values.count { it.recordingId == recording.id })
    }

    @Test
    fun `a folder's access is checked`() {
        val folder = server.state.createFolder(account.id, "Board", ReposRoutes.rootFolder(server.state, account).id)
        val access = await { wiring.accessControlRepository.checkAccess(folder.id) }.getOrThrow()
        // The folder belongs to the signed-in account, and its source path ends with its own name.
        assertTrue(access.isOwn)
        assertTrue(access.sourceFolderPath.endsWith("/Board"))
        assertTrue(await { wiring.accessControlRepository.checkAccess(424242L) }.isFailure)
    }

    @Test
    fun `a recording's detail loads its recording and transcript, a missing one is not found`() {
        val folder = server.state.createFolder(account.id, "Board", ReposRoutes.rootFolder(server.state, account).id)
        val recording = server.state.createRecording(account.id, "Board meeting").apply { folderId = folder.id; status = "post_processing" }
        val details = wiring.recordingDetailRepository
        val transcripts = wiring.transcriptsRepository

        // The recording, with its folder path (the root folder is not part of it).
        assertTrue(await { details.fetchSegments(recording.id) }.isSuccess)
        val loaded = details.observeSegments().value as LoadedRecordingState
        assertEquals(recording.id, loaded.recordingId)
        // The root folder is left out of the path, so only Board remains.
        assertEquals(listOf("Board"), loaded.recording.folderPathSegments)
        // A recording the server does not have is "not found", and that is no failure.
        assertTrue(await { details.fetchSegments(424242L) }.isSuccess)
        assertEquals(NotFoundRecordingState(424242L), details.observeSegments().value)

        // While the recording is processed its transcript is not ready (a 404); once completed it loads.
        assertTrue(await { transcripts.loadMeeting(recording.id) }.isSuccess)
        assertEquals(NotReadyRecordingState(recording.id), transcripts.flowState().value)
        recording.status = "completed"
        // Segment starts are in seconds, so 1.5 becomes 1500 ms. Agenda has no end and keeps a
        // null endMs. Speaker s2 has no name, so it shows by its id.
        ReposRoutes.transcripts(server.state)[recording.id] = TranscriptionData(
            listOf(SpeechSegment(0.0, "Opening", 1.5, speaker = "s1"), SpeechSegment(1.5, "Agenda", speaker = "s2")),
            listOf(SpeakerData("s1", "Ann"), SpeakerData("s2")), "en",
        )
        assertTrue(await { transcripts.loadMeeting(recording.id) }.isSuccess)
        val transcript = (transcripts.flowState().value as Loaded).transcript
        assertEquals(listOf(0L to 1500L, 1500L to null), transcript.segments.map { it.startMs to it.endMs })
        assertEquals(listOf("Ann", "s2"), transcript.speakers.map { it.name })
        // A renamed speaker shows in the loaded transcript.
        assertTrue(await { transcripts.updateMeeting(recording.id, "s2", "Bob") }.isSuccess)
        assertEquals(listOf("Ann", "Bob"), (transcripts.flowState().value as Loaded).transcript.speakers.map { it.name })
    }

    @Test
    fun `a recording's documents list, load their text, keep it over a refresh, save and delete`() {
        val recording = server.state.createRecording(account.id, "Board meeting").apply { status = "completed" }
        val documents = wiring.documentsRepository
        // No documents yet: an empty list.
        assertTrue((await { documents.openRecording(recording.id) } as Result<*>).isSuccess)
        // A recording with no documents loads as an empty list rather than as a failure.
        assertEquals(LoadedState(recording.id, emptyList()), documents.observeState().value)

        val docs = stubs.routes.DetailRoutes.documents(recording)
        docs["summary-1"] = stubs.routes.StubDocument("summary-1", "Summary", "summary", "The board met.", readsLeft = 1)
        // readsLeft is set to 1 for summary-1 and to 0 for action-points-2.
        docs["action-points-2"] = stubs.routes.StubDocument("action-points-2", "Tasks", "action-points", "Call Bob", readsLeft = 0)
        assertTrue((await { documents.openRecording(recording.id) } as Result<*>).isSuccess)
        val listed = (documents.observeState().value as LoadedState).documents
        assertEquals(listOf("summary-1" to SummaryType.SUMMARY, "action-points-2" to SummaryType.ACTION_POINTS), listed.map { it.slug to it.role })
        // Listing alone fetches no document text.
        assertTrue(listed.all { it.content == null })

        // A freshly generated document reads as still generating, then as its text.
        assertTrue((await { documents.documentContent(recording.id, "summary-1") } as Result<*>).isSuccess)
        // With readsLeft 1, the first read returns ReposRoutes.GENERATING and the next read
        // returns the text.
        assertEquals(ReposRoutes.GENERATING, (documents.observeState().value as LoadedState).documents.first().content)
        assertTrue((await { documents.documentContent(recording.id, "summary-1") } as Result<*>).isSuccess)
        assertEquals("The board met.", (documents.observeState().value as LoadedState).documents.first().content)
        // A refresh of the same recording keeps the text of documents that did not change.
        assertTrue((await { documents.openRecording(recording.id) } as Result<*>).isSuccess)
        assertEquals("The board met.", (documents.observeState().value as LoadedState).documents.first().content)

        // Saved text goes to the server and shows in the list; a deleted document leaves both.
        assertTrue((await { documents.saveDocument(recording.id, "summary-1", "The board met twice.") } as Result<*>).isSuccess)
        // The saved text is now the server's copy.
        assertEquals("The board met twice.", docs.getValue("summary-1").content)
        assertEquals("The board met twice.", (documents.observeState().value as LoadedState).documents.first().content)
        assertTrue((await { documents.removeDocument(recording.id, "action-points-2") } as Result<*>).isSuccess)
        assertEquals(setOf("summary-1"), docs.keys)
        assertEquals(listOf("summary-1"), (documents.observeState().value as LoadedState).documents.map { it.slug })
    }

    @Test
    fun `the settings' user carries its accounts and languages, and a language change reloads it`() {
        val users = wiring.userRepository
        // currentUser holds null until the user has loaded.
        val user = await { users.currentUser.filterNotNull().first() }
        assertEquals(listOf(account.id), user.accounts.map { it.accountId })
        assertEquals(emptyList<Any?>(), user.defaultLanguages)
        assertTrue(await { users.updateLanguage("de") }.isSuccess)
        // The new language shows in currentUser after the update.
        assertEquals(listOf("de"), users.currentUser.value!!.defaultLanguages)
    }

    @Test
    fun `an account switch reloads the library's recordings and documents from the newly selected account`() {
        // Ann also becomes a member of a second account, Team room. Each account gets one
        // recording and one file.
        val team = server.state.createAccount("team@example.org", "pw", "Team room")
        stubs.routes.UiRoutes.memberOf(account, team)
        server.state.createRecording(account.id, "Ann's meeting")
        server.state.createFile(account.id, null, null, "Ann.md")
        server.state.createRecording(team.id, "Team meeting")
        server.state.createFile(team.id, null, null, "Team.md")
        val recordings = wiring.recordingsRepository
        val documents = wiring.folderDocumentsRepository
        // Before the switch, both repositories show only Ann's own account.
        await { recordings.flowState().first { s -> s.recordings.mapNotNull { it.label } == listOf("Ann's meeting") } }
        await { documents.flowState().first { s -> s.documents.map { it.name } == listOf("Ann.md") } }

        // The settings' account switch stores the picked account in the session.
        await { app.navigation.AccountSelector(wiring.sessionExpiry, kotlinx.coroutines.flow.MutableStateFlow(null)).select(team.id) }
        // The switch first has to reach the user repository's active account. After that, both
        // lists turn to Team's items.
        await { wiring.userRepository.activeAccountId.first { it == team.id } }
        await { recordings.flowState().first { s -> s.recordings.mapNotNull { it.label } == listOf("Team meeting") } }
        await { documents.flowState().first { s -> s.documents.map { it.name } == listOf("Team.md") } }
    }

    @Test
    fun `the account and its counters load together, bonuses raise a limit and a missing limit stays missing`() {
        // The counters give a limit-free storage, a one-hour recording limit, and a recording
        // bonus of 1 renewable and 2 one-time.
        account.extra["repos.counters"] = AccountCounterResponse(
            storageBytes = 1000L, recordingDurationMs = 60_000L, aiChatRequests = 3L, storageLimitBytes = null, recordingLimitMs = 3_600_000L,
            aiChatRequestsLimit = 10L, processingBlocked = false, uploadBlocked = false, aiBlocked = false,
            periodStart = "2026-01-01T00:00:00Z", periodEnd = "2026-02-01T00:00:00Z", recordingDurationTotalMs = 90_000L,
            recordingBonus = BonusInfo(renewable = 1L, onetimeRemaining = 2L), storageBonusGb = 2L,
        )
        val repository = wiring.accountRepository
        assertTrue(await { repository.fetchWithTimeout(account.id) }.isSuccess)
        assertEquals(account.name, repository.account.value!!.name)
        val counters = repository.token.value!!
        assertEquals(1000L, counters.storageBytes)
        // A storage bonus of 2 GB does not create a limit where the server gave none.
        assertNull(counters.storageLimitBytes)
        // The expected limit is the base hour plus three bonus hours. Renewable 1 plus one-time 2
        // gives 3 hours of 3 600 000 ms each.
        assertEquals(3_600_000L + 3 * 3_600_000L, counters.recordingLimitMs)
        // The expected 90 000 is the response's recordingDurationTotalMs, not its
        // recordingDurationMs of 60 000.
        assertEquals(90_000L, counters.recordingDurationMs)
        // An account the session may not read fails the refresh.
        assertTrue(await { repository.fetchWithTimeout(424242L) }.isFailure)
    }

    @Test
    fun `a live question goes to the recording's live chat with the transcript's last 8000 characters, and its answer streams`() {
        val recording = server.state.createRecording(account.id, "Stand-up")
        // The live chat's answer streams over the event bus, so the bus connects first.
        await { wiring.eventBusClient.scheduleConnect(account.id) }
        val factory = DefaultLiveSessionFactory(wiring.chatSession)
        // 1 000 a's followed by 8 000 b's, so the last 8 000 characters are all b's and none of
        // the a's belong in the question.
        val transcript = "a".repeat(1000) + "b".repeat(8000)
        val answers = await { factory.createSession(recording.id, 60_000L, "What was decided?", transcript).toList() }
        val chat = server.state.chats.values.single { it.recordingId == recording.id }
        val question = chat.messages.first { it.role == "user" }.content
        // The question sent is a fixed context prefix, then the trimmed transcript, then the
        // question after a fixed label.
        assertTrue(question.startsWith("Контекст — идущая сейчас встреча, её живая расшифровка:\n" + "b".repeat(8000) + "\n\nВопрос: What was decided?"))
        assertEquals(ChatRoutes.answerTo(question), answers.last())
        // A blank transcript sends the question alone.
        val bare = await { factory.createSession(recording.id, 60_000L, "Anything else?", "   ").toList() }
        assertEquals(ChatRoutes.answerTo("Anything else?"), bare.last())
    }

    @Test
    fun `a recording's detail that fails to load shows as failed, and a failed refresh keeps what is shown`() {
        val shown = server.state.createRecording(account.id, "Shown").apply { status = "completed" }
        // ReposRoutes.FAIL in a recording's extra makes the server fail that recording's requests.
        val other = server.state.createRecording(account.id, "Other").apply { status = "completed"; extra[ReposRoutes.FAIL] = true }
        stubs.routes.DetailRoutes.documents(shown)["summary-1"] = stubs.routes.StubDocument("summary-1", "Summary", "summary", "Text", readsLeft = 0)
        val details = wiring.recordingDetailRepository
        val transcripts = wiring.transcriptsRepository
        val documents = wiring.documentsRepository
        assertTrue(await { details.fetchSegments(shown.id) }.isSuccess)
        assertTrue(await { transcripts.loadMeeting(shown.id) }.isSuccess)
        assertTrue((await { documents.openRecording(shown.id) } as Result<*>).isSuccess)

        // The shown recording fails on its refresh: the loaded recording, transcript and documents stay.
        shown.extra[ReposRoutes.FAIL] = true
        // A failed refresh of the recording already shown keeps its loaded state in place, in each
        // of the three repositories.
        assertTrue(await { details.fetchSegments(shown.id) }.isFailure)
        assertTrue(details.observeSegments().value is LoadedRecordingState)
        assertTrue(await { transcripts.loadMeeting(shown.id) }.isFailure)
        assertTrue(transcripts.flowState().value is Loaded)
        assertTrue((await { documents.openRecording(shown.id) } as Result<*>).isFailure)
        assertEquals(listOf("summary-1"), (documents.observeState().value as LoadedState).documents.map { it.slug })

        // Another recording that fails to load shows as failed.
        assertTrue(await { details.fetchSegments(other.id) }.isFailure)
        // A recording that never loaded shows each repository's failed state for its id:
        // FailedRecordingState2, FailedRecordingState and RecordingFailed.
        assertEquals(FailedRecordingState2(other.id), details.observeSegments().value)
        assertTrue(await { transcripts.loadMeeting(other.id) }.isFailure)
        assertEquals(FailedRecordingState(other.id), transcripts.flowState().value)
        assertTrue((await { documents.openRecording(other.id) } as Result<*>).isFailure)
        assertEquals(RecordingFailed(other.id), documents.observeState().value)
    }
}


/** Completes [signal] when the event hub carries a sign-out signal. */
private fun kotlinx.coroutines.CoroutineScope.launchWatch(hub: app.collectors.EventHub, signal: kotlinx.coroutines.CompletableDeferred<Unit>) =
    launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) { hub.eventSource.first(); signal.complete(Unit) }
