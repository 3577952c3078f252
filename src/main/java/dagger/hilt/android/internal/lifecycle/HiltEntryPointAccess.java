// Hand-on (not the app's own code): reaches the two package-private parts of hilt-android's lifecycle package that the
// app's hand-written components must implement or build, as Hilt's generated components do from this package:
// HiltViewModelFactory.ActivityCreatorEntryPoint (asked of the activity's component by hiltViewModel()) and
// DefaultViewModelFactories.InternalFactoryFactory's constructor.
package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import java.util.Map;

public final class HiltEntryPointAccess {
    private HiltEntryPointAccess() {
    }

    /** HiltViewModelFactory.ActivityCreatorEntryPoint under a public name. */
    public interface ActivityCreator extends HiltViewModelFactory.ActivityCreatorEntryPoint {
    }

    /** new DefaultViewModelFactories.InternalFactoryFactory(keys, builder). */
    public static DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory(Map<Class<?>, Boolean> keys, ViewModelComponentBuilder builder) {
        return new DefaultViewModelFactories.InternalFactoryFactory(keys, builder);
    }
}
