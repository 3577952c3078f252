/*
 * Wraps a Throwable as the permanent-failure case of DetailTab, exposing it as cause.
 */
package app.recorder

data class Permanent(override val cause: Throwable) : DetailTab
