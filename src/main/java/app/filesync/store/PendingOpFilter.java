/*
 * Each call reads context.inFlight at that moment, so the same op can match now and stop matching
 * once its upload starts. Ops of other files never match under either kind.
 */
package app.filesync.store;

import kotlin.jvm.functions.Function1;
import ru.valvitro.recorder.core.filesync.PendingOp;

/**
 * Matches queued ops of one file that are not being uploaded: kind 0 accepts
 * creates and updates, any other kind only updates.
 */
public final class PendingOpFilter implements Function1 {
    public final int kind;
    public final long fileId;
    public final SyncContext context;

    public PendingOpFilter(long fileId, SyncContext context, int kind) {
        this.kind = kind;
        this.fileId = fileId;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p) {
        int kind = this.kind;
        PendingOp pendingOp = (PendingOp) p;
        switch (kind) {
            case 0:
                {
                    boolean matches;
                    if (pendingOp.fileId == fileId) {
                        OpType type = pendingOp.kind;
                        // Example: a CREATE for this file with opId 5 matches unless 5 is in
                        // inFlight.
                        if ((type == OpType.CREATE || type == OpType.UPDATE) && !context.inFlight.contains(pendingOp.opId)) {
                            matches = true;
                        } else {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                    return matches;
                }
            default:
                {
                    // Any kind other than 0, not just 1, takes this UPDATE-only test, so the same
                    // CREATE is rejected here.
                    return pendingOp.kind == OpType.UPDATE && pendingOp.fileId == fileId && !context.inFlight.contains(pendingOp.opId);
                }
        }
    }
}
