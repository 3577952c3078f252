// Written from its callers: R8 merged two pieces of Hilt's generated glue into this class.
// - TaggedWrapper(application, 2) (RecorderApp): the ComponentSupplier that ApplicationComponentManager asks once for
//   the application component: AppComponent built with the ApplicationContextModule over the application.
// - TaggedWrapper(app, parent) (MainActivity's view-model factory): the ViewModelComponentBuilder of the activity's
//   component: build() makes the view-model component (ProviderSlots), one ServiceProvider per view model.
package app.wrapper;

import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import app.di.AppComponent;
import app.di.ProviderSlots;
import app.di.ServiceProvider;
import app.di.SubComponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public final class TaggedWrapper implements ComponentSupplier, ViewModelComponentBuilder {
    public final Object owner;
    public final SubComponent parent;
    public final int tag;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public TaggedWrapper(Object owner, int tag) {
        this.owner = owner;
        this.parent = null;
        this.tag = tag;
    }

    public TaggedWrapper(AppComponent app, SubComponent parent) {
        this.owner = app;
        this.parent = parent;
        this.tag = 0;
    }

    /** Tag 2: the application component. */
    @Override
    public Object get() {
        if (tag != 2) {
            throw new IllegalStateException("TaggedWrapper tag " + tag + " supplies no component");
        }
        return new AppComponent(new a6.k_2((Context) owner));
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    /** The view-model component: slot i builds ServiceProvider id i. */
    @Override
    public ViewModelComponent build() {
        AppComponent app = (AppComponent) owner;
        ProviderSlots slots = new ProviderSlots();
        slots.slot0 = new ServiceProvider(app, 0);
        slots.slot1 = new ServiceProvider(app, 1);
        slots.slot2 = new ServiceProvider(app, 2);
        slots.slot3 = new ServiceProvider(app, 3);
        slots.slot4 = new ServiceProvider(app, 4);
        slots.slot5 = new ServiceProvider(app, 5);
        slots.slot6 = new ServiceProvider(app, 6);
        slots.slot7 = new ServiceProvider(app, 7);
        slots.slot8 = new ServiceProvider(app, 8);
        slots.slot9 = new ServiceProvider(app, 9);
        slots.slot10 = new ServiceProvider(app, 10);
        slots.slot11 = new ServiceProvider(app, 11);
        slots.slot12 = new ServiceProvider(app, 12);
        return slots;
    }
}
