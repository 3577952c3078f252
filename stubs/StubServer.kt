// Stand-in server (stubs/): the server the app talks to in runs and tests, started on localhost on free
// ports. It is not part of the app. It serves, from the real state it keeps (StubState):
//  - REST under api/v0/... and the update manifest, over HTTP (OkHttp's MockWebServer with a Dispatcher);
//  - the event-bus WebSocket {base}/api/v0/eventbus?aid=...&token=... (EventBusStub.kt);
//  - the gRPC service galsaria.Recorder from src/main/proto/recorder.proto, over Netty (RecorderStub.kt).
// The app reaches it through the one setting of app.config.HostOverride: `install()` sets it, so every
// host name the code gives (service.example, rec.service.example:443, updates.example, recorder.example)
// goes to this machine; without it the defaults stay.
//
// Start: `StubServer().start()` (then `.install()`), `close()` when done; or run `stubs.StubServer`'s main,
// which prints the setting's value (-Drecorder.hosts=...) and serves until stopped.
//
// HOW TO ADD REST ROUTES (one file per area, no shared lines to edit):
//   Write stubs/routes/<Area>Routes.kt, where <Area> is one of AREAS below (Net, Repos, Localstores,
//   Upload, Filesync, Update, Recorder, Auth, Ui), holding `object <Area>Routes : StubRoutes`:
//       package stubs.routes
//       import stubs.*
//       object ReposRoutes : StubRoutes {
//           override fun register(server: StubServer) {
//               server.routes.get("api/v0/account/{account_id}/folders") { call ->
//                   val account = call.requireAccount()            // 401 unless "Authorization: Bearer <token>"
//                   call.json(buildJsonArray { ... })               // or call.json(jsonString), call.bytes(...)
//               }
//               server.routes.post("api/v0/...") { call -> ... call.bodyJson() ... call.param("account_id") ... }
//           }
//       }
//   The server finds stubs.routes.<Area>Routes by name when it starts. Patterns are paths without the
//   leading "/" and without the query; "{name}" matches one segment (call.param / call.longParam). The first
//   registered route that matches method and path answers; registering the same method and pattern again
//   replaces it. A handler may throw StubHttpError(code, message) for an error answer. State is in
//   server.state (StubState: add a kind of record under state.extra["<area>.<name>"] if it is missing there);
//   an event-bus event goes out with server.events.publish(accountId, topic, type, data).
//   gRPC: RecorderStub.kt serves every call; an area that needs to change an answer sets a hook in
//   server.grpcHooks from its register().
package stubs

import app.config.HostOverride
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.Closeable
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/** A route file of an area: registers its routes (and grpc hooks) on the server. */
interface StubRoutes {
    fun register(server: StubServer)
}

/** An error answer: thrown by a handler, sent as {"error": message} with the code. */
class StubHttpError(val code: Int, message: String) : RuntimeException(message)

/** One HTTP request as a route handler sees it. */
class StubCall(val server: StubServer, val request: RecordedRequest, val params: Map<String, String>) {
    val method: String = request.method ?: "GET"
    val url: HttpUrl = request.requestUrl!!
    val path: String = url.encodedPath.removePrefix("/")
    val bodyBytes: ByteArray = request.body.readByteArray()
    val bodyText: String get() = String(bodyBytes, Charsets.UTF_8)
    val state: StubState get() = server.state

    fun header(name: String): String? = request.getHeader(name)
    fun query(name: String): String? = url.queryParameter(name)
    fun param(name: String): String = params[name] ?: throw StubHttpError(400, "missing path parameter $name")
    fun longParam(name: String): Long = param(name).toLongOrNull() ?: throw StubHttpError(400, "bad $name")
    fun bodyJson(): JsonObject = try { StubServer.json.parseToJsonElement(bodyText).jsonObject } catch (e: Exception) { throw StubHttpError(400, "body is not a JSON object") }

