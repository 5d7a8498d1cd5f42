/*
 * Handles a broadcast by reading its "path" extra and asking the shared UpdateDialogManager
 * instance to install the package at that path.
 */
package com.android.cz.appupdate;

import app.tracker.UpdateDialogManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String str = intent.getStringExtra("path");
        // A missing or empty path ends handling without any install call.
        if (str == null || str.equals("")) {
            return;
        }
        UpdateDialogManager.getInstance().installPackage(str);
    }
}
