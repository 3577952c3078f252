// Hand-on: R8's name of dagger.internal.Provider, the type of every binding of app/di (Java can't alias a type, so this
// is the library interface under the name the callers use; ProviderFactory, ServiceProvider and ServiceFactory
// implement it).
package z9;

public interface c_2 extends dagger.internal.Provider<Object> {
}
