/*
 * Stores a fixed number of slots, SegmentConstants.segmentSize, in an atomic array and reports
 * that same number from f.
 */
package concurrent.semaphore;

import J8.j_2;

import g9.s_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends s_2 {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SegmentConstants.segmentSize);

    @Override
    public final int f() {
        return SegmentConstants.segmentSize;
    }

    /**
     * Overwrites the slot with SegmentConstants.noOwner whatever it held, ignoring context, and
     * only then calls h().
     */
    @Override
    public final void g(int index, j_2 context) {
        com.android.billingclient.api.a_2 symbol = SegmentConstants.noOwner;
        slots.set(index, symbol);
        h();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + c + ", hashCode=" + hashCode() + "]";
    }

    public SemaphoreSegment(long id, SemaphoreSegment previous, int count) {
        super(id, previous, count);
    }
}
