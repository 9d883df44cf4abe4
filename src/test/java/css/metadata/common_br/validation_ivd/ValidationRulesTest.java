package css.metadata.common_br.validation_ivd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import css.metadata.common.validation.ValidationUtilities;

import java.util.function.IntPredicate;

import org.junit.Test;

/**
 * The frequency and NAC rules the validators rest on.
 */
public class ValidationRulesTest {
    /**
     * Checks that a band holds both its ends and nothing just outside them.
     * @param band the band check
     * @param minMHz lowest frequency, in MHz
     * @param maxMHz highest frequency, in MHz
     */
    private static void assertBand(IntPredicate band, int minMHz, int maxMHz) {
        assertTrue(band.test(minMHz * 1000000));
        assertTrue(band.test(maxMHz * 1000000));
        assertFalse(band.test(minMHz * 1000000 - 1));
        assertFalse(band.test(maxMHz * 1000000 + 1));
    }

    /**
     * Each band is inclusive at both ends.
     */
    @Test
    public void bandEdges() {
        IvdConstants ivd = new IvdConstants();
        assertBand(ivd::isFreqIn700TxRange, 764, 776);
        assertBand(ivd::isFreqIn700RxRange, 794, 806);
        assertBand(ivd::isFreqIn800TxRange, 851, 870);
        assertBand(ivd::isFreqIn900TxRange, 935, 941);
        assertBand(ivd::isFreqIn900RxRange, 896, 902);
        assertBand(ivd::isFreqInVHFRange, 132, 174);
        assertBand(ivd::isFreqInUHFRange, 380, 524);
        assertBand(ivd::isFreqInUHFRxR1Range, 380, 435);
    }

    /**
     * MHz with fractions convert to Hz; blank and null give 0; text is refused.
     */
    @Test(expected = NumberFormatException.class)
    public void frequencyToInt() {
        assertEquals(851012500, ValidationUtilities.frequencyToInt("851.0125"));
        assertEquals(0, ValidationUtilities.frequencyToInt(" "));
        assertEquals(0, ValidationUtilities.frequencyToInt(null));
        ValidationUtilities.frequencyToInt("abc");
    }

    /**
     * A NAC with hex letters gives its decimal value.
     */
    @Test
    public void colorCodeOfNacWithLetters() {
        assertEquals("679", ComputeColorCode.computeForRead("2A7"));
        assertEquals("4095", ComputeColorCode.computeForRead("fff"));
    }
}
