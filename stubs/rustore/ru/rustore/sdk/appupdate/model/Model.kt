/*
 * Stand-in for the model classes of the RuStore app-update SDK (see RuStoreAppUpdateStandIn.kt):
 * only the members the app reads.
 */
package ru.rustore.sdk.appupdate.model

/** What the store knows of an update: availability 2 means an update is available. */
data class AppUpdateInfo(
    val updateAvailability: Int,
    val fileSize: Long,
    val availableVersionCode: Long,
)

/** Options of an update flow; type 0 is the flexible (delayed) update. */
class AppUpdateOptions private constructor(val appUpdateType: Int) {
    class Builder {
        private var type = 0

        fun appUpdateType(type: Int): Builder {
            this.type = type
            return this
        }

        fun build(): AppUpdateOptions = AppUpdateOptions(type)
    }
}

/** Install progress the store reports; installStatus is one of [InstallStatus]. */
data class InstallState(
    val installStatus: Int,
    val bytesDownloaded: Long,
    val totalBytesToDownload: Long,
)

/** The install status codes of [InstallState] that the app reads. */
object InstallStatus {
    const val DOWNLOADED = 1
    const val DOWNLOADING = 2
    const val FAILED = 3
}
