/*
 * Binds the SMS code layout. inflate finds the title bar, the phone hint TextView and the code
 * input, stops at the first missing view, and builds the binding around the inflated root.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.bar.TitleBar;
import com.aldavia.boba.R;
import com.aldavia.boba.common.VerificationCodeEditText;
import views.ViewFinder;

public final class VerifyCodeBinding {
    public final ConstraintLayout root;
    public final TitleBar titleBar;
    public final TextView hintText;
    public final VerificationCodeEditText codeInput; 

    public VerifyCodeBinding(ConstraintLayout rootView, TitleBar public_title, TextView textView7, VerificationCodeEditText verificationCodeEditText) {
        this.root = rootView;
        this.titleBar = public_title;
        this.hintText = textView7;
        this.codeInput = verificationCodeEditText;
    }

    /**
     * Returns the same object as the public root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates actvity_verify_sms_code: title bar, the phone number hint and the code input. */
    public static VerifyCodeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left unattached, so the caller places getRoot() itself.
        View v = inflater.inflate(R.layout.actvity_verify_sms_code, null, false);
        // viewID is set before each lookup, and all three lookups search v. When one returns null
        // the throw names that id; for example, a missing code_edit yields code_edit's resource
        // name.
        int viewID = R.id.title_bar;
        TitleBar titleBar = ViewFinder.findChildViewById(viewID, v);
        if (titleBar != null) {
            viewID = R.id.phone_tv;
            TextView hint = ViewFinder.findChildViewById(viewID, v);
            if (hint != null) {
                viewID = R.id.code_edit;
                VerificationCodeEditText code = ViewFinder.findChildViewById(viewID, v);
                if (code != null) {
                    // The cast throws ClassCastException unless the layout's root is a
                    // ConstraintLayout.
                    return new VerifyCodeBinding((ConstraintLayout) v, titleBar, hint, code);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(viewID)));
    }
}
