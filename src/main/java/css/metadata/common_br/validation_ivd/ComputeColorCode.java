package css.metadata.common_br.validation_ivd;

/**
 * Computes the color code shown for a NAC.
 */
public class ComputeColorCode {
    /**
     * @param nac the NAC read from the device, 3 hex digits
     * @return the color code: the NAC's value in decimal, e.g. "659" for "293"
     * @throws NumberFormatException when the NAC is not hex
     */
    public static String computeForRead(String nac) {
        return Integer.toString(Integer.parseInt(nac, 16));
    }
}
