/*
 * Compares two objects cast to SortableItem, returning -1, 0 or 1 from their group and order
 * values.
 */
package app.sort2;

import app.item.SortableItem;

import java.util.Comparator;

/**
 * Orders items by group ascending, then by order descending within a group.
 */
public final class ItemComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // An argument that is not a SortableItem throws ClassCastException here.
        SortableItem item1 = (SortableItem) first;
        SortableItem item2 = (SortableItem) second;
        int iOrder = 0;
        if (item1.group == item2.group) {
            // Same group: orders 3 and 5 give 1, so the item with order 5 sorts first; equal
            // orders give 0.
            if (item1.order() < item2.order()) {
                iOrder = 1;
            } else if (item1.order() != item2.order()) {
                iOrder = -1;
            }
        } else if (item1.group < item2.group) {
            // Different groups: groups 2 and 4 give -1, so the group-2 item sorts first.
            iOrder = -1;
        } else if (item1.group != item2.group) {
            iOrder = 1;
        }
        return iOrder;
    }
}
