/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.commons.util;

/**
 * Writes log lines, each with the class name that logs it, to standard error.
 */
public class LogUtil {

    public static void info(String className, String message) {
        System.err.println("INFO " + className + " - " + message);
    }

    public static void error(String className, Throwable e, String message) {
        System.err.println("ERROR " + className + " - " + message + " (" + e + ")");
    }
}
