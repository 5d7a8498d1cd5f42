/*
 * Holds static sequence helpers; toList drains a Sequence's iterator in iteration order.
 */
package sequence;

import collection.EmptyList;

import app.data.MiscUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 序列的扩展函数 */
public abstract class SequencesKt extends SequenceBase {
    /** 将 [src] 的所有元素保存到列表中, 按照迭代顺序返回
     * (即 [iterator] 返回的迭代顺序) */
    public static List toList(Sequence src) {
        Iterator iterator = src.iterator();
        // Only two or more elements produce a new ArrayList. Zero elements return the shared
        // EmptyList.INSTANCE and one returns singletonListOf's list, so callers must not assume
        // they get an ArrayList of their own.
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object item = iterator.next();
        if (!iterator.hasNext()) {
            return MiscUtils.singletonListOf(item);
        }
        List dst = new ArrayList();
        dst.add(item);
        while (iterator.hasNext()) {
            dst.add(iterator.next());
        }
        return dst;
    }
}
