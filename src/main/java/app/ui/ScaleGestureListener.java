/*
 * Gesture handler shared by two targets chosen by kind: kind 0 drives a ScaleImageView, kind 1 an
 * ImageViewHolder, and any gesture a kind does not handle falls back to the default listener. For
 * the image view, double tap animates a zoom toward the tap point, fling starts a decaying pan,
 * and single tap and long press forward to the view's own listeners. For the holder, press and
 * release swap its drawable unless its label is selected.
 */
package app.ui;

import app.widget.ImageViewHolder;

import android.animation.Animator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aldavia.boba.common.ScaleImageView;

import java.util.LinkedList;

public final class ScaleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    public ScaleGestureListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (this.kind) {
            case 0:
                ScaleImageView iv = (ScaleImageView) (this.target);
                // Double-tap zoom runs only in touchMode 1 and while no scale animation is
                // running, so repeated taps do not stack animations.
                if (iv.touchMode == 1) {
                    Animator anim = iv.scaleAnimator;
                    if (anim == null || !anim.isRunning()) {
                        float touchX = e.getX();
                        float touchY = e.getY();
                        if (iv.isReady()) {
                            Matrix matrix1 = MatrixUtils.obtainMatrix();
                            iv.getInnerMatrix(matrix1);
                            // scale1 comes from the inner matrix and scale2 from the outer one;
                            // their product scale4 is the scale on screen, as the two matrices are
                            // combined below.
                            float scale1 = (MatrixUtils.getMatrixValues(matrix1)[0]);
                            Matrix matrix2 = iv.outerMatrix;
                            float scale2 = (MatrixUtils.getMatrixValues(matrix2)[0]);
                            float viewWidth = iv.getWidth();
                            float viewHeight = iv.getHeight();
                            float scale3 = (iv.getMaxScale());
                            float scale4 = (scale2 * scale1);
                            // Zoom in to 4 when below it, otherwise back to the inner scale,
                            // clamped to at most getMaxScale and at least the inner scale. With
                            // inner 1 and outer 1 the target is 4 and ratio 4; with outer 4 the
                            // target is 1 and ratio 0.25.
                            float targetScale = 4.0f;
                            if (!(scale4 < targetScale)) {
                                targetScale = scale1;
                            }
                            if (targetScale > scale3) {
                                targetScale = scale3;
                            }
                            if (targetScale < scale1) {
                                targetScale = scale1;
                            }
                            Matrix matrix3 = MatrixUtils.copyMatrix(matrix2);
                            float ratio = targetScale / scale4;
                            // Scaling around the tap keeps that point fixed, and the translate
                            // then moves it to the view centre.
                            matrix3.postScale(ratio, ratio, touchX, touchY);
                            float centerX = viewWidth / 2.0f;
                            float centerY = viewHeight / 2.0f;
                            matrix3.postTranslate(centerX - touchX, centerY - touchY);
                            // matrix4 is inner then outer, the full transform the drawable would
                            // have at the end, used only to measure its bounds.
                            Matrix matrix4 = MatrixUtils.copyMatrix(matrix1);
                            matrix4.postConcat(matrix3);
                            float drawableWidth = (iv.getDrawable().getIntrinsicWidth());
                            float drawableHeight = (iv.getDrawable().getIntrinsicHeight());
                            RectF rect = (RectF) MatrixUtils.rectPool.obtain();
                            rect.set(0.0f, 0.0f, drawableWidth, drawableHeight);
                            matrix4.mapRect(rect);
                            float translateX;
                            // A side narrower than the view is centred; otherwise an edge that
                            // would leave a gap is pulled to the border, and the same rule holds
                            // vertically. With width 1080, bounds 100..900 shift by 40, 50..2050
                            // by -50, and -1200..800 by 280.
                            if (rect.right - rect.left < viewWidth) {
                                translateX = centerX - (rect.right + rect.left) / 2.0f;
                            } else if (rect.left > 0.0f) {
                                translateX = -rect.left;
                            } else {
                                translateX = 0.0f;
                                if (rect.right < viewWidth) {
                                    translateX = viewWidth - rect.right;
                                }
                            }
                            float translateY;
                            if (rect.bottom - rect.top < viewHeight) {
                                translateY = centerY - (rect.bottom + rect.top) / 2.0f;
                            } else if (rect.top > 0.0f) {
                                translateY = -rect.top;
                            } else {
                                translateY = 0.0f;
                                if (rect.bottom < viewHeight) {
                                    translateY = viewHeight - rect.bottom;
                                }
                            }
                            // The correction is added to matrix3 because the animation targets the
                            // outer matrix.
                            matrix3.postTranslate(translateX, translateY);
                            iv.cancelAnimators();
                            // The animator copies the values of matrix2 and matrix3 at
                            // construction, so matrix3 can be recycled below while the animation
                            // runs; matrix2 is the view's own outer matrix and is not recycled.
                            MatrixAnimator matrixAnimator = new MatrixAnimator(iv, matrix2, matrix3);
                            iv.scaleAnimator = matrixAnimator;
                            matrixAnimator.start();
                            LinkedList rects = (LinkedList) MatrixUtils.rectPool.pool;
                            // The rect goes straight back to the RectF pool, which like the matrix
                            // pool keeps at most 16.
                            if (rects.size() < 16) {
                                rects.offer(rect);
                            }
                            MatrixUtils.recycleMatrix(matrix4);
                            MatrixUtils.recycleMatrix(matrix3);
                            MatrixUtils.recycleMatrix(matrix1);
                        }
                    }
                }
                // Kind 0 reports the double tap handled even when no zoom starts.
                return true;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (this.kind) {
            case 0:
                ScaleImageView iv2 = (ScaleImageView) (this.target);
                // Fling only pans in touchMode 0 and not during a scale animation.
                if (iv2.touchMode == 0) {
                    Animator anim = iv2.scaleAnimator;
                    if ((anim == null || !anim.isRunning()) && iv2.isReady()) {
                        iv2.cancelAnimators();
                        // Velocity from the detector is in pixels per second; dividing by 60 gives
                        // the step for one sixtieth of a second, which FlingAnimator applies on
                        // every frame.
                        FlingAnimator flingAnimator = new FlingAnimator(iv2, velocityX / 60.0f, velocityY / 60.0f);
                        iv2.flingAnimator = flingAnimator;
                        flingAnimator.start();
                    }
                }
                return true;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (this.kind) {
            case 0:
                ScaleImageView iv2 = (ScaleImageView) (this.target);
                // A long press with no listener set is ignored.
                View.OnLongClickListener longClick = iv2.longClickListener;
                if (longClick != null) {
                    longClick.onLongClick(iv2);
                    return;
                }
                return;
            default:
                super.onLongPress(e);
                return;
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
        switch (this.kind) {
            case 1:
                ImageViewHolder holder1 = (ImageViewHolder) (this.target);
                // A selected label keeps its current drawable; otherwise the pressed drawable is
                // shown while the finger is down.
                if (!((TextView) (holder1.labelView)).isSelected()) {
                    Drawable drawable = holder1.pressedDrawable;
                    if (drawable != null) {
                        holder1.currentDrawable = drawable;
                        holder1.refreshDrawable();
                    }
                }
                return;
            default:
                super.onShowPress(e);
                return;
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (this.kind) {
            case 0:
                ScaleImageView iv2 = (ScaleImageView) (this.target);
                View.OnClickListener onClickListener = iv2.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(iv2);
                }
                return true;
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (this.kind) {
            case 1:
                ImageViewHolder holder1 = (ImageViewHolder) (this.target);
                if (!((TextView) (holder1.labelView)).isSelected()) {
                    // On release the released drawable replaces the pressed one.
                    Drawable drawable = holder1.releasedDrawable;
                    if (drawable != null) {
                        holder1.currentDrawable = drawable;
                        holder1.refreshDrawable();
                    }
                }
                // Returns false, unlike the kind 0 handlers, so the tap is not reported as
                // consumed.
                return false;
            default:
                return super.onSingleTapUp(e);
        }
    }
}
