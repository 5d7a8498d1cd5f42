/*
 * Reacts to the end of an animation according to `type`: for 0 it posts a `ViewRemoveRunnable` for
 * the `SimpleAnimationView` target, and for any other value it hides the `MessageCardController`'s
 * card view. Start and repeat callbacks only read the type.
 */
package app.gift;

import android.view.View;
import android.view.animation.Animation;

import com.aldavia.boba.home.chat.card.MessageCardController;
import com.aldavia.boba.room.gift.SimpleAnimationView;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final int type;
    public final Object target;

    public AnimationEndListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int type = this.type;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // `target` must match `type`: 0 needs a `SimpleAnimationView`, and every other value needs
        // a `MessageCardController`, otherwise the cast throws `ClassCastException`.
        switch (type) {
            case 0:
                SimpleAnimationView animationView = (SimpleAnimationView) target;
                // Posting defers the removal to a later pass of the view's message queue instead
                // of running it inside this callback.
                animationView.post(new ViewRemoveRunnable(animationView, 0));
                break;
            default:
                View view = ((MessageCardController) target).cardView;
                if (view != null) {
                    // A null cardView is left alone.
                    view.setVisibility(View.GONE);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int type = this.type;
    }

    private final void onStartInternal(Animation animation) {

    }

    private final void onEndInternal(Animation params) {
    }

    private final void onRepeatInternal(Animation animation) {

    }

    private final void onFinishInternal(Animation animation) {

    }
}
