/*
 * Keeps free lists of Segment objects in buckets chosen per thread, so buffers can reuse segments
 * instead of allocating new ones. A thread picks its bucket by masking its id with bucketCount
 * minus one, and each bucket holds a singly linked list whose head's limit stores the pooled byte
 * total. While a thread works on a bucket, the slot is swapped to SHARED_SEGMENT as a busy marker,
 * and any other thread that sees the marker bypasses the pool instead of waiting.
 */
package buffer;

import validation.Checks;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final Segment SHARED_SEGMENT;
    public static final int bucketCount;
    public static final AtomicReference[] buckets;

    public static final void recycle(Segment segment) {
        segment.getClass();
        // Only a segment already unlinked from every list can be pooled; a linked one falls
        // through to the requirement failure below.
        if (segment.next == null && segment.prev == null) {
            // Shared segments are never pooled and return silently.
            if (!segment.shared) {
                // bucketCount is a power of two, so the mask keeps the index in range: with 8
                // buckets, thread id 13 maps to 13 & 7 = 5.
                int i = (int) (Thread.currentThread().getId() & (long) (bucketCount - 1));
                AtomicReference atomicReference = buckets[i];
                Segment sharedSegment = SHARED_SEGMENT;
                Segment andSet = (Segment) atomicReference.getAndSet(sharedSegment);
                // Getting the marker back means another thread holds this bucket, so the segment
                // is dropped rather than pooled.
                if (andSet != sharedSegment) {
                    int poolSize = andSet != null ? andSet.limit : 0;
                    // A bucket already holding 65536 bytes, eight 8192-byte entries, keeps its old
                    // list and discards the new segment.
                    if (poolSize >= 65536) {
                        atomicReference.set(andSet);
                        return;
                    }
                    segment.next = andSet;
                    segment.pos = 0;
                    // The new head's limit carries the running total: with two segments pooled
                    // (16384), it becomes 24576.
                    segment.limit = poolSize + 8192;
                    atomicReference.set(segment);
                    return;
                }
            }
            return;
        }
        Checks.require("Failed requirement.");
    }

    public static final Segment take() {
        int i = (int) (Thread.currentThread().getId() & (long) (bucketCount - 1));
        AtomicReference atomicReference = buckets[i];
        Segment segment = SHARED_SEGMENT;
        Segment andSet = (Segment) atomicReference.getAndSet(segment);
        // The bucket is busy in another thread, so a new segment is allocated instead of waiting.
        if (andSet == segment) {
            return new Segment();
        }
        if (andSet == null) {
            // An empty bucket gets null restored to clear the marker before a new segment is
            // allocated.
            atomicReference.set(null);
            return new Segment();
        }
        // Pops the head and stores the rest of the list back in the bucket; resetting limit clears
        // the byte total the head carried.
        atomicReference.set(andSet.next);
        andSet.next = null;
        andSet.limit = 0;
        return andSet;
    }

    static {
        SHARED_SEGMENT = new Segment(new byte[0], 0, 0, false, false);

        // With 6 processors, 11 has highest bit 8, giving 8 buckets.
        int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1); // processor count rounded up to a power of 2
        bucketCount = highestOneBit;

        AtomicReference[] atomicReferenceArray = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            atomicReferenceArray[i] = new AtomicReference();
        }
        buckets = atomicReferenceArray;
    }
}
