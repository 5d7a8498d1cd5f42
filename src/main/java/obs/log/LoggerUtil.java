package obs.log;

import java.util.logging.Logger;

/* Written from its callers in obs/client (the app's own object-storage client); only the members they use. */
public final class LoggerUtil {
    public static final Logger logger = Logger.getLogger("com.obs");

    /** Names a client class's logger under the shared OBS logger. */
    public static void register(String name) {
        Logger.getLogger(name).setParent(logger);
    }
}
