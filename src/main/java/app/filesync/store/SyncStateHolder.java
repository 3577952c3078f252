/*
 * Pairs each MutableStateFlow with a read-only StateFlow view of it, except the screen, which is
 * exposed only as the mutable flow and set through setScreen. reset writes the starting values
 * back.
 */
package app.filesync.store;

import java.io.File;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Shared observable state: the sync state, the connection state, a busy flag
 * and the screen currently shown.
 */
public final class SyncStateHolder {
    public final MutableStateFlow<File> stateFlow = cb.y0_2.c(null);
    public final StateFlow<File> state = FlowKt.asStateFlow(stateFlow);
    public final MutableStateFlow<LibraryIndex> opsFlow = cb.y0_2.c(new LibraryIndex());
    public final StateFlow<LibraryIndex> ops = FlowKt.asStateFlow(opsFlow);
    public final MutableStateFlow<Boolean> busyFlow = cb.y0_2.c(Boolean.FALSE);
    public final StateFlow<Boolean> busy = FlowKt.asStateFlow(busyFlow);
    public final MutableStateFlow<Screen> currentScreen = cb.y0_2.c(ScreenDefaults.initial);

    /** Puts every value back to its initial one. */
    public final void reset() {
        // A fresh LibraryIndex is set each time; a StateFlow skips a value equal to its current
        // one, so collectors hear only about fields that actually change.
        stateFlow.setValue(null);
        LibraryIndex connectionState = new LibraryIndex();
        MutableStateFlow<LibraryIndex> opsFlow = this.opsFlow;
        opsFlow.setValue(connectionState);
        Boolean notBusy = Boolean.FALSE;
        MutableStateFlow<Boolean> busyFlow = this.busyFlow;
        busyFlow.setValue(notBusy);
        MutableStateFlow<Screen> currentScreen = this.currentScreen;
        currentScreen.setValue(ScreenDefaults.initial);
    }

    /**
     * Replaces the current screen; setting an equal screen emits nothing.
     */
    public final void setScreen(Screen screen) {
        MutableStateFlow<Screen> currentScreen = this.currentScreen;
        currentScreen.setValue(screen);
    }
}
