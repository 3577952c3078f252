/*
 * Combines a transcript state, an item list, composer settings and a loading flag into one
 * LiveFeedState. invoke makes a new instance bound to the given continuation, copies the four
 * values into its fields and runs invokeSuspend at once, so the fields only carry values from
 * invoke to invokeSuspend. invokeSuspend maps each segment to a SegmentItem, passes them with
 * items to ca.l_2.i0 and then to ca.l_2.l0 with NameComparator(13), picks a ServiceState and
 * copies four values from config.
 */
package recorder;

import java.util.ArrayList;
import java.util.List;

import app.chat.LiveTranscriptSegment;
import app.chat.LiveTranscriptState;

import sorting.NameComparator;

public final class ReportStateSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
    public LiveTranscriptState result;
    public List items;
    public ComposerUiState config;
    public boolean loading;
    public final HomeViewModel repository;

    public ReportStateSuspendLambda(HomeViewModel repository, kotlin.coroutines.Continuation continuation) {
        super(5, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        LiveTranscriptState result = (LiveTranscriptState) obj;
        List items = (List) obj2;
        ComposerUiState config = (ComposerUiState) obj3;
        // Unboxing makes a null loading argument throw NullPointerException.
        boolean loading = (Boolean) obj4;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj5;
        
        ReportStateSuspendLambda lambda = new ReportStateSuspendLambda(repository, continuation);
        lambda.result = result;
        lambda.items = items;
        lambda.config = config;
        lambda.loading = loading;
        
        Object unit = ba.z_2.a;
        return lambda.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LiveTranscriptState result = this.result;
        List items = this.items;
        ComposerUiState config = this.config;
        boolean loading = this.loading;
        ba.a_2.e(obj);

        Iterable segments = result.getSegments();
        int size = ca.m_2.T(segments, 10);
        ArrayList itemList = new ArrayList<>(size);
        
        int index = 0;
        for (Object segmentObj : segments) {
            int nextIndex = index + 1;
            // index goes negative only after int overflow. In that case yb.d_2.K() runs and throw
            // null raises NullPointerException.
            if (index < 0) {
                yb.d_2.K();
                throw null;
            }
            
            LiveTranscriptSegment segment = (LiveTranscriptSegment) segmentObj;
            long begin = segment.getStartMs();
            String text = segment.getText();
            String speaker = segment.getSpeakerId();
            
            // Each item gets the segment's position in iteration order, starting at 0, plus its
            // start time in milliseconds, text and speaker id. For example, the third segment gets
            // index 2.
            itemList.add(new SegmentItem(index, begin, text, speaker));
            index = nextIndex;
        }
        
        List mergedList = ca.l_2.i0(items, itemList);
        List sortedList = ca.l_2.l0(mergedList, new NameComparator(13));
        
        ServiceState painterName;
        // Checks run in order: an error wins, then any segment gives ACTIVE, then loading gives
        // UNAVAILABLE, else WAITING. So a state with segments and loading true is ACTIVE, and one
        // with no error, no segments and loading true is UNAVAILABLE.
        if (result.getHasError()) {
            painterName = ServiceState.ERROR;
        } else if (!result.getSegments().isEmpty()) {
            painterName = ServiceState.ACTIVE;
        } else if (loading) {
            painterName = ServiceState.UNAVAILABLE;
        } else {
            painterName = ServiceState.WAITING;
        }
        
        // Mode, text, listening and recognizing are copied from config unchanged.
        ComposerMode mode = config.getMode();
        String recordingTitle = config.getText();
        boolean listening = config.getListening();
        boolean recognizing = config.getRecognizing();
        
        return new LiveFeedState(sortedList, painterName, mode, recordingTitle, listening, recognizing);
    }
}
