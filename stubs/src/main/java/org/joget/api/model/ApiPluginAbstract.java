/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.api.model;

/**
 * A REST API element: a plugin whose methods marked with @Operation the host serves.
 */
public abstract class ApiPluginAbstract {

    public abstract String getName();

    public abstract String getVersion();

    public abstract String getDescription();

    public abstract String getLabel();

    public abstract String getClassName();

    public abstract String getPropertyOptions();
}
