package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.transition.u_2
import O7.b_2
import app.ui.refresh.RefreshActionHolder
import com.aldavia.boba.home.moment.ImageFragment
import com.aldavia.boba.room.ChannelCoverDetailActivity
import com.aldavia.boba.room.ChannelCoverDetailDialogFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The library roles that stood in AnimatorCallback (a refresh layout's finish, a refresh action, an
 * action bar overlay, a transition end: its kinds 0 to 3), moved here as they were: nothing in the
 * program takes them up and their types are not in it, so this file stays out of the build.
 */
class AnimatorCallbackLibraryRoles(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            KIND_REFRESH_COMPLETE -> {
                val sl = target as SmartRefreshLayout
                // A null animation also passes this check, since null != 0L; only a zero-duration
                // animation skips the state update.
                if (animation ?.duration != 0L) {
                    sl.u1 = null
                    // With b at 0 and l1 neither None nor flagged e or d, the layout falls back to
                    // None; otherwise the vice state follows l1 when it differs from m1.
                    if (sl.b == 0 && sl.l1 !== b_2.None && !sl.l1.e && !sl.l1.d) {
                        sl.n(b_2.None)
                    } else {
                        val state = sl.l1
                        if (state !== sl.m1) {
                            sl.setViceState(state)
                        }
                    }
                }
            }

            KIND_ACTION_COMPLETE -> {
                val holder = target as RefreshActionHolder
                if (animation ?.duration != 0L) {
                    // holder.action must be an ActionRunnable. q1 is cleared whether or not the
                    // action succeeded; p(true) runs only on success.
                    val runnable = holder.action as ActionRunnable
                    runnable.refreshLayout.q1 = false
                    if (runnable.success) {
                        runnable.refreshLayout.p(true)
                    }
                    val rl = (holder.action as ActionRunnable).refreshLayout
                    // Only a LoadFinish state is reset to None; any other state is left as it is.
                    if (rl.l1 === b_2.LoadFinish) {
                        rl.n(b_2.None)
                    }
                }
            }

            KIND_ANIM_END_SIMPLE -> {
                // The same reset runs on cancel, so w and k are cleared however the animation
                // stops.
                val layout = target as ActionBarOverlayLayout
                layout.w = null
                layout.k = false
            }

            KIND_ANIM_END_LIFECYCLE -> {
                val transition = target as u_2
                transition.end()
                // The listener removes itself, so a restarted animator no longer calls end() on
                // this transition. A null animation throws here.
                animation!!.removeListener(this)
            }

        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            KIND_ANIM_END_SIMPLE -> {
                val layout = target as ActionBarOverlayLayout
                layout.w = null
                layout.k = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }
}

/**
 * Kind 5 of AnimatorCallback, moved here as it was: it finishes ChannelCoverDetailActivity, a
 * screen of another version that the program does not have (its cover detail is the dialog
 * fragment), and only that activity's closing animation makes it.
 */
class AnimatorCallbackActivityRole(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            AnimatorCallback.KIND_FINISH_ACTIVITY -> {
                super.onAnimationEnd(animation)
                val activity = target as ChannelCoverDetailActivity
                activity.finish()
            }

        }
    }
}
