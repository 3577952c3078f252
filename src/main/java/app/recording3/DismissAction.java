/*
 * Hides a state and then runs a callback. Every kind sets visibleState to false before invoking
 * onConfirm, so the three cases behave the same and kind only tells instances apart.
 */
package app.recording3;

public final class DismissAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final androidx.compose.runtime.MutableState visibleState;

    public DismissAction(kotlin.jvm.functions.Function0 onConfirm, androidx.compose.runtime.MutableState visibleState, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Clearing the state first means onConfirm already sees it as false, and it stays
                // false even if onConfirm throws.
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return ba.z_2.a;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return ba.z_2.a;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return ba.z_2.a;
        }
    }
}
