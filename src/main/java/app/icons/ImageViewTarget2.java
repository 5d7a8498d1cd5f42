/*
 * Acts as a load target that shows a finished image in one fixed ImageView, given at construction.
 * For a GifImageDrawable it passes the view the bitmap held by the drawable's frame loader, not
 * the drawable object itself.
 */
package app.icons;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import gif.FrameLoader;
import gif.GifImageDrawable;
import target.LoadTarget;
import transition.ImageTransition;

public final class ImageViewTarget2 extends LoadTarget {
    public final ImageView imageView;

    public ImageViewTarget2(final ImageView imageView) {
        super(0);
        this.imageView = imageView;
    }

    /**
     * Clearing leaves the view untouched, so it keeps its last image.
     */
    @Override
    public final void onLoadCleared(final Drawable drawable) {}

    @Override
    public final void onResourceReady(final Object resource, final ImageTransition transition) {
        final Drawable drawable = (Drawable)resource;

        // GIFs show only their current frame bitmap
        if (drawable instanceof GifImageDrawable)
            this.imageView.setImageBitmap(((FrameLoader) ((GifImageDrawable) drawable).state.frameLoader).frameBitmap);
        else this.imageView.setImageDrawable(drawable);
    }
}
