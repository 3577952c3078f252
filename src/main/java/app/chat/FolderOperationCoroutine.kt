/*
 * Adds suspending helpers to LibraryItemsRepository that pack folder arguments into request
 * objects and pass them, with the given id, to one of its stores, returning whatever that store
 * returns.
 */
package app.chat

import java.util.ArrayList

import ru.valvitro.recorder.core.network.rest.dto.CreateFolderData
import ru.valvitro.recorder.core.network.rest.dto.MoveFilesData

/**
 * The parentId may be null and is passed through as is; the call goes to linkStore.
 */
internal suspend fun LibraryItemsRepository.createFolder(id: Long, name: String, parentId: Long?): Any = linkStore.createFolder(
    id,
    CreateFolderData(
        parentId = parentId,
        name = name
    )
)

/**
 * Unlike createFolder, this call goes to localStore.
 */
internal suspend fun LibraryItemsRepository.moveFiles(id: Long, fileIds: ArrayList<Long>, targetFolderId: Long): Any = localStore.moveFiles(
    id,
    MoveFilesData(
        targetFolderId = targetFolderId,
        fileIds = fileIds
    )
)
