package app.permission.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui2.NavState;

/**
 * Adds one to the counter every time the lifecycle reports ON_RESUME. All other events leave the
 * counter unchanged.
 */
public final class ResumeCounterObserver implements LifecycleEventObserver {
    public final int kind;
    public final NavState counter;

    public ResumeCounterObserver(NavState counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                if (event == Lifecycle.Event.ON_RESUME) {
                    NavState counter = this.counter;
                    counter.setIntValue(counter.getIntValue() + 1);
                }
                break;
            default:
                if (event == Lifecycle.Event.ON_RESUME) {
                    NavState counter = this.counter;
                    counter.setIntValue(counter.getIntValue() + 1);
                }
                break;
        }
    }
}
