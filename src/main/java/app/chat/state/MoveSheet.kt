/*
 * State for moving items: the target folders, the item count, and the creating-folder and busy
 * flags.
 */
package app.chat.state

data class MoveSheet(
    val folders: List<MoveTarget>,
    val count: Int,
    val creatingFolder: Boolean,
    val busy: Boolean,
)
