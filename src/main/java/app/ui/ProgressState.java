/*
 * Holds a StateOwner; setProgress writes the given value to its progress and always resets
 * secondaryProgress to 0.
 */
package app.ui;

public final class ProgressState {
    public final StateOwner state;

    public ProgressState(StateOwner stateOwner) {
        this.state = stateOwner;
    }

    public static void setProgress(ProgressState progressState, float f) {
        StateOwner stateOwner = progressState.state;
        stateOwner.progress.h(f);
        stateOwner.secondaryProgress.h(0.0f);
    }
}
