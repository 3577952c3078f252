/*
 * Builds statusFlow by wrapping the sync holder's ops flow in a k0_2 with argument 2, then sharing
 * it in scope with FolderTreeRoot's EMPTY as the last argument.
 */
package app.sync;

import app.chat.FolderTreeRoot;
import app.filesync.store.SyncStateHolder;

public final class RecordingCountFlow {
    public final kotlinx.coroutines.flow.StateFlow statusFlow;

    public RecordingCountFlow(SyncStateHolder syncStateHolder, kotlinx.coroutines.CoroutineScope scope) {
        kotlinx.coroutines.flow.StateFlow ops = syncStateHolder.ops;
        cb.k0_2 mapped = new cb.k0_2(ops, 2);
        FolderTreeRoot initial = FolderTreeRoot.Companion.getEMPTY();
        this.statusFlow = cb.y0_2.r(mapped, scope, cb.b1_2.a, initial);
    }
}
