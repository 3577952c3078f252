// The app's merged compareBy comparators (R8 gave them one class and an int kind); only the kinds the built callers use.
package sorting;

import java.util.Comparator;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class NameComparator implements Comparator {
    public final int kind;

    public NameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 24:
            case 25:
                // (id string, tracked file or folder) pairs of state.json, by the id string.
                return ComparisonsKt.compareValues((String) ((Pair) a).getFirst(), (String) ((Pair) b).getFirst());
            case 18:
                // The published library index (FileSyncStore.publishState): folders by path.
                return ComparisonsKt.compareValues(((app.filesync.store.LibraryFolder) a).getPath(), ((app.filesync.store.LibraryFolder) b).getPath());
            case 19:
                // recordings by path
                return ComparisonsKt.compareValues(((app.filesync.store.LibraryRecording) a).getPath(), ((app.filesync.store.LibraryRecording) b).getPath());
            case 20:
                // documents by path
                return ComparisonsKt.compareValues(((app.filesync.store.LibraryDocument) a).getPath(), ((app.filesync.store.LibraryDocument) b).getPath());
            case 9:
                // The local library's folders (app.flow.SwitchingMapper case 7, cb.k0_2 kind 2), by name.
                return ComparisonsKt.compareValues(((app.filesync.store.LibraryFolder) a).getName(), ((app.filesync.store.LibraryFolder) b).getName());
            case 8:
                // A folder's documents (app/files/RecorderTask, the folder-documents kind), by file name.
                return ComparisonsKt.compareValues(((app.filesync.store.LibraryDocument) a).getFileName(), ((app.filesync.store.LibraryDocument) b).getFileName());
            case 11:
                // The offline recordings list (app/sync/RecordingListLambda), those with a start time: newest first.
                return ComparisonsKt.compareValues(((app.chat.ServerRecording) b).getStartTime(), ((app.chat.ServerRecording) a).getStartTime());
            case 12:
                // The same list's recordings without a start time: by id, highest (newest) first.
                return Long.compare(((app.chat.ServerRecording) b).getRecordingId(), ((app.chat.ServerRecording) a).getRecordingId());
            case 13:
                // The Record tab's live feed (recorder/ReportStateSuspendLambda): transcript segments, notes and questions in time order.
                return ComparisonsKt.compareValues(((recorder.TimedKey) a).getTimestamp(), ((recorder.TimedKey) b).getTimestamp());
            case 3:
                // Stored upload records (app.flow.SwitchingMapper case 1): newest first, as the in-flight rows order them.
                return ComparisonsKt.compareValues(((recording.RecordingRecord) b).getOnDeviceStartTimeMs(), ((recording.RecordingRecord) a).getOnDeviceStartTimeMs());
            default:
                throw new IllegalStateException("NameComparator kind " + kind + " is not written yet");
        }
    }
}
