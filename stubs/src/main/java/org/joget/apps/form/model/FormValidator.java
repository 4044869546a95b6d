/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.apps.form.model;

/**
 * A plugin that checks the data submitted to a form and adds its errors to the FormData.
 */
public abstract class FormValidator {

    public abstract boolean validate(Element element, FormData data, String[] values);
}
