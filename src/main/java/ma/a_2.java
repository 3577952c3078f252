// Stand-in for kotlin.io.ExposingBufferByteArrayOutputStream, which is package-private in the library:
// a ByteArrayOutputStream whose buffer is read without a copy.
package ma;

import java.io.ByteArrayOutputStream;

public final class a_2 extends ByteArrayOutputStream {
    public a_2(int size) {
        super(size);
    }

    /** The internal buffer (getBuffer()); its first size() bytes are the written ones. */
    public final byte[] a() {
        return buf;
    }
}
