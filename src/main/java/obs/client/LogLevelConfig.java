/*
 * Silences the OBS loggers when the class first loads. The main logger is configured while holding
 * the class lock, and the access logger is then configured through a synchronized static method
 * that takes the same lock. The named Level constants are parsed once so they can be reused.
 */
package obs.client;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LogLevelConfig {
    public static final Level levelOff = Level.parse("OFF");
    public static final Level levelFinest = Level.parse("FINEST");
    public static final Level levelFine = Level.parse("FINE");
    public static final Level levelInfo = Level.parse("INFO");
    public static final Level levelWarning = Level.parse("WARNING");
    public static final Level levelSevere = Level.parse("SEVERE");

    static {
        Logger.getLogger(LogLevelConfig.class.getName());

        synchronized (LogLevelConfig.class) {
            configureLogger(ObsLoggerHolder.obsLogger);
        }
        configureAccessLogger();
    }

    public static synchronized void configureAccessLogger() {
        configureLogger(AccessLoggerHolder.accessLogger);
    }

    /**
     * Sets the level to OFF so no record passes, then detaches every handler currently attached to
     * this logger.
     */
    public static void configureLogger(Logger logger) {
        logger.setLevel(levelOff);
        Handler[] handlers = logger.getHandlers();
        if (handlers != null) {
            for (Handler handler : handlers) {
                logger.removeHandler(handler);
            }
        }
        if (logger != AccessLoggerHolder.accessLogger) {
            Logger obsLogger = ObsLoggerHolder.obsLogger;
        }
    }
}
