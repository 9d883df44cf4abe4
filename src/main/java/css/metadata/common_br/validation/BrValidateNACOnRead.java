package css.metadata.common_br.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;

import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * Checks the NAC read from a base radio.
 */
public class BrValidateNACOnRead implements ObjectValidatorIfc {
    /**
     * Reference to logger.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(BrValidateNACOnRead.class);

    /**
     * Checks that the saved lss_site NAC is 1 to 3 hex digits, else shows an error.
     * @param param Button name which event triggered this function.
     * @return true if the NAC is valid
     */
    public boolean validate(Object[] param) {
        LOG.enter("validate", param);
        String nac = CSSUtilities.getField("lss_site", "brNAC").get_saved_value();
        boolean valid = nac != null && nac.matches("[0-9A-Fa-f]{1,3}");
        if (!valid) {
            new ErrorPopup().display("The NAC value read from the device (" + nac + ") is not valid.");
        }
        LOG.exit("validate", Boolean.valueOf(valid));
        return valid;
    }
}
