// Stand-in for the configuration tool: the interface of the validators that it calls.
package pnm.config.deviceIfc;

/**
 * A validator that the configuration tool calls when a button is pressed.
 */
public interface ObjectValidatorIfc {
    /**
     * Validates the open configuration windows.
     * @param param param[0] is the name of the button pressed
     * @return false to refuse the action of the button
     */
    boolean validate(Object[] param);
}
