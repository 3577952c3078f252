/*
 * Event sent when a chat has been deleted. Equality and hash depend only on chatId, so two events
 * for the same id compare equal.
 */
package app.chat2;

/**
 * Represents that the chat has been deleted.
 *
 * @see ChatEvent
 */
public final class DeletedChat implements ChatEvent {

    public final long chatId;

    public DeletedChat(long chatId) {
        this.chatId = chatId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeletedChat)) {
            return false;
        }
        DeletedChat deletedChat = (DeletedChat) other;
        // The primitive long comparison matches hashCode, which hashes the same chatId through
        // Long.hashCode.
        return chatId == deletedChat.chatId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(chatId);
    }

    @Override
    public final String toString() {
        return b.m_2.h("Deleted(chatId=", ")", chatId);
    }
}
