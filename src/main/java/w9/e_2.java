// Hand-on: R8's name of Hilt's entry point ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint: getActivityRetainedLifecycle() (SubComponent). (through its public
// HiltWrapper_ interface: the manager class is package-private)
// Java can't alias a type, so this is the library interface under the name the callers use.
package w9;

public interface e_2 extends dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
}
