// Stand-in server, file-sync area (stubs/): the gRPC fileSync conversation as the file-sync work needs it, set as
// server.grpcHooks.fileSync. It is RecorderStub's default conversation (FileSyncStub) with the folders' own messages
// added: right after the index the server sends a folder_upsert for every folder of the account, carrying its
// encryption key name, so a client learns which folders are encrypted (the index lists folders by path only); the
// account's REST root folder is the tree's top level, not a folder of it.
package stubs.routes

import galsaria.CcRecorder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import stubs.FileSyncStub
import stubs.StubAccount
import stubs.StubRoutes
import stubs.StubServer

object FilesyncRoutes : StubRoutes {
    override fun register(server: StubServer) {
        server.grpcHooks.fileSync = { account, requests -> serve(server, account, requests) }
    }

    private fun serve(
        server: StubServer,
        account: StubAccount,
        requests: Flow<CcRecorder.FileSyncClientProto>,
    ): Flow<CcRecorder.FileSyncServerProto> = flow {
        FileSyncStub(server.state, account).serve(requests).collect { message ->
            emit(message)
            if (message.hasIndex()) {
                for (folder in server.state.foldersOf(account.id).filter { it.id != account.extra["repos.rootFolder"] }) {
                    val upsert = CcRecorder.FileSyncFolderUpsertProto.newBuilder()
                        .setFolderId(folder.id).setPath(folder.name).setRevision(folder.revision)
                    folder.encryptionKeyName?.let { upsert.setEncryptionKeyName(it) }
                    emit(CcRecorder.FileSyncServerProto.newBuilder().setFolderUpsert(upsert).build())
                }
            }
        }
    }
}
