/*
 * Declares iterator(), through which toList and TakeSequence read elements.
 */
package sequence;

import java.util.Iterator;

/** 数据源，获取对应的迭代器 */
public interface Sequence {
    Iterator iterator();
}
