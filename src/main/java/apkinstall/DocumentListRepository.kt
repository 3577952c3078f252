package apkinstall

/**
 * Written from its implementers (InstallReady, InstallFailed): the outcome of downloading and
 * checking the update APK (app/files/RecorderTask's download kind). The name is the one the
 * implementers give it.
 */
interface DocumentListRepository
