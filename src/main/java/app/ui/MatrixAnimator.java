/*
 * Animates a ScaleImageView's outer matrix over 200 ms: each frame computes all nine entries from
 * the start and end values and the fraction, writes them into the view's outerMatrix and redraws.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.aldavia.boba.common.ScaleImageView;

import app.chat2.ViewStyleUtils;

public final class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final float[] currentValues;
    public final float[] startValues;
    public final float[] endValues;
    public final ScaleImageView view;

    public MatrixAnimator(ScaleImageView scaleImageView, Matrix startMatrix, Matrix endMatrix) {
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.currentValues = new float[9];
        this.view = scaleImageView;
        setFloatValues(new float[]{0.0f, 1.0f});
        setDuration(200L);
        addUpdateListener(this);
        // The entries are copied now, so recycling or changing the passed matrices later does not
        // affect the animation.
        startMatrix.getValues(this.startValues);
        endMatrix.getValues(this.endValues);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float f = ((Float) (animation.getAnimatedValue())).floatValue();
        for (int i = 0; i < 9; i++) {
            float[] current = this.currentValues;
            float start = this.startValues[i];
            current[i] = ViewStyleUtils.INSTANCE.scaleOffset(this.endValues[i], start, f, start);
        }
        Matrix matrix = this.view.outerMatrix;
        matrix.setValues(this.currentValues);
        // Without invalidate the new matrix would not show until something else redraws.
        this.view.invalidate();
    }
}
