// Stand-in server (stubs/): the routes of the net area: the account that AuthApi.fetchAccount reads
// (api/v0/account/{account_id}, only for its own session), the update manifest that FetchUpdateManifest reads at
// https://updates.example/builds/recorder/android/version.json, and the package it points at, both from
// state.update. It is not part of the app.
package stubs.routes

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stubs.StubHttpError
import stubs.StubRoutes
import stubs.StubServer
import stubs.StubState

object NetRoutes : StubRoutes {
    override fun register(server: StubServer) {
        server.routes.get("api/v0/account/{account_id}") { call ->
            val account = call.requireAccount("account_id")
            val root = account.extra.getOrPut("root_folder_id") { call.state.createFolder(account.id, "").id } as Long
            call.json(buildJsonObject {
                put("account_id", account.id)
                put("name", account.name)
                put("root_folder_id", root)
                put("service_plan_id", account.plan)
                put("service_plan_activation_date", java.time.Instant.ofEpochMilli(account.createdAtMs).toString())
                put("owner_email", account.email)
            })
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
}
