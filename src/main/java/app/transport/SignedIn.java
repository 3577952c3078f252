/*
 * Signed-in auth state that carries a key string. Equality and hash follow the key alone. key must
 * not be null, because equals and hashCode call methods on it.
 */
package app.transport;

public final class SignedIn implements AuthState {
    public final String key;

    public SignedIn(String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SignedIn) {
            SignedIn signedIn = (SignedIn) other;
            if (this.key.equals(signedIn.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return q5.d_2.o("SignedIn(key=", this.key, ")");
    }
}
