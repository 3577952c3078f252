/*
 * Runs one of eleven jobs as a suspending body, chosen by the integer kind: loading folders,
 * pausing updates, loading a folder's access list or the encryption key registry, collecting
 * transcription events, a timed failure, account selection, chat actions, an animation target, and
 * sync selection. The input must be the type that the kind's branch casts it to. The Long argument
 * is passed straight to each job, so it serves as a folder, account, chat or message id, or as a
 * duration in milliseconds. Kinds 2 and 3 return a Result, and every other branch ends in Unit.
 */
package app.eventbus

import android.util.Log
import app.update.UpdateChecker
import app.dto.PrincipalType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.chat.AccessControlRepository
import app.chat.AccessLevel
import app.chat.ChatConversation
import app.chat.ChatHistoryMessage
import app.chat.EncryptionKeyInfo
import app.chat.EncryptionKeysRepository
import app.chat.EncryptionKeysState
import app.chat.FolderAccess
import app.chat.FolderAccessGroup
import app.chat.FolderAccessMember
import app.chat.KeysRequestSuspendLambda
import app.chat.LiveTranscriptionRepository
import app.chat.RecordingCollector
import app.chat.RequestSuspendLambda
import app.navigation.AppViewModel
import app.chat2.ChatDrawerViewModel
import app.chat2.ChatEventDeleted
import app.chat2.ChatEventIdle
import app.chat2.ChatListViewModel
import app.chat2.LoadedState
import app.chat2.LoadedStateEmpty
import app.chat.state.ChatConversationMessage
import app.chat.state.ChatConversationState
import app.settings2.SyncViewModel
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.network.rest.dto.AclEntryData
import ru.valvitro.recorder.core.network.rest.dto.AclUserGroupData
import ru.valvitro.recorder.core.network.rest.dto.EncryptionKeyData
import ru.valvitro.recorder.core.network.rest.dto.FolderAclData
import ru.valvitro.recorder.core.network.rest.dto.MemberAccessData

