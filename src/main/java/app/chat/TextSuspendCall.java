/*
 * Exception subtype of RecordingException2 that only carries a message.
 */
package app.chat;

public final class TextSuspendCall extends RecordingException2 {

    public TextSuspendCall(String message) {
        super(message);
    }
}
