// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// The error of a failed call or login; the app reads its message as getMessage() and as the field b.
package com.linecorp.linesdk;

public class LineApiError {
    public final String b;

    public LineApiError(String message) {
        this.b = message;
    }

    public LineApiError(Exception e) {
        this(String.valueOf(e));
    }

    public String getMessage() {
        return b;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + b + "'}";
    }
}
