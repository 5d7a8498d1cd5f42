/*
 * Shows a drawable that can be panned and zoomed. What gets drawn is the fit-centre inner matrix
 * followed by outerMatrix, and gestures only ever edit outerMatrix. onTouchEvent switches
 * touchMode on raw pointer events, dragging through moveBy and pinching about the midpoint that
 * startPinch fixes; when a pinch ends, settleScale clamps the zoom and closes edge gaps. Each
 * event then goes on to a GestureDetector built on ScaleGestureListener. onDraw pushes the
 * combined matrix to the image, so an edit shows after invalidate.
 */
package com.aldavia.boba.common;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.ScaleGestureListener;

/**
 * Image view with pinch zoom, drag, double-tap zoom and fling. The drawable is first fitted
 * centred into the view (the inner matrix); user gestures are kept in {@link #outerMatrix}.
 * touchMode: 0 = idle, 1 = one finger (drag), 2 = two fingers (pinch).
 */
public class ScaleImageView extends AppCompatImageView {
    /** Idle touch mode, read by FlingAnimator. */
    public static int defaultMode = 0;

    public static final int TOUCH_IDLE = 0;
    public static final int TOUCH_DRAG = 1;
    public static final int TOUCH_PINCH = 2;

    /**
     * currentOuterScale reads only its X scale entry as the zoom, which holds while every edit is
     * a uniform scale or a translation, as all edits here are.
     */
    public final Matrix outerMatrix = new Matrix();
    public int touchMode = TOUCH_IDLE;
    public Animator scaleAnimator;
    public Animator flingAnimator;
    /**
     * Stored by the overridden setters instead of being registered on the View, so the View's own
     * click handling never calls them.
     */
    public OnClickListener clickListener;
    public OnLongClickListener longClickListener;

    private final GestureDetector gestureDetector;
    private final float[] lastPoint = new float[2];
    /**
     * Set by startPinch: finger distance and outer scale when the pinch began, and the midpoint
     * that pinch steps and settleScale's clamp scale about.
     */
    private float pinchStartDistance;
    private float pinchStartScale;
    private final float[] pinchCenter = new float[2];

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The overridden setScaleType ignores every call, so only this super call sets MATRIX,
        // which makes the view draw through setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ScaleGestureListener(this, 0));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickListener = l;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    /** True once the view is measured and holds a drawable with a size. */
    public boolean isReady() {
        Drawable d = getDrawable();
        return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0;
    }

    /** The largest total scale a pinch or double tap may reach. */
    public float getMaxScale() {
        // This limits total scale; settleScale divides it by the fit scale to get the limit for
        // outerMatrix.
        return 4.0f;
    }

