/*
 * Exposes wall-clock milliseconds as a function value for time lookups.
 */
package app.filesync.store

internal object CurrentTimeRef {
  val CURRENT_TIME: () -> Long = System::currentTimeMillis
}
