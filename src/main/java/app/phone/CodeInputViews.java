/*
 * Holds the re-certify step's views, each set once by the constructor and read through a public
 * final field. The class has no behaviour of its own.
 */
package app.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The phone re-certify step's views (fragment_verify_phone_recertify) as
 * VerifyPhoneReCertifyFragment looks them up; its re-certify click reads the code input.
 */
public final class CodeInputViews {
    /**
     * Each argument is stored in the field of the same name; root is the layout's root view.
     */
    public CodeInputViews(ConstraintLayout root, View authenticationBg, TextView authenticationClick, EditText codeInput,
            TextView phoneView, TextView reCertify) {
        this.root = root;
        this.authenticationBg = authenticationBg;
        this.authenticationClick = authenticationClick;
        this.codeInput = codeInput;
        this.phoneView = phoneView;
        this.reCertify = reCertify;
    }
    public final ConstraintLayout root;
    public final View authenticationBg;
    public final TextView authenticationClick;
    public final EditText codeInput;
    public final TextView phoneView;
    public final TextView reCertify;
}
