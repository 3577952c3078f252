package apkinstall

/**
 * Written from its users: the entry point through which ApkInstallResultReceiver is injected
 * (Hilt's generated injector interface). The application component (app/di's BaseComponent)
 * implements it; the receiver casts the component to it before reading the result bus.
 */
interface InstallHandler
