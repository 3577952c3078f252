// Hand-on: R8's name of Hilt's entry point dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint: activityComponentBuilder() (SubComponent, the ActivityRetainedC).
// Java can't alias a type, so this is the library interface under the name the callers use.
package w9;

public interface a_2 extends dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
