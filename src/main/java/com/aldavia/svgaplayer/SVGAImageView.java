package com.aldavia.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Map;

import app.svga.ParseResult;

/**
 * A stand-in for the SVGA animation view: SVGA is an animation renderer, and this view renders no
 * SVGA frames. It shows the drawable it is given and plays its rounds on a clock: starting reports
 * onStep(0, 0) to the callback, each round of {@link #ROUND_MS} ms reports onRepeat, and after
 * {@code loops} rounds (0 or less: never) onFinished; stopping reports onPause and, when it ends a
 * running animation, onFinished. The app's own parsing and loading code is untouched.
 */
public class SVGAImageView extends AppCompatImageView {

    /** How long one round lasts in this stand-in. */
    public static final long ROUND_MS = 1000L;

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private int round;
    private SVGACallback callback;
    private ParseResult videoItem;
    private Map<?, ?> dynamicItems;
    /** What applyState passes when no value is given: stop (and clear) rather than keep the frame. */
    public boolean defaultStop = true;

    private final Runnable roundEnd = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            round++;
            if (loops > 0 && round >= loops) {
                animating = false;
                if (clearsAfterStop) {
                    setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            if (callback != null) {
                callback.onRepeat();
            }
            postDelayed(this, ROUND_MS);
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public ParseResult getVideoItem() {
        return videoItem;
    }

    public Map<?, ?> getDynamicItems() {
        return dynamicItems;
    }

    /** Takes the parsed animation to play and the images/texts put in for its keys (may be null). */
    public void setVideoItem(ParseResult videoItem, Map<?, ?> dynamicItems) {
        this.videoItem = videoItem;
        this.dynamicItems = dynamicItems;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        removeCallbacks(roundEnd);
        animating = true;
        round = 0;
        if (callback != null) {
            callback.onStep(0, 0.0);
        }
        postDelayed(roundEnd, ROUND_MS);
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(roundEnd);
        boolean wasAnimating = animating;
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onPause();
            if (wasAnimating) {
                callback.onFinished();
            }
        }
    }

    /** Stops; {@code stop} true also clears the picture, false keeps the current frame. */
    public void setWillPlay(boolean stop) {
        stopAnimation(stop);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(roundEnd);
        animating = false;
    }
}
