// Stand-in server routes of the Library tab (the `library` area): the folder access list that the
// library's access check reads (api.ActivityApi, AccessControlRepository). Not part of the app. The
// recordings, folders, documents, moves, deletes and shared links the tab uses are served by
// ReposRoutes.kt; this adds what the tab needs beyond them. Answers come from StubState: a folder's
// access list is its owner (as admin) and the accounts granted access to it, kept per folder under
// folder.extra["library.members"] (account id -> permission), for a test to grant.
package stubs.routes

import app.dto.AclPermission
import kotlinx.serialization.json.Json
import ru.valvitro.recorder.core.network.rest.dto.FolderAclData
import ru.valvitro.recorder.core.network.rest.dto.MemberAccessData
import stubs.StubCall
import stubs.StubFolder
import stubs.StubHttpError
import stubs.StubRoutes
import stubs.StubServer

object LibraryRoutes : StubRoutes {
    private val json = Json { encodeDefaults = true }

    /** The folder's path from the account's top level, "/"-joined. */
    private fun pathOf(call: StubCall, folder: StubFolder): String {
        val names = ArrayList<String>()
        var f: StubFolder? = folder
        while (f != null) {
            names.add(0, f.name)
            f = f.parentId?.let { call.state.folders[it] }
        }
        return "/" + names.joinToString("/")
    }

    override fun register(server: StubServer) {
        server.routes.get("api/v0/folder/{folder_id}/acl") { call ->
            val account = call.requireAccount()
            val folder = call.state.folders[call.longParam("folder_id")]
                ?.takeIf { !it.deleted && it.accountId == account.id }
                ?: throw StubHttpError(404, "no such folder")
            @Suppress("UNCHECKED_CAST")
            val granted = (folder.extra["library.members"] as? Map<Long, AclPermission>).orEmpty()
            val members = listOf(MemberAccessData(account.id, account.email, account.name, AclPermission.aDMIN)) +
                granted.mapNotNull { (id, permission) ->
                    call.state.accounts[id]?.let { MemberAccessData(it.id, it.email, it.name, permission) }
                }
            val acl = FolderAclData(
                folderId = folder.id,
                isOwn = true,
                isDefault = folder.parentId == null,
                sourceFolderId = folder.id,
                sourceFolderPath = pathOf(call, folder),
                members = members,
                usergroups = emptyList(),
                canManage = true,
            )
            call.json(json.encodeToString(FolderAclData.serializer(), acl))
        }
    }
}
