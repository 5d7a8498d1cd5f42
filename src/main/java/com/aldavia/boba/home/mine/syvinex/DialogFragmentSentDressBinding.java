package com.aldavia.boba.home.mine.syvinex;

import android.widget.EditText;

import com.aldavia.boba.common.LabTextView;

/**
 * Holds the views of the send-dress dialog (layout dialog_fragment_sent_dress): cancel and confirm
 * and the receiver's id input, which its helpers read as etSearchUser and inputField.
 */
public final class DialogFragmentSentDressBinding {
    public DialogFragmentSentDressBinding(LabTextView cancelButton, LabTextView confirmButton, EditText inputEdit) {
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.inputEdit = inputEdit;
        this.etSearchUser = inputEdit;
        this.inputField = inputEdit;
    }
    public final LabTextView cancelButton;
    public final LabTextView confirmButton;
    public final EditText inputEdit;
    public final EditText etSearchUser;
    public final EditText inputField;
}
