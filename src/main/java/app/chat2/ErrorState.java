/*
 * Singleton error state of the chat list.
 */
package app.chat2;

/**
 * Error state of the chat list.
 */
public final class ErrorState implements ChatListUiState {
    public static final ErrorState INSTANCE = new ErrorState();

    @Override
    public final boolean equals(Object other) {
        // Every ErrorState compares equal, which keeps equals consistent with the fixed hashCode
        // below.
        return this == other || (other instanceof ErrorState) && true;
    }

    @Override
    public final int hashCode() {
        return 2090634732;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
