/*
 * Holds one shared ItemComparator, created when this class is initialized.
 */
package app.sort2;

public final class ComparatorHolder {
    public static final ItemComparator COMPARATOR = new ItemComparator();
}
