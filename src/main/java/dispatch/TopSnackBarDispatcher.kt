package dispatch

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.core.AppNavigator
import com.garlerix.model.MainModel
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the home screen's match results one at a time in a bar at the top of the screen: the
 * matched room's name, and a tap on the bar enters that room. A result that found no room is
 * dropped; the next one waits until the shown bar is gone.
 */
class TopSnackBarDispatcher(private val activity: FragmentActivity) {
    private val pending = ArrayDeque<MainModel.MatchChannelResult>()
    private var showing = false

    fun enqueue(result: MainModel.MatchChannelResult) {
        if (result.state != MainModel.MatchChannelResult.MatchResultState.SUCEESS || result.channelId == null) return
        pending.addLast(result)
        showNext()
    }

    private fun showNext() {
        if (showing || activity.isFinishing) return
        val result = pending.removeFirstOrNull() ?: return
        showing = true
        val bar = Snackbar.make(activity.findViewById<View>(android.R.id.content)!!, result.channelName ?: "", Snackbar.LENGTH_LONG)
        (bar.view.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.TOP
        bar.view.setOnClickListener {
            bar.dismiss()
            AppNavigator.joinRoom(activity, result.channelId)
        }
        bar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                showing = false
                showNext()
            }
        })
        bar.show()
    }
}
