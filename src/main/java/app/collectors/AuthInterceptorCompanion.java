package app.collectors;

/**
 * The companion of AuthInterceptor. Callers touch it only before reading AuthInterceptor.authKey.
 */
public final class AuthInterceptorCompanion {
}
