/*
 * Plays the follow animation once: hides both follow buttons, shows the small or big animation
 * view chosen by the constructor flag, and starts is_follow.svga on it with a
 * FamilyInfoClickListener built on that same view as the finish callback.
 */
package app.user.callbacks

import android.view.View
import app.webbridge.FamilyInfoClickListener
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.svgaplayer.SVGAImageView
import svga.load.start

/**
 * 关注/取消关注的动画回调
 */
class FollowAnimationAction(
    private val following: Boolean
) : (UserDetailActivityNew, Unit) -> Unit {

    override fun invoke(activity: UserDetailActivityNew, unused: Unit) {
        activity.binding.tvFollow.visibility = View.GONE
        activity.binding.tvBigFollow.visibility = View.GONE

        val imageView: SVGAImageView =
            if (following) activity.binding.aniFollow else activity.binding.aniBigFollow
        imageView.visibility = View.VISIBLE
        imageView.setLoops(1)
        imageView.start(
            "is_follow.svga",
            onFinish = FamilyInfoClickListener<Unit>(imageView, 11)
        )
    }
}
