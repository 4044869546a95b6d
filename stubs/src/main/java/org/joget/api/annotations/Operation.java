/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Operation {
    String path();
    MethodType type();
    String summary();
    String description();

    enum MethodType {
        GET
    }
}
