// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// The result the sign-in screen returns as the extra "authentication_result". The app reads it both by
// getters (getResponseCode, getLineProfile, getErrorData) and by the fields a, c and g, and makes an
// error result with c(message).
package com.linecorp.linesdk.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult implements Parcelable {
    public final LineApiResponseCode a;
    public final LineProfile c;
    public final LineApiError g;

    public LineLoginResult(LineApiResponseCode responseCode, LineProfile lineProfile, LineApiError errorData) {
        this.a = responseCode;
        this.c = lineProfile;
        this.g = errorData;
    }

    /** A failed login with this message. */
    public static LineLoginResult c(String message) {
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, new LineApiError(message));
    }

    public LineApiResponseCode getResponseCode() {
        return a;
    }

    public LineProfile getLineProfile() {
        return c;
    }

    public LineApiError getErrorData() {
        return g;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a.name());
        out.writeString(c == null ? null : c.getUserId());
        out.writeString(c == null ? null : c.getDisplayName());
        out.writeString(c == null || c.getPictureUrl() == null ? null : c.getPictureUrl().toString());
        out.writeString(g.getMessage());
    }

    public static final Creator<LineLoginResult> CREATOR = new Creator<LineLoginResult>() {
        @Override
        public LineLoginResult createFromParcel(Parcel in) {
            LineApiResponseCode code = LineApiResponseCode.valueOf(in.readString());
            String userId = in.readString();
            String displayName = in.readString();
            String pictureUrl = in.readString();
            LineProfile profile = userId == null ? null
                    : new LineProfile(userId, displayName, pictureUrl == null ? null : Uri.parse(pictureUrl));
            return new LineLoginResult(code, profile, new LineApiError(in.readString()));
        }

        @Override
        public LineLoginResult[] newArray(int size) {
            return new LineLoginResult[size];
        }
    };
}
