/*
 * Wraps a Throwable as the auth-failure case of DetailTab, exposing it as cause.
 */
package app.recorder

data class AuthFailure(override val cause: Throwable) : DetailTab
