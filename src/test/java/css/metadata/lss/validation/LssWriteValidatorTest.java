package css.metadata.lss.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.util.CSSUtilities;

import org.junit.Test;

import pnm.config.configwindow.ConfigWindowHost;
import pnm.config.configwindow.XField;

/**
 * The write validator, run by the tool on "save" and the other buttons.
 */
public class LssWriteValidatorTest extends ValidatorTestBase {
    /**
     * Apply copies the requested time reference and returns early.
     */
    @Test
    public void applyCopiesTimeReference() throws Exception {
        CSSUtilities.setFieldValue(field("br_configuration", "brTimeRefReq"), "3");
        assertTrue(ConfigWindowHost.pressButton("apply"));
        assertEquals("3", field("br_configuration", "hiddenBrTimeRefAct").get_saved_value());
    }

    /**
     * A save in range passes and shows the device power limits.
     */
    @Test
    public void saveInRangeShowsDeviceLimits() throws Exception {
        assertTrue(ConfigWindowHost.pressButton("save"));
        assertEquals("10", field("br_configuration", "lss_Tx_PwrOut_Min").get_current_value());
        assertEquals("100", field("br_configuration", "lss_Tx_PwrOut_Max").get_current_value());
        assertEquals("10", field("br_configuration", "brPwrAmpPhase2TxPwrOutMin").get_current_value());
        assertEquals("80", field("br_configuration", "brPwrAmpPhase2TxPwrOutMax").get_current_value());
    }

    /**
     * Powers out of range are refused with one popup naming each.
     */
    @Test
    public void powerOutOfRangeRefused() throws Exception {
        CSSUtilities.setFieldValue(field("br_configuration", "hwconfig_txPowerOut"), "150");
        CSSUtilities.setFieldValue(field("br_configuration", "brPwrAmpPhase2TxPwrLvlBattBck"), "5");
        assertFalse(ConfigWindowHost.pressButton("save"));
        String printed = out.toString();
        assertEquals(printed.indexOf("ERROR: "), printed.lastIndexOf("ERROR: "));
        assertTrue(printed.contains("ERROR: Tx Power Out value is not in range of the device minimum (10 Watts) and maximum (100 Watts)."));
        assertTrue(printed.contains("\nTDMA Tx Power Level Battery Backup value is not in range of the device minimum (10 Watts) and maximum (80 Watts)."));
        assertFalse(printed.contains("Tx Power Level Battery Backup value is not in range of the device minimum (10 Watts) and maximum (100"));
    }

    /**
     * RTTE mode 1 on a radio that is not capable is turned off and refused.
     */
    @Test
    public void rtteModeOnNotCapableRefused() throws Exception {
        XField rtteMode = field("br_configuration", "brRTTEMode");
        CSSUtilities.setFieldValue(rtteMode, "1");
        assertFalse(ConfigWindowHost.pressButton("save"));
        assertEquals("2", rtteMode.get_current_value());
        assertFalse(rtteMode.get_enabled());
        assertTrue(out.toString().contains("the Base Radio is not RTTE Capable."));
    }

    /**
     * An rx outside the device range is refused.
     */
    @Test
    public void rxOutOfRangeRefused() throws Exception {
        CSSUtilities.setFieldValue(field("br_channel", "br_channel_rx_freq_fld"), "800.0");
        assertFalse(ConfigWindowHost.pressButton("save"));
        assertTrue(out.toString().contains(
                "ERROR: Rx Frequency value is not in range of the device minimum (806 MHz) and maximum (825 MHz)."));
    }

    /**
     * Outside GPW mode the four power fields take the device minimums.
     */
    @Test
    public void txService2TakesDeviceMinimums() throws Exception {
        CSSUtilities.setFieldValue(field("br_configuration", "lss_txservice"), "2");
        assertTrue(ConfigWindowHost.pressButton("save"));
        String[][] expected = { { "hwconfig_txPowerOut", "10" }, { "lssPwrSupplyTxPwrLvlBattBck", "10" },
            { "brPwrAmpPhase2TxPwrOutReq", "10" }, { "brPwrAmpPhase2TxPwrLvlBattBck", "10" } };
        for (String[] power : expected) {
            assertEquals(power[1], field("br_configuration", power[0]).get_current_value());
            assertEquals(power[1], field("br_configuration", power[0]).get_commit_value());
        }
    }

    /**
     * Outside GPW mode a tx of 0 is accepted.
     */
    @Test
    public void txZeroAcceptedOutsideGpwMode() throws Exception {
        CSSUtilities.setFieldValue(field("br_configuration", "lss_txservice"), "2");
        CSSUtilities.setFieldValue(field("br_channel", "br_channel_tx_freq_fld"), "0");
        assertTrue(ConfigWindowHost.pressButton("save"));
    }

    /**
     * An object missing from the radio refuses the save.
     */
    @Test
    public void missingDeviceObjectRefused() throws Exception {
        device("brPwrAmpPhase2TxPwrOutMax", null);
        assertFalse(ConfigWindowHost.pressButton("save"));
        assertTrue(out.toString().contains("ERROR: Exception error found!"));
    }
}
