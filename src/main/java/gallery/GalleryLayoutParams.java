/*
 * RecyclerView.LayoutParams subtype whose four constructors each pass their arguments straight to
 * the matching superclass constructor, so child params can be created, inflated from XML or
 * converted from other params as this type.
 */
package gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class GalleryLayoutParams extends RecyclerView.LayoutParams {
    public GalleryLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public GalleryLayoutParams(int width, int height) {
        super(width, height);
    }

    public GalleryLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public GalleryLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
