package app.permission.ui;

import androidx.lifecycle.LifecycleOwner;

import app.compose.RecomposeEffect;
import app.ui.panel.SuspendFunction;
import app.ui2.NavState;
import app.ui2.PointerEvent;

/**
 * Attaches a resume-counting observer to the owner's lifecycle and returns an effect that holds
 * both the owner and the observer.
 */
public final class ResumeObserverFactory implements SuspendFunction {
    public final int kind;
    public final LifecycleOwner owner;
    public final NavState counter;

    public ResumeObserverFactory(LifecycleOwner owner, NavState counter, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ((PointerEvent) obj).getClass();
        switch (i) {
            case 0:
                ResumeCounterObserver observer = new ResumeCounterObserver(this.counter, 0);
                LifecycleOwner owner = this.owner;
                owner.getLifecycle().a(observer);
                return new RecomposeEffect(13, owner, observer);
            default:
                // Any kind other than 0 yields an observer of kind 1 and effect 14.
                ResumeCounterObserver observer2 = new ResumeCounterObserver(this.counter, 1);
                LifecycleOwner owner2 = this.owner;
                owner2.getLifecycle().a(observer2);
                return new RecomposeEffect(14, owner2, observer2);
        }
    }
}
