/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.apps.form.service;

import org.joget.apps.form.model.Element;
import org.joget.apps.form.model.Form;
import org.joget.apps.form.model.FormData;

public class FormUtil {

    /**
     * The outermost form that encloses the element, or null when none does.
     */
    public static Form findRootForm(Element element) {
        Form root = null;
        for (Element e = element; e != null; e = e.getParent()) {
            if (e instanceof Form) {
                root = (Form) e;
            }
        }
        return root;
    }

    /**
     * The element with the id in the tree under root, or null when there is none.
     */
    public static Element findElement(String id, Element root, FormData formData) {
        if (root == null || id.equals(root.getId())) {
            return root;
        }
        for (Element child : root.getChildren()) {
            Element found = findElement(id, child, formData);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The value submitted for the element, or "" when none was.
     */
    public static String getElementPropertyValue(Element element, FormData formData) {
        String value = element == null ? null : formData.getRequestParameter(element.getId());
        return value == null ? "" : value;
    }
}
