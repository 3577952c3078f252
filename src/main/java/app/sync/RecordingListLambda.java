/*
 * Builds a RecordingsState from a LibraryIndex, an optional folder id and a Long that is copied
 * into every row. It picks the recordings for that folder, converts each one into a
 * ServerRecording, and splits the rows into dated and undated groups. Each group is sorted, and
 * both are handed to ca.l_2.i0. The state also carries the folder id, a PageInfo sized to the list
 * and the nonzero recording ids of the whole index.
 */
package app.sync;

import app.chat.PageInfo;
import app.chat.RecordingsState;
import app.chat.ServerRecording;
import app.filesync.store.LibraryIndex;
import app.filesync.store.LibraryRecording;
import app.chat.RecordingKind;
import app.chat.RecordingState;
import app.recording2.RecordUtilsKt;
import app.time.InstantsKt;
import sorting.NameComparator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function4;

public final class RecordingListLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public LibraryIndex L$0;
    public Long L$1;
    public Long L$2;
    public final RecordingSyncStore this$0;

    public RecordingListLambda(RecordingSyncStore recordingSyncStore, Continuation continuation) {
        super(4, continuation);
        this.this$0 = recordingSyncStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LibraryIndex libraryIndex = (LibraryIndex) obj;
        Long l = (Long) obj2;
        Long l2 = (Long) obj3;
        Continuation continuation = (Continuation) obj4;
        // A new instance per call, so overlapping invocations never share their input fields.
        RecordingListLambda recordingListLambda = new RecordingListLambda(this.this$0, continuation);
        recordingListLambda.L$0 = libraryIndex;
        recordingListLambda.L$1 = l;
        recordingListLambda.L$2 = l2;
        return recordingListLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LibraryIndex libraryIndex = this.L$0;
        Long l = this.L$1;
        Long l2 = this.L$2;
        ResultKt.throwOnFailure(obj);
        Iterable recordings;
        // A null folder id means no filter, so every recording in the index is used.
        if (l == null) {
            recordings = libraryIndex.getRecordings();
        } else {
            // If the folder id's path cannot be found, the result is ca.u_2.l instead of the full
            // index. Otherwise a recording is kept only when its folder path equals that path
            // exactly.
            String folderPath = folders.FolderLookup.INSTANCE.pathOf(libraryIndex, l);
            if (folderPath != null) {
                Iterable allRecordings = libraryIndex.getRecordings();
                ArrayList inFolder = new ArrayList<>();
                for (Object item : allRecordings) {
                    if (((LibraryRecording) item).getFolderPath().equals(folderPath)) {
                        inFolder.add(item);
                    }
                }
                recordings = inFolder;
            } else {
                recordings = ca.u_2.l;
            }
        }
        int capacity = ca.m_2.T(recordings, 10);
        ArrayList arrayList = new ArrayList<>(capacity);
        for (LibraryRecording libraryRecording : (Iterable<LibraryRecording>) recordings) {
            long jLongValue = l2 != null ? l2.longValue() : 0L;
            String folderPath = libraryRecording.getFolderPath();
            // Recordings without a server id are keyed by their negated file id
            long recordingId = libraryRecording.getRecordingId();
            if (recordingId == 0L) {
                // Example: recordingId 0 with fileId 42 gives -42, while a nonzero recordingId is
                // kept as is.
                recordingId = -libraryRecording.getFileId();
            }
            String label = libraryRecording.getLabel();
            String startTime = libraryRecording.getStartTime();
            model.RecordingType type = RecordUtilsKt.parseRecordingType(libraryRecording.getRecordingType());
            // The upload status name must match a RecordingState constant, or Enum.valueOf throws
            // IllegalArgumentException; the parsed type and RecordingKind follow the same rule. A
            // missing start time or an unparsed type stays null. The last argument is true when
            // the recording is not materialized.
            arrayList.add(new ServerRecording(recordingId, jLongValue, label, RecordingState.valueOf(RecordUtilsKt.parseUploadStatus(libraryRecording.getStatus()).name()), startTime != null ? InstantsKt.parseInstantOrNull(startTime) : null, libraryRecording.getDurationMs(), app.recording2.LibraryFolderLookups.findFolderIdByName(libraryIndex, folderPath), libraryRecording.getLanguages(), type != null ? RecordingKind.valueOf(type.name()) : null, null, null, null, RecordUtilsKt.resolvePathFolders(libraryIndex, folderPath), !libraryRecording.getMaterialized()));
        }
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Rows with a start time go to arrayList2 and the rest to arrayList3; each keeps its
            // input order until it is sorted.
            if (((ServerRecording) next).getStartTime() != null) {
                arrayList2.add(next);
            } else {
                arrayList3.add(next);
            }
        }
        List sortedDated = ca.l_2.l0(arrayList2, new NameComparator(11));
        // Each group gets its own comparator, and the sorted undated group is the first argument
        // to ca.l_2.i0.
        ArrayList listPlus = ca.l_2.i0(ca.l_2.l0(arrayList3, new NameComparator(12)), sortedDated);
        int size = listPlus.size();
        // Both size arguments are the full list size, so three rows give 3 and 3, with 0 first and
        // both flags false.
        PageInfo pageInfo = new PageInfo(0, size, listPlus.size(), false, false);
        List allRecordings = libraryIndex.getRecordings();
        // The server ids (app/mapping/ValueMapper kinds 13 and 14): recordings without one (id 0) are left out.
        Set set = new java.util.LinkedHashSet();
        for (Object item : allRecordings) {
            long id = ((LibraryRecording) item).getRecordingId();
            if (id != 0) {
                set.add(id);
            }
        }
        return new RecordingsState(listPlus, l, pageInfo, set);
    }
}
