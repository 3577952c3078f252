/*
 * Provider whose get makes a new RetainedLifecycleImpl on every call.
 */
package app.di;

public final class ServiceFactory implements z9.c_2 {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
