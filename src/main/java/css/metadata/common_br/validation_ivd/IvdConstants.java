package css.metadata.common_br.validation_ivd;

/**
 * Frequency bands of the base radios. Frequencies are in Hz and both ends of a band are inclusive.
 */
public class IvdConstants {
    /**
     * @param freq frequency in Hz
     * @param minMHz lowest frequency of the band, in MHz
     * @param maxMHz highest frequency of the band, in MHz
     * @return true if the frequency is in the band
     */
    private boolean isFreqInRange(int freq, int minMHz, int maxMHz) {
        return freq >= minMHz * 1000000 && freq <= maxMHz * 1000000;
    }

    /** Whether a frequency in Hz is in the 700 MHz tx band, 764-776 MHz. */
    public boolean isFreqIn700TxRange(int freq) {
        return isFreqInRange(freq, 764, 776);
    }

    /** Whether a frequency in Hz is in the 700 MHz rx band, 794-806 MHz. */
    public boolean isFreqIn700RxRange(int freq) {
        return isFreqInRange(freq, 794, 806);
    }

    /** Whether a frequency in Hz is in the 800 MHz tx band, 851-870 MHz. */
    public boolean isFreqIn800TxRange(int freq) {
        return isFreqInRange(freq, 851, 870);
    }

    /** Whether a frequency in Hz is in the 900 MHz tx band, 935-941 MHz. */
    public boolean isFreqIn900TxRange(int freq) {
        return isFreqInRange(freq, 935, 941);
    }

    /** Whether a frequency in Hz is in the 900 MHz rx band, 896-902 MHz. */
    public boolean isFreqIn900RxRange(int freq) {
        return isFreqInRange(freq, 896, 902);
    }

    /** Whether a frequency in Hz is in the VHF band, 132-174 MHz. */
    public boolean isFreqInVHFRange(int freq) {
        return isFreqInRange(freq, 132, 174);
    }

    /** Whether a frequency in Hz is in the UHF band, 380-524 MHz. */
    public boolean isFreqInUHFRange(int freq) {
        return isFreqInRange(freq, 380, 524);
    }

    /** Whether a frequency in Hz is in the UHF R1 rx band, 380-435 MHz. */
    public boolean isFreqInUHFRxR1Range(int freq) {
        return isFreqInRange(freq, 380, 435);
    }
}
