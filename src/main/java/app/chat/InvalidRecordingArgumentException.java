/*
 * IllegalArgumentException subtype carrying only a message string.
 */
package app.chat;

public final class InvalidRecordingArgumentException extends IllegalArgumentException {
    public InvalidRecordingArgumentException(String str) {
        super(str);
    }
}
