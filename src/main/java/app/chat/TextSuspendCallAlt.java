/*
 * A second message-only subtype of RecordingException2, built the same way as TextSuspendCall.
 */
package app.chat;

public final class TextSuspendCallAlt extends RecordingException2 {
    public TextSuspendCallAlt(String message) {
        super(message);
    }
}
