package app.collectors

/**
 * The auth-session source injected into UserRepository (as its api). AuthSessionStore is its only
 * implementation, and callers read its state and events after casting to it, so the interface
 * declares no members.
 */
interface ErrorHandler
