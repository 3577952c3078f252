package app.chat2

import api.ConfigApi
import api.SettingsApi
import app.chat.AccountChatRepository
import app.chat.ChatSession
import app.chat.UserRepository
import app.config.HostOverride
import app.eventbus.EventBusClient
import media.ScreenSource
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import testsupport.AppNetwork

/**
 * The Chat tab's data layer with the arguments app/di's ProviderFactory gives it (cases 21, 66, 92-94, 96), on the
 * shared network wiring, and its view models as ServiceProvider builds them.
 */
internal class ChatWiring : AutoCloseable {
    val net = AppNetwork()
    /** case 21 */
    val userRepository by lazy {
        UserRepository(net.retrofit.create(SettingsApi::class.java), net.dispatcher, net.eventHub, AuthSessionStore(net.appScope, net.sessionExpiry), net.appScope)
    }
    /** case 93 */
    val configApi: ConfigApi by lazy { net.retrofit.create(ConfigApi::class.java) }
    /** case 66 */
    val eventBus by lazy { EventBusClient(HostOverride.url("https://service.example/"), net.sessionStore, net.json, net.appScope) }
    /** case 92 (its database: case 94) */
    val chatSession by lazy { ChatSession(configApi, net.retrofit.create(ScreenSource::class.java), eventBus, net.dispatcher, net.eventHub) }
    /** case 96 */
    val repository by lazy { AccountChatRepository(configApi, chatSession, userRepository, net.dispatcher, net.appScope, net.eventHub) }

    /** ServiceProvider's ChatListViewModel and ChatDrawerViewModel. */
    fun listViewModel() = ChatListViewModel(repository)
    fun drawerViewModel() = ChatDrawerViewModel(repository, userRepository)

    override fun close() {
        eventBus.disconnect()
        net.close()
    }
}
