package css.metadata.common.validation;

import java.math.BigDecimal;

/**
 * Conversions shared by the validators of all radios.
 */
public class ValidationUtilities {
    /**
     * Converts a frequency in MHz to Hz, e.g. "851.0125" to 851012500.
     * @param mhz frequency in MHz
     * @return frequency in Hz, 0 for a blank or null value
     * @throws NumberFormatException when the value is not a number
     */
    public static int frequencyToInt(String mhz) {
        if (mhz == null || mhz.trim().length() == 0) {
            return 0;
        }
        return new BigDecimal(mhz.trim()).movePointRight(6).intValue();
    }
}
