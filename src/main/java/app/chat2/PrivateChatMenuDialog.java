/*
 * Shows a full-width menu dialog anchored to the bottom of the screen with five text items:
 * personal info, remarks, quick input, report and cancel. Each item is wired to a
 * MenuItemClickListener that carries this dialog and an index from 0 to 4. The remarks item is
 * shown or hidden according to showRemarks, and context supplies the inflater, so both must be set
 * before the dialog is created.
 */
package app.chat2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavia.boba.R;

import views.ViewFinder;

public final class PrivateChatMenuDialog extends Dialog {
    public ChatMoreActionHandler listener;
    public Context context;
    /**
     * Read only in onCreate, so changing it after the dialog has been created does not change the
     * item's visibility.
     */
    public boolean showRemarks;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before setContentView at the end of this method, because window features cannot
        // be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding together with MATCH_PARENT width lets the menu span the screen
            // from edge to edge along the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_private_chat_menu, null);
        // i is set to each id just before it is looked up, so if a child is missing, the exception
        // below names that first missing id.
        int i = R.id.cancel;
        TextView cancel = (TextView) ViewFinder.findChildViewById(i, inflate);
        if (cancel != null) {
            i = R.id.edit_quick_input;
            TextView editQuickInput = (TextView) ViewFinder.findChildViewById(i, inflate);
            if (editQuickInput != null) {
                i = R.id.edit_remarks;
                TextView editRemarks = (TextView) ViewFinder.findChildViewById(i, inflate);
                if (editRemarks != null) {
                    i = R.id.personal_info;
                    TextView personalInfo = (TextView) ViewFinder.findChildViewById(i, inflate);
                    if (personalInfo != null) {
                        i = R.id.report;
                        TextView report = (TextView) ViewFinder.findChildViewById(i, inflate);
                        if (report != null) {
                            LinearLayout root = (LinearLayout) inflate;
                            personalInfo.setOnClickListener(new MenuItemClickListener(this, 0));
                            editRemarks.setVisibility(this.showRemarks ? View.VISIBLE : View.GONE);
                            editRemarks.setOnClickListener(new MenuItemClickListener(this, 1));
                            editQuickInput.setOnClickListener(new MenuItemClickListener(this, 2));
                            report.setOnClickListener(new MenuItemClickListener(this, 3));
                            cancel.setOnClickListener(new MenuItemClickListener(this, 4));
                            setContentView(inflate);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; the message gives the resource
        // name of the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * i is the dialog's theme resource id, passed straight to Dialog.
     */
    public PrivateChatMenuDialog(Context context, int i) {
        super(context, i);
    }
}