class SyncSuspendLambda(
    private val input: Any?,
    private val folderId: Long,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Fixes kind 5, so the Long here is the total wait in milliseconds before the failure is
     * delivered.
     */
    constructor(folderId: Long, request: n2.h0_2) : this(request, folderId, 5)

    /**
     * Fixes kind 3, which never reads the Long, so 0 is only a placeholder.
     */
    constructor(repository: EncryptionKeysRepository) : this(repository, 0L, 3)

    /**
     * A mismatched input for the given kind throws ClassCastException at the cast. Kind 10 and any
     * value outside 0 to 9 fall to the last branch.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> {
            val state = input as SignInUiState
            state.loadFolders(folderId)
            Unit
        }
        1 -> {
            val checker = input as UpdateChecker
            // The computed pause duration is discarded, and the branch returns Unit.
            checker.config.getPauseDuration(checker.clock.millis(), folderId)
            Unit
        }
        2 -> loadFolderAcl(input as AccessControlRepository, folderId)
        3 -> loadEncryptionKeys(input as EncryptionKeysRepository)
        4 -> {
            val repo = input as LiveTranscriptionRepository
            // collect suspends for as long as the event flow keeps emitting, so this branch lasts
            // until the flow completes or the scope is cancelled.
            repo.client.events.collect(RecordingCollector(repo, 0, folderId))
        }
        5 -> {
            // Waits out the timeout, then fails the pending continuation with a timeout exception
            delay(folderId - 8L)
            delay(8L)
            val owner = (input as n2.h0_2).n
            owner?.resumeWith(Result.failure(n2.n_2(folderId)))
            Unit
        }
        6 -> {
            val selector = (input as AppViewModel).accountSelector
            selector.select(folderId)
            Log.i("AppViewModel", "account_selected id=$folderId")
            Unit
        }
        7 -> {
            val vm = input as ChatListViewModel
            val result = vm.repository.paginate(folderId)
            // Success emits a deleted event carrying the same id, and failure emits the idle
            // event.
            if (result.isSuccess) {
                vm.eventChannel.send(ChatEventDeleted(folderId))
            } else {
                vm.eventChannel.send(ChatEventIdle)
            }
            Unit
        }
        8 -> {
            val vm = input as ChatDrawerViewModel
            val state = vm.state
            val chat = vm.repository.deleteMessage(folderId)
            if (chat.isFailure) {
                state.value = LoadedStateEmpty
            } else {
                // On success the value is cast to ChatConversation, so any other type throws here.
                // Each history message becomes a UI message with its id turned into a string and
                // the final flag set to false.
                val conv = chat.getOrNull() as ChatConversation
                val messages = conv.messages.map {
                    val m = it as ChatHistoryMessage
                    ChatConversationMessage(m.messageId.toString(), m.fromUser, m.text, false)
                }
                state.value = LoadedState(conv.chatId, conv.noteId, ChatConversationState(14, messages))
            }
            Unit
        }
        9 -> {
            val animatable = input as t.c_2
            animatable.c(a2.b_2(folderId), t0.h0_2.d)
            Unit
        }
        else -> {
            val vm = input as SyncViewModel
            vm.conflictMonitor.select(folderId)
            vm.requestHtmlUpdates(folderId, false)
            Unit
        }
    }

    private suspend fun loadFolderAcl(repo: AccessControlRepository, folderId: Long): Any? {
        // Suspends until the account id flow emits a non-null value, so this waits for sign-in to
        // complete.
        val accountId = repo.channel.accountId.filterNotNull().first()
        val result = repo.sendLiveTranscriptionCommand(
            RequestSuspendLambda(repo, accountId, folderId, null, 0),
        ).map { value ->
            val data = value as FolderAclData
            // Null entries, members or groups are treated as empty lists, so a sparse response
            // still yields a FolderAccess.
            val entries = data.entries ?: emptyList()
            val members = (data.members ?: emptyList()).mapNotNull { member: MemberAccessData ->
                // Members without an access right are left out
                val access = member.access ?: return@mapNotNull null
                // The mapping follows enum ordinal, not name. Ordinal 2 maps to UNKNOWN, and
                // reordering the source enum would silently change the levels.
                val level = when (access.ordinal) {
                    0 -> AccessLevel.READ
                    1 -> AccessLevel.WRITE
                    2 -> AccessLevel.UNKNOWN
                    3 -> AccessLevel.ADMIN
                    else -> throw NoWhenBranchMatchedException()
                }
                // For example, a display name of "  " with user name "bob" gives "bob". If both
                // are blank or null, the numeric user id becomes the name.
                val name = member.displayName?.takeUnless { it.isBlank() }
                    ?: member.userName?.takeUnless { it.isBlank() }
                    ?: member.userId.toString()
                FolderAccessMember(member.userId, name, level)
            }.sortedWith(compareBy<FolderAccessMember> { it.name })
            val groups = (data.groups ?: emptyList()).map { group: AclUserGroupData ->
                FolderAccessGroup((group.members ?: emptyList()).size, group.id, group.name)
            }
            // Only an enabled, non-inherited list counts as restricted. The fifth argument
            // separately carries whether ACL is disabled.
            val restricted = data.aclEnabled && !data.inherited
            // True as soon as any entry targets the all-principals type, whatever the other
            // entries say.
            val everyone = entries.any { entry: AclEntryData -> entry.principalType == PrincipalType.aLL }
            FolderAccess(
                folderId,
                members,
                groups,
                restricted,
                !data.aclEnabled,
                data.description,
                everyone,
                data.canEdit == true,
            )
        }
        // The log calls only observe the result, and the same Result is returned unchanged.
        result
            .onSuccess { access ->
                Log.i(repo.tag, "acl ok folderId=$folderId restricted=${access.restricted} members=${access.members.size}")
            }
            .onFailure { error ->
                Log.w(repo.tag, "acl fail folderId=$folderId cause=${error.javaClass.simpleName}")
            }
        return result
    }

    private suspend fun loadEncryptionKeys(repo: EncryptionKeysRepository): Any? {
        val state = repo.state
        val accountId = repo.channel.accountId.filterNotNull().first()
        // Loading is set before the fetch so the UI reflects it while the request suspends.
        state.value = state.value.copy(isLoading = true)
        val result = repo.fetchFolders(KeysRequestSuspendLambda(repo, accountId, null, 0))
        val error = result.exceptionOrNull()
        return if (error == null) {
            val keys = result.getOrNull() as List<*>
            val infos = keys.map { item ->
                val key = item as EncryptionKeyData
                // Each key is checked against the local key store for this account, which marks
                // whether its secret is held on the device.
                val stored = (repo.keyStore as EncryptionKeyStore).findKey(key.keyId, accountId) != null
                EncryptionKeyInfo(key.keyId, key.name, key.createdAt, key.algorithm, key.fingerprint, key.publicKey, stored)
            }
            // Replaces the whole state instead of copying it, so earlier fields such as a stored
            // error are not carried over.
            state.value = EncryptionKeysState(null, infos, false, true)
            Log.i(repo.tag, "registry loaded keys=${keys.size}")
            // The caller gets Result.success(Unit), and the key list reaches it only through the
            // state.
            Result.success(Unit)
        } else {
            // Failure keeps the previous keys and records only the exception's simple class name
            // as the error.
            state.value = state.value.copy(isLoading = false, error = error.javaClass.simpleName)
            Result.failure(error)
        }
    }
}
