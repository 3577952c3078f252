/*
 * Loading UI state that carries no data and is used through INSTANCE.
 */
package app.navigation;

/**
 * Loading state; a singleton.
 */
public final class LoadingState implements AppUiState {

    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by type, so even a separately created LoadingState equals INSTANCE, and all
        // of them share one constant hash.
        if (!(other instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1417254210;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
