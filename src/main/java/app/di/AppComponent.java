package app.di;

/**
 * Owns one z9.c_2 per binding. Each is assigned exactly once, in the constructor, with a distinct
 * int from 0 to 115.
 */
public final class AppComponent extends BaseComponent {
    public final AppComponent self = this;
    public final a6.k_2 host;
    public final z9.c_2 binding1Provider;
    public final z9.c_2 binding3Provider;
    public final z9.c_2 binding5Provider;
    public final z9.c_2 clockProvider;
    public final z9.c_2 sessionExpiryProvider;
    public final z9.c_2 recordingStoreProvider;
    public final z9.c_2 binding11Provider;
    public final z9.c_2 appStateRepositoryProvider;
    public final z9.c_2 binding10Provider;
    public final z9.c_2 binding9Provider;
    public final z9.c_2 binding8Provider;
    public final z9.c_2 binding7Provider;
    public final z9.c_2 binding13Provider;
    public final z9.c_2 binding14Provider;
    public final z9.c_2 binding15Provider;
    public final z9.c_2 binding17Provider;
    public final z9.c_2 configStoreProvider;
    public final z9.c_2 binding18Provider;
    public final z9.c_2 connectivityMonitorProvider;
    public final z9.c_2 binding26Provider;
    public final z9.c_2 binding25Provider;
    public final z9.c_2 httpClientProvider;
    public final z9.c_2 binding27Provider;
    public final z9.c_2 binding23Provider;
    public final z9.c_2 binding22Provider;
    public final z9.c_2 binding28Provider;
    public final z9.c_2 appSettingsProvider;
    public final z9.c_2 binding20Provider;
    public final z9.c_2 recordingStoreSourceProvider;
    public final z9.c_2 binding29Provider;
    public final z9.c_2 binding32Provider;
    public final z9.c_2 authRepositoryProvider;
    public final z9.c_2 binding33Provider;
    public final z9.c_2 syncStateHolderProvider;
    public final z9.c_2 binding36Provider;
    public final z9.c_2 binding35Provider;
    public final z9.c_2 binding30Provider;
    public final z9.c_2 binding39Provider;
    public final z9.c_2 binding43Provider;
    public final z9.c_2 binding42Provider;
    public final z9.c_2 binding41Provider;
    public final z9.c_2 binding44Provider;
    public final z9.c_2 binding45Provider;
    public final z9.c_2 binding46Provider;
    public final z9.c_2 binding47Provider;
    public final z9.c_2 binding40Provider;
    public final z9.c_2 binding49Provider;
    public final z9.c_2 binding48Provider;
    public final z9.c_2 binding38Provider;
    public final z9.c_2 binding51Provider;
    public final z9.c_2 settingsRepositoryProvider;
    public final z9.c_2 updateCheckerProvider;
    public final z9.c_2 binding52Provider;
    public final z9.c_2 channelHolderProvider;
    public final z9.c_2 recorderControllerProvider;
    public final z9.c_2 binding57Provider;
    public final z9.c_2 binding58Provider;
    public final z9.c_2 accountRepositoryProvider;
    public final z9.c_2 binding60Provider;
    public final z9.c_2 servicePlanRepositoryProvider;
    public final z9.c_2 binding63Provider;
    public final z9.c_2 binding62Provider;
    public final z9.c_2 binding64Provider;
    public final z9.c_2 binding66Provider;
    public final z9.c_2 binding65Provider;
    public final z9.c_2 syncSourceV2Provider;
    public final z9.c_2 binding69Provider;
    public final z9.c_2 binding68Provider;
    public final z9.c_2 binding70Provider;
    public final z9.c_2 recordingSourceProvider;
    public final z9.c_2 binding73Provider;
    public final z9.c_2 binding72Provider;
    public final z9.c_2 binding74Provider;
    public final z9.c_2 meetingSourceProvider;
    public final z9.c_2 binding77Provider;
    public final z9.c_2 binding76Provider;
    public final z9.c_2 transcriptRepositoryProvider;
    public final z9.c_2 binding79Provider;
    public final z9.c_2 segmentSourceProvider;
    public final z9.c_2 binding82Provider;
    public final z9.c_2 binding81Provider;
    public final z9.c_2 binding83Provider;
    public final z9.c_2 transcriptStoreProvider;
    public final z9.c_2 binding85Provider;
    public final z9.c_2 binding86Provider;
    public final z9.c_2 syncSourceProvider;
    public final z9.c_2 binding88Provider;
    public final z9.c_2 encryptionKeysRepositoryProvider;
    public final z9.c_2 binding90Provider;
    public final z9.c_2 liveTranscriptionRepositoryProvider;
    public final z9.c_2 binding93Provider;
    public final z9.c_2 binding94Provider;
    public final z9.c_2 binding92Provider;
    public final z9.c_2 liveSessionFactoryProvider;
    public final z9.c_2 liveStateStoreProvider;
    public final z9.c_2 accountChatRepositoryProvider;
    public final z9.c_2 binding100Provider;
    public final z9.c_2 binding99Provider;
    public final z9.c_2 binding98Provider;
    public final z9.c_2 binding101Provider;
    public final z9.c_2 recordingStatesProvider;
    public final z9.c_2 syncControllerProvider;
    public final z9.c_2 binding103Provider;
    public final z9.c_2 sharingRepositoryProvider;
    public final z9.c_2 binding105Provider;
    public final z9.c_2 accessControlRepositoryProvider;
    public final z9.c_2 binding107Provider;
    public final z9.c_2 uploadSourceProvider;
    public final z9.c_2 binding109Provider;
    public final z9.c_2 toolsRepositoryProvider;
    public final z9.c_2 fileRefProvider;
    public final z9.c_2 serverConfigProvider;
    public final z9.c_2 uploadWorkerProvider;
    public final z9.c_2 binding113Provider;
    public final z9.c_2 binding114Provider;
    public final z9.c_2 binding115Provider;
    // The providers under the names ProviderFactory reads (component.X), each the provider of the id that builds X.
    // The services RecorderApp injects (ids 0, 29, 30, 37).
    public final dagger.internal.Provider<app.upload.UploadCoordinator> uploadCoordinatorService;
    public final dagger.internal.Provider<app.document.RecoveryScanner> recoveryScannerService;
    public final dagger.internal.Provider<app.filesync.FileSyncOrchestrator> fileSyncService;
    public final dagger.internal.Provider<app.update.UpdateChecker> updateCheckerService;
    public final a6.k_2 contextModule;
    public final z9.c_2 accountApi;
    public final z9.c_2 accountChatRepository;
    public final z9.c_2 accountRepository;
    public final z9.c_2 activityApi;
    public final z9.c_2 appScope;
    public final z9.c_2 audioSource;
    public final z9.c_2 authApi;
    public final z9.c_2 authInterceptor;
    public final z9.c_2 authManager;
    public final z9.c_2 backoffDelay;
    public final z9.c_2 cameraSource;
    public final z9.c_2 chatSession;
    public final z9.c_2 chunkApi;
    public final z9.c_2 clock;
    public final z9.c_2 clockSource;
    public final z9.c_2 configApi;
    public final z9.c_2 connectivityMonitor;
    public final z9.c_2 contextHolder;
    public final z9.c_2 deviceInfo;
    public final z9.c_2 dispatcherProvider;
    public final z9.c_2 documentApi;
    public final z9.c_2 documentsRepository;
    public final z9.c_2 encryptionKeysRepository;
    public final z9.c_2 errorHandler;
    public final z9.c_2 eventApi;
    public final z9.c_2 eventBusClient;
    public final z9.c_2 eventChannel;
    public final z9.c_2 eventHub;
    public final z9.c_2 eventSink;
    public final z9.c_2 fileApi;
    public final z9.c_2 fileMoveApi;
    public final z9.c_2 fileSharingApi;
    public final z9.c_2 fileSyncOrchestrator;
    public final z9.c_2 folderDocumentsRepository;
    public final z9.c_2 foldersRepository;
    public final z9.c_2 grpcAuthInterceptor;
    public final z9.c_2 httpClient;
    public final z9.c_2 json;
    public final z9.c_2 libraryItemsRepository;
    public final z9.c_2 liveRecordingTracker;
    public final z9.c_2 liveSessionFactory;
    public final z9.c_2 liveStateStore;
    public final z9.c_2 liveTranscriptionRepository;
    public final z9.c_2 localSyncSource;
    public final z9.c_2 managedChannel;
    public final z9.c_2 manifestFetcher;
    public final z9.c_2 manifestFetcherInstance;
    public final z9.c_2 messageSyncer;
    public final z9.c_2 notesRepository;
    public final z9.c_2 prefsStore;
    public final z9.c_2 previewCache;
    public final z9.c_2 profileApi;
    public final z9.c_2 readySession;
    public final z9.c_2 recorderController;
    public final z9.c_2 recorderService;
    public final z9.c_2 recorderStub;
    public final z9.c_2 recordingCountFlow;
    public final z9.c_2 recordingDetailRepository;
    public final z9.c_2 recordingLengthLoader;
    public final z9.c_2 recordingListStore;
    public final z9.c_2 recordingRepository;
    public final z9.c_2 recordingStore;
    public final z9.c_2 recordingSyncStore;
    public final z9.c_2 recordingsDataStore;
    public final z9.c_2 recordingsDir;
    public final z9.c_2 recordingsRepository;
    public final z9.c_2 remoteRecordStore;
    public final z9.c_2 remoteSyncSource;
    public final z9.c_2 retrofit;
    public final z9.c_2 ruStoreUpdater;
    public final z9.c_2 screenApi;
    public final z9.c_2 screenSource;
    public final z9.c_2 servicePlanRepository;
    public final z9.c_2 sessionDataStore;
    public final z9.c_2 sessionExpiry;
    public final z9.c_2 sessionStore;
    public final z9.c_2 settingsApi;
    public final z9.c_2 settingsConfigStore;
    public final z9.c_2 settingsDataStore;
    public final z9.c_2 settingsRepository;
    public final z9.c_2 signatureHasher;
    public final z9.c_2 speechHttpClient;
    public final z9.c_2 speechRetrofit;
    public final z9.c_2 speechToTextRepository;
    public final z9.c_2 statusApi;
    public final z9.c_2 storeUpdateController;
    public final z9.c_2 syncApi;
    public final z9.c_2 syncRepository;
    public final z9.c_2 syncSession;
    public final z9.c_2 syncStateHolder;
    public final z9.c_2 syncStateStore;
    public final z9.c_2 tokenHolder;
    public final z9.c_2 transcriptsRepository;
    public final z9.c_2 transferRepository;
    public final z9.c_2 updateCacheCleaner;
    public final z9.c_2 updateController;
    public final z9.c_2 updateHttpClient;
    public final z9.c_2 updateManager;
    public final z9.c_2 uploadApi;
    public final z9.c_2 uploadPolicy;
    public final z9.c_2 userRepository;

