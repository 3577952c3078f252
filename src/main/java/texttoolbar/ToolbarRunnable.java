/*
 * Runnable that calls action.a() when run; all four switch cases do the same, so kind does not
 * change behaviour. ToolbarActionHandler posts it with kind 0 to the view's Handler.
 */
package texttoolbar;

import oa.a_2;

public final class ToolbarRunnable implements Runnable {
    public final int kind;

    public final a_2 action;

    public ToolbarRunnable(a_2 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.action.a();
                return;
            case 1:
                this.action.a();
                return;
            case 2:
                this.action.a();
                return;
            default:
                this.action.a();
                return;
        }
    }
}
