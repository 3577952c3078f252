/*
 * Builds each of the application's thirteen view models on demand. A single class covers them all:
 * the id chosen at construction selects a case in get. Each call constructs a new instance,
 * fetching every constructor dependency from the matching provider on the AppComponent at that
 * moment. The ids follow FlagsComponent.VIEW_MODELS, and ProviderSlots places the provider with id
 * i under name i, so an id, its case and its class name must stay aligned. Several providers are
 * read by more than one case, for example the recorder controller by ids 0, 4 and 12.
 */
package app.di;

import account.signout.SyncController;
import android.content.Context;
import app.audio.RecorderController;
import app.auth.AuthRepository;
import app.auth.UploadWorker;
import app.chat.AccessControlRepository;
import app.chat.AccountChatRepository;
import app.chat.AccountRepository;
import app.chat.EncryptionKeysRepository;
import app.chat.LiveSessionFactory;
import app.chat.LiveStateStore;
import app.chat.LiveTranscriptionRepository;
import app.chat.MeetingSource;
import app.chat.RecordingSource;
import app.chat.RecordingStates;
import app.chat.SegmentSource;
import app.chat.ServicePlanRepository;
import app.chat.SharingRepository;
import app.chat.SyncSource;
import app.chat.SyncSourceV2;
import app.chat.ToolsRepository;
import app.chat.TranscriptRepository;
import app.chat.TranscriptStore;
import app.chat.UploadSource;
import app.chat2.ChatDrawerViewModel;
import app.chat2.ChatListViewModel;
import okhttp3.OkHttpClient;
import app.config.ChannelHolder;
import app.config.ServerConfig;
import app.dispatch.MainDispatcher;
import app.document2.FileRef;
import app.document2.TranscriptViewModel;
import app.encryption.PassphraseViewModel;
import app.filesync.store.SyncStateHolder;
import prefs.SettingsConfigStore;
import app.navigation.AppViewModel;
import app.network.ClientBuilder;
import app.note.ui.NoteDetailViewModel;
import app.note.ui.NoteEditorViewModel;
import app.permission.ui.PermissionViewModel;
import app.recording3.LibraryViewModel;
import app.settings.SettingsRepository;
import app.settings2.SyncViewModel;
import app.signin.RecorderViewModel;
import app.collectors.EventHub;
import app.update.UpdateChecker;
import updateui.UpdateStatusHolder;
import app.upload.UploadCoordinator;
import app.chat.UserRepository;
import net.ixrino.ConnectivityMonitor;
import recorder.HomeViewModel;
import recording.RecordingStore;
import session.SessionExpiry;
import kotlinx.coroutines.CoroutineDispatcher;

import java.time.Clock;

public final class ServiceProvider implements z9.c_2 {
    /**
     * Source of every dependency; the class keeps no fields for results, so each get call reads
     * the providers afresh.
     */
    public final AppComponent component;
    /**
     * Selects the view model. Only 0 to 12 are valid, matching the VIEW_MODELS index; any other
     * value fails only later, in get.
     */
    public final int id;

