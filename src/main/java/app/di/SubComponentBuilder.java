// Written from Hilt's use of the application component (ActivityRetainedComponentManager asks AppComponent's
// retainedComponentBuilder()): the builder of the activity-retained component, SubComponent (Hilt generates it; the
// tree lacks it).
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class SubComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent app;
    public SavedStateHandleHolder savedStateHandleHolder;

    public SubComponentBuilder(AppComponent app) {
        this.app = app;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new SubComponent(app);
    }
}
