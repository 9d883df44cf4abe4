package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.popup.ErrorPopup;
import css.metadata.common_br.validation_ivd.IvdConstants;

import pnm.config.configwindow.XField;

/**
 * Helpers shared by the base radio validators.
 */
public class BrUtils {
    /**
     * Tells the user that a frequency is outside the device range.
     * @param min device minimum, in MHz
     * @param max device maximum, in MHz
     * @param ep the popup to show
     * @param isRx true for the rx frequency, false for tx
     * @param ivdConstants the frequency bands
     */
    public static void handleFreqOutOfHwRangeOnWrite(String min, String max, ErrorPopup ep, boolean isRx,
            IvdConstants ivdConstants) {
        ep.display((isRx ? "Rx" : "Tx") + " Frequency value is not in range of the device minimum (" + min
                + " MHz) and maximum (" + max + " MHz).");
    }

    /**
     * Shows the device tx and rx limits, saved in Hz in br_configuration, as whole MHz.
     * @param ivdConstants the frequency bands
     */
    public static void updateMinMaxFrequenciesForDisplay9600Trunking(IvdConstants ivdConstants) {
        for (String name : new String[] { "brExciterTxMinFreq", "brExciterTxMaxFreq", "brReceiverRxMinFreq",
                "brReceiverRxMaxFreq" }) {
            XField field = CSSUtilities.getField("br_configuration", name);
            CSSUtilities.setFieldValue(field, Integer.toString(Integer.parseInt(field.get_saved_value()) / 1000000));
        }
    }
}
