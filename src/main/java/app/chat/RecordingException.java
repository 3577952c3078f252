/*
 * Concrete RecordingException2 that takes only a message.
 */
package app.chat;

public final class RecordingException extends RecordingException2 {
    public RecordingException(String message) {
        super(message);
    }
}
