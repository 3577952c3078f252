/*
 * Meeting operations: fetch all, load or update one by id, and observe state.
 */
package app.chat

import kotlinx.coroutines.flow.StateFlow

interface MeetingSource {
    suspend fun fetchMeetings(): Any?

    fun flowState(): StateFlow<*>

    suspend fun loadMeeting(meetingId: Long): Result<Any?>

    suspend fun updateMeeting(meetingId: Long, text: String, meetingTitle: String?): Result<Any?>
}
