/*
 * A ByteString whose bytes live in several arrays instead of one. For n segments, directory holds
 * n cumulative end offsets followed by n start positions, so segment i covers logical bytes from
 * directory[i-1] (or 0) up to directory[i], beginning at directory[n+i] inside segments[i].
 * Digests, byte reads, comparisons, hashing and writes into a Buffer walk the segments in place.
 * utf8, string, toAsciiLowercase, toString and toByteArray first flatten everything with
 * copyBytes.
 */
package buffer;

import collections.ArrayUtils;

import internal.SegmentLookup;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;

public final class SegmentedByteString extends ByteString {
    // Cumulative end offsets of the segments, followed by each segment's start position.
    public final transient int[] directory;
    /**
     * Example: arrays A and B with directory [3, 7, 2, 0] hold 3 bytes of A starting at index 2,
     * then 4 bytes of B starting at 0, for a size of 7.
     */
    public final transient byte[][] segments;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        // The parent is built from EMPTY; the overridden methods below read from segments and
        // directory instead of the parent's data.
        super(ByteString.Companion.EMPTY);
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public final String utf8() {
        return new ByteString(copyBytes()).utf8();
    }

    @Override
    public final String base64() {
        throw null;
    }

    @Override
    public final ByteString digest(String digestId) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(digestId);
            byte[][] segmentArray = segments;
            int length = segmentArray.length;
            int prevOffset = 0;

