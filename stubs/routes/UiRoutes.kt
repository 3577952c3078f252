// Stand-in server (stubs/): the routes the Settings screen reads (the settings area), from the accounts in StubState.
// It is not part of the app. It serves:
//  - GET api/v0/account/{account_id}: the account (name, plan, blocks) when the signed-in user belongs to it;
//  - GET api/v0/account/{account_id}/counters: the account's usage this month, counted from the state (storage: the
//    bytes of its files; recording: its recordings' durations; AI requests: the user messages of its chats), with
//    the limits of its plan (ReposRoutes.plans);
//  - PUT api/v0/user/me/languages {languages}: stores the user's default languages;
//  - GET api/v0/user/me: ReposRoutes' answer with the stored languages (settings.default_languages) and the other
//    accounts the user is a member of (memberOf) added to its accounts.
// A user here is the account it signed in to; the other accounts it belongs to are kept in the account's
// extra["ui.memberOf"] (set by memberOf).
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

    /** The user's default languages (PUT user/me/languages), none until stored. */
    @Suppress("UNCHECKED_CAST")
    fun languagesOf(user: StubAccount): List<String> = (user.extra["ui.languages"] as List<String>?).orEmpty()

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

        r.get("api/v0/account/{account_id}") { call -> call.send(AccountData.serializer(), accountData(call.state, call.memberAccount())) }

        r.get("api/v0/account/{account_id}/counters") { call ->
            val account = call.memberAccount()
            val plan = ReposRoutes.plans.firstOrNull { it.id == account.plan } ?: ReposRoutes.plans.first()
            val month = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)
            val storage = call.state.filesOf(account.id).sumOf { it.content.size.toLong() }
            val recording = call.state.recordingsOf(account.id).filter { !it.cancelled }.sumOf { it.durationMs }
            val requests = call.state.chats.values.filter { it.accountId == account.id }.sumOf { c -> c.messages.count { it.role == "user" } }.toLong()
            call.send(
                AccountCounterResponse.serializer(),
                AccountCounterResponse(
                    storageBytes = storage, recordingDurationMs = recording, aiChatRequests = requests,
                    storageLimitBytes = plan.limits.storageTotalBytes, recordingLimitMs = plan.limits.recordingDurationPerMonthMs,
                    aiChatRequestsLimit = plan.limits.aiChatRequestsPerMonth,
                    processingBlocked = false, uploadBlocked = false, aiBlocked = false,
                    periodStart = month.toString(), periodEnd = month.plusMonths(1).minusDays(1).toString(),
                    recordingDurationTotalMs = recording, aiChatRequestsTotal = requests,
                ),
            )
        }

        r.put("api/v0/user/me/languages") { call ->
            val user = call.requireAccount()
            val body = StubServer.json.decodeFromString(ChangeLanguageData.serializer(), call.bodyText)
            val languages = body.languages ?: throw StubHttpError(400, "languages missing")
            if (languages.any { it.isBlank() }) throw StubHttpError(400, "blank language")
            user.extra["ui.languages"] = languages
            call.empty()
        }

        // ReposRoutes' user, with the stored languages and the other accounts the user belongs to.
        val reposUser = server.routes.find("GET", "api/v0/user/me")?.first?.handler
        if (reposUser != null) r.get("api/v0/user/me") { call ->
            val answer = reposUser(call)
            if (answer.status.split(' ').getOrNull(1) != "200") return@get answer
            val user = call.requireAccount()
            val base = StubServer.json.parseToJsonElement(answer.getBody()!!.readUtf8()).jsonObject
            val others = accountsOf(call.state, user).drop(1).map {
                StubServer.json.encodeToJsonElement(AccountWithRoleData.serializer(), AccountWithRoleData(accountData(call.state, it), "member"))
            }
            call.json(JsonObject(base + mapOf(
                "accounts" to JsonArray(base["accounts"]!!.jsonArray + others),
                "settings" to buildJsonObject { put("default_languages", JsonArray(languagesOf(user).map { JsonPrimitive(it) })) },
            )))
        }
    }
}
