/*
 * Holds the shared logger named "com.obs", created once at class load.
 */
package obs.client;

import java.util.logging.Logger;

public abstract class ObsLoggerHolder {
    public static final Logger obsLogger = Logger.getLogger("com.obs");
}
