// Hand-on for R8's merged static class qa.a_2 (kotlin.io.ByteStreamsKt part): each member calls the real library.
package qa;

import java.io.InputStream;
import java.io.OutputStream;
import kotlin.io.ByteStreamsKt;

public final class a_2 {
    private a_2() {
    }

    /** ByteStreamsKt.copyTo(in, out) with the default 8192-byte buffer. */
    public static long n(InputStream in, OutputStream out) {
        return ByteStreamsKt.copyTo(in, out, 8192);
    }
}
