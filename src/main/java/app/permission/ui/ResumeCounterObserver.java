/*
 * Lifecycle observer that counts resumes. Each ON_RESUME event raises the shared MutableIntState
 * by one, and every other event leaves it untouched, so Compose code reading the counter sees a
 * new value after each resume.
 */
package app.permission.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.MutableIntState;

public final class ResumeCounterObserver implements LifecycleEventObserver {
    public final int kind;
    public final MutableIntState counter;

    public ResumeCounterObserver(MutableIntState counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Both branches do the same thing, so kind only tells instances apart. A counter starting
        // at 0 reads 3 after three resumes.
        switch (this.kind) {
            case 0:
                if (event == Lifecycle.Event.ON_RESUME) {
                    MutableIntState counter = this.counter;
                    counter.setIntValue(counter.getIntValue() + 1);
                }
                break;
            default:
                if (event == Lifecycle.Event.ON_RESUME) {
                    MutableIntState counter = this.counter;
                    counter.setIntValue(counter.getIntValue() + 1);
                }
                break;
        }
    }
}
