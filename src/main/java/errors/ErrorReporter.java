// Hand-on for an R8 throw outline (Kotlin's error("..." + x)): no library class.
package errors;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Throws IllegalStateException(message + subject). */
    public static void report(Object subject, String message) {
        throw new IllegalStateException(message + subject);
    }
}
