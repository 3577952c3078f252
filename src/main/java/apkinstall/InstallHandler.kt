package apkinstall

/**
 * Written from its users: the entry point through which ApkInstallResultReceiver is injected
 * (Hilt's generated injector interface). The application component (app/di's BaseComponent, made
 * by AppComponent) implements it; the receiver casts the component to it and takes the result bus
 * (EventChannel, app/di case 47) from [apkInstallResultBusProvider].
 */
interface InstallHandler {
    val apkInstallResultBusProvider: dagger.internal.Provider<*>
}
