/*
 * Dialog button handler for CreateOpenChatActivity whose action is fixed by the type given at
 * construction. Type 0 asks the package manager for the launch intent of the package named in the
 * string and starts it; any other type closes the activity.
 */
package app.openchat;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

public final class OpenChatClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final CreateOpenChatActivity activity;

    public OpenChatClickListener(CreateOpenChatActivity createOpenChatActivity, int type) {
        this.type = type;
        this.activity = createOpenChatActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        CreateOpenChatActivity createOpenChatActivity = this.activity;
        // The clicked button index is ignored, so only the stored type picks the action; case 1
        // and every other value behave the same.
        switch (type) {
            case 0:
                int ignored = CreateOpenChatActivity.e;
                PackageManager packageManager = createOpenChatActivity.getPackageManager();
                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage("jp.naver.line.android");
                createOpenChatActivity.startActivity(launchIntentForPackage);
                break;
            case 1:
                createOpenChatActivity.finish();
                break;
            default:
                createOpenChatActivity.finish();
                break;
        }
    }
}
