/*
 * Adapts a SourceCollection to java.lang.Iterable, so it can be used in for-each loops and by code
 * that takes an Iterable.
 */
package sequence;

import source.SourceCollection;
import source.SourceIterator;

import marker.CharIterableBase;

import java.util.Iterator;

/** 将 SourceCollection 包装为 Iterable, 每次迭代都创建新的 SourceIterator */
public final class SequenceIterable implements CharIterableBase, Iterable {
    public final SourceCollection source;

    public SequenceIterable(SourceCollection source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new SourceIterator(this.source);
    }
}
