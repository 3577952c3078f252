/*
 * Builds the app's objects on demand for a dependency component. Each instance keeps the
 * AppComponent and an integer index, and get() constructs the one binding that index selects. Most
 * bindings get their dependencies by calling get() on the component's provider fields and casting
 * the result, so asking for one object can build its whole dependency chain first. The bindings
 * cover a gRPC channel and stub, Retrofit services over OkHttp clients, three DataStore files,
 * update controllers, and the sync, chat and recording repositories. get() keeps no cache of its
 * own; whether a dependency is shared depends on the provider object each component field holds.
 */
package app.di;

import android.content.Context;
import android.os.Build;

import app.auth.AuthRepository;
import app.auth.UploadWorker;

import api.AccountApi;
import api.ActivityApi;
import api.AuthApi;
import api.ChunkApi;
import api.ConfigApi;
import api.DocumentApi;
import api.EventApi;
import api.FileApi;
import api.FileMoveApi;
import api.FileSharingApi;
import api.ProfileApi;
import api.ScreenApi;
import api.SettingsApi;
import api.StatusApi;
import api.SyncApi;
import api.UploadApi;

import apkinstall.ContextHolder;
import apkinstall.EventChannel;
import apkinstall.MessageSyncer;
import apkinstall.SignatureHasher;
import apkinstall.UpdateCacheCleaner;

import app.audio.MicSourceFactory;
import app.audio.RecorderController;
import app.audio.SessionModule;
import app.audio.WiredMicFinder;

import auth.AuthInterceptor;
import auth.TokenHolder;

import app.files.CacheConfig;

import galsaria.RecorderGrpcKt;

import app.config.ChannelHolder;
import app.config.HostOverride;
import app.config.ServerConfig;

import net.ixrino.ConnectivityMonitor;

import device.DeviceInfo;

import dispatcher.MainDispatcher;

import app.eventbus.EventBusClient;

import events.EventSink;

import app.document2.FileRef;

import retrofit2.Retrofit;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;

import java.io.File;
import java.time.Clock;
import okhttp3.MediaType;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import media.AudioSource;
import media.CameraSource;
import media.ScreenSource;

import app.collectors.ErrorHandler;
import app.collectors.EventHub;
import app.collectors.SessionStore;

import prefs.DefaultSettingsConfigStore;
import kotlinx.coroutines.flow.MutableStateFlow;
import prefs.SettingsConfigStore;

import okhttp3.OkHttpClient;
import kotlinx.serialization.json.Json;

import app.recorder.RecorderClient;

import recording.RecordingStore;
import recording.RecordingsFileSerializer;

import app.document.RecoveryScanner;

import app.chat.AccessControlRepository;
import app.chat.AccountChatRepository;
import app.chat.AccountRepository;
import app.chat.ChatSession;
import app.chat.DefaultLiveSessionFactory;
import app.chat.DocumentsRepository;
import app.chat.EncryptionKeysRepository;
import app.chat.FolderDocumentsRepository;
import app.chat.FoldersRepository;
import app.chat.LibraryItemsRepository;
import app.chat.LiveRecordingTracker;
import app.chat.LiveSessionFactory;
import app.chat.LiveStateStore;
import app.chat.LiveTranscriptionRepository;
import app.chat.MeetingSource;
import app.chat.NotesRepository;
import app.chat.RecordingDetailRepository;
import app.chat.RecordingSource;
import app.chat.RecordingsRepository;
import app.chat.SegmentSource;
import app.chat.ServicePlanRepository;
import app.chat.SharingRepository;
import app.chat.SpeechToTextRepository;
import repository.SpeechToTextSource;
import app.chat.SyncSource;
import app.chat.SyncSourceV2;
import app.chat.ToolsRepository;
import app.chat.TranscriptRepository;
import app.chat.TranscriptStore;
import app.chat.TranscriptsRepository;
import app.chat.UploadSource;
import app.chat.UserRepository;

import ru.valvitro.recorder.core.filesync.EncryptionKeyStore;
import ru.valvitro.recorder.core.filesync.FileSyncStore;
import ru.valvitro.recorder.core.network.auth.AuthSessionStore;

import app.update2.RuStoreUpdater;

import session.SessionDataSerializer;
import session.SessionExpiry;

import app.settings.SettingsRepository;
import app.settings.SettingsSerializer;

import account.signout.SyncController;

import app.sync.FileSyncRepository;
import app.sync.LocalSyncSource;
import app.sync.PreviewCache;
import app.sync.ReadySession;
import app.sync.RecordingCountFlow;
import app.sync.RecordingListStore;
import app.sync.RecordingRepository;
import app.sync.RecordingSyncStore;
import app.sync.RemoteRecordStore;
import app.sync.RemoteSyncSource;
import app.sync.SyncRepository;
import app.sync.SyncSession;
import app.sync.TransferRepository;

import storage.EncryptionKeyRepository;
import app.filesync.store.SyncStateHolder;
import app.filesync.store.SyncStateStore;

import app.filesync.ClockSource;
import app.filesync.FileSyncOrchestrator;

import app.update.ManifestFetcher;
import app.update.StoreType;
import app.update.StoreUpdateController;
import app.update.UpdateChecker;
import app.update.UpdateController;
import app.update.UpdateManager;

import app.upload.BackoffDelay;
import app.upload.RecordingLengthLoader;
import app.upload.UploadCoordinator;
import app.upload.UploadQueue;

import za.e0_2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import za.u_2;

/**
 * One class serves all 116 bindings (0 to 99 in the first switch, 100 to 115 in the second). The
 * index fixed at construction takes the place of a separate factory class per binding.
 */
public final class ProviderFactory implements z9.c_2 {
    /**
     * Every dependency a binding needs is read through this component's fields or its
     * contextModule. Nothing else is passed in, so a binding can only use what the component
     * exposes.
     */
    public final AppComponent component;
    /**
     * Valid values are 0 through 115. Any other value is accepted here and fails only later, when
     * get() throws an AssertionError carrying it.
     */
    public final int index;

    /**
     * Does no validation and builds nothing. All work is deferred to get(), so creating a factory
     * for a binding that is never requested costs nothing.
     */
    public ProviderFactory(AppComponent component, int index) {
        this.component = component;
        this.index = index;
    }

