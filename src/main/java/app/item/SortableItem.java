package app.item;

/**
 * An item that ItemComparator places by its group (ascending) and, within a group, by its order
 * (larger first).
 */
public class SortableItem {
    public int group;
    public int order;

    public int order() {
        return order;
    }
}
