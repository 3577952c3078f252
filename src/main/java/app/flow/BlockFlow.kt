// Written from its caller (app/chat/DefaultLiveSessionFactory.createSession returns new BlockFlow(job)): the cold flow
// of a live chat question, each collection running the job's collect.
package app.flow

import app.chat.LiveChatSummaryJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockFlow(private val job: LiveChatSummaryJob) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = job.collect(collector)
}
