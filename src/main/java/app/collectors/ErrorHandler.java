// The auth-session interface that AuthSessionStore implements and the DI hands to UserRepository; no caller uses a member of it.
package app.collectors;

public interface ErrorHandler {
}
