/*
 * Checked exception offering the no-message, message, and message-plus-cause constructors of
 * Exception.
 */
package app.async2;

public final class StorageException extends Exception {

    public StorageException() {
    }

    public StorageException(String str) {
        super(str);
    }

    public StorageException(String str, Throwable th) {
        super(str, th);
    }
}
