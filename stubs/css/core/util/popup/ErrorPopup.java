// Stand-in for the configuration tool: its error popup, printed to standard output.
package css.core.util.popup;

/**
 * Shows an error to the user.
 */
public class ErrorPopup {
    /**
     * Prints "ERROR: " and the message.
     * @param message the error
     */
    public void display(String message) {
        System.out.println("ERROR: " + message);
    }
}
