package app.upload;

import app.mapping.ValueMapper;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to java.util.function.Function, and the id chosen at construction
 * fixes which function type and result type apply must see.
 */
public final class FunctionAdapter implements Function {
    public final int $id;
    public final Function1 $f;

    public FunctionAdapter(int i, Function1 function1) {
        this.$id = i;
        this.$f = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Ids 0 to 3 expect a RecordingStateFunction returning AtomicBoolean, and id 4 expects one
        // returning AtomicLong. Pairing an id with the wrong function or a mismatched result
        // throws ClassCastException at apply time.
        switch (this.$id) {
            case 0:
                return (AtomicBoolean) ((RecordingStateFunction) this.$f).invoke(obj);
            case 1:
                return (AtomicBoolean) ((RecordingStateFunction) this.$f).invoke(obj);
            case 2:
                return (AtomicBoolean) ((RecordingStateFunction) this.$f).invoke(obj);
            case 3:
                return (AtomicBoolean) ((RecordingStateFunction) this.$f).invoke(obj);
            case 4:
                return (AtomicLong) ((RecordingStateFunction) this.$f).invoke(obj);
            // Every other id needs a ValueMapper that returns a MutableStateFlow.
            default:
                return (kotlinx.coroutines.flow.MutableStateFlow) ((ValueMapper) this.$f).invoke(obj);
        }
    }
}
