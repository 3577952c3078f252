package app.config;

/**
 * Server version info; the environment is "dev" when the server URL contains
 * "dev.", otherwise "prod".
 */
public final class ServerConfig {
    /**
     * Built once per ServerConfig instance, so the environment label is fixed at construction.
     */
    public final app.settings2.VersionInfo server =
        new app.settings2.VersionInfo(
            "473",
            473,
            (wa.f_2.S("https://server.example", "dev.", false) ? "dev" : "prod")
        );
}
