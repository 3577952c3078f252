package app.auth

import androidx.datastore.core.DataStoreFactory
import api.SettingsApi
import api.UploadApi
import app.collectors.EventHub
import app.collectors.SessionStore
import app.config.HostOverride
import auth.AuthInterceptor
import auth.TokenHolder
import device.DeviceInfo
import galsaria.RecorderGrpcKt
import io.grpc.ManagedChannel
import java.io.File
import java.time.Clock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session.SessionDataSerializer
import session.SessionExpiry

/**
 * AuthRepository with the arguments app/di's ProviderFactory gives it (cases 4, 5, 8-10, 15, 22-26, 31, 32),
 * against whatever HostOverride points the host names at (the stand-in server in the tests).
 */
class AuthWiring(dir: File) : AutoCloseable {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val sessionExpiry = SessionExpiry(
        DataStoreFactory.create(SessionDataSerializer.INSTANCE, null, emptyList(), scope) { File(dir, "session.pb") },
        Clock.systemUTC(),
    )
    val eventHub = EventHub()
    val tokenHolder = TokenHolder()
    val sessionStore = SessionStore(scope, sessionExpiry)
    private val channel: ManagedChannel = HostOverride.channel("rec.service.example", 443)
        .keepAliveTime(30L, TimeUnit.SECONDS).keepAliveTimeout(10L, TimeUnit.SECONDS).keepAliveWithoutCalls(false)
        .maxInboundMessageSize(16777216).intercept(app.collectors.AuthInterceptor(sessionStore, eventHub)).build()
    private val retrofit = Retrofit.Builder()
        .baseUrl(HostOverride.url("https://service.example/"))
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(sessionStore, eventHub, tokenHolder)).build())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
    val repository = AuthRepository(
        sessionExpiry,
        RecorderGrpcKt.RecorderCoroutineStub(channel),
        eventHub,
        DeviceInfo("android 35"),
        retrofit.create(SettingsApi::class.java),
        retrofit.create(UploadApi::class.java),
        tokenHolder,
    )

    override fun close() {
        channel.shutdownNow()
        scope.cancel()
    }
}
