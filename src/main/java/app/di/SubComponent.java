/*
 * Activity-retained component. It keeps the application component, builds activity components
 * through FlagsComponentBuilder, and serves the retained lifecycle from a provider that wraps
 * ServiceFactory.
 */
package app.di;

public final class SubComponent implements w9.a_2, w9.e_2, y9.a_2, dagger.hilt.android.components.ActivityRetainedComponent {
    public final SubComponent self = this;
    public final AppComponent app;
    public final z9.c_2 provider;

    public SubComponent(AppComponent app) {
        this.app = app;
        // ServiceFactory on its own makes a new RetainedLifecycleImpl on each get;
        // getActivityRetainedLifecycle reads this wrapped provider instead.
        provider = z9.a_2.a(new ServiceFactory());
    }

    /** Hilt's ActivityComponentBuilderEntryPoint: the activity component's builder. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        // Returns a new builder on each call, given this component.
        return new FlagsComponentBuilder(this);
    }

    /** Hilt's ActivityRetainedLifecycleEntryPoint: the retained lifecycle, built once (provider). */
    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) provider.get();
    }
}
