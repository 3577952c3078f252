// Hand-on: R8's name of dagger.hilt.internal.GeneratedComponent, the marker of every generated component
// (BaseComponent, SubComponent, FlagsComponent, AppScope, ProviderSlots).
package y9;

public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
