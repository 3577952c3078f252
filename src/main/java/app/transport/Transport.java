/*
 * AuthError that wraps the exception behind it. Equality and hash are delegated to cause, so two
 * instances match only when cause.equals says so, which for exceptions that keep Throwable's
 * equals means the same object.
 */
package app.transport;

public final class Transport implements AuthError {
    public final Exception cause;

    public Transport(Exception cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Transport) {
            Transport transport = (Transport) other;
            if (this.cause.equals(transport.cause)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        // The text embeds cause.toString(), which usually includes the exception's message.
        return "Transport(cause=" + this.cause + ')';
    }
}
