/*
 * Hands the password dialog's eleven views to the dialog as public final fields, each copied once
 * from the matching constructor argument. The class holds no logic or state beyond these
 * references.
 */
package app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The teen-mode password dialog's views (TeenModePasswordDialog): the hidden input, the four digit
 * boxes, the state and hint texts and the title bar.
 */
public final class TeenModePasswordBinding {
    /**
     * The four digit ImageViews must be passed in order 1 to 4, and three parameters share the
     * TextView type. A swap among either group compiles silently but binds the wrong view.
     */
    public TeenModePasswordBinding(View assistPoint, EditText editPassword, TextView forgetPassword,
            ImageView passwordImg1, ImageView passwordImg2, ImageView passwordImg3, ImageView passwordImg4,
            TextView teenmodeState, TextView textView4, ImageView titleBarBack, ConstraintLayout titleBarLayout) {
        this.assistPoint = assistPoint;
        this.editPassword = editPassword;
        this.forgetPassword = forgetPassword;
        this.passwordImg1 = passwordImg1;
        this.passwordImg2 = passwordImg2;
        this.passwordImg3 = passwordImg3;
        this.passwordImg4 = passwordImg4;
        this.teenmodeState = teenmodeState;
        this.textView4 = textView4;
        this.titleBarBack = titleBarBack;
        this.titleBarLayout = titleBarLayout;
    }
    public final View assistPoint;
    public final EditText editPassword;
    public final TextView forgetPassword;
    /**
     * These are separate fields rather than an array, so code that marks digits by position has to
     * name each box in turn.
     */
    public final ImageView passwordImg1;
    public final ImageView passwordImg2;
    public final ImageView passwordImg3;
    public final ImageView passwordImg4;
    public final TextView teenmodeState;
    public final TextView textView4;
    public final ImageView titleBarBack;
    public final ConstraintLayout titleBarLayout;
}
