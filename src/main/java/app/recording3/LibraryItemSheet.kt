/*
 * Describes a long-pressed item by kind, id and name; busy is set while it is shared.
 */
package app.recording3

data class LibraryItemSheet(
    val target: ItemKind,
    val id: Long,
    val name: String,
    val busy: Boolean,
) {

}
