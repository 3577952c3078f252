/*
 * Wraps loaded markdown text as one MarkdownState variant.
 */
package app.document2

data class Loaded(
    val markdown: String,
) : MarkdownState
