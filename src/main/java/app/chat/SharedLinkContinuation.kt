/*
 * Performs one sharing step chosen by caseIndex: 0 and 3 create file or folder shared links, 1 and
 * 2 delete them, and any other index moves the file through dao, returning the call's result
 * untyped.
 */
package app.chat

import ru.valvitro.recorder.core.network.rest.dto.CreateFileSharedLinkData
import ru.valvitro.recorder.core.network.rest.dto.CreateFolderSharedLinkData

internal suspend fun SharingRepository.sharedLinkContinuation(
    caseIndex: Int,
    parentId: Long,
    itemId: Long
): Any {
    return when (caseIndex) {
        0 -> api.createFileSharedLink(parentId, itemId, CreateFileSharedLinkData())
        1 -> api.deleteFileSharedLink(parentId, itemId)
        2 -> api.deleteFolderSharedLink(parentId, itemId)
        3 -> api.createFolderSharedLink(parentId, itemId, CreateFolderSharedLinkData(itemId))
        else -> dao.moveFile(parentId, itemId)
    }
}
