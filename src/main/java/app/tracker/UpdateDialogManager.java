/*
 * Drives the in-app update flow from one process-wide instance. checkAndUpdate either shows the
 * dialog from an already loaded config or fetches one on the shared executor with a RequestTracker
 * callback. showUpdateDialog decides whether and how to prompt from the stored update_time, the
 * installed version code and the config's update mode, and wires the buttons to
 * UpdateButtonClickListener and ClickHandler. During a download, DownloadListenerAdapter writes
 * progress into the dialog views or the notification built by showDownloadNotification.
 * installPackage then launches the system installer, using the appContext that only checkAndUpdate
 * sets.
 */
package app.tracker;

import notification.NotificationManagerHelper;

import app.gift.select.ClickHandler;

import app.widget.GlobalLayoutListener;

import app.dispatch.ActionRunnable;

import app.download.DownloadStore;

import app.holder.TypedHolder;

import app.update.AppUpdateInfo;

import binding.TopicDialogBinding;

import callback.NetworkState;

import callback.NetworkCallback;

import views.ViewFinder;

import runner.TaskRunnable;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.aldavia.boba.R;

import java.io.File;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import compat.NotificationBuilder;

public final class UpdateDialogManager {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    public static volatile UpdateDialogManager sUpdateDialogManager;
    public static final Object sInstanceLock = new Object();
    /**
     * Holds the fetched config; a code of 0 with non-null AppUpdateInfo data counts as usable.
     */
    public ActionRunnable updateConfig;
    public DownloadStore downloadAdapter;
    public Context appContext;
    public TopicDialogBinding downloadTask;
    public NotificationManager notificationManager;
    public NotificationBuilder notificationBuilder;
    public int notificationId;
    public RelativeLayout progressLayout;
    public ProgressBar progressBar;
    public TextView statusDesc;
    public TextView progressDesc;
    public Button rebootButton;
    public Button cancelButton;
    /**
     * Set to true by checkAndUpdate, and the non-forced dialog branch copies it into showCancel.
     */
    public boolean forceUpdate;
    /**
     * True when download progress is shown in the dialog's own views instead of in a notification.
     */
    public boolean showCancel;
    public Dialog dialog;

    /**
     * Double-checked creation under sInstanceLock; the DownloadStore is attached before the
     * instance is published.
     */
    public static UpdateDialogManager getInstance() {
        if (UpdateDialogManager.sUpdateDialogManager == null) {
            synchronized (UpdateDialogManager.sInstanceLock) {
                if (UpdateDialogManager.sUpdateDialogManager == null) {
                    UpdateDialogManager updateDialogManager = new UpdateDialogManager();
                    updateDialogManager.downloadAdapter = new DownloadStore(updateDialogManager, 12);
                    UpdateDialogManager.sUpdateDialogManager = updateDialogManager;
                }
            }
        }
        return UpdateDialogManager.sUpdateDialogManager;
    }

