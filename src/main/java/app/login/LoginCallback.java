/*
 * Receives the end of a login attempt: onResult with a string, or onCancel with nothing.
 */
package app.login;

public interface LoginCallback {
    void onResult(String params);

    void onCancel();
}
