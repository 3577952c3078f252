package app.chat

import app.remote.RemoteSource

// Each request reads one offset range through a single range endpoint of the remote source.
suspend fun fetchRangeWithContinuation(remoteSource: RemoteSource, startOffset: Long, endOffset: Long): ChatHistoryRawWindow {
    return remoteSource.fetch(startOffset, endOffset)
}

/**
 * Takes the same arguments as fetchRangeWithContinuation, but calls fetchRange instead of fetch.
 */
suspend fun fetchRangeWindow(remoteSource: RemoteSource, startOffset: Long, endOffset: Long): ChatHistoryRawWindow {
    return remoteSource.fetchRange(startOffset, endOffset)
}
