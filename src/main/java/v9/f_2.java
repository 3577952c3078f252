// Hand-on: R8's name of Hilt's entry point HiltViewModelFactory.ActivityCreatorEntryPoint (FlagsComponent:
// getViewModelKeys() = a(), getViewModelComponentBuilder()). The library keeps that interface package-private, so it
// is reached through dagger.hilt.android.internal.lifecycle.HiltEntryPointAccess.
package v9;

public interface f_2 extends dagger.hilt.android.internal.lifecycle.HiltEntryPointAccess.ActivityCreator {
}
