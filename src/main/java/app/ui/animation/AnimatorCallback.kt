package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.aldavia.boba.home.moment.ImageFragment
import com.aldavia.boba.room.ChannelCoverDetailDialogFragment

/**
 * Animator 统一回调适配器
 * 通过 [kind] 区分不同的业务逻辑。
 *
 * @param target 被回调的目标对象
 * @param kind   回调类型标识
 */
class AnimatorCallback(
    val target: Any,
    val kind: Int
) : AnimatorListenerAdapter() {

    /**
     * Each kind fixes the type that target must have; a target of another type throws
     * ClassCastException when the animation ends.
     */
    companion object {
        const val KIND_REFRESH_COMPLETE = 0   // SmartRefreshLayout
        const val KIND_ACTION_COMPLETE = 1    // RefreshActionHolder
        const val KIND_ANIM_END_SIMPLE = 2    // ActionBarOverlayLayout
        const val KIND_ANIM_END_LIFECYCLE = 3 // transition
        const val KIND_DISMISS_DIALOG = 4     // ImageFragment
        const val KIND_FINISH_ACTIVITY = 5    // ChannelCoverDetailActivity
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            KIND_DISMISS_DIALOG -> {
                // AnimatorListenerAdapter's methods are empty, so calling super adds no behaviour.
                super.onAnimationEnd(animation)
                target as ImageFragment
                target.finishActivity()
            }

            else -> {
                // Any kind other than 4 (and 5, in AnimatorCallbackOtherRoles.kt) is handled as a dialog dismissal (kinds 0 to 3, the
                // library roles, stand in AnimatorCallbackOtherRoles.kt).
                super.onAnimationEnd(animation)
                val dialog = target as ChannelCoverDetailDialogFragment
                dialog.dismiss()
            }
        }
    }

    /**
     * Animator.cancel() also calls onAnimationEnd, so the end branch still runs after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            else -> super.onAnimationCancel(animation)
        }
    }
}
