/*
 * Holds OBS connection settings; clone makes a shallow copy, so both copies share one
 * CredentialsProvider.
 */
package obs.client;

import obs.request.CredentialsProvider;

public class ObsConfiguration implements Cloneable {
    public String endPoint;

    public int port;

    public int maxConnections;

    public boolean sslEnabled;

    public boolean pathStyle;

    public CredentialsProvider credentialsProvider;

    public boolean customDomain;

    /**
     * Returns the end point trimmed, so " host " gives "host"; a null or whitespace-only value
     * throws IllegalArgumentException.
     */
    public final String getEndPoint() {
        String trim;
        if (endPoint != null && !endPoint.trim().equals("")) {
            trim = endPoint.trim();
            return trim;
        } else
            throw new IllegalArgumentException("EndPoint is not set");
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
