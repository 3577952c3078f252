package recorder

/** The live feed's items (LiveFeedState.items) are the timeline entries: SegmentItem, NoteItem and AskItem. */
typealias FeedItem = TimedKey
