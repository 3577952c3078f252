package app.recording3;

/**
 * Every kind does the same thing: it sets visibleState to false, then calls onConfirm. The state
 * is therefore already false if onConfirm throws.
 */
public final class DismissAction implements oa.a_2 {

    public final int kind;
    public final oa.a_2 onConfirm;
    public final d1.h1_2 visibleState;

    public DismissAction(oa.a_2 onConfirm, d1.h1_2 visibleState, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.visibleState = visibleState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.a();
                return ba.z_2.a;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.a();
                return ba.z_2.a;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.a();
                return ba.z_2.a;
        }
    }
}
