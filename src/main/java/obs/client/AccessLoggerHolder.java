/*
 * Holds the shared access logger; getLogger returns one instance per name.
 */
package obs.client;

import java.util.logging.Logger;

public abstract class AccessLoggerHolder {
    public static final Logger accessLogger = Logger.getLogger("com.obs.log.AccessLogger");
}
