/*
 * Shows a pop-in card for incoming messages while the host activity is between resume and stop. As
 * a lifecycle observer it adds itself to DatabaseProxy.listeners on resume, and on stop it removes
 * itself and hides the card. Messages reach onIncomingMessage and are handed to the UI thread.
 * showCard makes the card visible with an overshoot animation and schedules hideRunnable. Nothing
 * is shown until cardView is assigned.
 */
package com.aldavia.boba.home.chat.card

import app.message.Message2
import app.room.dialog.DispatchTaskLambda
import database.DatabaseProxy
import database.IncomingMessageListener
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.aldavia.boba.R
import com.aldavia.boba.app.InjectActivity
import app.dispatch3.DispatchRunnable
import messagecard.MessageCardHost
import tv.danmaku.android.log.BLog

class MessageCardController(val activity: InjectActivity, hostActivity: MessageCardHost, val clickListener: (() -> Unit)?) :
        LifecycleObserver, IncomingMessageListener {

    /**
     * Cast on construction, so passing a MessageCardHost that is not an InjectActivity throws
     * ClassCastException.
     */
    val hostActivity = hostActivity as InjectActivity
    @JvmField var cardView: MessageCardView? = null
    /**
     * One shared instance, so removeCallbacks in showCard can cancel the hide that is already
     * pending.
     */
    val hideRunnable = DispatchRunnable(this, 4)

    fun showCard() {
        cardView?.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(activity, R.anim.push_top_in).apply {
            interpolator = OvershootInterpolator()
        }
        cardView?.startAnimation(animation)

        // Restart the delayed auto-hide
        cardView?.removeCallbacks(hideRunnable)
        // Because the pending hide is removed first, repeated shows extend the timer; a show at 0
        // ms and another at 3000 ms hide the card at 7000 ms, not 4000 ms.
        cardView?.postDelayed(hideRunnable, 4000)
    }

    /** A stored incoming message is shown on the card, on the main thread. */
    override fun onIncomingMessage(message: Message2) {
        // runOnUiThread runs the task at once when called on the UI thread and posts it otherwise.
        activity.runOnUiThread { DispatchTaskLambda(17, this, message).invoke() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        BLog.d("MessageCardController", "$activity onActivityResume")
        DatabaseProxy.listeners.add(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onActivityStop() {
        BLog.d("MessageCardController", "$activity onActivityStop")
        cardView?.visibility = View.GONE
        // Once removed, no further messages arrive until the next resume adds the controller
        // again.
        DatabaseProxy.listeners.remove(this)
    }

}
