// Stand-in for the configuration tool: its open configuration windows.
package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A configuration window of the tool. A window is open from its creation until closeAll.
 */
public class Window {
    /**
     * The open windows, in the order opened.
     */
    private static Vector<Window> m_instances = new Vector<Window>();

    /**
     * Opens the window.
     */
    protected Window() {
        m_instances.add(this);
    }

    /**
     * @return the open windows, in the order opened
     */
    public static Enumeration<Window> getInstances() {
        return m_instances.elements();
    }

    /**
     * Closes every open window.
     */
    public static void closeAll() {
        m_instances.clear();
    }
}
