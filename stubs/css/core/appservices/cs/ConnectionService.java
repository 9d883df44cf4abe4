// Stand-in for the configuration tool: its connection to the radio.
package css.core.appservices.cs;

/**
 * The connection to the radio.
 */
public class ConnectionService {
    /**
     * @return the radio's address: system property device.ip, else 127.0.0.1
     */
    public static String getIPAddress() {
        return System.getProperty("device.ip", "127.0.0.1");
    }
}
