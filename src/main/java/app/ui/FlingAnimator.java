/*
 * Runs a decaying fling on a ScaleImageView, using the animator just as a frame tick: each update
 * moves the view by the stored step, then shrinks it.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.aldavia.boba.common.ScaleImageView;

public final class FlingAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final float[] offsets;
    public final ScaleImageView view;

    public FlingAnimator(ScaleImageView view, float velocityX, float velocityY) {
        this.view = view;
        setFloatValues(0.0f, 1.0f);
        // The long duration only keeps frames coming; cancel ends it.
        setDuration(1000000L);
        addUpdateListener(this);
        this.offsets = new float[]{velocityX, velocityY};
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float[] offsets = this.offsets;
        float velocityX = offsets[0];
        float velocityY = offsets[1];
        int mode = ScaleImageView.defaultMode;
        boolean moved = this.view.moveBy(velocityX, velocityY);
        // Keeping 90% per frame, a 10 px step drops below 1 after 22 updates.
        offsets[0] *= 0.9f;
        offsets[1] *= 0.9f;
        // stop once the view can no longer move or the remaining speed is negligible
        if (!moved || (float) Math.sqrt((offsets[1] * offsets[1]) + (offsets[0] * offsets[0])) < 1.0f) {
            animation.cancel();
        }
    }
}
