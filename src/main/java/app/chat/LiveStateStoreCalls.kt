package app.chat

import app.flow.BlockFlow
import kotlinx.coroutines.flow.Flow

// Written from AskCoroutine's calls (the detail screen's chat answer); the tree's LiveStateStore and ChatSession
// lack these members.

/** Appends [entry] to the messages kept for recording [recordingId] (LiveStateStore.append). */
fun LiveStateStore.appendEvent(recordingId: Long, entry: Any?) = LiveStateStore.append(this, recordingId, entry)

/**
 * The answer to [userMessage] about recording [recordingId], streamed (each value the whole answer so far):
 * LiveChatSummaryJob over the recording's chat of [meetingType].
 */
@Suppress("UNCHECKED_CAST")
fun ChatSession.liveChatSummary(
    recordingId: Long,
    currentMsTime: Long,
    meetingType: MeetingType,
    userMessage: String,
): Flow<String> = BlockFlow(LiveChatSummaryJob(this, recordingId, currentMsTime, meetingType, userMessage, null)) as Flow<String>
