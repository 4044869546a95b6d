/* Stand-in for the Joget platform: not part of the plugins, only what they and the stand-in host call. */
package org.joget.apps.form.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A form element with an id, its parent and its child elements.
 */
public class Element {
    private final String id;
    private Element parent;
    private final List<Element> children = new ArrayList<>();

    public Element(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Element getParent() {
        return parent;
    }

    public List<Element> getChildren() {
        return children;
    }

    public void addChild(Element child) {
        child.parent = this;
        children.add(child);
    }
}
