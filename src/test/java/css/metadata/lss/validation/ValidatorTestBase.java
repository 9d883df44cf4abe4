package css.metadata.lss.validation;

import css.core.util.CSSUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import pnm.config.configwindow.ConfigWindowHost;
import pnm.config.configwindow.XField;

/**
 * Opens the sample configuration through the tool's loader, points the radio at the sample
 * device file and captures the popups printed to standard output.
 */
public abstract class ValidatorTestBase {
    /**
     * Holds the edited copies of the device file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * What the validators printed.
     */
    protected ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Standard output before the test.
     */
    private PrintStream stdout = System.out;

    /**
     * Opens the sample configuration and the sample radio.
     * @throws Exception when a sample file cannot be read
     */
    @Before
    public void open() throws Exception {
        System.setProperty("device.file", "stubs/lss-device.properties");
        ConfigWindowHost.openWindows("stubs/lss-config.txt");
        System.setOut(new PrintStream(out, true));
    }

    /**
     * Restores standard output.
     */
    @After
    public void close() {
        System.setOut(stdout);
    }

    /**
     * @param window window name
     * @param name field name
     * @return the open field
     */
    protected static XField field(String window, String name) {
        return CSSUtilities.getField(window, name);
    }

    /**
     * Points the radio at a copy of the sample device file with one object changed.
     * @param name object name
     * @param value its value, null to remove it
     * @throws Exception when the copy cannot be written
     */
    protected void device(String name, String value) throws Exception {
        Properties device = new Properties();
        try (InputStream in = new FileInputStream("stubs/lss-device.properties")) {
            device.load(in);
        }
        if (value == null) {
            device.remove(name);
        } else {
            device.setProperty(name, value);
        }
        File copy = tmp.newFile();
        try (OutputStream copyOut = new FileOutputStream(copy)) {
            device.store(copyOut, null);
        }
        System.setProperty("device.file", copy.getPath());
    }
}
