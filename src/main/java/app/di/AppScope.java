package app.di;

import app.audio.AudioHook;

/**
 * Holds only the AppComponent it was created with.
 */
public final class AppScope implements y9.a_2, AudioHook, dagger.hilt.android.components.ServiceComponent {
    public final AppComponent app;

    public AppScope(AppComponent app) {
        this.app = app;
    }

    /**
     * Hilt's members injection of the recorder service (RecorderService_GeneratedInjector): its fields from the
     * application's bindings (store 2, session 4, clock 6, recordings dir 18, controller 55, mic source 113, wired
     * mic finder 115, recorder client 7, upload coordinator 0).
     */
    @Override
    public void injectRecorderService(ru.valvitro.recorder.audio.RecorderService service) {
        service.recordingStore = (recording.RecordingStore) app.recordingStoreProvider.get();
        service.sessionStore = (session.SessionExpiry) app.sessionExpiryProvider.get();
        service.clock = (java.time.Clock) app.clockProvider.get();
        service.recordingsDir = (java.io.File) app.binding18Provider.get();
        service.recorderController = (app.audio.RecorderController) app.recorderControllerProvider.get();
        service.audioSourceFactory = (app.audio.AudioSourceFactory) app.binding113Provider.get();
        service.usbAudioDeviceLocator = (app.audio.WiredMicFinder) app.binding115Provider.get();
        service.recorderClient = (app.recorder.RecorderClient) app.binding7Provider.get();
        service.uploadCoordinator = app.recordingStoreSourceProvider.get();
    }
}
