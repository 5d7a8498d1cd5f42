// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// The channel a login is for; passed to the sign-in screen as the extra "authentication_config".
package com.linecorp.linesdk.auth;

import android.content.Context;

import java.io.Serializable;

public class LineAuthenticationConfig implements Serializable {
    private final String channelId;

    public LineAuthenticationConfig(Builder builder) {
        this.channelId = builder.channelId;
    }

    public static class Builder {
        private final String channelId;

        public Builder(Context context, String channelId) {
            this.channelId = channelId;
        }

        public LineAuthenticationConfig build() {
            return new LineAuthenticationConfig(this);
        }
    }
}
