// Hand-on for R8's check() failure outline: warn(msg) throws IllegalStateException(msg).
package app.checks;

public final class Checks {
    private Checks() {
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    /** OkHttp's Handshake check of a missing session value: throws IllegalStateException(message). */
    public static void reportMissing(String message) {
        throw new IllegalStateException(message);
    }

    /** OkHttp's Handshake check of an unusable session value: throws IOException(message). */
    public static void reportInvalid(String message) throws java.io.IOException {
        throw new java.io.IOException(message);
    }
}
