package com.aldavia.boba.room.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldavia.boba.common.LabTextView;

/**
 * Holds the views of the custom confession dialog (layout dialog_fragment_custom_confession):
 * cancel, close and confirm, the field (also read as editText) with its background, and the
 * length tip.
 */
public final class DialogFragmentCustomConfessionBinding {
    public DialogFragmentCustomConfessionBinding(LabTextView cancel, ImageView closeBt, LabTextView confirm,
            EditText inputEdit, View inputEditBg, TextView inputLimitTips) {
        this.cancel = cancel;
        this.closeBt = closeBt;
        this.confirm = confirm;
        this.inputEdit = inputEdit;
        this.editText = inputEdit;
        this.inputEditBg = inputEditBg;
        this.inputLimitTips = inputLimitTips;
    }
    public final LabTextView cancel;
    public final ImageView closeBt;
    public final LabTextView confirm;
    public final EditText inputEdit;
    public final EditText editText;
    public final View inputEditBg;
    public final TextView inputLimitTips;
}
