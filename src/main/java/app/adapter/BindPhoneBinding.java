/*
 * Holds the views of a two-step phone-binding form as public final fields, so they can be passed
 * around as one object. The constructor only stores what it is given: it looks nothing up and
 * checks nothing, so the caller must find each view first. The field names pair up by step, and
 * each old view has a new counterpart. The new step also has a phone input, a region text and a
 * clear icon, while the old step shows its phone as plain text.
 */
package app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldavia.boba.view.LoadingButton;
import com.hjq.bar.TitleBar;

/**
 * The views of the phone-bind dialog (fragment_bind_phone) as BindPhoneFragment looks them up:
 * the old-number step (cslOld) and the new-number step (cslNew).
 */
public final class BindPhoneBinding {
    /**
     * Arguments are matched by position, not by name. Eight of them are plain View dividers, so
     * swapping two still compiles and wires the wrong view.
     */
    public BindPhoneBinding(ConstraintLayout cslNew, ConstraintLayout cslOld, EditText etNewCode, EditText etNewPhone,
            EditText etOldCode, ImageView ivNewClear, View newDivider1, View newDivider2, View newDivider3,
            View newDividerMcc, View oldDivider1, View oldDivider2, View oldDivider3, View oldDividerMcc,
            TitleBar titleBar, TextView tvNewGetCode, TextView tvNewMcc, LoadingButton tvNewNext, TextView tvNewRegion,
            TextView tvOldGetCode, TextView tvOldMcc, LoadingButton tvOldNext, TextView tvOldPhone) {
        this.cslNew = cslNew;
        this.cslOld = cslOld;
        this.etNewCode = etNewCode;
        this.etNewPhone = etNewPhone;
        this.etOldCode = etOldCode;
        this.ivNewClear = ivNewClear;
        this.newDivider1 = newDivider1;
        this.newDivider2 = newDivider2;
        this.newDivider3 = newDivider3;
        this.newDividerMcc = newDividerMcc;
        this.oldDivider1 = oldDivider1;
        this.oldDivider2 = oldDivider2;
        this.oldDivider3 = oldDivider3;
        this.oldDividerMcc = oldDividerMcc;
        this.titleBar = titleBar;
        this.tvNewGetCode = tvNewGetCode;
        this.tvNewMcc = tvNewMcc;
        this.tvNewNext = tvNewNext;
        this.tvNewRegion = tvNewRegion;
        this.tvOldGetCode = tvOldGetCode;
        this.tvOldMcc = tvOldMcc;
        this.tvOldNext = tvOldNext;
        this.tvOldPhone = tvOldPhone;
    }
    public final ConstraintLayout cslNew;
    public final ConstraintLayout cslOld;
    public final EditText etNewCode;
    public final EditText etNewPhone;
    public final EditText etOldCode;
    public final ImageView ivNewClear;
    public final View newDivider1;
    public final View newDivider2;
    public final View newDivider3;
    public final View newDividerMcc;
    public final View oldDivider1;
    public final View oldDivider2;
    public final View oldDivider3;
    public final View oldDividerMcc;
    public final TitleBar titleBar;
    public final TextView tvNewGetCode;
    public final TextView tvNewMcc;
    /**
     * Despite the tv prefix, both next buttons are LoadingButton, not TextView.
     */
    public final LoadingButton tvNewNext;
    public final TextView tvNewRegion;
    public final TextView tvOldGetCode;
    public final TextView tvOldMcc;
    public final LoadingButton tvOldNext;
    /**
     * The old phone is a TextView while the new phone is an EditText, so the old number is only
     * shown, never typed.
     */
    public final TextView tvOldPhone;
}