    /** The bearer token of the request, if any. */
    val token: String? get() = header("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
    /** The signed-in account, or a 401 answer. */
    fun requireAccount(): StubAccount = state.accountForToken(token) ?: throw StubHttpError(401, "unauthorized")
    /** The path's account: the signed-in one, or another it belongs to (UiRoutes.memberOf, the account switch); 403 otherwise. */
    fun requireAccount(pathParam: String): StubAccount {
        val account = requireAccount()
        if (account.id == longParam(pathParam)) return account
        @Suppress("UNCHECKED_CAST")
        val memberOf = (account.extra["ui.memberOf"] as List<Long>?).orEmpty()
        return state.accounts[longParam(pathParam)]?.takeIf { it.id in memberOf } ?: throw StubHttpError(403, "forbidden")
    }

    fun json(body: JsonElement, code: Int = 200): MockResponse = json(body.toString(), code)
    fun json(body: String, code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
    fun text(body: String, code: Int = 200, contentType: String = "text/plain"): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", contentType).setBody(body)
    fun bytes(body: ByteArray, contentType: String = "application/octet-stream", code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", contentType).setBody(Buffer().write(body))
    fun empty(code: Int = 204): MockResponse = MockResponse().setResponseCode(code)
}

/** The REST route table that the area files register into. */
class RouteTable {
    class Route(val method: String, val pattern: String, val handler: (StubCall) -> MockResponse) {
        val parts = pattern.trim('/').split('/')
        fun match(method: String, path: String): Map<String, String>? {
            if (!this.method.equals(method, ignoreCase = true)) return null
            val segs = path.trim('/').split('/')
            if (segs.size != parts.size) return null
            val out = HashMap<String, String>()
            for (i in parts.indices) {
                val p = parts[i]
                if (p.startsWith("{") && p.endsWith("}")) out[p.substring(1, p.length - 1)] = java.net.URLDecoder.decode(segs[i], "UTF-8")
                else if (p != segs[i]) return null
            }
            return out
        }
    }

    val routes = CopyOnWriteArrayList<Route>()

    fun add(method: String, pattern: String, handler: (StubCall) -> MockResponse) {
        val route = Route(method.uppercase(), pattern.trim('/'), handler)
        synchronized(routes) {
            val i = routes.indexOfFirst { it.method == route.method && it.pattern == route.pattern }
            if (i >= 0) routes[i] = route else routes.add(route)
        }
    }
    fun get(pattern: String, handler: (StubCall) -> MockResponse) = add("GET", pattern, handler)
    fun post(pattern: String, handler: (StubCall) -> MockResponse) = add("POST", pattern, handler)
    fun put(pattern: String, handler: (StubCall) -> MockResponse) = add("PUT", pattern, handler)
    fun patch(pattern: String, handler: (StubCall) -> MockResponse) = add("PATCH", pattern, handler)
    fun delete(pattern: String, handler: (StubCall) -> MockResponse) = add("DELETE", pattern, handler)

    fun find(method: String, path: String): Pair<Route, Map<String, String>>? {
        for (r in routes) { val m = r.match(method, path); if (m != null) return r to m }
        return null
    }
}

class StubServer : Closeable {
    val state = StubState()
    val routes = RouteTable()
    val events = EventBusStub(this)
    val grpcHooks = GrpcHooks()
    /** Every REST request served, in order (method and path with query), for tests to look at. */
    val requestLog = CopyOnWriteArrayList<String>()

    private val http = MockWebServer()
    private var grpc: io.grpc.Server? = null

    /** http://127.0.0.1:PORT/ */
    val baseUrl: String get() = "http://127.0.0.1:${http.port}/"
    val httpPort: Int get() = http.port
    val grpcPort: Int get() = grpc!!.port

    fun start(): StubServer {
        registerAreas()
        http.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = serve(request)
        }
        http.start(InetAddress.getByName("127.0.0.1"), 0)
        grpc = RecorderStub.start(this)
        return this
    }

    /** The value of the one setting (app.config.HostOverride) that sends the code's host names here. */
    fun hostsSetting(): String {
        val h = "127.0.0.1:$httpPort"
        return "service.example=$h,updates.example=$h,recorder.example=$h,rec.service.example=127.0.0.1:$grpcPort"
    }

    /** Points the app's host names at this server (sets the setting for this JVM). */
    fun install(): StubServer {
        System.setProperty(HostOverride.PROPERTY, hostsSetting())
        return this
    }

    override fun close() {
        if (System.getProperty(HostOverride.PROPERTY) == hostsSetting()) System.clearProperty(HostOverride.PROPERTY)
        events.closeAll()
        grpc?.shutdownNow()
        runCatching { http.shutdown() }
    }

    private fun registerAreas() {
        for (area in AREAS) {
            val cls = try { Class.forName("stubs.routes.${area}Routes") } catch (e: ClassNotFoundException) { continue }
            val routesObject = runCatching { cls.getField("INSTANCE").get(null) }.getOrNull() ?: cls.getDeclaredConstructor().newInstance()
            (routesObject as StubRoutes).register(this)
        }
    }

    private fun serve(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val method = request.method ?: "GET"
        val path = url.encodedPath.removePrefix("/")
        requestLog.add("$method /$path" + (url.encodedQuery?.let { "?$it" } ?: ""))
        if (method == "GET" && path == "api/v0/eventbus") return events.upgrade(request)
        val found = routes.find(method, path)
            ?: return error(404, "no route for $method /$path")
        return try {
            found.first.handler(StubCall(this, request, found.second))
        } catch (e: StubHttpError) {
            error(e.code, e.message ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            error(500, e.toString())
        }
    }

    companion object {
        /** The areas whose stubs/routes/<Area>Routes.kt files are registered, in this order. */
        val AREAS = listOf("Net", "Repos", "Localstores", "Upload", "Filesync", "Update", "Recorder", "Auth", "Ui", "Library", "Detail", "Chat")

        val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

        fun error(code: Int, message: String): MockResponse =
            MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody(buildJsonObject { put("error", message); put("code", code) }.toString())

        /** Serves until the process is stopped; prints the setting that points the app here. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer().start()
            println("stand-in server: REST/WebSocket ${server.baseUrl}, gRPC 127.0.0.1:${server.grpcPort}")
            println("-D${HostOverride.PROPERTY}=${server.hostsSetting()}")
            Thread.currentThread().join()
        }
    }
}
