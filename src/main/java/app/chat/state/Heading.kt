/*
 * A chat block that holds a heading's text and its numeric level.
 */
package app.chat.state

internal data class Heading(val level: Int, val text: String) : ChatBlock
