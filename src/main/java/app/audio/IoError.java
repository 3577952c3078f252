/*
 * Value object for an audio I/O error. Equality and hash follow message, which must be non-null
 * because both methods dereference it.
 */
package app.audio;

import util.HashUtil;

/** I/O error with a message. */
public final class IoError implements AudioError {
    public final String message;

    public IoError(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IoError)) {
            return false;
        }
        IoError other = (IoError) o;
        return message.equals(other.message);
    }

    @Override
    public int hashCode() {
        return message.hashCode();
    }

    @Override
    public String toString() {
        return HashUtil.concat("Io(message=", message, ")");
    }
}
