/*
 * Wraps a Throwable as the unknown-failure case of DetailTab, exposing it as cause.
 */
package app.recorder

data class Unknown(override val cause: Throwable) : DetailTab
