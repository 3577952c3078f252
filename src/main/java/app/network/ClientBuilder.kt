package app.network

/**
 * Written from its callers (the tree lacks it): what app/di's ServiceProvider (case 9) hands
 * TranscriptViewModel to build its player with, the Android context and the app's OkHttp client
 * (TranscriptViewModel names it PlayerFactory). A new one is made for each view model.
 */
class ClientBuilder {
    @JvmField
    var context: Any? = null

    @JvmField
    var httpClient: Any? = null
}
