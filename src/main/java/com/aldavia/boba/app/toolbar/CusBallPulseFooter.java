/*
 * Draws a load-more footer of three pulsing balls for the refresh layout, and swaps the shared
 * paint between an idle color and an animating color. The constructor reads the spinner style and
 * both colors from styled attributes. onStartAnimator starts the clock and switches to the
 * animating color. dispatchDraw scales each ball from the time elapsed since startTime and redraws
 * itself while animating is true. onFinish clears the flag, resets the clock and restores the idle
 * color.
 */
package com.aldavia.boba.app.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import com.scwang.smart.refresh.footer.ball.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class CusBallPulseFooter extends SimpleComponent implements RefreshFooter {
    public int normalColor = 0xff999999;
    public int animatingColor = 0xff999999;
    /**
     * Set by onStartAnimator and reset to 0 by onFinish; dispatchDraw measures each ball's elapsed
     * time from it.
     */
    public long startTime = 0;
    public boolean animating = false;
    /**
     * This flag and normalColorSet mark a color as already chosen, so setPrimaryColors leaves that
     * color alone.
     */
    public boolean animatingColorSet;
    public boolean normalColorSet;
    public final Paint paint;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final float ballSpacing;

    public CusBallPulseFooter(Context context) {
        this(context, null);
    }

    public CusBallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setMinimumHeight(SmartUtil.dp2px(40.0F));

        // The array is recycled only after both colors have been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);

        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        mSpinnerStyle = SpinnerStyle.Translate;
        // The styled int indexes SpinnerStyle.values directly. When unset it is 0, which picks
        // values[0]; a value past the array end throws.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, 0)];

        if (ta.hasValue(R.styleable.BallPulseFooter_srlNormalColor)) {
            normalColor = ta.getColor(R.styleable.BallPulseFooter_srlNormalColor, 0);
            normalColorSet = true;
            if (!animating) {
                paint.setColor(normalColor);
            }
        }
        if (ta.hasValue(R.styleable.BallPulseFooter_srlAnimatingColor)) {
            animatingColor = ta.getColor(R.styleable.BallPulseFooter_srlAnimatingColor, 0);
            animatingColorSet = true;
            if (animating) {
                paint.setColor(animatingColor);
            }
        }
        ta.recycle();

        // A one-dp gap goes between balls, and dispatchDraw also reserves it twice when sizing
        // them.
        ballSpacing = SmartUtil.dp2px(1.0F);
    }

    @Override
    public final void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // Without this guard, a repeated start call would reset startTime and restart the pulse.
        if (animating) {
            return;
        }
        invalidate();
        animating = true;
        startTime = System.currentTimeMillis();
        paint.setColor(animatingColor);
    }

    @Override
    public final int onFinish(RefreshLayout layout, boolean success) {
        animating = false;
        startTime = 0;
        paint.setColor(normalColor);
        return 0;
    }

    // Draws three balls whose scale pulses with a staggered delay per ball.
    @Override
    public final void dispatchDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // The radius is an eighth of the shorter side after two gaps. For example, with a height
        // of 120px, a gap of 3px and a wider view, the radius is (120-6)/8 = 14.25 and the
        // diameter is 28.5.
        final float androidSize = (Math.min(width, height) - ballSpacing * 2) / 8;
        final float diameter = androidSize * 2;
        // The first ball sits one diameter plus one gap left of center, so the middle ball lands
        // at the center.
        final float offsetInsideStart = width / 2f - (diameter + ballSpacing);
        final float offsetCenterY = height / 2f;
        final long now = System.currentTimeMillis();

        for (int i = 0; i < 3; i++) {
            long time = now - startTime;
            // Each ball lags by 120 ms times (i+1), so the delays are 120, 240 and 360 ms, which
            // staggers the pulse.
            time -= 120 * (i + 1);
            // This is the phase within a 750 ms cycle, from 0 to 1; it stays 0 until the ball's
            // delay has passed.
            float scale = time > 0 ? (time % 750) / 750f : 0;
            scale = interpolator.getInterpolation(scale);

            canvas.save();
            canvas.translate(ballSpacing * i + (diameter * i + offsetInsideStart), offsetCenterY);
            // The eased phase maps to a scale that shrinks from 1 to 0.3 over the first half and
            // grows from 0.3 back toward 1.0 over the second half. At 0.5 both branches give 0.3,
            // so the pulse has no jump.
            if (scale < 0.5) {
                scale = 1 - scale * 2 * 0.7f;
                canvas.scale(scale, scale);
            } else {
                scale = scale * 2 * 0.7f - 0.4f;
                canvas.scale(scale, scale);
            }
            canvas.drawCircle(0, 0, androidSize, paint);
            canvas.restore();
        }

        super.dispatchDraw(canvas);

        // Invalidating here redraws every frame while animating; after onFinish the last frame
        // stays.
        if (animating) {
            invalidate();
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // colors[0] becomes the animating color only when at least two colors are given.
        if (!animatingColorSet && colors.length > 1) {
            animatingColor = colors[0];
            animatingColorSet = true;
            if (animating) {
                paint.setColor(animatingColor);
            }
            // The flag is cleared right after, so a later call can replace the color again.
            animatingColorSet = false;
        }

        if (!normalColorSet) {
            if (colors.length > 1) {
                // With two or more colors, the second one is the idle color.
                normalColor = colors[1];
                normalColorSet = true;
                if (!animating) {
                    paint.setColor(normalColor);
                }
            } else if (colors.length > 0) {
                // With a single color, the idle color comes from ColorUtils.compositeColors of
                // 0x99ffffff and that color.
                normalColor = ColorUtils.compositeColors(0x99ffffff, colors[0]);
                normalColorSet = true;
                if (!animating) {
                    paint.setColor(normalColor);
                }
            }
            // As above, this is cleared so that later calls can still set the idle color.
            normalColorSet = false;
        }
    }
}
