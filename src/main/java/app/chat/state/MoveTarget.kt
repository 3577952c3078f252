/*
 * One folder destination with its id, name, nesting level and enabled flag; by default the id is
 * null.
 */
package app.chat.state

data class MoveTarget(
    val folderId: Long? = null,
    val name: String = "",
    val level: Int = 0,
    val enabled: Boolean = true,
)
