/*
 * Immutable SocketResult that carries one integer close code. Two instances are equal exactly when
 * their codes match, and the hash is taken from the code alone, so equal instances always hash
 * alike.
 */
package app.eventbus;

import b.StringBuilders;

public final class Closed implements SocketResult {
    public final int code;

    public Closed(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Closed)) {
            return false;
        }
        return this.code == ((Closed) other).code;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.code);
    }

    @Override
    public final String toString() {
        return StringBuilders.f("Closed(code=", this.code, ")");
    }
}
