package app.login;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public abstract class GoogleSignInHolder {
    /**
     * Mutable static shared by every caller; it stays null until something assigns it.
     */
    public static GoogleSignInOptions signInOptions;
}
