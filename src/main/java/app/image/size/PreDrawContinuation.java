/*
 * A pre-draw listener that waits until c4.a_2.r(owner) returns a non-null Size. It then
 * unregisters itself and resumes the stored continuation with that Size. On frames that yield no
 * Size it stays registered, so it tries again on every later pre-draw.
 */
package app.image.size;

import android.view.ViewTreeObserver;

public final class PreDrawContinuation implements ViewTreeObserver.OnPreDrawListener {

    public final ViewLayoutSource owner;
    public final ViewTreeObserver observer;
    public final b9.f_2 continuation;
    public boolean resumed;

    public PreDrawContinuation(ViewLayoutSource owner, ViewTreeObserver observer, b9.f_2 continuation) {
        this.owner = owner;
        this.observer = observer;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        Size size = c4.a_2.r(owner);
        if (size != null) {
            ViewTreeObserver v = observer;
            // A ViewTreeObserver that is no longer alive throws when used, so removal falls back
            // to the observer the view currently has.
            if (v.isAlive()) {
                v.removeOnPreDrawListener(this);
            } else {
                owner.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // resume the waiting continuation only once
            if (!resumed) {
                resumed = true;
                continuation.resumeWith(size);
            }
        }
        // Returning true lets every frame, including this one, go on to draw.
        return true;
    }
}
