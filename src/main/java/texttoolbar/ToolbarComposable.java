/*
 * Re-invocation callback that each toolbar composable registers: given the composer and an Integer
 * it ignores, it calls the function that created it again, with the same modifier and content.
 * kind picks the function: 0 CursorToolbar, 1 ToolbarAnchorContent, 2 PopupToolbar, 3
 * SelectionToolbarHost, any other value TextSelectionToolbar.
 */
package texttoolbar;

import ba.Unit;

import app.ui2.k0_2;

public final class ToolbarComposable implements oa.p {
    public final int kind;

    public final u1.q_2 rootState;

    public final n1.f_2 content;

    public final int changed;


    /**
     * Argument order is modifier, content, changed, kind, which every caller follows; swapping the
     * two ints would re-invoke the wrong function with wrong bits.
     */
    public ToolbarComposable(u1.q_2 modifier, n1.f_2 composableLambda, int i, int i2) {
        this.kind = i2;
        this.rootState = modifier;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        // The second argument must be a non-null Integer or the unboxing throws; its value is not
        // used.
        k0_2 composer = (k0_2) first;
        ((Integer) second).intValue();
        switch (kind) {
            case 0: {
                // Setting bit 0 makes the value passed as R's first argument 1; e.g. saved changed
                // 48 becomes 49 before d1.r_2.B.
                int updatedChanged = d1.r_2.B(this.changed | 1);
                u1.q_2 modifier = this.rootState;
                n1.f_2 lambda = this.content;
                SelectionToolbarContent.CursorToolbar(modifier, lambda, composer, updatedChanged);
                break;
            }
            case 1: {
                int updatedChanged = d1.r_2.B(this.changed | 1);
                u1.q_2 modifier = this.rootState;
                n1.f_2 lambda = this.content;
                SelectionToolbarContent.ToolbarAnchorContent(modifier, lambda, composer, updatedChanged);
                break;
            }
            case 2: {
                int updatedChanged = d1.r_2.B(this.changed | 1);
                u1.q_2 modifier = this.rootState;
                n1.f_2 lambda = this.content;
                ToolbarPopupContent.PopupToolbar(modifier, lambda, composer, updatedChanged);
                break;
            }
            case 3: {
                int updatedChanged = d1.r_2.B(this.changed | 1);
                u1.q_2 modifier = this.rootState;
                n1.f_2 lambda = this.content;
                SelectionToolbarContent.SelectionToolbarHost(modifier, lambda, composer, updatedChanged);
                break;
            }
            default: {
                int updatedChanged = d1.r_2.B(this.changed | 1);
                u1.q_2 modifier = this.rootState;
                n1.f_2 lambda = this.content;
                SelectionToolbarContent.TextSelectionToolbar(modifier, lambda, composer, updatedChanged);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
