/*
 * Repository extensions that each forward one call to that repository's API service and return its
 * result unchanged.
 */
package app.chat

import ru.valvitro.recorder.core.network.rest.dto.CreateApiKeyData
import ru.valvitro.recorder.core.network.rest.dto.FolderTreeNode

/**
 * The raw response is returned as is; loadFolderTree wraps it in safeCall and turns a 404 into an
 * empty tree.
 */
internal suspend fun FoldersRepository.loadRecordings(folderId: Long): retrofit2.Response<FolderTreeNode> =
    api.listRecordings(folderId)

internal suspend fun EncryptionKeysRepository.resetPreference(id: Long) =
    keysApi.listKeys(id)

internal suspend fun SpeechToTextRepository.issueApiKey(folderId: Long) =
    sttApiService.createApiKey(folderId, CreateApiKeyData())
