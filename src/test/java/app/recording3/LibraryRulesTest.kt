/*
 * Tests the pure functions groupByDay and libraryState, plus selection handling on a signed-in
 * LibraryViewModel. The fixtures build ServerRecording and RecordingRecord values that differ only
 * by id, start time or upload state. Times come from at(), which places a local hour on a fixed
 * day in the system default zone. libraryState is passed a Clock fixed on that day, so the real
 * date never affects grouping. Only the selection test needs a LibraryWiring, which it signs in
 * and closes through use.
 */
package app.recording3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.chat.FolderDocument
import app.chat.FolderDocumentsState
import app.chat.NoteState
import app.chat.PageInfo
import app.chat.RecordingSnapshot
import app.chat.RecordingState
import app.chat.RecordingsState
import app.chat.ServerRecording
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recording.FailedStatus
import recording.RecognitionModeKind
import recording.RecordingRecord
import recording.UploadState

/** The rules the Library tab rests on: grouping by day, order, in-flight rows, the error state, selection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryRulesTest {
    private val zone = ZoneId.systemDefault()
    /**
     * A fixed day, so the expected groups do not depend on when the test runs.
     */
    private val today = LocalDate.of(2026, 3, 10)
    /**
     * That hour on the given day, in the system zone, as an Instant.
     */
    private fun at(day: LocalDate, hour: Int): Instant = day.atTime(hour, 0).atZone(zone).toInstant()
    /**
     * A server recording labelled r<id>, with every other field fixed; a null start makes it
     * undated.
     */
    private fun rec(id: Long, start: Instant?) =
        ServerRecording(id, 1L, "r$id", RecordingState.values().first(), start, 1_000L, null, emptyList(), null)
    /**
     * A local record keyed by ms, with file name ms.ogg and the given upload state.
     */
    private fun stored(ms: Long, state: UploadState) = RecordingRecord(
        ms, "$ms.ogg", 100L, 1L, ms + 1, 0L, state, 0L, "", 0L, "", RecognitionModeKind.SINGLE_SOURCE,
    )

    @Test
    fun `recordings group by day, newest first, the undated last`() {
        // Traced: 1 (09:00) and 4 (17:00) are today, 4 first; 3 is yesterday at 23:00; 5 and 6
        // share one DateGroup, 6 (12:00) before 5 (08:00); 2 has no start and comes last.
        val sections = groupByDay(
            listOf(
                rec(1, at(today, 9)), rec(2, null), rec(3, at(today.minusDays(1), 23)),
                rec(4, at(today, 17)), rec(5, at(today.minusDays(6), 8)), rec(6, at(today.minusDays(6), 12)),
            ),
            today,
        )
        assertEquals(listOf(TodayGroup, YesterdayGroup, DateGroup(today.minusDays(6)), UndatedGroup), sections.map { it.header })
        assertEquals(listOf(listOf(4L, 1L), listOf(3L), listOf(6L, 5L), listOf(2L)), sections.map { s -> s.items.map { it.recordingId } })
    }

    @Test
    fun `the state orders documents newest first, keeps only unfinished uploads, and fails only when every part failed`() {
        // Noon on the fixture day, so recording 7 at 10:00 falls in today.
        val clock = Clock.fixed(at(today, 12), zone)
        // The null folder id matches the top-level recordings; the otherFolder case below changes
        // it to 5.
        val docs = FolderDocumentsState(
            null,
            listOf<FolderDocument>(
                FolderDocument(1, "old", "md", at(today.minusDays(3), 9), false, null, null, null),
                FolderDocument(2, "undated", "md", null, false, null, null, null),
                FolderDocument(3, "new", "md", at(today, 8), false, null, null, null),
            ),
        )
        // COMPLETED and CANCELLED count as finished and are dropped; UPLOADING 30 and failed 20
        // remain, in that order.
        val records = listOf(
            stored(10, UploadState.COMPLETED), stored(20, FailedStatus("x")), stored(30, UploadState.UPLOADING),
            stored(40, UploadState.CANCELLED),
        )
        val recordings = RecordingsState(listOf(rec(7, at(today, 10))), null, PageInfo.EMPTY, null)
        // The empty list names no failed parts; the other flags and the RECENT mode are held
        // constant across these calls.
        val ok = libraryState(recordings, null, records, docs, (false to emptyList<String>()) to Triple(false, false, LibraryMode.RECENT), clock)
            as LibraryUiState.Loaded
        // new (today) comes before old (three days back), and the undated one comes last.
        assertEquals(listOf("new", "old", "undated"), ok.documents.map { it.name })
        // Documents loaded for another folder than the recordings show are left out.
        val otherFolder = libraryState(recordings, null, records, docs.copy(folderId = 5L), (false to emptyList<String>()) to Triple(false, false, LibraryMode.RECENT), clock)
        assertTrue((otherFolder as LibraryUiState.Loaded).documents.isEmpty())
        assertEquals(listOf(30L, 20L), ok.uploads.map { it.id })
        assertEquals(listOf(TodayGroup), ok.sections.map { it.header })

        // All three parts are named as failed, yet recordings and documents are present, so the
        // state is still Loaded; only with both null does it become Error.
        val partly = libraryState(recordings, null, emptyList(), docs, (false to listOf("folders", "recordings", "documents")) to Triple(false, false, LibraryMode.RECENT), clock)
        assertTrue(partly is LibraryUiState.Loaded)
        val failed = libraryState(null, null, emptyList(), null, (false to listOf("folders", "recordings", "documents")) to Triple(false, false, LibraryMode.RECENT), clock)
        assertTrue(failed is LibraryUiState.Error)
    }

    @Test
    fun `selection starts with a row, toggles rows, ends with its last row or on cancel`() {
        val context: Context = ApplicationProvider.getApplicationContext()
        LibraryWiring(context).use { wiring ->
            wiring.signIn()
            val vm = wiring.viewModel(context)
            // A recording row and a document row can be selected together.
            val a = RecordingSnapshot(1L)
            val b = NoteState(2L)
            vm.onRowSelectToggle(a)
            // The first toggle starts the selection.
            assertEquals(LibrarySelection(active = true, items = setOf(a)), vm.selection.value)
            vm.onRowSelectToggle(b)
            assertEquals(setOf<Any>(a, b), vm.selection.value.selected)
            vm.onRowSelectToggle(a)
            vm.onRowSelectToggle(b)
            // Removing the last selected row ends the selection.
            assertFalse(vm.selection.value.active)
            vm.onRowSelectToggle(b)
            vm.onSelectionCancel()
            // Cancel resets to the default selection, even while one row is still selected.
            assertEquals(LibrarySelection(), vm.selection.value)
            // Nothing to delete or move without a selection.
            vm.onDeleteSelected()
            vm.onMoveSelectedClicked()
            // With no selection, neither delete nor move opens a folder picker, so activeFolder
            // stays null.
            assertEquals(null, vm.activeFolder.value)
        }
    }
}
