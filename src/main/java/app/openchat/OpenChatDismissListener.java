/*
 * Closes CreateOpenChatActivity whenever the dialog this listener is attached to is dismissed,
 * however the dismissal happens.
 */
package app.openchat;

import android.content.DialogInterface;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

public final class OpenChatDismissListener implements DialogInterface.OnDismissListener {
    public final CreateOpenChatActivity activity;

    public OpenChatDismissListener(CreateOpenChatActivity createOpenChatActivity) {
        this.activity = createOpenChatActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
