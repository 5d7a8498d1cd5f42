/*
 * A single shared marker for a dimension with no pixel value, printed as Dimension.Undefined.
 */
package app.image.size;

public final class UndefinedDimension extends android.support.v4.media.session.f_2 {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
