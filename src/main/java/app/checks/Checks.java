// Hand-on for R8's check() failure outline: warn(msg) throws IllegalStateException(msg).
package app.checks;

public final class Checks {
    private Checks() {
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