    /** Fills matrix with the fit-centre placement of the drawable and returns it. */
    public Matrix getInnerMatrix(Matrix matrix) {
        // Reuses a caller's matrix when given, else allocates one; when the view is not ready the
        // result is the identity.
        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }
        if (isReady()) {
            Drawable d = getDrawable();
            RectF src = new RectF(0f, 0f, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0f, 0f, getWidth(), getHeight());
            // CENTER takes the smaller of the two ratios and centres: a 2000x1000 drawable in a
            // 1000x1000 view gets scale 0.5 and sits 250 px from the top.
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    /** Inner and outer matrix combined. */
    public Matrix getCurrentMatrix(Matrix matrix) {
        Matrix result = getInnerMatrix(matrix);
        // postConcat applies the user transform after the fit, so outer translations are in view
        // pixels and an outer scale of 1 means fitted.
        result.postConcat(outerMatrix);
        return result;
    }

    /** Where the drawable is drawn now, in view coordinates; null when not ready. */
    public RectF getImageBound() {
        if (!isReady()) {
            return null;
        }
        Drawable d = getDrawable();
        RectF rect = new RectF(0f, 0f, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getCurrentMatrix(null).mapRect(rect);
        return rect;
    }

    /** Stops a running double-tap zoom or fling. */
    public void cancelAnimators() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        if (flingAnimator != null) {
            flingAnimator.cancel();
            flingAnimator = null;
        }
    }

    /**
     * Moves the image by (dx, dy), clamped so it never leaves a gap at an edge it overflows.
     * Returns whether it moved at all.
     */
    public boolean moveBy(float dx, float dy) {
        RectF bound = getImageBound();
        if (bound == null) {
            return false;
        }
        float width = getWidth();
        float height = getHeight();
        // An axis that fits inside the view cannot be dragged along.
        if (bound.width() <= width) {
            dx = 0f;
        } else if (bound.left + dx > 0f) {
            dx = bound.left < 0f ? -bound.left : 0f;
        } else if (bound.right + dx < width) {
            dx = bound.right > width ? width - bound.right : 0f;
        }
        if (bound.height() <= height) {
            dy = 0f;
        } else if (bound.top + dy > 0f) {
            dy = bound.top < 0f ? -bound.top : 0f;
        } else if (bound.bottom + dy < height) {
            dy = bound.bottom > height ? height - bound.bottom : 0f;
        }
        if (dx == 0f && dy == 0f) {
            return false;
        }
        outerMatrix.postTranslate(dx, dy);
        invalidate();
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // During a pinch both directions report true, so a parent that asks before taking the
        // touch leaves it here.
        if (touchMode == TOUCH_PINCH) {
            return true;
        }
        RectF bound = getImageBound();
        if (bound == null || bound.isEmpty()) {
            return false;
        }
        // A positive direction asks whether image content is still hidden past the right edge, a
        // negative one past the left.
        return direction > 0 ? bound.right > getWidth() : bound.left < 0f;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (touchMode == TOUCH_PINCH) {
            return true;
        }
        RectF bound = getImageBound();
        if (bound == null || bound.isEmpty()) {
            return false;
        }
        return direction > 0 ? bound.bottom > getHeight() : bound.top < 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isReady()) {
            setImageMatrix(getCurrentMatrix(null));
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base result is ignored and true is returned, so the view keeps receiving the rest of
        // every gesture.
        super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchMode == TOUCH_PINCH) {
                settleScale();
            }
            touchMode = TOUCH_IDLE;
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // Lifting one of three or more fingers restarts the pinch from two that stay; the
            // lifted pointer is still in this event, so its index is skipped.
            if (touchMode == TOUCH_PINCH && event.getPointerCount() > 2) {
                startPinch(event, event.getActionIndex());
            } else if (touchMode == TOUCH_PINCH) {
                settleScale();
                touchMode = TOUCH_DRAG;
                // Lifting one of two fingers turns into a drag with the other: index 1 if index 0
                // lifted, else 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastPoint[0] = event.getX(keep);
                lastPoint[1] = event.getY(keep);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            // A touch during a running zoom animation leaves mode and animation alone; otherwise
            // the animators are cancelled and a drag starts.
            if (scaleAnimator == null || !scaleAnimator.isRunning()) {
                cancelAnimators();
                touchMode = TOUCH_DRAG;
                lastPoint[0] = event.getX();
                lastPoint[1] = event.getY();
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger always stops both animators and starts a pinch.
            cancelAnimators();
            touchMode = TOUCH_PINCH;
            startPinch(event, -1);
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (scaleAnimator == null || !scaleAnimator.isRunning()) {
                if (touchMode == TOUCH_DRAG) {
                    moveBy(event.getX() - lastPoint[0], event.getY() - lastPoint[1]);
                    lastPoint[0] = event.getX();
                    lastPoint[1] = event.getY();
                } else if (touchMode == TOUCH_PINCH && event.getPointerCount() > 1) {
                    float distance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    if (pinchStartDistance > 0f) {
                        // Scale is set against the pinch start, not stepped per event: start scale
                        // 1 and fingers 200 px apart moving to 300 give target 1.5; at current 1.2
                        // the ratio is 1.25.
                        float target = pinchStartScale * distance / pinchStartDistance;
                        float current = currentOuterScale();
                        if (current > 0f) {
                            float ratio = target / current;
                            outerMatrix.postScale(ratio, ratio, pinchCenter[0], pinchCenter[1]);
                            invalidate();
                        }
                    }
                }
            }
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void startPinch(MotionEvent event, int skipIndex) {
        // Picks the first two pointer indices other than skipIndex, where -1 skips none: skipIndex
        // 1 gives 0 and 2, skipIndex 0 gives 1 and 2.
        int first = skipIndex == 0 ? 1 : 0;
        int second = first + 1;
        if (second == skipIndex) {
            second++;
        }
        if (second >= event.getPointerCount()) {
            return;
        }
        float x0 = event.getX(first);
        float y0 = event.getY(first);
        float x1 = event.getX(second);
        float y1 = event.getY(second);
        pinchStartDistance = distance(x0, y0, x1, y1);
        pinchStartScale = currentOuterScale();
        pinchCenter[0] = (x0 + x1) / 2f;
        pinchCenter[1] = (y0 + y1) / 2f;
    }

    private float currentOuterScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Brings the scale back inside 1..maxScale (relative to the fit) and closes edge gaps. */
    private void settleScale() {
        if (!isReady()) {
            return;
        }
        float scale = currentOuterScale();
        float innerScale;
        float[] values = new float[9];
        getInnerMatrix(null).getValues(values);
        innerScale = values[Matrix.MSCALE_X];
        // Turns the total limit into an outer one: fit scale 0.5 allows outer 4 / 0.5 = 8; a fit
        // of 8 would give 0.5, raised to 1 so the fitted size stays allowed.
        float maxOuter = innerScale > 0f ? getMaxScale() / innerScale : getMaxScale();
        if (maxOuter < 1f) {
            maxOuter = 1f;
        }
        if (scale < 1f) {
            // Zoomed out below the fit: back to the plain fitted image, translation included.
            outerMatrix.reset();
        } else if (scale > maxOuter) {
            float ratio = maxOuter / scale;
            outerMatrix.postScale(ratio, ratio, pinchCenter[0], pinchCenter[1]);
        }
        RectF bound = getImageBound();
        if (bound != null) {
            float dx = 0f;
            float dy = 0f;
            // A smaller image is centred on that axis; a larger one has any gap at an edge closed.
            if (bound.width() < getWidth()) {
                dx = getWidth() / 2f - bound.centerX();
            } else if (bound.left > 0f) {
                dx = -bound.left;
            } else if (bound.right < getWidth()) {
                dx = getWidth() - bound.right;
            }
            if (bound.height() < getHeight()) {
                dy = getHeight() / 2f - bound.centerY();
            } else if (bound.top > 0f) {
                dy = -bound.top;
            } else if (bound.bottom < getHeight()) {
                dy = getHeight() - bound.bottom;
            }
            outerMatrix.postTranslate(dx, dy);
        }
        invalidate();
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        float dx = x1 - x0;
        float dy = y1 - y0;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
