// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// The sign-in screen. It shows nothing: it finishes at once with the extra "authentication_result".
// Settings (Java system properties):
//   line.standin.userId       the LINE user id to sign in as; without it the login is cancelled
//   line.standin.displayName  that user's display name (default: the user id)
//   line.standin.pictureUrl   that user's picture address (default: none)
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginResult;

public class LineAuthenticationActivity extends Activity {

    /** Read (and ignored) by the app before it reads a result. */
    public static int d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LineLoginResult result = login();
        setResult(result.getResponseCode() == LineApiResponseCode.SUCCESS ? RESULT_OK : RESULT_CANCELED,
                new Intent().putExtra("authentication_result", result));
        finish();
    }

    /** The account of the settings, or a cancelled login when no user id is set. */
    private static LineLoginResult login() {
        String userId = System.getProperty("line.standin.userId", "");
        if (userId.isEmpty()) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null,
                    new LineApiError("no LINE account set (line.standin.userId)"));
        }
        String displayName = System.getProperty("line.standin.displayName", userId);
        String pictureUrl = System.getProperty("line.standin.pictureUrl", "");
        LineProfile profile = new LineProfile(userId, displayName, pictureUrl.isEmpty() ? Uri.EMPTY : Uri.parse(pictureUrl));
        return new LineLoginResult(LineApiResponseCode.SUCCESS, profile, new LineApiError(""));
    }
}
