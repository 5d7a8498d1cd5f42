/*
 * Filters the wrapped sequence lazily. hasNext and next pull from the source only until an
 * element's predicate result equals sendWhen, keep that element in nextItem and set state to 1.
 * The source is therefore read at most one matching element ahead.
 */
package sequence;

import function.Function1;
import marker.CharIterableBase;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** FilteringSequence 的迭代器, 只返回过滤函数结果等于 sendWhen 的元素
 * <pre>
 * state=-1 表示尚未计算下一个元素
 * state=0 表示没有更多元素
 * state=1 表示 nextItem 就是下一个元素
 * </pre> */
public final class FilteringIterator implements CharIterableBase, Iterator {
    public Object nextItem;
    public int state;
    public final FilteringSequence filterSequence;
    public final Iterator sourceIterator;

    public FilteringIterator(FilteringSequence filterSequence) {
        this.filterSequence = filterSequence;
        this.sourceIterator = this.filterSequence.sequence.iterator();
        this.state = -1;
    }
    

    public final void calculateNext() {
        while (sourceIterator.hasNext()) {
            Object e = sourceIterator.next();
            // The element is kept when the predicate result equals sendWhen. For example, with the
            // predicate "is even" and sendWhen false over 1, 2, 3, the loop stops on 1, then on 3,
            // then ends with state 0. A null or non-Boolean result throws.
            if (  ((Boolean) ((Function1) filterSequence.predicate).invoke(e)).booleanValue() == filterSequence.sendWhen  ) {
                nextItem = e;
                state = 1;
                return;
            }
        }
        state = 0;
    }


    @Override
    public final boolean hasNext() {
        if (state == -1) {
            calculateNext();
        }
        return state == 1;
    }


    @Override
    public final Object next() {
        if (state == -1) {
            calculateNext();
        }
        // Clearing nextItem and resetting state to -1 makes the following call search for a new
        // element instead of returning this one again.
        if (state != 0) {
            Object result = nextItem;
            nextItem = null;
            state = -1;
            return result;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
