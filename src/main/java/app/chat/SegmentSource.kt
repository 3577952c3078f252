/*
 * Segment operations: observe a state flow, fetch one recording's segments, or load all.
 */
package app.chat

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface für die Segmentierungskomponente
 */
interface SegmentSource {

    fun observeSegments(): StateFlow<*>

    suspend fun fetchSegments(recordingId: Long): Result<Any?>

    suspend fun loadAllSegments(): Any?
}
