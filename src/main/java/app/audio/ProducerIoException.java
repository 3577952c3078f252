/*
 * Checked IOException subtype that carries only a message string.
 */
package app.audio;

import java.io.IOException;

public final class ProducerIoException extends IOException {
    public ProducerIoException(String message) {
        super(message);
    }
}
