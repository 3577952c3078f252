// Stand-in server (stubs/): the routes of the auth area, from the accounts and sessions in StubState. It is not
// part of the app. It serves:
//  - POST api/v0/auth/login-email {email, password}: a session token, or 403 for a wrong e-mail or password;
//  - POST api/v0/auth/logout: ends the session whose bearer token the call carries;
//  - POST api/v0/recorder-session {recorder_name, version}: a recorder's own session token for the signed-in
//    account (the token the gRPC check then takes), with the session's record;
//  - the browser sign-in page at recorder.example/app/recorder-auth?callback=...: GET shows a form (or, given
//    email and password in the query, answers as the POST does); POST with the form's email, password and
//    callback redirects (302) to <callback>?key=<a recorder session token>; a wrong password gives 403.
// The gRPC check itself is RecorderStub.check (a known token gives ok with the session JSON).
package stubs.routes

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.MockResponse
import stubs.StubAccount
import stubs.StubCall
import stubs.StubHttpError
import stubs.StubRoutes
import stubs.StubServer
import java.net.URLDecoder
import java.time.Instant

object AuthRoutes : StubRoutes {
    /** Recorder sessions made, by token: the account, the recorder's name and OS, when it was made. */
    class RecorderSession(val id: Long, val accountId: Long, val recorderName: String, val os: String?, val createdAt: String)

    @Suppress("UNCHECKED_CAST")
    fun recorderSessions(server: StubServer): MutableMap<String, RecorderSession> =
        server.state.extra.getOrPut("auth.recorderSessions") { java.util.concurrent.ConcurrentHashMap<String, RecorderSession>() }
            as MutableMap<String, RecorderSession>

    override fun register(server: StubServer) {
        server.routes.post("api/v0/auth/login-email") { call ->
            val body = call.bodyJson()
            val email = body["email"]?.jsonPrimitive?.content ?: throw StubHttpError(400, "email missing")
            val password = body["password"]?.jsonPrimitive?.content ?: throw StubHttpError(400, "password missing")
            val token = call.state.signIn(email, password) ?: throw StubHttpError(403, "wrong e-mail or password")
            call.json(buildJsonObject {
                put("session_token", token)
                put("is_new_user", false)
            })
        }
        server.routes.post("api/v0/auth/logout") { call ->
            call.requireAccount()
            call.state.signOut(call.token!!)
            call.empty(204)
        }
        server.routes.post("api/v0/recorder-session") { call ->
            val account = call.requireAccount()
            val body = call.bodyJson()
            val name = body["recorder_name"]?.jsonPrimitive?.content ?: "recorder"
            val os = (body["version"] as? kotlinx.serialization.json.JsonObject)?.get("os")?.jsonPrimitive?.content
            val (token, session) = newRecorderSession(server, account, name, os)
            call.json(buildJsonObject {
                put("session_token", token)
                putJsonObject("session") {
                    put("session_id", session.id)
                    put("created_at", session.createdAt)
                    put("last_used_at", session.createdAt)
                    putJsonObject("recorder_info") {
                        put("recorder_name", name)
                        put("account_id", account.id)
                        put("version_os", os)
                        put("started_at", session.createdAt)
                    }
                }
            })
        }
        server.routes.get("app/recorder-auth") { call ->
            val email = call.query("email")
            val password = call.query("password")
            val callback = call.query("callback") ?: throw StubHttpError(400, "callback missing")
            if (email != null && password != null) {
                redirectWithKey(call, email, password, callback, call.query("client_name") ?: "recorder")
            } else {
                call.text(
                    "<html><body><form method=\"post\" action=\"/app/recorder-auth\">" +
                        "<input name=\"email\"><input name=\"password\" type=\"password\">" +
                        "<input type=\"hidden\" name=\"callback\" value=\"${callback.replace("\"", "&quot;")}\">" +
                        "<button>Sign in</button></form></body></html>",
                    contentType = "text/html",
                )
            }
        }
        server.routes.post("app/recorder-auth") { call ->
            val form = call.bodyText.split('&').filter { it.contains('=') }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            redirectWithKey(
                call,
                form["email"] ?: throw StubHttpError(400, "email missing"),
                form["password"] ?: throw StubHttpError(400, "password missing"),
                form["callback"] ?: throw StubHttpError(400, "callback missing"),
                "recorder",
            )
        }
    }

    private fun newRecorderSession(server: StubServer, account: StubAccount, name: String, os: String?): Pair<String, RecorderSession> {
        val token = server.state.newSession(account.id)
        val session = RecorderSession(server.state.nextId(), account.id, name, os, Instant.now().toString())
        recorderSessions(server)[token] = session
        return token to session
    }

    private fun redirectWithKey(call: StubCall, email: String, password: String, callback: String, name: String): MockResponse {
        val account = call.state.accountByEmail(email)?.takeIf { it.password == password }
            ?: throw StubHttpError(403, "wrong e-mail or password")
        val (key, _) = newRecorderSession(call.server, account, name, null)
        val separator = if (callback.contains('?')) '&' else '?'
        return MockResponse().setResponseCode(302)
            .setHeader("Location", callback + separator + "key=" + java.net.URLEncoder.encode(key, "UTF-8"))
    }
}
