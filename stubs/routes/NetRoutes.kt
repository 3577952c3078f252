// Stand-in server (stubs/): the routes of the net area: the account that AuthApi.fetchAccount reads
// (api/v0/account/{account_id}, only for its own session); a folder's access list (ActivityApi.getAccess: the owner
// manages it, any other account gets 403); the live transcript of a recording (media.AudioSource: a plain stand-in
// computed from what the recording's files hold, one segment per file); the chats of ConfigApi (list, one chat, its
// answer time, the chat of a recording made on first use); the update manifest that FetchUpdateManifest reads at
// https://updates.example/builds/recorder/android/version.json, and the package it points at, both from
// state.update. It is not part of the app.
package stubs.routes

import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stubs.StubCall
import stubs.StubChat
import stubs.StubHttpError
import stubs.StubRoutes
import stubs.StubServer
import stubs.StubState

/**
 * Each route resolves the session account with requireAccount, reads StubState and scopes lookups
 * to that account: a missing or deleted folder is a 404, another account's folder a 403. Chat
 * routes share chat(), which gives 404 unless the chat is the caller's, and chatJson, whose
 * updated_at is the latest message time, else the creation time. The duration adds the gap from
 * each user message to an assistant message right after it: user at 1000 ms, assistant at 4000 ms
 * gives 3000. A recording's chat is found by recording and extra["kind"] (default RECORDING), or
 * made, under a lock on the chats map, so concurrent first calls here make one chat. Manifest and
 * package both come from state.update, and any other file name is a 404.
 */
object NetRoutes : StubRoutes {
    override fun register(server: StubServer) {
        server.routes.get("api/v0/account/{account_id}") { call ->
            val account = call.requireAccount("account_id")
            // The account's root folder is the one the REST library hangs its folders under (ReposRoutes).
            val root = ReposRoutes.rootFolder(call.state, account).id
            call.json(buildJsonObject {
                put("account_id", account.id)
                put("name", account.name)
                put("root_folder_id", root)
                put("service_plan_id", account.plan)
                put("service_plan_activation_date", java.time.Instant.ofEpochMilli(account.createdAtMs).toString())
                put("owner_email", account.email)
            })
        }
        server.routes.get("api/v0/folder/{folder_id}/acl") { call ->
            val account = call.requireAccount()
            val folder = call.state.folders[call.longParam("folder_id")]?.takeIf { !it.deleted } ?: throw StubHttpError(404, "no such folder")
            if (folder.accountId != account.id) throw StubHttpError(403, "forbidden")
            call.json(buildJsonObject {
                put("folder_id", folder.id)
                put("is_own", true)
                put("is_default", folder.parentId == null)
                put("source_folder_id", folder.id)
                put("source_folder_path", "/" + folder.name)
                put("members", buildJsonArray {})
                put("can_manage", true)
            })
        }
        server.routes.get("api/v0/account/{account_id}/recording/{recording_id}/transcription") { call ->
            val account = call.requireAccount("account_id")
            val recording = call.state.recordings[call.longParam("recording_id")]?.takeIf { it.accountId == account.id }
                ?: throw StubHttpError(404, "no such recording")
            val done = recording.status in setOf("post_processing", "completed")
            call.json(buildJsonObject {
                put("recording_id", recording.id)
                put("files", buildJsonArray {
                    for (f in call.state.files.values.filter { it.recordingId == recording.id && !it.deleted }.sortedBy { it.id }) {
                        add(buildJsonObject {
                            put("recording_file_id", f.id)
                            put("state", if (done) "done" else "processing")
                            put("last_record_id", f.revision)
                            put("segments", buildJsonArray {
                                add(buildJsonObject {
                                    put("start", 0.0)
                                    put("end", recording.durationMs / 1000.0)
                                    put("text", "${f.name}: ${f.content.size} bytes")
                                })
                            })
                        })
                    }
                })
            })
        }
        server.routes.post("api/v0/chats/refresh") { call -> call.requireAccount(); call.empty() }
        server.routes.get("api/v0/chats") { call ->
            val account = call.requireAccount()
            call.json(buildJsonArray {
                for (c in call.state.chats.values.filter { it.accountId == account.id }.sortedBy { it.id }) add(chatJson(c))
            })
        }
        server.routes.get("api/v0/chats/{chat_id}") { call -> call.json(chatJson(chat(call))) }
        server.routes.get("api/v0/chats/{chat_id}/duration") { call ->
            // The answer time: from each user message to the assistant message that follows it.
            val messages = chat(call).messages.toList()
            var total = 0L
            for (i in 1 until messages.size) if (messages[i].role == "assistant" && messages[i - 1].role == "user") total += messages[i].createdAtMs - messages[i - 1].createdAtMs
            call.json(total.toString())
        }
        server.routes.post("api/v0/recordings/{recording_id}/chat") { call ->
            val account = call.requireAccount()
            val recording = call.state.recordings[call.longParam("recording_id")]?.takeIf { it.accountId == account.id }
                ?: throw StubHttpError(404, "no such recording")
            val kind = call.query("kind") ?: "RECORDING"
            val chat = synchronized(call.state.chats) {
                call.state.chats.values.firstOrNull { it.recordingId == recording.id && it.extra["kind"] == kind }
                    ?: call.state.createChat(account.id, recording.name, recording.id).also { it.extra["kind"] = kind }
            }
            call.json(chat.id.toString())
        }
        server.routes.get("builds/recorder/android/version.json") { call ->
            val u = call.state.update
            call.json(buildJsonObject {
                put("build_number", u.buildNumber)
                put("build_date", u.buildDate)
                put("package_url", "https://updates.example/builds/recorder/android/${u.packageName}")
                put("package_size", u.packageBytes.size.toLong())
                put("package_sha256", StubState.sha256(u.packageBytes))
                put("min_build_number", u.minBuildNumber)
            })
        }
        server.routes.get("builds/recorder/android/{file}") { call ->
            val u = call.state.update
            if (call.param("file") != u.packageName) throw StubHttpError(404, "no such package")
            call.bytes(u.packageBytes, "application/vnd.android.package-archive")
        }
    }

    private fun chat(call: StubCall): StubChat {
        val account = call.requireAccount()
        return call.state.chats[call.longParam("chat_id")]?.takeIf { it.accountId == account.id } ?: throw StubHttpError(404, "no such chat")
    }

    private fun chatJson(c: StubChat) = buildJsonObject {
        val times = c.messages.map { it.createdAtMs }
        put("chat_id", c.id)
        put("account_id", c.accountId)
        put("user_id", c.accountId)
        put("title", c.title)
        put("created_at", java.time.Instant.ofEpochMilli(c.createdAtMs).toString())
        put("updated_at", java.time.Instant.ofEpochMilli(times.maxOrNull() ?: c.createdAtMs).toString())
        put("messages", buildJsonArray {
            for (m in c.messages) add(buildJsonObject { put("message_id", m.id); put("role", m.role); put("content", m.content) })
        })
        put("is_generating", false)
    }
}
