// Written from their callers (missing from the tree): the node types of the chat answer's markdown (blocks: Heading,
// Paragraph, BulletList; inline spans: Plain, BoldSpan, ItalicSpan), as LibraryComponents.renderMarkdown/parseInlines
// build them. RenderNode is the inline-span type as the Java spans name it.
package app.chat.state

/** A block of the rendered answer. */
interface ChatBlock

/** An inline span of a block's text. */
interface ChatSegment

/** An inline span, as BoldSpan and ItalicSpan implement it. */
interface RenderNode : ChatSegment

/** A paragraph: its spans in order. */
internal data class Paragraph(val spans: List<ChatSegment>) : ChatBlock

/** A bullet list: each item's spans. */
internal data class BulletList(val items: List<List<ChatSegment>>) : ChatBlock
