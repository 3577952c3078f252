package app.di;

/**
 * self always refers to this instance; app is the parent AppComponent.
 */
public final class SubComponent implements w9.a_2, w9.e_2, y9.a_2 {
    public final SubComponent self = this;
    public final AppComponent app;
    public final z9.c_2 provider;

    public SubComponent(AppComponent app) {
        this.app = app;
        // The factory is wrapped once, at construction.
        provider = z9.a_2.a(new ServiceFactory());
    }
}
