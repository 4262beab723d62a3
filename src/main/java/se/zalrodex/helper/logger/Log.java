/*
 * Wraps one java.util.logging Logger fetched by name, and each method writes at a fixed level. The
 * console flag only decides whether debug lines are written.
 */
package se.zalrodex.helper.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Named logger of the helpers. Debug lines are written only when logging to the console is on.
 */
public class Log {

    private final Logger logger;
    /**
     * Starts false, so debug lines are dropped until setLogToConcole(true) is called.
     */
    private boolean logToConsole = false;

    public Log(String name) {
        logger = Logger.getLogger(name);
    }

    public void setLogToConcole(boolean logToConsole) {
        this.logToConsole = logToConsole;
    }

    public void setLogData(String data, Exception e) {
        // Logged at SEVERE with the exception attached, so its stack trace goes with the message.
        logger.log(Level.SEVERE, data, e);
    }

    public void setLogDebugData(String data) {
        if (logToConsole) {
            // Debug lines go out at INFO, the same level as standard data.
            logger.info(data);
        }
    }

    public void setLogStandardData(String data) {
        logger.info(data);
    }

    public void setLogStandardErrorData(String data) {
        logger.warning(data);
    }
}
