/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.apps.form.model;

/**
 * The element that encloses a form's fields.
 */
public class Form extends Element {

    public Form(String id) {
        super(id);
    }
}
