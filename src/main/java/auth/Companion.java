package auth;

/**
 * The companion of AuthInterceptor. It has no members.
 */
final class Companion {
}
