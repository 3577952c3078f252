/*
 * Destination for bytes taken from a Buffer, with flush, close and a Timeout; write receives
 * byteCount bytes from the given buffer.
 */
package buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();
    @Override
    void flush();
    Timeout timeout();
    void write(Buffer buffer, long byteCount);
}
