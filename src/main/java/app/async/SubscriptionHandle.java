/*
 * Disposes one subscription at most once and detaches it from its owning Pipeline's subscription
 * set. compareAndSet lets only the first dispose call proceed, and getAndSet(null) takes the
 * subscription out so it is disposed and removed once.
 */
package app.async;

import app.executor.Disposable;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import pipeline.Pipeline;

import subscriptions.Subscription;

public final class SubscriptionHandle implements Disposable {
    public final AtomicBoolean disposed;
    public final Pipeline owner;
    public final AtomicReference subscription;

    public SubscriptionHandle(Pipeline pipeline) {
        this.owner = pipeline;
        this.disposed = new AtomicBoolean();
        this.subscription = new AtomicReference<>(null);
    }

    @Override
    public final void dispose() {
        if (disposed.compareAndSet(false, true)) {
            Subscription subscription = (Subscription) this.subscription.getAndSet(null);
            if (subscription != null) {
                subscription.dispose();
                ((CopyOnWriteArraySet) this.owner.subscriptions).remove(subscription);
            }
        }
    }
}
