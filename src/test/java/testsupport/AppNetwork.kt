// Test support: builds the app's network objects the way app/di/ProviderFactory does (the case numbers say which),
// against the stand-in server in stubs/, so tests can reach it through the app's own classes. The area tests
// written before ProviderFactory came into the build use these recipes (the from-start tests use RecorderApp's own
// component); each recipe here is its case's, with one argument stood in for: MainDispatcher.provide() (Dispatchers.IO).
package testsupport

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import app.collectors.EventHub
import app.collectors.SessionStore
import app.collectors.ensureLoaded
import app.config.HostOverride
import auth.AuthInterceptor
import auth.TokenHolder
import io.grpc.ManagedChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session.SessionBuilder
import session.SessionData
import session.SessionDataSerializer
import session.SessionExpiry
import java.io.File
import java.nio.file.Files
import java.time.Clock
import java.util.concurrent.TimeUnit

class AppNetwork {
    val dispatcher = Dispatchers.IO
    /** case 1 */
    val appScope = CoroutineScope(SupervisorJob() + dispatcher)
    /** case 27 */
    val json: Json = a.a_2.t(d3.y_2(29))
    /** case 12 */
    val eventHub = EventHub()
    /** case 26 */
    val tokenHolder = TokenHolder()

    /** case 5: the session DataStore (session.pb) */
    @Suppress("UNCHECKED_CAST")
    val sessionDataStore: DataStore<Any> = DataStoreFactory.create(
        SessionDataSerializer.INSTANCE as androidx.datastore.core.Serializer<Any>,
        scope = CoroutineScope(appScope.coroutineContext + SupervisorJob()),
    ) { File(Files.createTempDirectory("session").toFile(), "session.pb") }
    /** case 4 */
    val sessionExpiry = SessionExpiry(sessionDataStore, Clock.systemUTC())
    /** case 11 */
    val sessionStore = SessionStore(appScope, sessionExpiry)

    /** Stores a signed-in session with the token, as sign-in does, and waits until the session store holds it. */
    fun signIn(token: String, accountId: Long) = runBlocking {
        // As in the app, the session store has read the stored session (none) before anyone signs in.
        withTimeoutOrNull(WAIT_MS) { sessionStore.ensureLoaded() } ?: error("the session store did not read the stored session")
        sessionDataStore.updateData {
            val b = SessionData.getDefaultInstance().toBuilder() as SessionBuilder
            b.setKey(token)
            b.setSelectedAccountId(accountId)
            b.build()
        }
        withTimeoutOrNull(WAIT_MS) { sessionStore.tokenState.first { it == token } }
            ?: error("the session store did not take the stored token; it holds ${sessionStore.tokenState.value}")
    }

    /** cases 23-25: the REST Retrofit on httpClient with the HTTP AuthInterceptor */
    val retrofit: Retrofit by lazy {
        val httpClient = OkHttpClient.Builder().addInterceptor(AuthInterceptor(sessionStore, eventHub, tokenHolder)).build()
        Retrofit.Builder()
            .baseUrl(HostOverride.url("https://service.example/"))
            .client(httpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    /** cases 9-10: the gRPC channel with the gRPC AuthInterceptor */
    val managedChannel: ManagedChannel by lazy {
        HostOverride.channel("rec.service.example", 443).keepAliveTime(30L, TimeUnit.SECONDS).keepAliveTimeout(10L, TimeUnit.SECONDS)
            .keepAliveWithoutCalls(false).maxInboundMessageSize(16777216)
            .intercept(app.collectors.AuthInterceptor(sessionStore, eventHub)).build()
    }

    fun close() {
        if ((this::class.java.getDeclaredField("managedChannel\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).isInitialized()) managedChannel.shutdownNow()
        appScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }
}