    // The index selects which binding this provider builds: 0-99 in the first switch, 100-115 in the second.
    @Override
    public final Object get() {
        // Each call runs the selected case again, so bindings built with new return a fresh object
        // on every call unless the caller caches. Every cast below throws ClassCastException if
        // the component field supplies an object of another type.
        int i = this.index;
        // Integer division picks the switch: index 57 gives 57 / 100 = 0 and the first switch, 107
        // gives 1 and the second, and 250 gives 2 and an AssertionError at the check below.
        int i2 = i / 100;
        // Java division truncates toward zero, so negative indexes from -1 to -99 also land here
        // and reach the default branch, while -100 or lower fails the i2 != 1 check.
        if (i2 == 0) {
            switch (i) {
                // The upload coordinator takes fourteen arguments. They are fetched in the order
                // the constructor takes them, so if a provider throws, the build stops before any
                // later dependency is touched.
                case 0: {
                    Context context = this.component.contextModule.context;
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The dispatcher comes from a static call rather than a component field, so it
                    // cannot be swapped through the component. The same holds in every case that
                    // calls MainDispatcher.provide().
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    RecordingStore recordingStore = (RecordingStore) this.component.recordingStore.get();
                    RecorderClient recorderService = (RecorderClient) this.component.recorderService.get();
                    BackoffDelay backoffDelay = (BackoffDelay) this.component.backoffDelay.get();
                    EventSink eventSink = (EventSink) this.component.eventSink.get();
                    DeviceInfo deviceInfo = (DeviceInfo) this.component.deviceInfo.get();
                    Clock clock = (Clock) this.component.clock.get();
                    SessionExpiry sessionExpiry = (SessionExpiry) this.component.sessionExpiry.get();
                    SettingsConfigStore settingsConfigStore = (SettingsConfigStore) this.component.settingsConfigStore.get();
                    File recordingsDir = (File) this.component.recordingsDir.get();
                    ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) this.component.connectivityMonitor.get();
                    RecordingLengthLoader recordingLengthLoader = (RecordingLengthLoader) this.component.recordingLengthLoader.get();
                    return new UploadCoordinator(context, appScope, dispatcher, recordingStore, recorderService, backoffDelay, eventSink, deviceInfo, clock, sessionExpiry, settingsConfigStore, recordingsDir, connectivityMonitor, recordingLengthLoader);
                }
                case 1: {
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    // Reads no component provider. Its result depends only on
                    // MainDispatcher.provide() and the calls on u_2 and o5.b_2.
                    return u_2.b(o5.b_2.D(u_2.d(), dispatcher));
                }
                case 2: {
                    // The recording store reads its data store and the session expiry from the
                    // component. Building it therefore also builds whatever those two providers
                    // need.
                    androidx.datastore.core.DataStore dataStore = (androidx.datastore.core.DataStore) this.component.recordingsDataStore.get();
                    SessionExpiry sessionExpiry = (SessionExpiry) this.component.sessionExpiry.get();
                    return new RecordingStore(dataStore, sessionExpiry);
                }
                case 3: {
                    Context context = this.component.contextModule.context;
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    RecordingsFileSerializer serializer = RecordingsFileSerializer.INSTANCE;
                    // The integer passed here differs between the three DataStore bindings (8, 6
                    // and 7), as does the argument given to nd.x_2 (4, 2 and 3).
                    rd.v0 corruptionHandler = new rd.v0(8);
                    // The arguments to DataStoreFactory.create are, in order: the serializer, a
                    // ReplaceFileCorruptionHandler, an empty migration list, a scope built from
                    // the app scope's context plus u_2.d(), and the file source. DataStore allows
                    // only one active instance per file in a process, so this case must not
                    // produce two live stores for the same file.
                    return androidx.datastore.core.DataStoreFactory.INSTANCE.create(serializer, new androidx.datastore.core.handlers.ReplaceFileCorruptionHandler(corruptionHandler), java.util.Collections.emptyList(), u_2.b(appScope.getCoroutineContext().plus(u_2.d())), new nd.x_2(context, 4));
                }
                case 4: {
                    androidx.datastore.core.DataStore dataStore = (androidx.datastore.core.DataStore) this.component.sessionDataStore.get();
                    Clock clock = (Clock) this.component.clock.get();
                    // The session expiry pairs the session data store with the component's clock.
                    // Any time comparison it makes therefore follows whatever Clock that provider
                    // returns.
                    return new SessionExpiry(dataStore, clock);
                }
                case 5: {
                    Context context = this.component.contextModule.context;
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    SessionDataSerializer serializer = SessionDataSerializer.INSTANCE;
                    rd.v0 corruptionHandler = new rd.v0(6);
                    return androidx.datastore.core.DataStoreFactory.INSTANCE.create(serializer, new androidx.datastore.core.handlers.ReplaceFileCorruptionHandler(corruptionHandler), java.util.Collections.emptyList(), u_2.b(appScope.getCoroutineContext().plus(u_2.d())), new nd.x_2(context, 2));
                }
                case 6: {
                    // Clock.systemUTC() reports instants in UTC regardless of the device time
                    // zone. The null check that follows only guards the return.
                    Clock clock = Clock.systemUTC();
                    Objects.requireNonNull(clock);
                    return clock;
                }
                case 7: {
                    RecorderGrpcKt.RecorderCoroutineStub recorderStub = (RecorderGrpcKt.RecorderCoroutineStub) this.component.recorderStub.get();
                    // The recorder client wraps the coroutine stub. AuthRepository (case 31) takes
                    // the stub directly as well.
                    return new RecorderClient(recorderStub);
                }
                case 8: {
                    ManagedChannel managedChannel = (ManagedChannel) this.component.managedChannel.get();
                    // The stub is bound to the managed channel at construction, so every call it
                    // makes goes through that channel and its interceptor.
                    return new RecorderGrpcKt.RecorderCoroutineStub(managedChannel);
                }
                case 9: {
                    app.collectors.AuthInterceptor grpcAuthInterceptor = (app.collectors.AuthInterceptor) this.component.grpcAuthInterceptor.get();
                    // The channel sends a keepalive ping after 30 seconds without reads and drops
                    // the connection if the ping goes 10 seconds unanswered. It sends no pings
                    // while no call is active and accepts inbound messages up to 16777216 bytes
                    // (16 × 1024 × 1024). Because of intercept(), every call made through the
                    // channel passes through grpcAuthInterceptor.
                    ManagedChannel channel = HostOverride.channel("rec.service.example", 443).keepAliveTime(30L, TimeUnit.SECONDS).keepAliveTimeout(10L, TimeUnit.SECONDS).keepAliveWithoutCalls(false).maxInboundMessageSize(16777216).intercept(grpcAuthInterceptor).build();
                    Objects.requireNonNull(channel);
                    return channel;
                }
                case 10: {
                    Object companion = app.collectors.AuthInterceptor.Companion;
                    SessionStore sessionStore = (SessionStore) this.component.sessionStore.get();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // This interceptor type is app.collectors.AuthInterceptor, the one attached to
                    // the gRPC channel in case 9. The OkHttp interceptor in case 25 is a different
                    // class of the same simple name.
                    return new app.collectors.AuthInterceptor(sessionStore, eventHub);
                }
                case 11: {
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    SessionExpiry sessionExpiry = (SessionExpiry) this.component.sessionExpiry.get();
                    // The session store needs the app scope and the session expiry. The
                    // interceptors in cases 10 and 25 and the event bus client in case 66 all read
                    // it through the sessionStore field.
                    return new SessionStore(appScope, sessionExpiry);
                }
                case 12:
                    // These three types take no constructor arguments and read nothing from the
                    // component. The eventHub field is read by a large share of the bindings
                    // below.
                    return new EventHub();
                case 13:
                    return new BackoffDelay();
                case 14:
                    return new EventSink();
                case 15: {
                    // Build.VERSION.SDK_INT is the device's API level. It is passed together with
                    // the prefix text to b.m_2.e, and the result becomes the DeviceInfo platform
                    // string.
                    String platform = b.m_2.e(Build.VERSION.SDK_INT, "android ");
                    return new DeviceInfo(platform);
                }
                case 16: {
                    MutableStateFlow prefsStore = (MutableStateFlow) this.component.prefsStore.get();
                    // The settings config store wraps the state flow that the prefsStore field
                    // supplies. Case 29 reads the same field directly.
                    return new DefaultSettingsConfigStore(prefsStore);
                }
                case 17:
                    // The flow starts at null, so collectors receive null as their first value
                    // until something assigns a value.
                    return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
                case 18: {
                    File filesDir = this.component.contextModule.context.getFilesDir();
                    // Only a path object is made. new File does not create the directory, so code
                    // that writes under it must create the directory itself. getFilesDir() points
                    // at the app's internal storage.
                    return new File(filesDir, "recordings");
                }
                case 19: {
                    Context context = this.component.contextModule.context;
                    return new ConnectivityMonitor(context);
                }
                case 20: {
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    SessionExpiry sessionExpiry = (SessionExpiry) this.component.sessionExpiry.get();
                    // Builds a loader from the user repository and the session expiry. The loader
                    // is then used by cases 0 and 29.
                    return new RecordingLengthLoader(userRepository, sessionExpiry);
                }
                case 21: {
                    SettingsApi settingsApi = (SettingsApi) this.component.settingsApi.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    ErrorHandler errorHandler = (ErrorHandler) this.component.errorHandler.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The user repository combines the settings API with the event hub, the error
                    // handler and the app scope. Many later repositories read it through the
                    // userRepository field.
                    return new UserRepository(settingsApi, dispatcher, eventHub, errorHandler, appScope);
                }
                case 22: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    // Retrofit.create returns a proxy and throws IllegalArgumentException when the
                    // class is not an interface. The same create-then-null-check pattern repeats
                    // for every API binding below.
                    Object api = retrofit.create(SettingsApi.class);
                    Objects.requireNonNull(api);
                    return (SettingsApi) api;
                }
                case 23: {
                    OkHttpClient httpClient = (OkHttpClient) this.component.httpClient.get();
                    Json json = (Json) this.component.json.get();
                    // MediaType.get parses the text and throws IllegalArgumentException on
                    // malformed input, so the constant must remain a valid media type.
                    MediaType mediaType = MediaType.get("application/json");
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Retrofit rejects a base URL whose path does not end in a slash, so whatever
                    // HostOverride.url returns must keep the trailing slash. Every relative path
                    // in the API interfaces resolves against it.
                    builder.baseUrl(HostOverride.url("https://service.example/"));
                    builder.client(httpClient);
                    // The only converter registered here is the one built from json with the media
                    // type application/json. Bodies are read and written through
                    // that serializer.
                    retrofit2.Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(json, mediaType);
                    builder.addConverterFactory(converterFactory);
                    return builder.build();
                }
                case 24: {
                    AuthInterceptor authInterceptor = (AuthInterceptor) this.component.authInterceptor.get();
                    // A new builder is made per call, and authInterceptor is the only entry this
                    // code adds to the builder's interceptors.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.interceptors().add(authInterceptor);
                    // No timeout is set on this builder, so OkHttp's 10-second defaults for
                    // connect, read and write apply to every request made through this client.
                    return builder.build();
                }
                case 25: {
                    Object companion = AuthInterceptor.class;
                    SessionStore sessionStore = (SessionStore) this.component.sessionStore.get();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    TokenHolder tokenHolder = (TokenHolder) this.component.tokenHolder.get();
                    // This OkHttp interceptor gets the same session store and event hub as the
                    // gRPC one in case 10, plus the token holder.
                    return new AuthInterceptor(sessionStore, eventHub, tokenHolder);
                }
                case 26:
                    // The token holder takes no arguments. Cases 25 and 31 both read it through
                    // the tokenHolder field.
                    return new TokenHolder();
                case 27:
                    return a.a_2.t(new d3.y_2(29));
                case 28: {
                    Object logger = AuthSessionStore.logger;
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    SessionExpiry sessionExpiry = (SessionExpiry) this.component.sessionExpiry.get();
                    // Built from the same two inputs as the session store in case 11, the app
                    // scope and the session expiry. FileSyncOrchestrator (case 30) takes it
                    // through the authManager field.
                    return new AuthSessionStore(appScope, sessionExpiry);
                }
                case 29: {
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    RecordingStore recordingStore = (RecordingStore) this.component.recordingStore.get();
                    SessionExpiry sessionExpiry = (SessionExpiry) this.component.sessionExpiry.get();
                    RecorderClient recorderService = (RecorderClient) this.component.recorderService.get();
                    // The uploadPolicy field is cast to UploadQueue here and to UploadCoordinator
                    // in case 54. Whatever that provider returns must be assignable to both types,
                    // or one of the two casts throws ClassCastException.
                    UploadQueue uploadPolicy = (UploadQueue) this.component.uploadPolicy.get();
                    RecordingLengthLoader recordingLengthLoader = (RecordingLengthLoader) this.component.recordingLengthLoader.get();
                    File recordingsDir = (File) this.component.recordingsDir.get();
                    MutableStateFlow prefsStore = (MutableStateFlow) this.component.prefsStore.get();
                    // The recovery scanner reads the recordings directory from case 18's path. It
                    // also reads the prefs flow, which can still hold null (see case 17).
                    return new RecoveryScanner(appScope, recordingStore, sessionExpiry, recorderService, uploadPolicy, recordingLengthLoader, recordingsDir, prefsStore);
                }
                case 30: {
                    Context context = this.component.contextModule.context;
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    RecorderClient recorderService = (RecorderClient) this.component.recorderService.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    AuthSessionStore authManager = (AuthSessionStore) this.component.authManager.get();
                    ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) this.component.connectivityMonitor.get();
                    ClockSource clockSource = (ClockSource) this.component.clockSource.get();
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    // The syncStateStore field is cast to FileSyncStore here but to SyncStateStore
                    // in cases 75, 80 and 106. Its provider's object must satisfy both casts.
                    FileSyncStore fileSyncStore = (FileSyncStore) this.component.syncStateStore.get();
                    EncryptionKeyRepository dispatcherProvider = (EncryptionKeyRepository) this.component.dispatcherProvider.get();
                    // The orchestrator gets its dispatcher from MainDispatcher.provide(). Cases
                    // 61, 67 and 84 take it through the fileSyncOrchestrator field.
                    return new FileSyncOrchestrator(context, appScope, dispatcher, recorderService, userRepository, authManager, connectivityMonitor, clockSource, syncStateHolder, fileSyncStore, dispatcherProvider);
                }
                case 31: {
                    SessionExpiry sessionExpiry = (SessionExpiry) this.component.sessionExpiry.get();
                    RecorderGrpcKt.RecorderCoroutineStub recorderStub = (RecorderGrpcKt.RecorderCoroutineStub) this.component.recorderStub.get();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    DeviceInfo deviceInfo = (DeviceInfo) this.component.deviceInfo.get();
                    SettingsApi settingsApi = (SettingsApi) this.component.settingsApi.get();
                    UploadApi uploadApi = (UploadApi) this.component.uploadApi.get();
                    TokenHolder tokenHolder = (TokenHolder) this.component.tokenHolder.get();
                    // The auth repository talks to the server both through the gRPC stub and
                    // through two Retrofit APIs. It shares the token holder with the OkHttp
                    // interceptor of case 25.
                    return new AuthRepository(sessionExpiry, recorderStub, eventHub, deviceInfo, settingsApi, uploadApi, tokenHolder);
                }
                case 32: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(UploadApi.class);
                    Objects.requireNonNull(api);
                    return (UploadApi) api;
                }
                case 33:
                    // The clock source and the sync state holder take no arguments. The
                    // syncStateHolder field is read by most of the sync bindings below.
                    return new ClockSource();
                case 34:
                    return new SyncStateHolder();
                case 35: {
                    Object companion = FileSyncStore.Companion;
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    EncryptionKeyRepository dispatcherProvider = (EncryptionKeyRepository) this.component.dispatcherProvider.get();
                    // The file sync store combines the sync state holder with the object from the
                    // dispatcherProvider field, cast to EncryptionKeyRepository.
                    return new FileSyncStore(syncStateHolder, dispatcherProvider);
                }
                case 36: {
                    Object json = EncryptionKeyStore.class;
                    Context context = this.component.contextModule.context;
                    // The only input is the Context. No component provider is read.
                    return new EncryptionKeyStore(context);
                }
                case 37: {
                    UpdateController updateController = (UpdateController) this.component.updateController.get();
                    ManifestFetcher manifestFetcher = (ManifestFetcher) this.component.manifestFetcher.get();
                    SettingsRepository settingsRepository = (SettingsRepository) this.component.settingsRepository.get();
                    Clock clock = (Clock) this.component.clock.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The checker takes its controller from the updateController field. Case 38 is
                    // the binding here that chooses among three controllers by store type.
                    return new UpdateChecker(updateController, manifestFetcher, settingsRepository, clock, appScope);
                }
                case 38: {
                    UpdateManager updateManager = (UpdateManager) this.component.updateManager.get();
                    z9.c_2 messageSyncerProvider = this.component.messageSyncer;
                    // Each of the three providers is used as is when it is already a z9.a_2, and
                    // is otherwise null-checked and passed to a new z9.a_2. get() is called below
                    // only on the one the ordinal selects.
                    z9.a_2 messageSyncer = messageSyncerProvider instanceof z9.a_2 ? (z9.a_2) messageSyncerProvider : new z9.a_2(Objects.requireNonNull(messageSyncerProvider));
                    z9.c_2 ruStoreUpdaterProvider = this.component.ruStoreUpdater;
                    z9.a_2 ruStoreUpdater = ruStoreUpdaterProvider instanceof z9.a_2 ? (z9.a_2) ruStoreUpdaterProvider : new z9.a_2(Objects.requireNonNull(ruStoreUpdaterProvider));
                    z9.c_2 storeUpdateControllerProvider = this.component.storeUpdateController;
                    z9.a_2 storeUpdateController = storeUpdateControllerProvider instanceof z9.a_2 ? (z9.a_2) storeUpdateControllerProvider : new z9.a_2(Objects.requireNonNull(storeUpdateControllerProvider));
                    // Picks the update controller that matches the store the app was installed from.
                    int ordinal = ((StoreType) updateManager.storeLazy.getValue()).ordinal();
                    // Ordinal 0 returns the second provider read above, ordinal 1 the
                    // storeUpdateController provider, and ordinal 2 the messageSyncer provider.
                    // For example, a value declared third in StoreType has ordinal 2 and yields
                    // the messageSyncer controller.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                Object controller = messageSyncer.get();
                                Objects.requireNonNull(controller);
                                return (UpdateController) controller;
                            }
                            // Any ordinal other than 0, 1 or 2 throws
                            // NoWhenBranchMatchedException, so no controller is returned for a
                            // constant added later until a branch is written for it.
                            if (true) throw new kotlin.NoWhenBranchMatchedException();
                            return null;
                        }
                        Object controller = storeUpdateController.get();
                        Objects.requireNonNull(controller);
                        return (UpdateController) controller;
                    }
                    Object controller = ruStoreUpdater.get();
                    Objects.requireNonNull(controller);
                    return (UpdateController) controller;
                }
                case 39: {
                    Context context = this.component.contextModule.context;
                    // The update manager needs only the Context. Cases 38 and 49 read it through
                    // the updateManager field.
                    return new UpdateManager(context);
                }
                case 40: {
                    ManifestFetcher manifestFetcher = (ManifestFetcher) this.component.manifestFetcher.get();
                    UpdateCacheCleaner updateCacheCleaner = (UpdateCacheCleaner) this.component.updateCacheCleaner.get();
                    SignatureHasher signatureHasher = (SignatureHasher) this.component.signatureHasher.get();
                    ContextHolder contextHolder = (ContextHolder) this.component.contextHolder.get();
                    EventChannel eventChannel = (EventChannel) this.component.eventChannel.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The message syncer takes the manifest fetcher, the cache cleaner, the
                    // signature hasher, the context holder and the event channel, each fetched
                    // here before construction.
                    return new MessageSyncer(manifestFetcher, updateCacheCleaner, signatureHasher, contextHolder, eventChannel, appScope);
                }
                case 41: {
                    ManifestFetcher manifestFetcher = (ManifestFetcher) this.component.manifestFetcherInstance.get();
                    // This binding passes through the value of the separate
                    // manifestFetcherInstance field after a null check. It builds nothing itself.
                    Objects.requireNonNull(manifestFetcher);
                    return manifestFetcher;
                }
                case 42: {
                    OkHttpClient httpClient = (OkHttpClient) this.component.updateHttpClient.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    Clock clock = (Clock) this.component.clock.get();
                    // The manifest fetcher uses the update HTTP client rather than the
                    // authenticated one from case 24, so the auth interceptor added there is not
                    // on its requests.
                    return new ManifestFetcher(httpClient, dispatcher, clock);
                }
                case 43: {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // A connect timeout of 15 seconds and a read timeout of 120 seconds are set.
                    // The write timeout stays at OkHttp's 10-second default.
                    builder.connectTimeout(15L, TimeUnit.SECONDS);
                    builder.readTimeout(120L, TimeUnit.SECONDS);
                    return builder.build();
                }
                case 44: {
                    Context context = this.component.contextModule.context;
                    OkHttpClient httpClient = (OkHttpClient) this.component.updateHttpClient.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    // The cache cleaner shares the update HTTP client with the manifest fetcher.
                    return new UpdateCacheCleaner(context, httpClient, dispatcher);
                }
                case 45: {
                    Context context = this.component.contextModule.context;
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    // The signature hasher needs the Context and MainDispatcher.provide(). No
                    // component provider is read.
                    return new SignatureHasher(context, dispatcher);
                }
                case 46: {
                    Context context = this.component.contextModule.context;
                    return new ContextHolder(context);
                }
                case 47:
                    // The event channel takes no arguments. Case 40 reads it through the
                    // eventChannel field.
                    return new EventChannel();
                case 48: {
                    Context context = this.component.contextModule.context;
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    StoreUpdateController storeUpdateController = (StoreUpdateController) this.component.storeUpdateController.get();
                    // The storeUpdateController value is a constructor argument, so building this
                    // controller also resolves that one.
                    return new RuStoreUpdater(context, appScope, storeUpdateController);
                }
                case 49: {
                    UpdateManager updateManager = (UpdateManager) this.component.updateManager.get();
                    // The controller wraps the update manager.
                    return new StoreUpdateController(updateManager);
                }
                case 50: {
                    androidx.datastore.core.DataStore dataStore = (androidx.datastore.core.DataStore) this.component.settingsDataStore.get();
                    // The settings repository reads and writes through the settings data store.
                    return new SettingsRepository(dataStore);
                }
                case 51: {
                    Context context = this.component.contextModule.context;
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    SettingsSerializer serializer = SettingsSerializer.INSTANCE;
                    rd.v0 corruptionHandler = new rd.v0(7);
                    // Uses the settings serializer, with the same create arguments as cases 3 and
                    // 5. The one-instance-per-file rule applies here too.
                    return androidx.datastore.core.DataStoreFactory.INSTANCE.create(serializer, new androidx.datastore.core.handlers.ReplaceFileCorruptionHandler(corruptionHandler), java.util.Collections.emptyList(), u_2.b(appScope.getCoroutineContext().plus(u_2.d())), new nd.x_2(context, 3));
                }
                case 52: {
                    Object companion = CacheConfig.Companion;
                    Context context = this.component.contextModule.context;
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    // The cache config needs the Context and MainDispatcher.provide().
                    return new CacheConfig(context, dispatcher);
                }
                case 53:
                    // ChannelHolder takes no arguments and reads nothing from the component.
                    return new ChannelHolder();
                case 54: {
                    RecorderController recorderController = (RecorderController) this.component.recorderController.get();
                    UploadCoordinator uploadPolicy = (UploadCoordinator) this.component.uploadPolicy.get();
                    // The sign-out's authManager (SignOutOrchestrator: authManager.signOut()) is the account's logout:
                    // AuthRepository (binding 31), as SyncController types it (app.auth.AccountRepository).
                    app.auth.AccountRepository authManager = (app.auth.AccountRepository) this.component.authRepositoryProvider.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    AccountRepository accountRepository = (AccountRepository) this.component.accountRepository.get();
                    ServicePlanRepository servicePlanRepository = (ServicePlanRepository) this.component.servicePlanRepository.get();
                    SyncSourceV2 recordingRepository = (SyncSourceV2) this.component.recordingRepository.get();
                    RecordingSource readySession = (RecordingSource) this.component.readySession.get();
                    MeetingSource localSyncSource = (MeetingSource) this.component.localSyncSource.get();
                    TranscriptRepository remoteSyncSource = (TranscriptRepository) this.component.remoteSyncSource.get();
                    SegmentSource syncRepository = (SegmentSource) this.component.syncRepository.get();
                    TranscriptStore remoteRecordStore = (TranscriptStore) this.component.remoteRecordStore.get();
                    SyncSource syncSession = (SyncSource) this.component.syncSession.get();
                    EncryptionKeysRepository encryptionKeysRepository = (EncryptionKeysRepository) this.component.encryptionKeysRepository.get();
                    LiveTranscriptionRepository liveTranscriptionRepository = (LiveTranscriptionRepository) this.component.liveTranscriptionRepository.get();
                    LiveSessionFactory liveSessionFactory = (LiveSessionFactory) this.component.liveSessionFactory.get();
                    LiveStateStore liveStateStore = (LiveStateStore) this.component.liveStateStore.get();
                    AccountChatRepository accountChatRepository = (AccountChatRepository) this.component.accountChatRepository.get();
                    SpeechToTextSource speechToTextRepository = (SpeechToTextSource) this.component.speechToTextRepository.get();
                    EventBusClient eventBusClient = (EventBusClient) this.component.eventBusClient.get();
                    FileSyncOrchestrator fileSyncOrchestrator = (FileSyncOrchestrator) this.component.fileSyncOrchestrator.get();
                    // Twenty-one dependencies are read, in constructor order. Several local names
                    // differ from the types they are cast to (recordingRepository is a
                    // SyncSourceV2, for example), and each cast must match what its field
                    // supplies.
                    return new SyncController(recorderController, uploadPolicy, authManager, userRepository, accountRepository, servicePlanRepository, recordingRepository, readySession, localSyncSource, remoteSyncSource, syncRepository, remoteRecordStore, syncSession, encryptionKeysRepository, liveTranscriptionRepository, liveSessionFactory, liveStateStore, accountChatRepository, speechToTextRepository, eventBusClient, fileSyncOrchestrator);
                }
                case 55: {
                    Context context = this.component.contextModule.context;
                    CoroutineDispatcher defaultDispatcher = e0_2.a;
                    Objects.requireNonNull(defaultDispatcher);
                    // The dispatcher comes from e0_2.a rather than MainDispatcher.provide(). It is
                    // null-checked before the controller is built.
                    return new RecorderController(context, defaultDispatcher);
                }
                case 56: {
                    AuthApi authApi = (AuthApi) this.component.authApi.get();
                    EventApi eventApi = (EventApi) this.component.eventApi.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The account repository combines the auth and event APIs with the dispatcher
                    // and the event hub.
                    return new AccountRepository(authApi, eventApi, dispatcher, eventHub);
                }
                case 57: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(AuthApi.class);
                    Objects.requireNonNull(api);
                    return (AuthApi) api;
                }
                case 58: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(EventApi.class);
                    Objects.requireNonNull(api);
                    return (EventApi) api;
                }
                case 59: {
                    ProfileApi profileApi = (ProfileApi) this.component.profileApi.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The service plan repository takes the profile API, the dispatcher and the
                    // event hub.
                    return new ServicePlanRepository(profileApi, dispatcher, eventHub);
                }
                case 60: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(ProfileApi.class);
                    Objects.requireNonNull(api);
                    return (ProfileApi) api;
                }
                case 61: {
                    SyncSourceV2 recordingsRepository = (SyncSourceV2) this.component.recordingsRepository.get();
                    RecordingSyncStore recordingSyncStore = (RecordingSyncStore) this.component.recordingSyncStore.get();
                    LiveRecordingTracker liveRecordingTracker = (LiveRecordingTracker) this.component.liveRecordingTracker.get();
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    FileSyncOrchestrator fileSyncOrchestrator = (FileSyncOrchestrator) this.component.fileSyncOrchestrator.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The recording repository reads recordingsRepository, which is a different
                    // field from the recordingRepository read in case 54.
                    return new RecordingRepository(recordingsRepository, recordingSyncStore, liveRecordingTracker, syncStateHolder, fileSyncOrchestrator, appScope);
                }
                case 62: {
                    ChunkApi chunkApi = (ChunkApi) this.component.chunkApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The recordings repository takes the chunk API, the user repository, the
                    // dispatcher, the app scope and the event hub.
                    return new RecordingsRepository(chunkApi, userRepository, dispatcher, appScope, eventHub);
                }
                case 63: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(ChunkApi.class);
                    Objects.requireNonNull(api);
                    return (ChunkApi) api;
                }
                case 64: {
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The recording sync store combines the sync state holder, the user repository
                    // and the app scope.
                    return new RecordingSyncStore(syncStateHolder, userRepository, appScope);
                }
                case 65: {
                    ChunkApi chunkApi = (ChunkApi) this.component.chunkApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    EventBusClient eventBusClient = (EventBusClient) this.component.eventBusClient.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The live recording tracker uses the chunk API together with the event bus
                    // client.
                    return new LiveRecordingTracker(chunkApi, userRepository, eventBusClient, appScope, dispatcher, eventHub);
                }
                case 66: {
                    SessionStore sessionStore = (SessionStore) this.component.sessionStore.get();
                    Json json = (Json) this.component.json.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The event bus client gets the same base URL call as the Retrofit bindings.
                    // It also shares the session store with both auth interceptors.
                    return new EventBusClient(HostOverride.url("https://service.example/"), sessionStore, json, appScope);
                }
                case 67: {
                    RecordingSource foldersRepository = (RecordingSource) this.component.foldersRepository.get();
                    RecordingCountFlow recordingCountFlow = (RecordingCountFlow) this.component.recordingCountFlow.get();
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    FileSyncOrchestrator fileSyncOrchestrator = (FileSyncOrchestrator) this.component.fileSyncOrchestrator.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // ReadySession reads the foldersRepository field as a RecordingSource,
                    // together with the recording count flow.
                    return new ReadySession(foldersRepository, recordingCountFlow, syncStateHolder, fileSyncOrchestrator, appScope);
                }
                case 68: {
                    FileApi fileApi = (FileApi) this.component.fileApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The folders repository takes the file API, the user repository, the
                    // dispatcher, the app scope and the event hub.
                    return new FoldersRepository(fileApi, userRepository, dispatcher, appScope, eventHub);
                }
                case 69: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(FileApi.class);
                    Objects.requireNonNull(api);
                    return (FileApi) api;
                }
                case 70: {
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The recording count flow is built from the sync state holder and the app
                    // scope.
                    return new RecordingCountFlow(syncStateHolder, appScope);
                }
                case 71: {
                    MeetingSource transcriptsRepository = (MeetingSource) this.component.transcriptsRepository.get();
                    RecordingListStore recordingListStore = (RecordingListStore) this.component.recordingListStore.get();
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // LocalSyncSource reads the transcriptsRepository field as a MeetingSource,
                    // together with the recording list store.
                    return new LocalSyncSource(transcriptsRepository, recordingListStore, syncStateHolder, appScope);
                }
                case 72: {
                    StatusApi statusApi = (StatusApi) this.component.statusApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The transcripts repository takes the status API, the user repository, the
                    // dispatcher and the event hub.
                    return new TranscriptsRepository(statusApi, userRepository, dispatcher, eventHub);
                }
                case 73: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(StatusApi.class);
                    Objects.requireNonNull(api);
                    return (StatusApi) api;
                }
                case 74: {
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The recording list store is read by cases 71, 75 and 78.
                    return new RecordingListStore(syncStateHolder, userRepository, dispatcher, appScope);
                }
                case 75: {
                    TranscriptRepository documentsRepository = (TranscriptRepository) this.component.documentsRepository.get();
                    RecordingListStore recordingListStore = (RecordingListStore) this.component.recordingListStore.get();
                    SyncStateStore syncStateStore = (SyncStateStore) this.component.syncStateStore.get();
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // RemoteSyncSource reads the syncStateStore field as a SyncStateStore, while
                    // case 30 casts the same field to FileSyncStore.
                    return new RemoteSyncSource(documentsRepository, recordingListStore, syncStateStore, syncStateHolder, appScope);
                }
                case 76: {
                    DocumentApi documentApi = (DocumentApi) this.component.documentApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The documents repository takes the document API, the user repository, the
                    // dispatcher and the event hub.
                    return new DocumentsRepository(documentApi, userRepository, dispatcher, eventHub);
                }
                case 77: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(DocumentApi.class);
                    Objects.requireNonNull(api);
                    return (DocumentApi) api;
                }
                case 78: {
                    SegmentSource recordingDetailRepository = (SegmentSource) this.component.recordingDetailRepository.get();
                    RecordingListStore recordingListStore = (RecordingListStore) this.component.recordingListStore.get();
                    LiveRecordingTracker liveRecordingTracker = (LiveRecordingTracker) this.component.liveRecordingTracker.get();
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // SyncRepository reads the recordingDetailRepository field as a SegmentSource
                    // and also takes the live recording tracker.
                    return new SyncRepository(recordingDetailRepository, recordingListStore, liveRecordingTracker, syncStateHolder, appScope);
                }
                case 79: {
                    ChunkApi chunkApi = (ChunkApi) this.component.chunkApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The recording detail repository shares the chunk API with cases 62, 65 and
                    // 107.
                    return new RecordingDetailRepository(chunkApi, userRepository, dispatcher, eventHub);
                }
                case 80: {
                    TranscriptStore notesRepository = (TranscriptStore) this.component.notesRepository.get();
                    TransferRepository transferRepository = (TransferRepository) this.component.transferRepository.get();
                    SyncStateStore syncStateStore = (SyncStateStore) this.component.syncStateStore.get();
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // RemoteRecordStore takes the notes store and the transfer repository, along
                    // with both sync state types.
                    return new RemoteRecordStore(notesRepository, transferRepository, syncStateStore, syncStateHolder, appScope);
                }
                case 81: {
                    FileMoveApi fileMoveApi = (FileMoveApi) this.component.fileMoveApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    EncryptionKeyRepository dispatcherProvider = (EncryptionKeyRepository) this.component.dispatcherProvider.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // Besides the file move API, the notes repository gets the object from the
                    // dispatcherProvider field as an EncryptionKeyRepository.
                    return new NotesRepository(fileMoveApi, userRepository, dispatcherProvider, dispatcher, eventHub);
                }
                case 82: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(FileMoveApi.class);
                    Objects.requireNonNull(api);
                    return (FileMoveApi) api;
                }
                case 83: {
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The transfer repository is built from the sync state holder, the dispatcher
                    // and the app scope.
                    return new TransferRepository(syncStateHolder, dispatcher, appScope);
                }
                case 84: {
                    SyncSource folderDocumentsRepository = (SyncSource) this.component.folderDocumentsRepository.get();
                    PreviewCache previewCache = (PreviewCache) this.component.previewCache.get();
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    FileSyncOrchestrator fileSyncOrchestrator = (FileSyncOrchestrator) this.component.fileSyncOrchestrator.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // SyncSession reads the folderDocumentsRepository field as a SyncSource and
                    // also takes the preview cache.
                    return new SyncSession(folderDocumentsRepository, previewCache, syncStateHolder, fileSyncOrchestrator, appScope);
                }
                case 85: {
                    FileMoveApi fileMoveApi = (FileMoveApi) this.component.fileMoveApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    Clock clock = (Clock) this.component.clock.get();
                    EncryptionKeyRepository dispatcherProvider = (EncryptionKeyRepository) this.component.dispatcherProvider.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // Of these repositories, the folder documents repository is the one that takes
                    // the clock, the key repository and the app scope together.
                    return new FolderDocumentsRepository(fileMoveApi, userRepository, clock, dispatcherProvider, dispatcher, appScope, eventHub);
                }
                case 86: {
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    // The preview cache is built from the sync state holder, the dispatcher and
                    // the app scope.
                    return new PreviewCache(syncStateHolder, dispatcher, appScope);
                }
                case 87: {
                    SyncApi syncApi = (SyncApi) this.component.syncApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    EncryptionKeyRepository dispatcherProvider = (EncryptionKeyRepository) this.component.dispatcherProvider.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    CoroutineDispatcher defaultDispatcher = e0_2.a;
                    Objects.requireNonNull(defaultDispatcher);
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // This binding gets two dispatchers, one from MainDispatcher.provide() and one
                    // from e0_2.a. The second is null-checked first.
                    return new EncryptionKeysRepository(syncApi, userRepository, dispatcherProvider, dispatcher, defaultDispatcher, eventHub);
                }
                case 88: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(SyncApi.class);
                    Objects.requireNonNull(api);
                    return (SyncApi) api;
                }
                case 89: {
                    AudioSource audioSource = (AudioSource) this.component.audioSource.get();
                    EventBusClient eventBusClient = (EventBusClient) this.component.eventBusClient.get();
                    Json json = (Json) this.component.json.get();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The live transcription repository combines the audio source, the event bus
                    // client and the JSON instance.
                    return new LiveTranscriptionRepository(audioSource, eventBusClient, json, appScope, dispatcher, eventHub);
                }
                case 90: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    // AudioSource is produced by Retrofit.create, so it must be an interface
                    // describing HTTP calls, or create throws.
                    Object api = retrofit.create(AudioSource.class);
                    Objects.requireNonNull(api);
                    return (AudioSource) api;
                }
                case 91: {
                    ChatSession chatSession = (ChatSession) this.component.chatSession.get();
                    // The live session factory depends only on the chat session.
                    return new DefaultLiveSessionFactory(chatSession);
                }
                case 92: {
                    ConfigApi configApi = (ConfigApi) this.component.configApi.get();
                    ScreenSource screenSource = (ScreenSource) this.component.screenSource.get();
                    EventBusClient eventBusClient = (EventBusClient) this.component.eventBusClient.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The chat session combines the config API, the screen source and the event
                    // bus client.
                    return new ChatSession(configApi, screenSource, eventBusClient, dispatcher, eventHub);
                }
                case 93: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    Object api = retrofit.create(ConfigApi.class);
                    Objects.requireNonNull(api);
                    return (ConfigApi) api;
                }
                case 94: {
                    Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                    // Like case 90, ScreenSource is produced by Retrofit.create and so must be an
                    // interface.
                    Object api = retrofit.create(ScreenSource.class);
                    Objects.requireNonNull(api);
                    return (ScreenSource) api;
                }
                case 95: {
                    ChatSession chatSession = (ChatSession) this.component.chatSession.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    // The live state store is built from the chat session and the user repository.
                    return new LiveStateStore(chatSession, userRepository);
                }
                case 96: {
                    ConfigApi configApi = (ConfigApi) this.component.configApi.get();
                    ChatSession chatSession = (ChatSession) this.component.chatSession.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    CoroutineScope appScope = (CoroutineScope) this.component.appScope.get();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The account chat repository takes the config API, the chat session, the user
                    // repository, the dispatcher, the app scope and the event hub.
                    return new AccountChatRepository(configApi, chatSession, userRepository, dispatcher, appScope, eventHub);
                }
                case 97: {
                    CameraSource cameraSource = (CameraSource) this.component.cameraSource.get();
                    AccountApi accountApi = (AccountApi) this.component.accountApi.get();
                    UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                    CoroutineDispatcher dispatcher = MainDispatcher.provide();
                    EventHub eventHub = (EventHub) this.component.eventHub.get();
                    // The speech-to-text repository combines the camera source, built from the
                    // separate speech Retrofit, with the account API, built from the main one.
                    return new SpeechToTextRepository(cameraSource, accountApi, userRepository, dispatcher, eventHub);
                }
                case 98: {
                    // This is the only API binding that reads speechRetrofit. Every other API
                    // binding reads the main retrofit field.
                    Retrofit retrofit = (Retrofit) this.component.speechRetrofit.get();
                    Object api = retrofit.create(CameraSource.class);
                    Objects.requireNonNull(api);
                    return (CameraSource) api;
                }
                case 99: {
                    OkHttpClient httpClient = (OkHttpClient) this.component.speechHttpClient.get();
                    Json json = (Json) this.component.json.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(HostOverride.url("https://service.example/"));
                    builder.client(httpClient);
                    MediaType mediaType = MediaType.get("application/json");
                    retrofit2.Converter.Factory converterFactory = KotlinSerializationConverterFactory.create(json, mediaType);
                    builder.addConverterFactory(converterFactory);
                    // The builder setup matches case 23, with the same base URL call and the same
                    // JSON converter, except that its client comes from the speechHttpClient
                    // field.
                    return builder.build();
                }
                default:
                    // Reached for indexes from -99 to 99 that no case covers; for valid bindings
                    // that means only the negative ones.
                    throw new AssertionError(this.index);
            }
        }
        if (i2 != 1) {
            // Reached when the quotient is neither 0 nor 1. Examples are indexes from 200 upward
            // and from -100 downward.
            throw new AssertionError(i);
        }
        switch (i) {
            case 100: {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.readTimeout(60L, TimeUnit.SECONDS);
                builder.writeTimeout(60L, TimeUnit.SECONDS);
                // Read and write timeouts are set to 60 seconds, and the connect timeout stays at
                // OkHttp's default. No interceptor is added, unlike the client in case 24.
                return builder.build();
            }
            case 101: {
                Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                Object api = retrofit.create(AccountApi.class);
                Objects.requireNonNull(api);
                return (AccountApi) api;
            }
            case 102: {
                FileSharingApi fileSharingApi = (FileSharingApi) this.component.fileSharingApi.get();
                FileMoveApi fileMoveApi = (FileMoveApi) this.component.fileMoveApi.get();
                UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                Clock clock = (Clock) this.component.clock.get();
                CoroutineDispatcher dispatcher = MainDispatcher.provide();
                EventHub eventHub = (EventHub) this.component.eventHub.get();
                // The sharing repository takes both the file sharing API and the file move API,
                // along with the clock.
                return new SharingRepository(fileSharingApi, fileMoveApi, userRepository, clock, dispatcher, eventHub);
            }
            case 103: {
                Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                Object api = retrofit.create(FileSharingApi.class);
                Objects.requireNonNull(api);
                return (FileSharingApi) api;
            }
            case 104: {
                ActivityApi activityApi = (ActivityApi) this.component.activityApi.get();
                UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                CoroutineDispatcher dispatcher = MainDispatcher.provide();
                EventHub eventHub = (EventHub) this.component.eventHub.get();
                // The access control repository takes the activity API, the user repository, the
                // dispatcher and the event hub.
                return new AccessControlRepository(activityApi, userRepository, dispatcher, eventHub);
            }
            case 105: {
                Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                Object api = retrofit.create(ActivityApi.class);
                Objects.requireNonNull(api);
                return (ActivityApi) api;
            }
            case 106: {
                UploadSource libraryItemsRepository = (UploadSource) this.component.libraryItemsRepository.get();
                SyncStateStore syncStateStore = (SyncStateStore) this.component.syncStateStore.get();
                SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolder.get();
                // FileSyncRepository reads the libraryItemsRepository field as an UploadSource and
                // needs neither a dispatcher nor a scope.
                return new FileSyncRepository(libraryItemsRepository, syncStateStore, syncStateHolder);
            }
            case 107: {
                FileMoveApi fileMoveApi = (FileMoveApi) this.component.fileMoveApi.get();
                ChunkApi chunkApi = (ChunkApi) this.component.chunkApi.get();
                FileApi fileApi = (FileApi) this.component.fileApi.get();
                UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                CoroutineDispatcher dispatcher = MainDispatcher.provide();
                EventHub eventHub = (EventHub) this.component.eventHub.get();
                // The library items repository uses three Retrofit APIs, all from the main
                // retrofit field.
                return new LibraryItemsRepository(fileMoveApi, chunkApi, fileApi, userRepository, dispatcher, eventHub);
            }
            case 108: {
                ScreenApi screenApi = (ScreenApi) this.component.screenApi.get();
                UserRepository userRepository = (UserRepository) this.component.userRepository.get();
                CoroutineDispatcher dispatcher = MainDispatcher.provide();
                EventHub eventHub = (EventHub) this.component.eventHub.get();
                // The tools repository takes the screen API, the user repository, the dispatcher
                // and the event hub.
                return new ToolsRepository(screenApi, userRepository, dispatcher, eventHub);
            }
            case 109: {
                Retrofit retrofit = (Retrofit) this.component.retrofit.get();
                Object api = retrofit.create(ScreenApi.class);
                Objects.requireNonNull(api);
                return (ScreenApi) api;
            }
            case 110: {
                File recordingsDir = (File) this.component.recordingsDir.get();
                // FileRef takes the same recordings directory path as cases 0 and 29.
                return new FileRef(recordingsDir);
            }
            case 111:
                // The four bindings from 111 to 114 take no arguments and read nothing from the
                // component.
                return new ServerConfig();
            case 112:
                return new UploadWorker();
            case 113:
                return new MicSourceFactory();
            case 114:
                return new SessionModule();
            case 115: {
                Context context = this.component.contextModule.context;
                // The wired mic finder needs only the Context.
                return new WiredMicFinder(context);
            }
            default:
                // Reached for indexes from 116 to 199, for which no binding exists.
                throw new AssertionError(i);
        }
    }
}
