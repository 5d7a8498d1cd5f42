/*
 * Handles the update dialog's cancel button by its label. The quit label calls exitApp(true) and
 * the background label hides the dialog. Any other label starts the package download unless the
 * view is tagged "downloadComplete", records the click time and calls exitApp(false). The dialog
 * is dismissed after every branch, and the saved update_time is what showUpdateDialog reads to
 * hold back an optional prompt for a day.
 */
package app.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.aldavia.boba.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import callback.NetworkState;

import binding.TopicDialogBinding;

import app.update.AppUpdateInfo;

import helper.PrefsCompat;

public final class UpdateButtonClickListener implements View.OnClickListener {
    public final UpdateDialogManager dialogManager;
    public final NetworkState listener;
    public final Context context;

    public UpdateButtonClickListener(UpdateDialogManager updateDialogManager, NetworkState standAloneConsoleMainActivity, Context context) {
        this.dialogManager = updateDialogManager;
        this.listener = standAloneConsoleMainActivity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        NetworkState standAloneConsoleMainActivity = this.listener;
        // Assumes the clicked view is a Button, because the label set in showUpdateDialog picks
        // the branch.
        String charSequence = ((Button) view).getText().toString();
        int i = R.string.update_version_quit;
        Context context = this.context;
        if (charSequence.equals(context.getString(i))) {
            standAloneConsoleMainActivity.exitApp(true);
        } else if (charSequence.equals(context.getString(R.string.update_version_background))) {
            this.dialogManager.dialog.hide();
        } else {
            // A view tagged downloadComplete skips starting another download.
            if (view.getTag() == null || !view.getTag().equals("downloadComplete")) {
                TopicDialogBinding topicDialogBinding = new TopicDialogBinding(6);
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) this.dialogManager.updateConfig.data;
                // Reads version code and download URL from the current config, so updateConfig
                // must still hold an AppUpdateInfo here.
                topicDialogBinding.startDownload(this.context, true, appUpdateInfo.versionCode, appUpdateInfo.downloadUrl, null);
            }
            // Stores the click time as update_time in the same preferences file that
            // showUpdateDialog reads for its 24-hour window.
            Long valueOf = Long.valueOf(System.currentTimeMillis());
            SharedPreferences.Editor edit = context.getSharedPreferences("app_update_config", Context.MODE_PRIVATE).edit();
            edit.putLong("update_time", valueOf.longValue());
            SharedPreferences.Editor edit2 = edit;
            // Prefer the reflected apply() and fall back to commit().
            try {
                Method method = PrefsCompat.applyMethod;
                if (method != null) {
                    PrefsCompat.applyMethod.invoke(edit2, new Object[0]);
                } else {
                    edit2.commit();
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                edit2.commit();
            }
            standAloneConsoleMainActivity.exitApp(false);
        }
        this.dialogManager.dialog.dismiss();
    }
}
