package com.aldavia.boba.home.mine.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldavia.boba.common.LabTextView;

/**
 * Holds the views of the ID number step (layout fragment_identity_number_verify): commit button,
 * number and name inputs (read by the commit handler as numberInput and nameInput) and the line
 * under them.
 */
public final class FragmentIdentityNumberVerifyBinding {
    public FragmentIdentityNumberVerifyBinding(LabTextView commitBt, EditText inputEditIdentity, TextView inputEditName,
            View lineView) {
        this.commitBt = commitBt;
        this.numberInput = inputEditIdentity;
        this.nameInput = inputEditName;
        this.lineView = lineView;
    }
    public final LabTextView commitBt;
    public final EditText numberInput;
    public final TextView nameInput;
    public final View lineView;
}
