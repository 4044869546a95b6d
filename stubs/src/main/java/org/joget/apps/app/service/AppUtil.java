/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.apps.app.service;

import org.springframework.context.ApplicationContext;

/**
 * Holds the application context that the host hands in, from which plugins take its beans.
 */
public class AppUtil {
    private static ApplicationContext applicationContext;

    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(ApplicationContext context) {
        applicationContext = context;
    }
}
