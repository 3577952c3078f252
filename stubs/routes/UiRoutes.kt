// Stand-in server (stubs/): the account switch of the Settings screen (the settings area), from the accounts in
// StubState. It is not part of the app. A user here is the account it signed in to; the other accounts it belongs to
// are kept in the account's extra["ui.memberOf"] (memberOf). On top of the routes registered before it, it serves:
//  - GET api/v0/user/me: the answer of the route before it, with the other accounts the user belongs to added to
//    its accounts (role "member") and each account's toggles (extra["ui.toggles"], e.g. edge_security);
//  - GET api/v0/account/{account_id} and .../counters: for such an account the same answers the routes before it
//    give for the user's own account (its counters: what a test stored under "repos.counters", else its files'
//    bytes and its recordings' time against a free plan); for the user's own account, those routes answer.
package stubs.routes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.MockResponse
import ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse
import ru.valvitro.recorder.core.network.rest.dto.AccountData
import ru.valvitro.recorder.core.network.rest.dto.AccountWithRoleData
import ru.valvitro.recorder.core.network.rest.dto.ChangeLanguageData
import stubs.StubAccount
import stubs.StubCall
import stubs.StubHttpError
import stubs.StubRoutes
import stubs.StubServer
import stubs.StubState
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

object UiRoutes : StubRoutes {
    /** Makes [user] a member of [other] (another account the user may switch to). */
    @Suppress("UNCHECKED_CAST")
    fun memberOf(user: StubAccount, other: StubAccount) {
        (user.extra.getOrPut("ui.memberOf") { java.util.concurrent.CopyOnWriteArrayList<Long>() } as MutableList<Long>).add(other.id)
    }

    @Suppress("UNCHECKED_CAST")
    private fun accountsOf(state: StubState, user: StubAccount): List<StubAccount> =
        listOf(user) + ((user.extra["ui.memberOf"] as List<Long>?).orEmpty().mapNotNull { state.accounts[it] })

    private fun <T> StubCall.send(serializer: KSerializer<T>, value: T): MockResponse = json(StubServer.json.encodeToString(serializer, value))

    /** The path's account, when the signed-in user belongs to it (403 otherwise). */
    private fun StubCall.memberAccount(): StubAccount {
        val user = requireAccount()
        return accountsOf(state, user).firstOrNull { it.id == longParam("account_id") } ?: throw StubHttpError(403, "forbidden")
    }

    private fun accountData(state: StubState, account: StubAccount): AccountData =
        AccountData(account.id, account.name, ReposRoutes.rootFolder(state, account).id, account.plan, Instant.ofEpochMilli(account.createdAtMs).toString())

    override fun register(server: StubServer) {
        val r = server.routes
        val before = { method: String, path: String -> r.find(method, path)?.first?.handler ?: { _: StubCall -> throw StubHttpError(404, "no route") } }

        val ownAccount = before("GET", "api/v0/account/1")
        r.get("api/v0/account/{account_id}") { call ->
            val account = call.memberAccount()
            if (account.id == call.requireAccount().id) ownAccount(call) else call.send(AccountData.serializer(), accountData(call.state, account))
        }

        val ownCounters = before("GET", "api/v0/account/1/counters")
        r.get("api/v0/account/{account_id}/counters") { call ->
            val account = call.memberAccount()
            if (account.id == call.requireAccount().id) return@get ownCounters(call)
            val stored = account.extra["repos.counters"] as? AccountCounterResponse
            call.send(AccountCounterResponse.serializer(), stored ?: AccountCounterResponse(
                storageBytes = call.state.filesOf(account.id).sumOf { it.content.size.toLong() },
                recordingDurationMs = call.state.recordingsOf(account.id).sumOf { it.durationMs },
                aiChatRequests = 0, storageLimitBytes = 1L shl 30, recordingLimitMs = 36_000_000L, aiChatRequestsLimit = 100,
                processingBlocked = false, uploadBlocked = false, aiBlocked = false,
                periodStart = "2026-01-01T00:00:00Z", periodEnd = "2026-02-01T00:00:00Z",
            ))
        }

        val user = before("GET", "api/v0/user/me")
        r.get("api/v0/user/me") { call ->
            val answer = user(call)
            if (answer.status.split(' ').getOrNull(1) != "200") return@get answer
            val me = call.requireAccount()
            val base = StubServer.json.parseToJsonElement(answer.getBody()!!.readUtf8()).jsonObject
            val others = accountsOf(call.state, me).drop(1).map {
                StubServer.json.encodeToJsonElement(AccountWithRoleData.serializer(), AccountWithRoleData(accountData(call.state, it), "member"))
            }
            // Each account with its toggles (extra["ui.toggles"], e.g. edge_security).
            val accounts = (base["accounts"]!!.jsonArray + others).map { entry ->
                val id = entry.jsonObject["account"]!!.jsonObject["account_id"]!!.jsonPrimitive.content.toLong()
                @Suppress("UNCHECKED_CAST")
                val toggles = call.state.accounts[id]?.extra?.get("ui.toggles") as Map<String, Boolean>?
                if (toggles == null) entry else JsonObject(entry.jsonObject + ("toggles" to JsonObject(toggles.mapValues { JsonPrimitive(it.value) })))
            }
            call.json(JsonObject(base + ("accounts" to JsonArray(accounts))))
        }
    }
}
