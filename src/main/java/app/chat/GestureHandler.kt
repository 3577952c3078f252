package app.chat

/**
 * The key check FolderDocumentsRepository hands its document mapper (kind 0): whether this device holds
 * encryption key `keyName` of account [accountId] in the repository's key store. The class is the first
 * commit's FileExistsPredicate (Java, a raw Function1); this name is the one FolderDocumentsRepository calls.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun GestureHandler(repository: FolderDocumentsRepository, accountId: Long, kind: Int): (String) -> Boolean =
    FileExistsPredicate(repository, accountId, kind) as (String) -> Boolean
