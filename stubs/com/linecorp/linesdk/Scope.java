// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: a sign-in stand-in whose
// login hands back the account named by settings (see auth.internal.LineAuthenticationActivity).
// A permission the login asks for.
package com.linecorp.linesdk;

import java.io.Serializable;

public class Scope implements Serializable {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
