// Stand-in for the configuration tool: its helpers on windows and fields.
package css.core.util;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Finds and changes the fields of the open windows.
 */
public class CSSUtilities {
    /**
     * Waits until a window is open. Every window is open before a validator runs.
     * @param window window name
     */
    public static void waitForWindowReady(String window) {
    }

    /**
     * @param window window name
     * @return the open window of that name, or null
     */
    public static XWindow getWindow(String window) {
        for (Enumeration<Window> e = Window.getInstances(); e.hasMoreElements();) {
            XWindow xWindow = (XWindow) e.nextElement();
            if (xWindow.get_window_name().equals(window)) {
                return xWindow;
            }
        }
        return null;
    }

    /**
     * @param window window name
     * @param field field name
     * @return the field, or null when the window or the field is absent
     */
    public static XField getField(String window, String field) {
        XWindow xWindow = getWindow(window);
        if (xWindow == null) {
            return null;
        }
        for (Enumeration<XField> e = xWindow.getFieldsInWindow(); e.hasMoreElements();) {
            XField xField = e.nextElement();
            if (xField.get_field_name().equals(field)) {
                return xField;
            }
        }
        return null;
    }

    /** @param field the field to enable */
    public static void enableField(XField field) {
        field.set_enabled(true);
    }

    /** @param field the field to disable */
    public static void disableField(XField field) {
        field.set_enabled(false);
    }

    /**
     * Sets the current value; nothing for a null field.
     * @param field the field
     * @param value the value
     */
    public static void setFieldValue(XField field, String value) {
        if (field != null) {
            field.set_current_value(value);
        }
    }

    /**
     * @param field the field
     * @param value its new saved value
     */
    public static void setFieldSavedValue(XField field, String value) {
        field.set_saved_value(value);
    }

    /**
     * Switches the enum list of a field and selects a value.
     * @param field the field
     * @param listId id of the list
     * @param value value selected
     */
    public static void setEnumList(XField field, String listId, String value) {
        field.set_enum_list_id(Integer.parseInt(listId));
        field.set_current_value(value);
    }
}