            // Feeds each segment's slice to the digest in logical order, its length being this end
            // offset minus the previous one; the example layout gives update(A, 2, 3), then
            // update(B, 0, 4).
            for (int index = 0; index < length; index++) {
                int segmentPos = directory[index + length];
                int startOffset = directory[index];
                messageDigest.update(segmentArray[index], segmentPos, startOffset - prevOffset);
                prevOffset = startOffset;
            }
            return new ByteString(Objects.requireNonNull(messageDigest.digest()));
        }
        catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final byte[] toByteArray() {
        return copyBytes();
    }

    @Override
    public final byte getByte(int i) {
        byte[][] segmentArray = segments;
        int index = segmentArray.length - 1;
        int[] directoryArray = directory;
        // Checks i against the total size, held in the last cumulative offset, before locating the
        // segment.
        Util.checkOffsetAndCount(directoryArray[index], i, 1L);
        int segmentIndex = SegmentLookup.segmentIndex(this, i);
        int segmentOffset = segmentIndex != 0 ? directoryArray[segmentIndex - 1] : 0;
        int segmentPos = directoryArray[segmentArray.length + segmentIndex];
        // Subtracts the segment's starting logical offset and adds its start position: for i = 5
        // in segment 1 of the example, this reads B[5 - 3 + 0] = B[2].
        return segmentArray[segmentIndex][(i - segmentOffset) + segmentPos];
    }

    @Override
    public final int size() {
        int index = segments.length - 1;
        return directory[index];
    }

    @Override
    public final ByteString toAsciiLowercase() {
        return new ByteString(copyBytes()).toAsciiLowercase();
    }

    @Override
    public final byte[] copyBytes() {
        byte[] result = new byte[size()];
        byte[][] segmentArray = segments;
        int length = segmentArray.length;
        int prevOffset = 0;
        int destOffset = 0;

        for (int index = 0; index < length; index++) {
            int startPos = directory[index + length];
            int endOffset = directory[index];

            int size = endOffset - prevOffset;
            // As called here, copyInto takes the source, destination offset, destination, then
            // source start and end; the example copies A[2..5) to result[0..3) and B[0..4) to
            // result[3..7).
            ArrayUtils.copyInto(segmentArray[index], destOffset, result, startPos, startPos + size);
            destOffset += size;
            prevOffset = endOffset;
        }
        return result;
    }

    @Override
    public final void write(Buffer buffer, int i) {
        // Appends the first i bytes to buffer without copying. Each slice becomes a new Segment
        // over the same array, created with shared set to true, so SegmentPool.recycle never pools
        // it.
        int segmentIndex = SegmentLookup.segmentIndex(this, 0);
        int offset = 0;

        while (offset < i) {
            int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];
            int segmentSize = directory[segmentIndex] - segmentOffset;

            int segmentPos = directory[segmentIndex + segments.length];
            // Each pass stops at i or at the segment's end, whichever comes first: for i = 5 in
            // the example, segment 0 supplies 3 bytes and segment 1 supplies 2.
            int bytesToCopy = Math.min(i, segmentSize + segmentOffset) - offset;
            int startPos = offset - segmentOffset + segmentPos;

            Segment segment = new Segment(segments[segmentIndex], startPos, startPos + bytesToCopy, true, false);

            Segment bufferHead = buffer.head;
            // An empty buffer gets the segment as a one-element circular list pointing to itself;
            // otherwise the segment is pushed after the current tail, head.prev.
            if (bufferHead == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                Segment bufferTail = bufferHead.prev;
                bufferTail.getClass();
                bufferTail.push(segment);
            }
            offset += bytesToCopy;
            segmentIndex += 1;
        }
        // The buffer's size is increased once, for the whole run, after all segments are linked.
        buffer.size += (long) i;
    }

    @Override
    public final String string(Charset charset) {
        charset.getClass();
        return new ByteString(copyBytes()).string(charset);
    }

    @Override
    public final boolean rangeEquals(int byteCount, ByteString other) {
        other.getClass();
        // Compares this string's first byteCount bytes with other from offset 0, passing each
        // segment slice to other's array-based rangeEquals; it returns false at once if this
        // string is shorter than byteCount.
        if ((size() - byteCount) >= 0) {
            int segmentIndex = SegmentLookup.segmentIndex(this, 0);
            int pos = 0;
            while (pos < byteCount) {
                int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];

                int segmentSize = (directory[segmentIndex] - segmentOffset);
                int segmentPos = directory[segmentIndex + segments.length];
                int minSize = Math.min(byteCount, segmentSize + segmentOffset);
                int count = minSize - pos;
                if (!other.rangeEquals(pos, segments[segmentIndex], (pos - segmentOffset) + segmentPos, count)) {
                    return false;
                }
                pos += count;
                segmentIndex += 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        other.getClass();
        // Ranges that fall outside this string or outside the other array are rejected before any
        // segment is walked.
        if (offset >= 0 && offset <= size() - byteCount) {
            if (otherOffset >= 0 && otherOffset <= other.length - byteCount) {
                int end = offset + byteCount;
                int segmentIndex = SegmentLookup.segmentIndex(this, offset);
                int pos = offset;
                int otherPos = otherOffset;
                while (pos < end) {
                    int segmentOffset = segmentIndex == 0 ? 0 : directory[segmentIndex - 1];

                    int segmentSize = directory[segmentIndex] - segmentOffset;
                    int segmentPos = directory[segmentIndex + segments.length];
                    // count is the part of the range inside the current segment, and segOffset
                    // turns pos into an index in that segment's array.
                    int minEnd = Math.min(end, segmentSize + segmentOffset);
                    int count = minEnd - pos;
                    int segOffset = (pos - segmentOffset) + segmentPos;

                    byte[] data = segments[segmentIndex];
                    data.getClass();
                    for (int index = 0; index < count; index++) {
                        if (data[index + segOffset] != other[index + otherPos]) {
                            return false;
                        }
                    }
                    otherPos += count;
                    pos += count;
                    segmentIndex += 1;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            // Compares sizes first and then every byte through rangeEquals, so a segmented
            // ByteString and any other ByteString with the same content are equal.
            return other instanceof ByteString && ((ByteString) other).size() == size() && rangeEquals(size(), (ByteString) other);
        }
        return true;
    }

    @Override
    public final String toString() {
        return new ByteString(copyBytes()).toString();
    }

    @Override
    public final int hashCode() {
        // A nonzero cached hash is reused, while content whose hash really is 0 is recomputed on
        // each call.
        int cached = hashCode;
        if (cached != 0) {
            return cached;
        }
        byte[][] segmentArray = segments;
        int length = segmentArray.length;
        int prevOffset = 0;
        int result = 1;

        for (int index = 0; index < length; index++) {
            int startPos = directory[index + length];
            int range = directory[index];

            byte[] data = segmentArray[index];
            int endPos = (range - prevOffset) + startPos;
            while (startPos < endPos) {
                // Runs a 31-based polynomial over the bytes in logical order, so where the
                // segments split does not change the value: bytes {1, 2} give (1*31 + 1)*31 + 2 =
                // 994.
                result = (result * 31) + data[startPos];
                startPos++;
            }
            prevOffset = range;
        }
        hashCode = result;
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
