package app.navigation;

/**
 * Signed-in state carrying the session key; {@link #toString()} does not reveal the key.
 */
public final class SignedInState implements AppUiState {
    public final String key;

    public SignedInState(String key) {
        this.key = key;
    }

    /**
     * Equality and hash depend only on key, which must not be null or both throw.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof SignedInState && this.key.equals(((SignedInState) other).key);
        }
        return true;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    /**
     * Printing the state never shows the session key.
     */
    public final String toString() {
        return "SignedIn(key=<redacted>)";
    }
}
