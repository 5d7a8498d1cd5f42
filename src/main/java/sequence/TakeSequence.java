/*
 * Wraps a source sequence with a non-negative element count and hands itself to TakeIterator,
 * which does the iterating.
 */
package sequence;

import collection.TakeIterator;

import java.util.Iterator;

/** 持有源序列与元素个数 count 的序列, count 不能为负数 */
public final class TakeSequence implements Sequence {
    public final int count;
    public final Sequence sequence;

    public TakeSequence(Sequence sourceSequence, int count) {
        this.sequence = sourceSequence;
        this.count = count;
        // A count of zero is accepted. A negative count throws after both fields are assigned, so
        // the constructor returns no instance.
        if (this.count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + this.count + ".").toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeIterator(this);
    }
}