    public ServiceProvider(AppComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public final Object get() {
        // Each case returns a new object and nothing is stored, so two calls with the same id give
        // two distinct view models.
        switch (this.id) {
            case 0:
                // The app settings provider is cast to UserRepository and the recording store
                // source provider to UploadCoordinator; if a provider returns another type, a
                // ClassCastException is thrown here at creation time.
                return new AppViewModel((AuthRepository) this.component.authRepositoryProvider.get(), (SyncController) this.component.syncControllerProvider.get(), (ChannelHolder) this.component.channelHolderProvider.get(), (UserRepository) this.component.appSettingsProvider.get(), (RecorderController) this.component.recorderControllerProvider.get(), (RecordingStore) this.component.recordingStoreProvider.get(), (UploadCoordinator) this.component.recordingStoreSourceProvider.get(), (ConnectivityMonitor) this.component.connectivityMonitorProvider.get(), (EventHub) this.component.appStateRepositoryProvider.get(), (SessionExpiry) this.component.sessionExpiryProvider.get());
            case 1:
                return new ChatListViewModel((AccountChatRepository) this.component.accountChatRepositoryProvider.get());
            case 2:
                return new ChatDrawerViewModel((AccountChatRepository) this.component.accountChatRepositoryProvider.get(), (UserRepository) this.component.appSettingsProvider.get());
            case 3:
                return new PassphraseViewModel((EncryptionKeysRepository) this.component.encryptionKeysRepositoryProvider.get());
            case 4:
                // Ten dependencies in the constructor's parameter order. The settings repository,
                // config store, live transcription, live session factory and recording states
                // providers are used only by this case.
                return new HomeViewModel((RecorderController) this.component.recorderControllerProvider.get(), (SyncController) this.component.syncControllerProvider.get(), (SettingsRepository) this.component.settingsRepositoryProvider.get(), (SettingsConfigStore) this.component.configStoreProvider.get(), (UserRepository) this.component.appSettingsProvider.get(), (RecordingStore) this.component.recordingStoreProvider.get(), (LiveTranscriptionRepository) this.component.liveTranscriptionRepositoryProvider.get(), (LiveSessionFactory) this.component.liveSessionFactoryProvider.get(), (RecordingStates) this.component.recordingStatesProvider.get(), (TranscriptStore) this.component.transcriptStoreProvider.get());
            case 5:
                // The seventh argument is a fixed base URL string rather than a provider result;
                // case 9 passes the same string as its last argument.
                return new LibraryViewModel((SyncSourceV2) this.component.syncSourceV2Provider.get(), (RecordingSource) this.component.recordingSourceProvider.get(), (SyncSource) this.component.syncSourceProvider.get(), (RecordingStore) this.component.recordingStoreProvider.get(), (UploadCoordinator) this.component.recordingStoreSourceProvider.get(), (SharingRepository) this.component.sharingRepositoryProvider.get(), "https://service.example/", (AccessControlRepository) this.component.accessControlRepositoryProvider.get(), (UploadSource) this.component.uploadSourceProvider.get(), (Clock) this.component.clockProvider.get());
            case 6:
                return new NoteDetailViewModel((TranscriptStore) this.component.transcriptStoreProvider.get());
            case 7:
                return new NoteEditorViewModel((TranscriptStore) this.component.transcriptStoreProvider.get(), (SyncSource) this.component.syncSourceProvider.get(), (RecordingSource) this.component.recordingSourceProvider.get());
            case 8:
                return new PermissionViewModel((SessionExpiry) this.component.sessionExpiryProvider.get());
            case 9:
                {
                    Object companion = TranscriptViewModel.Companion;
                    // This case builds a helper object itself, so its dependencies are first
                    // collected in locals, in the same order as the constructor's parameters.
                    SegmentSource segmentSource = (SegmentSource) this.component.segmentSourceProvider.get();
                    MeetingSource meetingSource = (MeetingSource) this.component.meetingSourceProvider.get();
                    TranscriptRepository transcriptRepository = (TranscriptRepository) this.component.transcriptRepositoryProvider.get();
                    SharingRepository sharingRepository = (SharingRepository) this.component.sharingRepositoryProvider.get();
                    ToolsRepository toolsRepository = (ToolsRepository) this.component.toolsRepositoryProvider.get();
                    LiveStateStore liveStateStore = (LiveStateStore) this.component.liveStateStoreProvider.get();
                    UploadSource uploadSource = (UploadSource) this.component.uploadSourceProvider.get();
                    RecordingSource recordingSource = (RecordingSource) this.component.recordingSourceProvider.get();
                    SyncStateHolder syncStateHolder = (SyncStateHolder) this.component.syncStateHolderProvider.get();
                    RecordingStore recordingStore = (RecordingStore) this.component.recordingStoreProvider.get();
                    FileRef fileRef = (FileRef) this.component.fileRefProvider.get();
                    // The Context comes from the component's host field rather than from a
                    // provider, and it goes only into the ClientBuilder.
                    Context context = this.component.host.l;
                    OkHttpClient httpClient = (OkHttpClient) this.component.httpClientProvider.get();
                    // Each view model gets a new ClientBuilder, filled by direct field assignment.
                    // Both fields are set before the builder reaches the constructor.
                    ClientBuilder clientBuilder = new ClientBuilder();
                    clientBuilder.context = context;
                    clientBuilder.httpClient = httpClient;
                    // The dispatcher is looked up at creation time through MainDispatcher, not
                    // injected.
                    CoroutineDispatcher dispatcher = MainDispatcher.get();
                    // Fourteen arguments: the ClientBuilder and dispatcher are the twelfth and
                    // thirteenth, followed by the same fixed base URL string used in case 5.
                    return new TranscriptViewModel(segmentSource, meetingSource, transcriptRepository, sharingRepository, toolsRepository, liveStateStore, uploadSource, recordingSource, syncStateHolder, recordingStore, fileRef, clientBuilder, dispatcher, "https://service.example/");
                }
            case 10:
                // Six dependencies; this case is the only user of the account, service plan and
                // server config providers.
                return new SyncViewModel((UserRepository) this.component.appSettingsProvider.get(), (AccountRepository) this.component.accountRepositoryProvider.get(), (ServicePlanRepository) this.component.servicePlanRepositoryProvider.get(), (SyncController) this.component.syncControllerProvider.get(), (SessionExpiry) this.component.sessionExpiryProvider.get(), (ServerConfig) this.component.serverConfigProvider.get());
            case 11:
                return new RecorderViewModel((UploadWorker) this.component.uploadWorkerProvider.get(), (AuthRepository) this.component.authRepositoryProvider.get());
            case 12:
                return new UpdateStatusHolder((UpdateChecker) this.component.updateCheckerProvider.get(), (RecorderController) this.component.recorderControllerProvider.get());
            default:
                // Any id outside 0 to 12 reaches this branch, and the AssertionError carries the
                // id. For example, new ServiceProvider(c, 13).get() fails with message 13.
                throw new AssertionError(this.id);
        }
    }
}
