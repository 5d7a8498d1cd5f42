package app.feed;

import V1.u_2;

import android.graphics.Bitmap;

import app.ui.item.MomentItem;

public final class AspectRatioListener implements l2.d_2 {
    public final MomentItem item;
    public final MomentViewHolder holder;

    public AspectRatioListener(MomentItem momentItem, MomentViewHolder momentViewHolder) {
        this.item = momentItem;
        this.holder = momentViewHolder;
    }

    // Sizes the single picture cell to the loaded bitmap's aspect ratio.
    @Override
    public final boolean b(int source, Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        bitmap.getWidth();
        bitmap.getHeight();
        // A zero height would make the division give Infinity or NaN, so the earlier ratio is kept
        // instead.
        if (bitmap.getHeight() > 0) {
            // For example, a 1080x720 bitmap gives a ratio of 1.5.
            this.holder.momentPicture.setMSingleItemAspectRatio((bitmap.getWidth() * 1.0f) / bitmap.getHeight());
        }
        return false;
    }

    @Override
    public final boolean a(u_2 error) {
        return false;
    }
}
