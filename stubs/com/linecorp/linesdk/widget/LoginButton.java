// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// The LINE login button; the app calls its two click helpers l and m.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The button's own click: opens the sign-in screen. */
    public static void l(LoginButton button, View view) {
        Context context = button.getContext();
        context.startActivity(new Intent(context, LineAuthenticationActivity.class));
    }

    /** A click with an outer listener: the listener gets it first, then the button's own click runs. */
    public static void m(LoginButton button, View.OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        l(button, view);
    }
}
