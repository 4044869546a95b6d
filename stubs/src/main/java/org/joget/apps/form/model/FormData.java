/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.apps.form.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values submitted for a form's elements, by element id, and the errors added while validating.
 */
public class FormData {
    private final Map<String, String> requestParameters = new LinkedHashMap<>();
    private final Map<String, String> formErrors = new LinkedHashMap<>();

    public void addRequestParameter(String id, String value) {
        requestParameters.put(id, value);
    }

    public String getRequestParameter(String id) {
        return requestParameters.get(id);
    }

    public void addFormError(String id, String error) {
        formErrors.put(id, error);
    }

    public Map<String, String> getFormErrors() {
        return formErrors;
    }
}
