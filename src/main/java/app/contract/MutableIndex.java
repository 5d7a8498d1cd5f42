/*
 * A single mutable int, starting at 0, that can be shared and updated in place.
 */
package app.contract;

public final class MutableIndex {
    public int index;
}
