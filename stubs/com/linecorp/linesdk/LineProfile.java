// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// The signed-in user's profile.
package com.linecorp.linesdk;

import android.net.Uri;

public class LineProfile {
    private final String userId;
    private final String displayName;
    private final Uri pictureUrl;

    public LineProfile(String userId, String displayName, Uri pictureUrl) {
        this.userId = userId;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPictureUrl() {
        return pictureUrl;
    }
}
