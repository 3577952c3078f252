package app.recording3

import app.dto.SharedLinkType
import ru.valvitro.recorder.core.network.rest.dto.SharedLinkData
import stubs.StubState
import stubs.routes.ReposRoutes
import java.time.Instant

/**
 * The library both library tests start from, on the stand-in server: a folder Work; recordings Standup (a minute ago),
 * Retro (a day ago, with a shared link) and Design (five days ago, in Work); documents Agenda.md (top) and Spec.md (Work).
 */
class LibrarySeed(state: StubState, id: Long) {
    private val now = System.currentTimeMillis()
    val work = state.createFolder(id, "Work")
    val standup = state.createRecording(id, "Standup").apply { startedAtMs = now - 60_000 }
    val retro = state.createRecording(id, "Retro").apply { startedAtMs = now - 86_400_000 }
    val design = state.createRecording(id, "Design", work.id).apply { startedAtMs = now - 5 * 86_400_000L }
    val agenda = state.createFile(id, null, null, "Agenda.md", "# agenda".toByteArray(), "text/markdown")
    val spec = state.createFile(id, null, work.id, "Spec.md", "# spec".toByteArray(), "text/markdown")

    init {
        ReposRoutes.sharedLinks(state).add(SharedLinkData("abc123", SharedLinkType.pUBLIC, id, id, Instant.now().toString(), id, retro.id))
    }
}
