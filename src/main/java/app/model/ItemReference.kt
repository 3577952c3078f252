package app.model

/** Written from its one use (ViewHelpers.resolveLibraryId): a reference to a library item, direct or by a link. */
sealed interface ItemReference

/** The item itself, by its id. */
class DirectReference(val id: Long) : ItemReference

/** A link whose target is the item with [targetId]. */
class LinkedReference(val targetId: Long) : ItemReference
