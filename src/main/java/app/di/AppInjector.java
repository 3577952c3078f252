// Written from its implementer (FlagsComponent, Hilt's ActivityComponent) and MainActivityBinder's cast: the activity
// component as MainActivity's members injector (MainActivity_GeneratedInjector's place; MainActivityBinder fills the
// activity's fields from the component's app).
package app.di;

public interface AppInjector {
}
