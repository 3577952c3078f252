/*
 * An IllegalArgumentException subtype that only passes its message on to the parent.
 */
package app.serialization;

public final class ArgumentException extends IllegalArgumentException {
    public ArgumentException(String message) {
        super(message);
    }
}
