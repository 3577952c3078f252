package app.di;

import app.audio.AudioHook;

/**
 * Holds only the AppComponent it was created with.
 */
public final class AppScope implements y9.a_2, AudioHook {
    public final AppComponent app;

    public AppScope(AppComponent app) {
        this.app = app;
    }
}
