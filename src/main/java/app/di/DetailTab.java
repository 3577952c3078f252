// Written from its implementer (BaseComponent, the application component): the recorder service's injector as
// RecorderService asks for it, of the application's component ((application as GeneratedComponentManager)
// .generatedComponent() as RecorderService.GeneratedInjector); AppComponent hands it on to the service component
// (AppScope).
package app.di;

public interface DetailTab extends app.audio.AudioHook {
}