    public final void showUpdateDialog(Context context, boolean forceUpdate, NetworkState listener) {
        // Nothing is shown for an Activity that is finishing or destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        int appUpdateMode = ((AppUpdateInfo) updateConfig.data).appUpdateMode;
        Long lastUpdateTime = context.getSharedPreferences("app_update_config", Context.MODE_PRIVATE).getLong("update_time", 0);
        // Optional updates are offered at most once a day unless forced.
        if (appUpdateMode < 2 && lastUpdateTime != 0 && lastUpdateTime > System.currentTimeMillis() - 24 * 60 * 60 * 1000 && !forceUpdate) {
            return;
        }
        // If the package lookup fails, versionCode stays 0, so any positive configured version
        // still shows the dialog.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stops when the installed version is equal to or newer than the configured one.
        if (versionCode >= ((AppUpdateInfo) updateConfig.data).versionCode) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.app_update_dialog_layout, null);
        final TextView dialogDesc = (TextView) view.findViewById(R.id.dialog_desc);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        rebootButton = (Button) view.findViewById(R.id.reboot);
        dialogDesc.setText(((AppUpdateInfo) updateConfig.data).updateContent);
        ViewTreeObserver vto2 = dialogDesc.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new GlobalLayoutListener(dialogDesc, 2));
        rebootButton.setText(context.getString(R.string.update_version_now));
        String mustVersionCode = ((AppUpdateInfo) updateConfig.data).mustVersionCode;
        // The dialog starts cancelable, and the forced branches below turn that off.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setCancelable(true);
        // Mode 2 always forces the update; modes 3 and 4 force it for the listed version codes.
        do {
            // Each case breaks out of the do/while(false) once showCancel and the cancel label are
            // settled.
            if (appUpdateMode == 2) {
                showCancel = true;
                cancelButton.setText(context.getString(R.string.update_version_quit));
                dialog.setCancelable(false);
                break;
            }
            boolean mustUpdate = false;
            // mustVersionCode is a comma-separated list; a null value or "0" disables the check.
            if (appUpdateMode >= 3 && mustVersionCode != null && !mustVersionCode.equals("0")) {
                try {
                    String[] vArr = mustVersionCode.split(",");
                    // Mode 3 forces the update when the first listed code is above the installed
                    // one, e.g. "120,130" with 110 installed.
                    if (appUpdateMode == 3 && Integer.parseInt(vArr[0]) > versionCode) {
                        mustUpdate = true;
                    }
                    // Mode 4 forces it only when the installed code appears in the list, e.g.
                    // "110,115" with 110 installed.
                    if (appUpdateMode == 4) {
                        for (String v : vArr) {
                            if (v.equals("" + versionCode)) {
                                mustUpdate = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mustUpdate) {
                showCancel = true;
                cancelButton.setText(context.getString(R.string.update_version_quit));
                dialog.setCancelable(false);
                break;
            }
            showCancel = this.forceUpdate;
            cancelButton.setText(context.getString(R.string.update_version_wait));
        } while (false);
        // Progress views are looked up only when showCancel is true, matching the branch of
        // onProgress that uses them.
        if (showCancel) {
            progressLayout = (RelativeLayout) view.findViewById(R.id.progress_layout);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            statusDesc = (TextView) view.findViewById(R.id.download_status_desc);
            progressDesc = (TextView) view.findViewById(R.id.progress_desc);
        }
        cancelButton.setOnClickListener(new UpdateButtonClickListener(this, listener, context));
        rebootButton.setOnClickListener(new ClickHandler(1, this, context));
        LinearLayout buttonLayout = (LinearLayout) view.findViewById(R.id.button_layout);
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
        // The button row and the dialog window both take the screen width, and the window is
        // centered with wrapped height.
        buttonLayoutParams.width = ViewFinder.screenWidth(context);
        buttonLayout.setLayoutParams(buttonLayoutParams);
        Window window = dialog.getWindow();
        if (dialog != null && window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.gravity = Gravity.CENTER;
                params.width = ViewFinder.screenWidth(context);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
        dialog.setContentView(view);
        // Touching outside never closes the dialog, even when the back key can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Clears the current config, wraps the callback in a TypedHolder and runs the request task on
     * the shared executor. The executor is created on first use with 3 core and 8 maximum threads,
     * a 10-second keep-alive and room for 100 queued tasks.
     */
    public final void downloadPackage(String str, final NetworkCallback networkCallback) {
        updateConfig = null;
        final TypedHolder typedHolder = new TypedHolder(this, 12, networkCallback, false);
        TopicDialogBinding downloadTask = new TopicDialogBinding();
        downloadTask.payload = str;
        downloadTask.callback = typedHolder;
        downloadTask.handler = null;
        if (ViewFinder.executor == null) {
            ViewFinder.executor = new ThreadPoolExecutor(3, 8, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(100));
        }
        TaskRunnable downloadRunnable = new TaskRunnable(downloadTask, 5);
        ViewFinder.executor.execute(downloadRunnable);
    }

    /**
     * Replaces any earlier notification with one under a new random id, starting at 0 of 100 with
     * the text "0%"; onProgress later updates this builder and id.
     */
    public final void showDownloadNotification(Context context) {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        this.notificationId = new Random().nextInt();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service, no builder is created and nothing is posted.
        if (notificationManager == null) {
            return;
        }
        if (notificationManager != null && notificationBuilder != null) {
            notificationManager.cancel(notificationId);
        }
        // From Android O a channel is created with lights, vibration, sound and badge turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationManagerHelper.newChannel();
            NotificationManagerHelper.disableLights(notificationChannel);
            NotificationManagerHelper.disableVibration(notificationChannel);
            NotificationManagerHelper.clearSound(notificationChannel);
            NotificationManagerHelper.hideBadge(notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationBuilder = new NotificationBuilder(context, "channel_id");
        Bitmap bitmap;
        // Loads the application icon as the large icon, or none if the package cannot be found.
        synchronized (ViewFinder.class) {
            try {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                bitmap = ((BitmapDrawable) packageManager.getApplicationIcon(applicationInfo)).getBitmap();
            } catch (PackageManager.NameNotFoundException e) {
                bitmap = null;
            }
        }
        notificationBuilder.setLargeIcon(bitmap);
        notificationBuilder.notification.icon = R.drawable.push_icon;
        notificationBuilder.notification.when = System.currentTimeMillis();
        notificationBuilder.setDefaults(-1);
        notificationBuilder.contentTitle = NotificationBuilder.limitLength(context.getString(R.string.update_version_downloading_package));
        notificationBuilder.progressMax = 100;
        notificationBuilder.progress = 0;
        notificationBuilder.setContentText("0%");
        notificationBuilder.setFlag(16, false);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Stores the context for installPackage and sets the forceUpdate field to true; the
     * forceUpdate argument only reaches showUpdateDialog's daily check or the RequestTracker.
     */
    public final void checkAndUpdate(Context context, String str, boolean forceUpdate, NetworkState listener) {
        appContext = context;
        this.forceUpdate = true;
        if (updateConfig != null && updateConfig.code == 0 && (AppUpdateInfo) updateConfig.data != null) {
            showUpdateDialog(context, forceUpdate, listener);
        } else {
            downloadPackage(str, new RequestTracker(this, forceUpdate, listener));
        }
    }

    /**
     * Removes the progress notification and opens the downloaded file as an APK. From Android N it
     * uses a FileProvider content URI with read and write grants, and before that a plain file
     * URI.
     */
    public final void installPackage(String str) {
        if (notificationManager != null && notificationBuilder != null) {
            notificationManager.cancel(notificationId);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uriForFile = FileProvider.getUriForFile(appContext, "com.aldavia.boba.filesAuthority", new File(str));
        } else {
            uriForFile = Uri.parse("file://" + str);
        }
        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        appContext.startActivity(intent);
    }
}
