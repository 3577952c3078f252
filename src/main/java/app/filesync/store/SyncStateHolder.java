package app.filesync.store;

/**
 * Shared observable state: the sync state, the connection state, a busy flag
 * and the screen currently shown.
 */
public final class SyncStateHolder {
    /**
     * Each mutable flow has a read-only wrapper built over it; code outside should read the
     * wrappers.
     */
    public final cb.k1_2 stateFlow = cb.y0_2.c(null);
    public final cb.s0_2 state = new cb.s0_2(stateFlow);
    public final cb.k1_2 opsFlow = cb.y0_2.c(new ConnectionState());
    public final cb.s0_2 ops = new cb.s0_2(opsFlow);
    public final cb.k1_2 busyFlow = cb.y0_2.c(Boolean.FALSE);
    public final cb.s0_2 busy = new cb.s0_2(busyFlow);
    public final cb.k1_2 currentScreen = cb.y0_2.c(ScreenDefaults.initial);

    /** Puts every value back to its initial one. */
    public final void reset() {
        stateFlow.h(null);
        ConnectionState connectionState = new ConnectionState();
        cb.k1_2 opsFlow = this.opsFlow;
        opsFlow.i(null, connectionState);
        Boolean notBusy = Boolean.FALSE;
        cb.k1_2 busyFlow = this.busyFlow;
        busyFlow.i(null, notBusy);
        cb.k1_2 currentScreen = this.currentScreen;
        currentScreen.i(null, ScreenDefaults.initial);
    }

    public final void setScreen(Screen screen) {
        cb.k1_2 currentScreen = this.currentScreen;
        currentScreen.i(null, screen);
    }
}
