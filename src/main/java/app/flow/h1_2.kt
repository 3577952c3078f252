// Hand-on for R8's name of kotlinx.coroutines' StartedWhileSubscribed, as Java callers build it: hands on to
// SharingStarted.WhileSubscribed.
package app.flow

import kotlinx.coroutines.flow.SharingStarted

class h1_2(stopTimeoutMillis: Long, replayExpirationMillis: Long) :
    SharingStarted by SharingStarted.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
