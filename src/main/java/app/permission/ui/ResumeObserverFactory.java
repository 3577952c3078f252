/*
 * Function called with a DisposableEffectScope. It registers a ResumeCounterObserver on the
 * owner's lifecycle and returns a RecomposeEffect that holds the owner and that observer. The
 * stored kind picks the observer kind and effect code: 0 gives 0 and 13, and any other value gives
 * 1 and 14. Each invoke adds another observer on the same counter, so two calls mean two
 * increments per resume.
 */
package app.permission.ui;

import androidx.lifecycle.LifecycleOwner;

import app.compose.RecomposeEffect;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.DisposableEffectScope;

public final class ResumeObserverFactory implements Function1 {
    public final int kind;
    public final LifecycleOwner owner;
    public final MutableIntState counter;

    public ResumeObserverFactory(LifecycleOwner owner, MutableIntState counter, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ((DisposableEffectScope) obj).getClass();
        // The cast and getClass() reject a missing or wrongly typed scope before any observer is
        // added.
        switch (i) {
            case 0:
                ResumeCounterObserver observer = new ResumeCounterObserver(this.counter, 0);
                LifecycleOwner owner = this.owner;
                owner.getLifecycle().addObserver(observer);
                return new RecomposeEffect(13, owner, observer);
            default:
                ResumeCounterObserver observer2 = new ResumeCounterObserver(this.counter, 1);
                LifecycleOwner owner2 = this.owner;
                owner2.getLifecycle().addObserver(observer2);
                return new RecomposeEffect(14, owner2, observer2);
        }
    }
}
