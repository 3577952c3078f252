package app.filesync.store

private object CurrentTimeRef {
  /**
   * Held as a function reference, so each call reads the clock anew.
   */
  val CURRENT_TIME: () -> Long = System::currentTimeMillis
}
