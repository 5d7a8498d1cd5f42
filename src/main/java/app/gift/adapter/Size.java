/*
 * Immutable pair of integer width and height values.
 */
package app.gift.adapter;

public final class Size {
    public final int width;
    public final int height;
    
    // constructor
    public Size(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
