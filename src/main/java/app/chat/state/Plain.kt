/*
 * A chat segment that carries only unformatted text.
 */
package app.chat.state

internal data class Plain(val text: String) : ChatSegment
