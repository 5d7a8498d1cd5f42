/*
 * Reacts to any broadcast, whatever its intent carries, by launching SplashActivity and discarding
 * the app's existing activity stack.
 */
package com.aldavia.boba.googlepush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Models

class ReceiveGooglePushBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // Restart the app from the splash screen in a fresh task
        val splashIntent = Intent(Models.context, SplashActivity::class.java)
        // NEW_TASK is required to start an activity from a receiver's non-activity context;
        // CLEAR_TASK removes the activities already in that task.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context!!.startActivity(splashIntent)
    }
}
