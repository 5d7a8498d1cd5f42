// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// The open-chat creation screen; the app only finishes it, starts LINE from it and reads its intent.
package com.linecorp.linesdk.openchat.ui;

import android.app.Activity;

public class CreateOpenChatActivity extends Activity {
    /** Read (and ignored) by the app. */
    public static int e;
}
