// Written from its caller (app/permission/ui/ResumeObserverFactory, kinds 13 and 14): what the DisposableEffect that
// adds a lifecycle observer returns; disposing it removes the observer from the owner's lifecycle again.
package app.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RecomposeEffect implements DisposableEffectResult {
    public final int kind;
    public final LifecycleOwner owner;
    public final LifecycleEventObserver observer;

    public RecomposeEffect(int kind, LifecycleOwner owner, LifecycleEventObserver observer) {
        this.kind = kind;
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        owner.getLifecycle().removeObserver(observer);
    }
}
