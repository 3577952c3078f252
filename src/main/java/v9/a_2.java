// Hand-on: R8's name of Hilt's entry point DefaultViewModelFactories.ActivityEntryPoint (FlagsComponent, the ActivityC;
// MainActivity asks for it by that class). Java can't alias a type, so this is the library interface under the
// callers' name.
package v9;

public interface a_2 extends dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint {
}