    /**
     * host must be set first, because ServiceProvider reads host.l from this component. The int
     * given to each binding is not its position in this list. For example,
     * recordingStoreSourceProvider gets 0 but is assigned after binding20Provider, and
     * syncControllerProvider gets 54 but comes after recordingStatesProvider at 97. A new binding
     * needs an unused int. Reusing an int would give two fields the same id.
     */
    public AppComponent(a6.k_2 host) {
        this.host = host;
        binding1Provider = b.m_2.r(this, 1);
        binding3Provider = b.m_2.r(this, 3);
        binding5Provider = b.m_2.r(this, 5);
        clockProvider = b.m_2.r(this, 6);
        sessionExpiryProvider = b.m_2.r(this, 4);
        recordingStoreProvider = b.m_2.r(this, 2);
        binding11Provider = b.m_2.r(this, 11);
        appStateRepositoryProvider = b.m_2.r(this, 12);
        binding10Provider = b.m_2.r(this, 10);
        binding9Provider = b.m_2.r(this, 9);
        binding8Provider = b.m_2.r(this, 8);
        binding7Provider = b.m_2.r(this, 7);
        binding13Provider = b.m_2.r(this, 13);
        binding14Provider = b.m_2.r(this, 14);
        binding15Provider = b.m_2.r(this, 15);
        binding17Provider = b.m_2.r(this, 17);
        configStoreProvider = b.m_2.r(this, 16);
        binding18Provider = b.m_2.r(this, 18);
        connectivityMonitorProvider = b.m_2.r(this, 19);
        binding26Provider = b.m_2.r(this, 26);
        binding25Provider = b.m_2.r(this, 25);
        httpClientProvider = b.m_2.r(this, 24);
        binding27Provider = b.m_2.r(this, 27);
        binding23Provider = b.m_2.r(this, 23);
        binding22Provider = b.m_2.r(this, 22);
        binding28Provider = b.m_2.r(this, 28);
        appSettingsProvider = b.m_2.r(this, 21);
        binding20Provider = b.m_2.r(this, 20);
        // The id here is 0, although this assignment sits near the end of the list.
        recordingStoreSourceProvider = b.m_2.r(this, 0);
        binding29Provider = b.m_2.r(this, 29);
        binding32Provider = b.m_2.r(this, 32);
        authRepositoryProvider = b.m_2.r(this, 31);
        binding33Provider = b.m_2.r(this, 33);
        syncStateHolderProvider = b.m_2.r(this, 34);
        binding36Provider = b.m_2.r(this, 36);
        binding35Provider = b.m_2.r(this, 35);
        binding30Provider = b.m_2.r(this, 30);
        binding39Provider = b.m_2.r(this, 39);
        binding43Provider = b.m_2.r(this, 43);
        binding42Provider = b.m_2.r(this, 42);
        binding41Provider = b.m_2.r(this, 41);
        binding44Provider = b.m_2.r(this, 44);
        binding45Provider = b.m_2.r(this, 45);
        binding46Provider = b.m_2.r(this, 46);
        binding47Provider = b.m_2.r(this, 47);
        binding40Provider = b.m_2.r(this, 40);
        binding49Provider = b.m_2.r(this, 49);
        binding48Provider = b.m_2.r(this, 48);
        binding38Provider = b.m_2.r(this, 38);
        binding51Provider = b.m_2.r(this, 51);
        settingsRepositoryProvider = b.m_2.r(this, 50);
        updateCheckerProvider = b.m_2.r(this, 37);
        binding52Provider = b.m_2.r(this, 52);
        channelHolderProvider = b.m_2.r(this, 53);
        recorderControllerProvider = b.m_2.r(this, 55);
        binding57Provider = b.m_2.r(this, 57);
        binding58Provider = b.m_2.r(this, 58);
        accountRepositoryProvider = b.m_2.r(this, 56);
        binding60Provider = b.m_2.r(this, 60);
        servicePlanRepositoryProvider = b.m_2.r(this, 59);
        binding63Provider = b.m_2.r(this, 63);
        binding62Provider = b.m_2.r(this, 62);
        binding64Provider = b.m_2.r(this, 64);
        binding66Provider = b.m_2.r(this, 66);
        binding65Provider = b.m_2.r(this, 65);
        syncSourceV2Provider = b.m_2.r(this, 61);
        binding69Provider = b.m_2.r(this, 69);
        binding68Provider = b.m_2.r(this, 68);
        binding70Provider = b.m_2.r(this, 70);
        recordingSourceProvider = b.m_2.r(this, 67);
        binding73Provider = b.m_2.r(this, 73);
        binding72Provider = b.m_2.r(this, 72);
        binding74Provider = b.m_2.r(this, 74);
        meetingSourceProvider = b.m_2.r(this, 71);
        binding77Provider = b.m_2.r(this, 77);
        binding76Provider = b.m_2.r(this, 76);
        transcriptRepositoryProvider = b.m_2.r(this, 75);
        binding79Provider = b.m_2.r(this, 79);
        segmentSourceProvider = b.m_2.r(this, 78);
        binding82Provider = b.m_2.r(this, 82);
        binding81Provider = b.m_2.r(this, 81);
        binding83Provider = b.m_2.r(this, 83);
        transcriptStoreProvider = b.m_2.r(this, 80);
        binding85Provider = b.m_2.r(this, 85);
        binding86Provider = b.m_2.r(this, 86);
        syncSourceProvider = b.m_2.r(this, 84);
        binding88Provider = b.m_2.r(this, 88);
        encryptionKeysRepositoryProvider = b.m_2.r(this, 87);
        binding90Provider = b.m_2.r(this, 90);
        liveTranscriptionRepositoryProvider = b.m_2.r(this, 89);
        binding93Provider = b.m_2.r(this, 93);
        binding94Provider = b.m_2.r(this, 94);
        binding92Provider = b.m_2.r(this, 92);
        liveSessionFactoryProvider = b.m_2.r(this, 91);
        liveStateStoreProvider = b.m_2.r(this, 95);
        accountChatRepositoryProvider = b.m_2.r(this, 96);
        binding100Provider = b.m_2.r(this, 100);
        binding99Provider = b.m_2.r(this, 99);
        binding98Provider = b.m_2.r(this, 98);
        binding101Provider = b.m_2.r(this, 101);
        recordingStatesProvider = b.m_2.r(this, 97);
        // Assigned late with id 54, after the bindings with ids 55 to 101.
        syncControllerProvider = b.m_2.r(this, 54);
        binding103Provider = b.m_2.r(this, 103);
        sharingRepositoryProvider = b.m_2.r(this, 102);
        binding105Provider = b.m_2.r(this, 105);
        accessControlRepositoryProvider = b.m_2.r(this, 104);
        binding107Provider = b.m_2.r(this, 107);
        uploadSourceProvider = b.m_2.r(this, 106);
        binding109Provider = b.m_2.r(this, 109);
        toolsRepositoryProvider = b.m_2.r(this, 108);
        fileRefProvider = b.m_2.r(this, 110);
        serverConfigProvider = b.m_2.r(this, 111);
        uploadWorkerProvider = b.m_2.r(this, 112);
        // Ids 113 and 114 are built from ProviderFactory and wrapped through z9.a_2.a, unlike
        // every other id here, which goes through b.m_2.r.
        binding113Provider = z9.a_2.a(new ProviderFactory(this, 113));
        binding114Provider = z9.a_2.a(new ProviderFactory(this, 114));
        // Last assignment. All 116 ids, 0 to 115, have now been used exactly once.
        binding115Provider = b.m_2.r(this, 115);
        contextModule = host;
        uploadCoordinatorService = (dagger.internal.Provider) recordingStoreSourceProvider;
        recoveryScannerService = (dagger.internal.Provider) binding29Provider;
        fileSyncService = (dagger.internal.Provider) binding30Provider;
        updateCheckerService = (dagger.internal.Provider) updateCheckerProvider;
        accountApi = binding101Provider;
        accountChatRepository = accountChatRepositoryProvider;
        accountRepository = accountRepositoryProvider;
        activityApi = binding105Provider;
        appScope = binding1Provider;
        audioSource = binding90Provider;
        authApi = binding57Provider;
        authInterceptor = binding25Provider;
        authManager = binding28Provider;
        backoffDelay = binding13Provider;
        cameraSource = binding98Provider;
        chatSession = binding92Provider;
        chunkApi = binding63Provider;
        clock = clockProvider;
        clockSource = binding33Provider;
        configApi = binding93Provider;
        connectivityMonitor = connectivityMonitorProvider;
        contextHolder = binding46Provider;
        deviceInfo = binding15Provider;
        dispatcherProvider = binding36Provider;
        documentApi = binding77Provider;
        documentsRepository = binding76Provider;
        encryptionKeysRepository = encryptionKeysRepositoryProvider;
        errorHandler = binding28Provider;
        eventApi = binding58Provider;
        eventBusClient = binding66Provider;
        eventChannel = binding47Provider;
        eventHub = appStateRepositoryProvider;
        eventSink = binding14Provider;
        fileApi = binding69Provider;
        fileMoveApi = binding82Provider;
        fileSharingApi = binding103Provider;
        fileSyncOrchestrator = binding30Provider;
        folderDocumentsRepository = binding85Provider;
        foldersRepository = binding68Provider;
        grpcAuthInterceptor = binding10Provider;
        httpClient = httpClientProvider;
        json = binding27Provider;
        libraryItemsRepository = binding107Provider;
        liveRecordingTracker = binding65Provider;
        liveSessionFactory = liveSessionFactoryProvider;
        liveStateStore = liveStateStoreProvider;
        liveTranscriptionRepository = liveTranscriptionRepositoryProvider;
        localSyncSource = meetingSourceProvider;
        managedChannel = binding9Provider;
        manifestFetcher = binding42Provider;
        manifestFetcherInstance = binding41Provider;
        messageSyncer = binding40Provider;
        notesRepository = binding81Provider;
        prefsStore = binding17Provider;
        previewCache = binding86Provider;
        profileApi = binding60Provider;
        readySession = recordingSourceProvider;
        recorderController = recorderControllerProvider;
        recorderService = binding7Provider;
        recorderStub = binding8Provider;
        recordingCountFlow = binding70Provider;
        recordingDetailRepository = binding79Provider;
        recordingLengthLoader = binding20Provider;
        recordingListStore = binding74Provider;
        recordingRepository = syncSourceV2Provider;
        recordingStore = recordingStoreProvider;
        recordingSyncStore = binding64Provider;
        recordingsDataStore = binding3Provider;
        recordingsDir = binding18Provider;
        recordingsRepository = binding62Provider;
        remoteRecordStore = transcriptStoreProvider;
        remoteSyncSource = transcriptRepositoryProvider;
        retrofit = binding23Provider;
        ruStoreUpdater = binding48Provider;
        screenApi = binding109Provider;
        screenSource = binding94Provider;
        servicePlanRepository = servicePlanRepositoryProvider;
        sessionDataStore = binding5Provider;
        sessionExpiry = sessionExpiryProvider;
        sessionStore = binding11Provider;
        settingsApi = binding22Provider;
        settingsConfigStore = configStoreProvider;
        settingsDataStore = binding51Provider;
        settingsRepository = settingsRepositoryProvider;
        signatureHasher = binding45Provider;
        speechHttpClient = binding100Provider;
        speechRetrofit = binding99Provider;
        speechToTextRepository = recordingStatesProvider;
        statusApi = binding73Provider;
        storeUpdateController = binding49Provider;
        syncApi = binding88Provider;
        syncRepository = segmentSourceProvider;
        syncSession = syncSourceProvider;
        syncStateHolder = syncStateHolderProvider;
        syncStateStore = binding35Provider;
        tokenHolder = binding26Provider;
        transcriptsRepository = binding72Provider;
        transferRepository = binding83Provider;
        updateCacheCleaner = binding44Provider;
        updateController = binding38Provider;
        updateHttpClient = binding43Provider;
        updateManager = binding39Provider;
        uploadApi = binding32Provider;
        uploadPolicy = recordingStoreSourceProvider;
        userRepository = appSettingsProvider;
    }

    /** Hilt's ActivityRetainedComponentBuilderEntryPoint: the activity-retained component's builder. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new SubComponentBuilder(this);
    }

    /** Hilt's ServiceComponentBuilderEntryPoint: the service component's builder. */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new AppScopeBuilder(this);
    }

    /** The install-result receiver's injector (apkinstall.InstallHandler): the result bus, EventChannel (id 47). */
    @Override
    public dagger.internal.Provider<?> getApkInstallResultBusProvider() {
        return binding47Provider;
    }

    /** The recording detail's entry point (app.files.CacheConfigEntryPoint): the file exporter, CacheConfig (id 52). */
    @Override
    public app.files.CacheConfig cacheConfig() {
        return (app.files.CacheConfig) binding52Provider.get();
    }

    /** The recorder service asks the application's component: handed on to the service component. */
    @Override
    public void injectRecorderService(ru.valvitro.recorder.audio.RecorderService service) {
        new AppScope(this).injectRecorderService(service);
    }

    /** The detail screen's entry point (app.files.CacheConfigEntryPoint): CacheConfig (id 52). */
    @Override
    public app.files.CacheConfig cacheConfig() {
        return (app.files.CacheConfig) binding52Provider.get();
    }
}
