package css.metadata.lss.validation;

/**
 * Constants of the LSS base radio validation.
 */
public interface LssConstants {
    /**
     * RMC config setting value selected with the UHF/VHF enum list.
     */
    String RMC_CONFIG_ENUM_VALUE_UHF_VHF = "1";
}
