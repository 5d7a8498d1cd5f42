/*
 * Mutable holder of four strings, the type handed to FacebookProfileFetcher's callback.
 */
package app.login;

public final class AccountDetails {
    public String primary;
    public String secondary;
    public String tertiary;
    public String quaternary;
}
