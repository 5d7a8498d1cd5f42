package app.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.bar.TitleBar;
import com.aldavia.boba.common.VerificationCodeEditText;

public final class VerifyCodeBinding {
    public final ConstraintLayout root;
    public final TitleBar titleBar;
    public final TextView hintText;
    public final VerificationCodeEditText codeInput; 

    /**
     * Parameters keep the layout's own id names; each is stored under a descriptive field, e.g.
     * textView7 becomes hintText.
     */
    public VerifyCodeBinding(ConstraintLayout rootView, TitleBar public_title, TextView textView7, VerificationCodeEditText verificationCodeEditText) {
        this.root = rootView;
        this.titleBar = public_title;
        this.hintText = textView7;
        this.codeInput = verificationCodeEditText;
    }

}
