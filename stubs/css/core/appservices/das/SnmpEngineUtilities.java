// Stand-in for the radio: its SNMP objects, from the properties file named by system
// property device.file (object name = value).
package css.core.appservices.das;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads objects of the radio.
 */
public class SnmpEngineUtilities {
    /**
     * Reads the radio's value of each named object; the file is read at each call.
     * @param ip the radio's address
     * @param names object names
     * @return the value of each object, null for one the radio lacks
     * @throws IOException when the radio's file cannot be read
     */
    public static String[] getDeviceFieldValues(String ip, String[] names) throws IOException {
        Properties device = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("device.file"))) {
            device.load(in);
        }
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = device.getProperty(names[i]);
        }
        return values;
    }
}
