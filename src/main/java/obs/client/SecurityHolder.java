/*
 * Holds a ProxyAuthenticator in a volatile field so other threads see updates; reading it while it
 * is unset throws IllegalArgumentException.
 */
package obs.client;

import app.proxy.ProxyAuthenticator;

public final class SecurityHolder {
    public volatile ProxyAuthenticator securityKey;

    public final ProxyAuthenticator getSecurityKey() {
        if (this.securityKey == null) {
            throw new IllegalArgumentException("Invalid securityKey");
        }
        return this.securityKey;
    }
}
