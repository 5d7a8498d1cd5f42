package com.aldavia.boba.user.setting;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Holds the views of the one-line input dialog (layout dialog_fragment_input): cancel and confirm
 * buttons and the input. The dialog reads them as firstView, secondView and thirdView; its click
 * listener reads the input as editText.
 */
public final class DialogFragmentInputBinding {
    public DialogFragmentInputBinding(LinearLayout root, Button btCancel, Button btConfirm, EditText inputEdit) {
        this.root = root;
        this.firstView = btCancel;
        this.secondView = btConfirm;
        this.thirdView = inputEdit;
        this.editText = inputEdit;
    }
    public final LinearLayout root;
    public final Button firstView;
    public final Button secondView;
    public final EditText thirdView;
    public final EditText editText;
}
