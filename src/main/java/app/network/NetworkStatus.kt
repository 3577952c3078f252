// Written from its caller (app/navigation/AppStartupJob kind 0): the network status that AppViewModel watches.
package app.network

sealed interface NetworkStatus {
    object Unknown : NetworkStatus
    object Online : NetworkStatus
    object Offline : NetworkStatus
}
