/*
 * A pixel size that must be positive. It is compared and hashed by its px value and printed as the
 * bare number.
 */
package app.image.size;

public final class PixelDimension extends android.support.v4.media.session.f_2 {

    public final int px;

    public PixelDimension(int px) {
        this.px = px;
        // Zero or negative values throw, for example new PixelDimension(0), so every instance
        // holds px >= 1.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || ((o instanceof PixelDimension) && px == ((PixelDimension) o).px);
    }

    @Override
    public final int hashCode() {
        return px;
    }

    @Override
    public final String toString() {
        return String.valueOf(px);
    }
}
