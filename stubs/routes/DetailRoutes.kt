// Stand-in server routes of the recording detail (stubs/, not part of the app): document generation and the
// generation templates (api/ScreenApi.kt). A generated document is kept under the recording's
// extra["detail.documents"] (slug -> StubDocument); its text is a plain stand-in computed from the recording's
// name, ready after `readyAfterPolls` reads (the hosted model that writes real summaries is not served).
package stubs.routes

import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stubs.StubHttpError
import stubs.StubRecording
import stubs.StubRoutes
import stubs.StubServer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** A document the stand-in generated for a recording. */
class StubDocument(val slug: String, val name: String, val template: String, var content: String?, var readsLeft: Int)

object DetailRoutes : StubRoutes {
    /** The templates the generate menu lists. */
    val templates = listOf("summary" to "Краткое содержание", "action-points" to "Задачи")

    /** How many generations an account may start (a 429 past it); tests may lower it. */
    const val GENERATION_LIMIT_KEY = "detail.generationLimit"

    @Suppress("UNCHECKED_CAST")
    fun documents(recording: StubRecording): ConcurrentHashMap<String, StubDocument> =
        recording.extra.getOrPut("detail.documents") { ConcurrentHashMap<String, StubDocument>() } as ConcurrentHashMap<String, StubDocument>

    override fun register(server: StubServer) {
        server.routes.get("api/v0/account/{account_id}/summary-templates") { call ->
            call.requireAccount("account_id")
            call.json(buildJsonArray {
                for ((id, name) in templates) addJsonObject { put("id", id); put("name", name); put("description", "") }
            })
        }

        // Queues a document: 404 for an unknown recording, 409 while it is still processing, 429 past the limit.
        server.routes.post("api/v0/account/{account_id}/recording/{recording_id}/process") { call ->
            val account = call.requireAccount("account_id")
            val recording = server.state.recordings[call.longParam("recording_id")]
            if (recording == null || recording.accountId != account.id) throw StubHttpError(404, "recording not found")
            if (recording.status != "completed") throw StubHttpError(409, "recording processing in progress")
            val used = account.extra.getOrPut("detail.generations") { AtomicInteger(0) } as AtomicInteger
            val limit = (account.extra[GENERATION_LIMIT_KEY] as? Int) ?: 100
            if (used.get() >= limit) throw StubHttpError(429, "limit exceeded")
            used.incrementAndGet()
            val template = call.bodyJson()["summary_template"]?.jsonPrimitive?.contentOrNull ?: "summary"
            val name = templates.firstOrNull { it.first == template }?.second ?: template
            val docs = documents(recording)
            val slug = "$template-${docs.size + 1}"
            docs[slug] = StubDocument(slug, name, template, "$name: ${recording.name}", readsLeft = 1)
            call.json(buildJsonObject { put("task_id", "task-$slug"); put("status", "queued"); put("document_slug", slug) })
        }
    }
}
