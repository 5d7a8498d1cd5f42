package app.login;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public abstract class GoogleSignInHolder {
    /**
     * Mutable static shared by every caller: the default sign-in asking for the e-mail address.
     */
    public static GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
}
