/*
 * Wraps a Throwable as the transient-failure case of DetailTab, exposing it as cause.
 */
package app.recorder

data class Transient(override val cause: Throwable) : DetailTab
