// Hand-on: R8's name of Hilt's entry point dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint: serviceComponentBuilder() (BaseComponent).
// Java can't alias a type, so this is the library interface under the name the callers use.
package w9;

public interface h_2 extends dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
