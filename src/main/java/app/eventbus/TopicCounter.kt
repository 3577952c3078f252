package app.eventbus

/**
 * Counts the subscribers of each event-bus topic. [mode] is the merged class's kind; the event bus
 * passes 0.
 */
class TopicCounter(@Suppress("UNUSED_PARAMETER") mode: Int) {
    val entries: MutableMap<String, Int> = LinkedHashMap()
}
