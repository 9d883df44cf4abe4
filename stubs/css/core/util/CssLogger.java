// Stand-in for the configuration tool: its logger, handed on to java.util.logging.
package css.core.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs for one class.
 */
public class CssLogger {
    /**
     * Name of the class logged for.
     */
    private final String className;

    /**
     * Where the messages go.
     */
    private final Logger logger;

    /**
     * @param cls the class logged for
     */
    private CssLogger(Class<?> cls) {
        className = cls.getName();
        logger = Logger.getLogger(className);
    }

    /**
     * @param cls the class logged for
     * @return a logger for that class
     */
    public static CssLogger getCssLogger(Class<?> cls) {
        return new CssLogger(cls);
    }

    /**
     * Logs the entry to a method, at FINER.
     * @param method method name
     * @param params its parameters
     */
    public void enter(String method, Object... params) {
        logger.entering(className, method, params);
    }

    /**
     * Logs the exit from a method, at FINER.
     * @param method method name
     */
    public void exit(String method) {
        logger.exiting(className, method);
    }

    /**
     * Logs the exit from a method with its result, at FINER.
     * @param method method name
     * @param result its result
     */
    public void exit(String method, Object result) {
        logger.exiting(className, method, result);
    }

    /**
     * @param message the warning
     * @param cause what caused it
     */
    public void warn(String message, Throwable cause) {
        logger.log(Level.WARNING, message, cause);
    }

    /** @param message the error */
    public void error(String message) {
        logger.severe(message);
    }

    /**
     * @param message the error
     * @param cause what caused it
     */
    public void error(String message, Throwable cause) {
        logger.log(Level.SEVERE, message, cause);
    }
}
