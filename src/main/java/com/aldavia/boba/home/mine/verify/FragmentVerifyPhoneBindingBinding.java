package com.aldavia.boba.home.mine.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the phone binding step (layout fragment_verify_phone_binding): the phone and
 * code fields with their backgrounds, the get-code button and the bind button.
 */
public final class FragmentVerifyPhoneBindingBinding {
    public FragmentVerifyPhoneBindingBinding(ConstraintLayout root, View authenticationBg,
            TextView authenticationClick, EditText etVerificationCode, TextView bind, EditText etPhone,
            View phoneBg) {
        this.root = root;
        this.authenticationBg = authenticationBg;
        this.authenticationClick = authenticationClick;
        this.etVerificationCode = etVerificationCode;
        this.bind = bind;
        this.etPhone = etPhone;
        this.phoneBg = phoneBg;
    }
    public final ConstraintLayout root;
    public final View authenticationBg;
    public final TextView authenticationClick;
    public final EditText etVerificationCode;
    public final TextView bind;
    public final EditText etPhone;
    public final View phoneBg;
}
