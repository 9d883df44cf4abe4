// Stand-in for the configuration tool: the values it shows on screen by field id.
package pnm.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen copies of the field values.
 */
public class PnmField {
    /**
     * Value shown for each field id.
     */
    private static Map<Integer, String> m_shown = new HashMap<Integer, String>();

    /**
     * Shows a value for a field.
     * @param fieldId field id
     * @param value value shown
     */
    public static void setValue(int fieldId, String value) {
        m_shown.put(fieldId, value);
    }
}
