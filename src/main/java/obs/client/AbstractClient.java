/*
 * Registers its class name with LoggerUtil once, when the class first initializes.
 */
package obs.client;

import java.util.logging.Logger;

public abstract class AbstractClient extends ObsClientBase {
    static {
        Logger logger = obs.log.LoggerUtil.logger;
        obs.log.LoggerUtil.register(AbstractClient.class.getName());
    }
}
