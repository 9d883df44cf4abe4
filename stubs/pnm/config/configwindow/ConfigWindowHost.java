// Stand-in for the configuration tool: opens the windows of a configuration file, reads the
// radio, runs the validator of a button and prints the fields.
package pnm.config.configwindow;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.metadata.lss.validation.LssWriteValidator;
import css.metadata.lss.validation.ReadValidator;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * The part of the configuration tool that the validators run in.
 * Usage: ConfigWindowHost BUTTON CONFIG_FILE, with system property device.file naming the radio.
 */
public class ConfigWindowHost {
    /**
     * Opens the windows of a configuration file and closes those already open. Each line is
     * window.field=value and sets the field's current and saved value; blank lines and lines
     * starting with # are skipped.
     * @param file the configuration file
     * @throws IOException when the file cannot be read
     */
    public static void openWindows(String file) throws IOException {
        Window.closeAll();
        int fieldId = 0;
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.trim().length() == 0 || line.startsWith("#")) {
                    continue;
                }
                int dot = line.indexOf('.');
                int equals = line.indexOf('=');
                XWindow window = CSSUtilities.getWindow(line.substring(0, dot));
                if (window == null) {
                    window = new XWindow(line.substring(0, dot));
                }
                window.addField(new XField(line.substring(dot + 1, equals), ++fieldId, line.substring(equals + 1)));
            }
        }
    }

    /**
     * Reads the radio: each field's saved value becomes the radio's value where it has one.
     * @throws IOException when the radio cannot be read
     */
    public static void readConfigurationFromDevice() throws IOException {
        List<XField> fields = new ArrayList<XField>();
        for (Enumeration<Window> w = Window.getInstances(); w.hasMoreElements();) {
            for (Enumeration<XField> f = ((XWindow) w.nextElement()).getFieldsInWindow(); f.hasMoreElements();) {
                fields.add(f.nextElement());
            }
        }
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = fields.get(i).get_field_name();
        }
        String[] values = SnmpEngineUtilities.getDeviceFieldValues(ConnectionService.getIPAddress(), names);
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null) {
                fields.get(i).set_saved_value(values[i]);
            }
        }
    }

    /**
     * Presses a button: reads the radio for "read configuration from device", then runs the read
     * validator for it and for "open", the write validator for any other button.
     * @param button the button name
     * @return what the validator returned
     * @throws IOException when the radio cannot be read
     */
    public static boolean pressButton(String button) throws IOException {
        boolean read = "read configuration from device".equals(button);
        if (read) {
            readConfigurationFromDevice();
        }
        ObjectValidatorIfc validator = read || "open".equals(button) ? new ReadValidator() : new LssWriteValidator();
        return validator.validate(new Object[] { button });
    }

    /**
     * Opens the configuration file, presses the button and prints the result and every field.
     * @param args the button name and the configuration file
     * @throws IOException when a file cannot be read
     */
    public static void main(String[] args) throws IOException {
        openWindows(args[1]);
        System.out.println("validate returned " + pressButton(args[0]));
        for (Enumeration<Window> w = Window.getInstances(); w.hasMoreElements();) {
            XWindow window = (XWindow) w.nextElement();
            for (Enumeration<XField> f = window.getFieldsInWindow(); f.hasMoreElements();) {
                XField field = f.nextElement();
                String current = field.get_current_value();
                System.out.println(window.get_window_name() + "." + field.get_field_name() + " = " + current
                        + (current.equals(field.get_saved_value()) ? "" : " saved=" + field.get_saved_value())
                        + (field.get_enum_list_id() == 0 ? "" : " list=" + field.get_enum_list_id())
                        + (field.get_enabled() ? "" : " disabled"));
            }
        }
    }
}
