// Stand-in for the configuration tool: a configuration window with fields.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named configuration window holding its fields in order.
 */
public class XWindow extends Window {
    /**
     * Name of the window, e.g. br_configuration.
     */
    private final String name;

    /**
     * Fields of the window, in order.
     */
    private final Vector<XField> fields = new Vector<XField>();

    /**
     * Opens a window with no fields.
     * @param name name of the window
     */
    public XWindow(String name) {
        this.name = name;
    }

    /**
     * @return name of the window
     */
    public String get_window_name() {
        return name;
    }

    /**
     * @return the fields of the window, in order
     */
    public Enumeration<XField> getFieldsInWindow() {
        return fields.elements();
    }

    /**
     * Adds a field after the others.
     * @param field the field
     */
    public void addField(XField field) {
        fields.add(field);
    }
}
