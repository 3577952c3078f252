// Written from its implementer (app/di/BaseComponent, the application component): one of the members-injector
// interfaces Hilt's application component implements (RecorderApp_GeneratedInjector's place). RecorderApp injects its
// fields itself (injectDependencies), so it declares nothing.
package app.files;

public interface FileHandler {
}
