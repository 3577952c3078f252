/*
 * Adapts one callback to several call sites, chosen by kind. It forwards a Float, a Long or a
 * gesture node's state, opens a snapshot, or wraps a callback source. Casts on the argument throw
 * when a caller passes the wrong type for its kind.
 */
package recorder;

import androidx.compose.foundation.GestureNode;
import androidx.compose.material3.CallbackSource;
import androidx.compose.material3.CallbackWrapper;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.ui.node.TraversableNode;

import checks.Checks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransformingCallback implements Function1 {
    public final int kind;
    public final Function1 callback;

    public TransformingCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        int kindLocal = kind;
        Function1 callbackLocal = this.callback;
        switch (kindLocal) {
            case 0:
                {
                    Float number = (Float) value;
                    // Unboxing throws on null before the callback is called. The callback's own
                    // result is discarded and Unit is returned.
                    number.floatValue();
                    callbackLocal.invoke(number);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The callback builds the snapshot from the given id set. Its id is then added
                    // to the open set while holding the global lock, so concurrent snapshot
                    // creation sees a consistent set.
                    Snapshot snapshot = (Snapshot) callbackLocal.invoke((SnapshotIdSet) value);
                    // Register the new snapshot as open
                    synchronized (SnapshotKt.lock) {
                        SnapshotKt.openSnapshots = SnapshotKt.openSnapshots.set(snapshot.getId());
                    }
                    return snapshot;
                }
            case 2:
                {
                    Long longValue = (Long) value;
                    // Rejects null before forwarding; the callback's result is returned as is.
                    longValue.getClass();
                    return callbackLocal.invoke(longValue);
                }
            case 3:
                {
                    TraversableNode node = (TraversableNode) value;
                    Boolean result;
                    // Only gesture nodes are accepted; any other node throws an illegal-state
                    // error.
                    if (node instanceof GestureNode) {
                        result = (Boolean) callbackLocal.invoke(((GestureNode) node).state);
                        result.getClass();
                    } else {
                        Checks.throwIllegalState("Node is not a GestureNode instance");
                        result = null;
                    }
                    return result;
                }
            default:
                {
                    CallbackSource source = (CallbackSource) value;
                    // Any kind above 3 wraps the source and the callback without calling either.
                    return new CallbackWrapper(source, callbackLocal);
                }
        }
    }
}
