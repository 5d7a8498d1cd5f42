/*
 * Mirrors edits of a verification code field into its per-digit TextViews: an insertion writes the
 * new text into the box at the edit position and marks it filled, a deletion empties that box and
 * restores the normal background.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.TextView;

import app.svga.ActionRunnable;

import com.aldavia.boba.common.VerifyEditText;

public final class VerifyCodeWatcher implements TextWatcher {
    public final VerifyEditText editText;
    public final boolean masked;
    public final int delay;

    public VerifyCodeWatcher(VerifyEditText editText, boolean masked, int delay) {
        this.editText = editText;
        this.masked = masked;
        this.delay = delay;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        VerifyEditText vc = editText;
        // The edit start selects the box, so codeViews needs an entry for every position that can
        // be edited.
        TextView tv = (TextView) (vc.codeViews.get(start));
        if (before == 0) {
            // Typing 3 after 12 gives start 2, so box 2 shows 3; deleting it gives before 1 and
            // clears box 2.
            tv.setText(text.subSequence(start, text.length()));
            if (this.masked) {
                tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                tv.postDelayed(new ActionRunnable(tv, 5), this.delay);
            }
            Drawable df = vc.filledBackground;
            if (df != null) {
                tv.setBackground(df);
            }
        } else {
            tv.setText("");
            Drawable de = vc.normalBackground;
            if (de != null) {
                tv.setBackground(de);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable e) {
    }
}
