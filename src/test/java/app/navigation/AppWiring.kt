package app.navigation

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import api.SettingsApi
import app.audio.RecorderController
import app.auth.AuthWiring
import app.chat.UserRepository
import app.config.ChannelHolder
import app.recorder.RecorderClient
import app.upload.BackoffDelay
import app.upload.RecordingLengthLoader
import app.upload.UploadCoordinator
import device.DeviceInfo
import events.EventSink
import galsaria.RecorderGrpcKt
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewModelScope
import net.ixrino.ConnectivityMonitor
import recording.RecordingList
import recording.RecordingStore
import recording.RecordingsFileSerializer
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import java.io.File
import java.nio.file.Files
import java.time.Clock

/**
 * AppViewModel with the ten arguments app/di's ServiceProvider (id 0) gives it, each built as ProviderFactory's case
 * does (AuthRepository 31, ChannelHolder 53, UserRepository 21, RecorderController 55, RecordingStore 2,
 * UploadCoordinator 0, ConnectivityMonitor 19, EventHub 12, SessionExpiry 4), on the shared testsupport.AppNetwork.
 * SyncController (id 54) is not in the build yet: null stands in its place (AppViewModel does not read it).
 */
@Suppress("UNCHECKED_CAST")
class AppWiring(context: Context) : AutoCloseable {
    val auth = AuthWiring()
    val network get() = auth.network
    val channelHolder = ChannelHolder()
    val userRepository = UserRepository(
        network.retrofit.create(SettingsApi::class.java), network.dispatcher, network.eventHub,
        AuthSessionStore(network.appScope, network.sessionExpiry), network.appScope,
    )
    val connectivity = ConnectivityMonitor(context)
    private val recordingsStore: DataStore<RecordingList> = DataStoreFactory.create(
        RecordingsFileSerializer.INSTANCE, null, emptyList(), network.appScope,
    ) { File(Files.createTempDirectory("recordings").toFile(), "recordings.pb") } as DataStore<RecordingList>
    val recordingStore = RecordingStore(recordingsStore, network.sessionExpiry)
    // DI's eleventh argument (SettingsConfigStore, case 16) is not written yet; the network's state stands in its place.
    val uploadCoordinator = UploadCoordinator(
        context, network.appScope, network.dispatcher, recordingStore,
        RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(network.managedChannel)), BackoffDelay(), EventSink(),
        DeviceInfo("android 35"), Clock.systemUTC(), network.sessionExpiry, connectivity.connectedFlow as Flow<Boolean>,
        File(context.filesDir, "recordings"), connectivity, RecordingLengthLoader(userRepository, network.sessionExpiry),
    )
    val viewModel = AppViewModel(
        auth.repository, null, channelHolder, userRepository, RecorderController(context, network.dispatcher),
        recordingStore, uploadCoordinator, connectivity, network.eventHub, network.sessionExpiry,
    )

    override fun close() {
        viewModel.viewModelScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        auth.close()
    }
}
