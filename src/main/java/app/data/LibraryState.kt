package app.data

/**
 * Written from its one use (ViewHelpers.resolveLibraryId): the library's items, each with its id, and its links,
 * each naming the item it points at (targetId) under its own id.
 */
class LibraryState(val items: List<Item>, val links: List<Link>) {
    class Item(val id: Long)
    class Link(val id: Long, val targetId: Long)
}
