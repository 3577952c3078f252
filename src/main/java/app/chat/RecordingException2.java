/*
 * Abstract checked exception base offering message, message-with-cause and cause-only
 * constructors, each passed straight to Exception.
 */
package app.chat;

public abstract class RecordingException2 extends Exception {
    public RecordingException2(String message) {
        super(message);
    }

    public RecordingException2(String message, Throwable cause) {
        super(message, cause);
    }

    public RecordingException2(Throwable cause) {
        super(cause);
    }
}
