// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// The outcome of a login. The app branches on the ordinal: 0 success, 1 and 4 cancelled, others failed.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    SERVER_ERROR,
    NETWORK_ERROR,
    AUTHENTICATION_AGENT_ERROR,
    INTERNAL_ERROR
}
