// Written from Hilt's use of the activity-retained component (ActivityComponentManager asks SubComponent's
// activityComponentBuilder()): the builder of the activity component, FlagsComponent.
package app.di;

import android.app.Activity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class FlagsComponentBuilder implements ActivityComponentBuilder {
    public final SubComponent parent;
    public Activity activity;

    public FlagsComponentBuilder(SubComponent parent) {
        this.parent = parent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new FlagsComponent(parent.app, parent);
    }
}
