/*
 * Holds the state behind one selection toolbar: its View, the current ActionMode and two callbacks
 * set at creation. Three ToolbarActionHandler instances are bound to this object: kind 0 inside
 * scope runs actions on the view's thread, and kinds 1 and 2 invalidate the action mode or its
 * content rectangle when one is set. Requests arriving through a are handed to mutationQueue with
 * e1_2.Default.
 */
package texttoolbar;

import app.ui.g1_2;
import app.ui.s_2;

import android.view.ActionMode;
import android.view.View;

import ba.Unit;

import ga.CoroutineSingletons;

import s1.u_2;

import v.e1_2;
import v.i1_2;

public final class SelectionToolbarState implements p0.e_2 {
    /**
     * Null until set elsewhere; the invalidate actions do nothing while it is null.
     */
    public ActionMode actionMode;
    public Runnable pendingRunnable;
    public gc.o_2 pendingRequest;
    public final View view;

    public final oa.l_2 onShowMenu;

    public final oa.a_2 onCopy;

    public final i1_2 mutationQueue;
    public final u_2 scope = new u_2(new ToolbarActionHandler(this, 0));
    public final ToolbarActionHandler invalidateAction = new ToolbarActionHandler(this, 1);
    public final ToolbarActionHandler invalidateContentRectAction = new ToolbarActionHandler(this, 2);


    /**
     * rememberTextToolbarState passes null for onShowMenu and its hide action as onCopy.
     */
    public SelectionToolbarState(View view, oa.l_2 onShowMenu, oa.a_2 onCopy) {
        this.view = view;
        this.onShowMenu = onShowMenu;
        this.onCopy = onCopy;
        this.mutationQueue = new i1_2();
    }

    @Override
    public final Object a(p0.d_2 request, ha.j continuation) {
        s_2 block = new s_2(this, request, null, 3);
        i1_2 queue = this.mutationQueue;
        queue.getClass();
        // Suspension is reported by returning the marker itself; any other outcome is discarded
        // and replaced by Unit.
        Object outcome = za.u_2.i(new g1_2(e1_2.Default, queue, block, null), continuation);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
