/*
 * Unchecked IllegalStateException subtype that carries only a message string.
 */
package app.chat;

public final class LiveStateException extends IllegalStateException {

	public LiveStateException(String message) {
		super(message);
	}
}
