/*
 * Callback that computes an int from a position and a view holder object.
 */
package app.family.adapter;

public interface IntObjectFunction {
    int apply(int position, Object viewHolder);
}
