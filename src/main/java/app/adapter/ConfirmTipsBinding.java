package app.adapter;

import android.widget.TextView;

import com.aldavia.boba.common.LabTextView;

/**
 * The views of the dress-up confirm dialog (ConfirmTipsDialogFragment), in its slot names: database
 * the cancel button, insertAdapter the confirm button, deleteAdapter the description, listeners the
 * title.
 */
public final class ConfirmTipsBinding {
    public ConfirmTipsBinding(LabTextView btCancel, LabTextView btConfirm, TextView tipsDesc, TextView tipsTitle) {
        this.database = btCancel;
        this.insertAdapter = btConfirm;
        this.deleteAdapter = tipsDesc;
        this.listeners = tipsTitle;
    }
    public final LabTextView database;
    public final LabTextView insertAdapter;
    public final TextView deleteAdapter;
    public final TextView listeners;
}
