/*
 * A single function object whose behaviour depends on kind, each branch acting on the owning
 * SelectionToolbarState. SelectionToolbarState creates kinds 0 to 2 for its own fields, and
 * rememberTextToolbarState creates kind 3 as an effect.
 */
package texttoolbar;

import app.ui.k0_2;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import ba.Unit;

import app.ui2.c0_2;

import oa.a_2;
import oa.l_2;

public final class ToolbarActionHandler implements l_2 {
    public final int kind;
    public final SelectionToolbarState owner;

    public ToolbarActionHandler(SelectionToolbarState owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    // Kind 0 runs an action on the view's thread, 1 and 2 refresh the action mode,
    // any other kind starts observing and returns the disposal handle.
    @Override
    public final Object invoke(Object argument) {
        int i = 0;
        int kind = this.kind;
        SelectionToolbarState selectionToolbarState = this.owner;
        switch (kind) {
            case 0:
                a_2 action = (a_2) argument;
                View view = selectionToolbarState.view;
                Handler handler = view.getHandler();
                // With no Handler the left side is null, which equals Looper.myLooper() when the
                // calling thread has no Looper, so the action runs inline; on a thread with a
                // Looper and a view without a Handler, neither branch runs it and the action is
                // dropped.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.a();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        // i is still 0, so ToolbarRunnable calls the action once the view's
                        // Handler processes the post.
                        handler2.post(new ToolbarRunnable(action, i));
                        break;
                    }
                }
                break;
            case 1:
                ActionMode actionMode = selectionToolbarState.actionMode;
                if (actionMode != null) {
                    // With no action mode set, nothing is refreshed and Unit is still returned.
                    actionMode.invalidate();
                    break;
                }
                break;
            case 2:
                ActionMode actionMode2 = selectionToolbarState.actionMode;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                    break;
                }
                break;
            default:
                c0_2 effectScope = (c0_2) argument;
                selectionToolbarState.scope.e();
                // Returns early with the k0_2 handle for the owner instead of Unit.
                return new k0_2(selectionToolbarState, 6);
        }
        return Unit.INSTANCE;
    }
}
