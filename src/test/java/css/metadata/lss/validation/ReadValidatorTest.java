package css.metadata.lss.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.core.util.CSSUtilities;

import org.junit.Test;

import pnm.config.configwindow.ConfigWindowHost;

/**
 * The read validator, run by the tool after "open" and "read configuration from device".
 */
public class ReadValidatorTest extends ValidatorTestBase {
    /**
     * A read shows the read values: color code, RTTE mode, limits, RMC fields, DAG rows, data tabs.
     */
    @Test
    public void readConfigurationFromDevice() throws Exception {
        CSSUtilities.disableField(field("br_data_configuration", "brEnhDataMaxRate"));
        assertTrue(ConfigWindowHost.pressButton("read configuration from device"));
        assertEquals("679", field("lss_site", "lssColorCode").get_current_value());
        assertEquals(2, field("br_configuration", "brRTTEMode").get_enum_list_id());
        assertFalse(field("br_configuration", "brRTTEMode").get_enabled());
        assertFalse(field("br_channel", "br_channel_rx_freq_fld").get_enabled());
        assertEquals("851", field("br_configuration", "brExciterTxMinFreq").get_current_value());
        assertEquals("825", field("br_configuration", "brReceiverRxMaxFreq").get_current_value());
        assertEquals("-2", field("br_configuration", "system_gain").get_current_value());
        assertEquals("Not Applicable", field("br_configuration", "site_rmc_attenuation").get_current_value());
        assertEquals("11", field("br_dag_table", "brDagEntry1").get_current_value());
        assertEquals("12", field("br_dag_table", "brDagEntry2").get_current_value());
        assertTrue(field("br_data_configuration", "brEnhDataMaxRate").get_enabled());
    }

    /**
     * Open computes the color code but leaves the min/max display and the DAG rows.
     */
    @Test
    public void openLeavesMinMaxAndDagRows() throws Exception {
        CSSUtilities.setFieldSavedValue(field("br_dag_table", "brDagEntry1"), "11");
        CSSUtilities.setFieldValue(field("lss_site", "lssColorCode"), "");
        assertTrue(ConfigWindowHost.pressButton("open"));
        assertEquals("659", field("lss_site", "lssColorCode").get_current_value());
        assertEquals("851", field("br_configuration", "brExciterTxMinFreq").get_current_value());
        assertEquals("0", field("br_dag_table", "brDagEntry1").get_current_value());
    }

    /**
     * A NAC that is not hex shows a popup; the read is not refused.
     */
    @Test
    public void nonHexNacShowsPopup() throws Exception {
        device("brNAC", "XYZ");
        assertTrue(ConfigWindowHost.pressButton("read configuration from device"));
        assertTrue(out.toString().contains("ERROR: The NAC value read from the device (XYZ) is not valid."));
    }

    /**
     * A capable radio with a UHF rx gets the enabled RTTE mode list, keeping its mode.
     */
    @Test
    public void rtteEnabledForCapableUhfRadio() throws Exception {
        CSSUtilities.setFieldValue(field("br_configuration", "brRTTECapable"), "1");
        CSSUtilities.setFieldValue(field("br_configuration", "brRTTEMode"), "1");
        CSSUtilities.disableField(field("br_configuration", "brRTTEMode"));
        CSSUtilities.setFieldValue(field("br_channel", "br_channel_rx_freq_fld"), "450.0");
        assertTrue(ConfigWindowHost.pressButton("open"));
        assertEquals(1, field("br_configuration", "brRTTEMode").get_enum_list_id());
        assertEquals("1", field("br_configuration", "brRTTEMode").get_current_value());
        assertTrue(field("br_configuration", "brRTTEMode").get_enabled());
    }

    /**
     * The RMC config setting list follows the band of the rx read: 3 for 700, 2 for 900.
     */
    @Test
    public void rmcListFollowsRxBand() throws Exception {
        CSSUtilities.setFieldSavedValue(field("br_channel", "br_channel_rx_freq_fld"), "800.0");
        ConfigWindowHost.pressButton("open");
        assertEquals(3, field("br_configuration", "brRMCConfigSetting").get_enum_list_id());
        CSSUtilities.setFieldSavedValue(field("br_channel", "br_channel_rx_freq_fld"), "899.0");
        ConfigWindowHost.pressButton("open");
        assertEquals(2, field("br_configuration", "brRMCConfigSetting").get_enum_list_id());
    }
}
