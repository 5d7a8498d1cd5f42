/*
 * A Glide request listener: once a bitmap loads, it sets the single-picture aspect ratio on the
 * given holder's moment grid, and it leaves Glide's handling of both outcomes in place.
 */
package app.feed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.item.MomentItem;

public final class AspectRatioListener implements RequestListener<Bitmap> {
    public final MomentItem item;
    public final MomentViewHolder holder;

    public AspectRatioListener(MomentItem momentItem, MomentViewHolder momentViewHolder) {
        this.item = momentItem;
        this.holder = momentViewHolder;
    }

    // Sizes the single picture cell to the loaded bitmap's aspect ratio.
    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource,
            boolean isFirstResource) {
        bitmap.getWidth();
        bitmap.getHeight();
        if (bitmap.getHeight() > 0) {
            // The height check above keeps this from dividing by zero. Multiplying by 1.0f forces
            // float division, so a 1080 by 720 bitmap gives 1.5 where integer division would give
            // 1.
            this.holder.momentPicture.setMSingleItemAspectRatio((bitmap.getWidth() * 1.0f) / bitmap.getHeight());
        }
        // Returning false lets Glide still deliver the bitmap to the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
