/*
 * Runs after a configuration is read or opened to bring dependent fields in line with the values
 * read. It waits for three windows, validates the NAC, then adjusts the auto-calculate frequency
 * field, the RTTE mode, the color code computed from the NAC, and the interface fields. Unless the
 * action is "open" it also updates the 9600 trunking min/max display frequencies, then refreshes
 * the RMC fields and the data configuration tabs. Exceptions are logged as warnings and validate
 * always returns true; updateRMCFields also catches its own exceptions.
 */
package css.metadata.lss.validation;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrUtils;
import css.metadata.common_br.validation.BrValidateNACOnRead;
import css.metadata.common_br.validation_ivd.ComputeColorCode;
import css.metadata.common_br.validation_ivd.EnhDataConfigUpdater;
import css.metadata.common_br.validation_ivd.IvdConstants;

import pnm.config.configwindow.XField;
import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * This class is used to validate data when read from LSS BR
 * - perform handling related to NAC validation
 */
public class ReadValidator implements ObjectValidatorIfc {
    /**
     * Reference to logger.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(ReadValidator.class);
    
    /**
     * Shared static instance used for every band range check in this class and passed to BrUtils.
     */
    private static IvdConstants m_ivdConstants = new IvdConstants();

    /**
     * Updates the channel, site and configuration fields after a read.
     */
    public boolean validate(Object[] param) {
        LOG.enter("validate",param);
        
        // All three windows must be ready before getField is called on them.
        CSSUtilities.waitForWindowReady("br_channel");
        CSSUtilities.waitForWindowReady("br_configuration");
        CSSUtilities.waitForWindowReady("lss_site");

        // NAC validation runs outside the try block, so an exception from it is not caught here.
        validateNAC(param);   

        try {

    		XField brNAC = CSSUtilities.getField("lss_site", "brNAC");
    		XField lssColorCode = CSSUtilities.getField("lss_site", "lssColorCode");

    		//
    		// handling for auto frequency calculation
    		//
            XField brTxFreq = CSSUtilities.getField("br_channel", "br_channel_tx_freq_fld");
            XField brRxFreq = 
        	CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld");
            XField brAutoCalcFreqField = 
        	CSSUtilities.getField("br_channel", "br_autocalculate_freq_fld");
            // Get the Advanced configuration fields
            XField brCSInfraInterfaceField = 
        	CSSUtilities.getField("br_configuration", "lss_cs_infrastructure_interface");
            XField brStnCtrlBrdEthTypeReqField = 
        	CSSUtilities.getField("br_configuration", "brStnCtrlBrdEthTypeReq");
            XField brCSV24TxClkField = 
    			CSSUtilities.getField("br_configuration", "lss_cs_v24_tx_clock");
            

            // Check for the Auto Frequency calculation feature
    		int intTxFreq = ValidationUtilities.frequencyToInt(brTxFreq.get_current_value());

    		// Same handling as on write: a value of 1 disables rx, and a tx frequency in the 800,
    		// 700 or 900 range enables the auto-calculate field.
    		if (brAutoCalcFreqField != null) {
        		if ( Integer.parseInt(brAutoCalcFreqField.get_current_value()) == 1 ) {
        		    // Disable RxFreq
        		    CSSUtilities.disableField(brRxFreq);
        		}
        		
                if (m_ivdConstants.isFreqIn800TxRange(intTxFreq) || m_ivdConstants.isFreqIn700TxRange(intTxFreq) || m_ivdConstants.isFreqIn900TxRange(intTxFreq)) {
        		    CSSUtilities.enableField(brAutoCalcFreqField);
        		}
    		}            
            
            // Update RTTE Mode
            updateRtteMode(brRxFreq);

    		// update color code
    		String brNACReadValue = brNAC.get_saved_value();
    		// The color code is derived from the NAC's saved value, i.e. what was read, not any
    		// edited value.
    		String colorCodeReadValue = ComputeColorCode.computeForRead(brNACReadValue);

    		CSSUtilities.setFieldValue(lssColorCode, colorCodeReadValue);
            // Infrastructure interface "2": enable Ethernet type, disable V.24 tx clock
            if( brCSInfraInterfaceField.get_current_value().equals("2")) {
            	CSSUtilities.enableField(brStnCtrlBrdEthTypeReqField);
		CSSUtilities.disableField(brCSV24TxClkField);
            }
    		
            // Any action other than "open" updates the displayed min/max frequencies.
            if (false == "open".equals(param[0])) {
            		BrUtils.updateMinMaxFrequenciesForDisplay9600Trunking(m_ivdConstants);
            }

        	updateRMCFields();
        	
        	EnhDataConfigUpdater enhDataConfigUpdater = new EnhDataConfigUpdater();
        	// The DAG table is refreshed only for a device read, matched ignoring case; the tabs
        	// are initialized for every action.
        	if ("read configuration from device".equalsIgnoreCase(param[0].toString())) {
        		enhDataConfigUpdater.updateDagTable();
        	}
        	enhDataConfigUpdater.initializeDataConfigurationTabs();
        } catch (Exception e) {
        	LOG.warn("Unexpected excpetion while waiting for validataion to be completed", e);
        }
        
        LOG.exit("validate", Boolean.TRUE);
        	// Returns true even if an exception was caught above.
        	return true;
    }
    
    /**
     * update RTTE Mode according to BR RTTE Capable and RX Frequency.
     * @param brRxFreq BR RX frequency
     */
    private void updateRtteMode(XField brRxFreq) {
	    XField brRTTECapableField = CSSUtilities.getField("br_configuration", "brRTTECapable");
	    XField brRTTEModeField = CSSUtilities.getField("br_configuration", "brRTTEMode");
	    
	    String lssRTTECapable = brRTTECapableField.get_current_value();
	    String disabledRTTEMode = "2";
	    String enabledRTTEMode = "1";
	    // Capable only when the field holds exactly "1".
	    boolean isRTTECapable = "1".equals(lssRTTECapable);
	    boolean isRTTEMode = false;
	    
	    int rxFreq = ValidationUtilities.frequencyToInt(brRxFreq.get_current_value());
	    
	    // RTTE Mode is offered only when the radio is capable and the rx frequency is UHF or VHF.
	    if ((true == isRTTECapable) && (true == isRxFrequencyUhfOrVhf(rxFreq))) {
		    isRTTEMode = true;
	    }
	    
	    if (true == isRTTEMode) {
		    // Switches to enum list "1" while keeping the current mode value.
		    CSSUtilities.setEnumList(brRTTEModeField, 
		    		enabledRTTEMode, 
				brRTTEModeField.get_current_value());
		    CSSUtilities.enableField(brRTTEModeField);
	    } else {
		    // Otherwise it forces list and value "2" and disables the field, so no choice remains.
		    CSSUtilities.setEnumList(brRTTEModeField, 
				disabledRTTEMode, disabledRTTEMode);
		    CSSUtilities.disableField(brRTTEModeField);
	    }
    }
    
    
    /**
     * Check if the BR RX frequency is UHF or VHF
     * @param brRxFreq BR RX frequency
     * @return true if the BR RX frequency is UHF or VHF.
     *         false otherwise
     */
    private boolean isRxFrequencyUhfOrVhf(int brRxFreq) {
	// A frequency in either range counts.
	if ((true == m_ivdConstants.isFreqInUHFRange(brRxFreq)) || (true == m_ivdConstants.isFreqInVHFRange(brRxFreq))) {
	    return true;
	}
	return false;
    }
    
/**
 * Refreshes the RMC, site RMC, cabinet attenuation, system gain and transceiver attenuation fields
 * from their saved (read) values. The rx frequency band and the RMC config setting decide which
 * fields are enabled. A missing field or a non-numeric saved value ends in the catch block, which
 * skips the remaining steps.
 */
private void updateRMCFields() {
	LOG.enter("updateRMCFields");
	try {

		XField brRMCConfigSettingField = CSSUtilities.getField("br_configuration", "brRMCConfigSetting");
		String brRMCConfigSettingBoxSavedValue = brRMCConfigSettingField.get_saved_value();
		// The saved setting must be numeric; it drives every enable decision below.
		int brRMCConfigSettingBoxSavedValueInt = Integer.parseInt(brRMCConfigSettingBoxSavedValue);
	
		XField siteRMCConfigSetBoxField = CSSUtilities.getField("br_configuration", "brSiteRMCConfigSetting");
		String siteRMCConfigSetBoxReadValue = siteRMCConfigSetBoxField.get_saved_value();

		XField cmbxSiteRMCField = CSSUtilities.getField("br_configuration", "site_rmc_attenuation");
		XField siteRadioRMCattenuationsField = CSSUtilities.getField("br_configuration", "brSiteRMCAttenuation");
		String siteRadioRMCattenuationsReadValue = siteRadioRMCattenuationsField.get_saved_value();

		XField brRMCConfigWindowSettingField = CSSUtilities.getField("br_configuration", "brRMCConfigSetting");
		String cabinetRMCConfigSetting = brRMCConfigWindowSettingField.get_saved_value();

		XField cmbxCabinetRMCField = CSSUtilities.getField("br_configuration", "cabinet_rmc_attenuation");
		XField brCabinetRMCField = CSSUtilities.getField("br_configuration", "brCabinetRMCAttenuation");
		String brCabinetRMCFieldvalue = brCabinetRMCField.get_saved_value();

		XField systemGainField = CSSUtilities.getField("br_configuration", "system_gain");
		XField brRMCGain = CSSUtilities.getField("br_configuration", "brRMCGain");
		String brRMCGainValue = brRMCGain.get_saved_value();
		int brRMCGainValueInt = Integer.parseInt(brRMCGainValue);

		XField xcvElecAtten = CSSUtilities.getField("br_configuration", "brXcvrElecAtten");
		String brXcvElecAtt = xcvElecAtten.get_saved_value();
		
		// Select the RMC config setting list matching the band of the rx frequency
		int brFreqrx = ValidationUtilities.frequencyToInt(CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld").get_saved_value());
		String listId = Integer.toString(brRMCConfigSettingField.get_enum_list_id());
		String rmcConfigSettingValue;
		// A UHF/VHF frequency whose list is already "1" falls through to the later branches. A 900
		// rx frequency always reloads list "2". Any other case keeps the current value.
		if ((m_ivdConstants.isFreqInUHFRange(brFreqrx) 
				|| m_ivdConstants.isFreqInVHFRange(brFreqrx)) && !listId.equals("1")) {
			CSSUtilities.setEnumList(brRMCConfigSettingField, "1", brRMCConfigSettingBoxSavedValue);
			rmcConfigSettingValue = LssConstants.RMC_CONFIG_ENUM_VALUE_UHF_VHF;
		}else if(m_ivdConstants.isFreqIn700RxRange(brFreqrx) && !listId.equals("3")){
			CSSUtilities.setEnumList(brRMCConfigSettingField, "3", brRMCConfigSettingBoxSavedValue);
			rmcConfigSettingValue = "1";
		}else if(m_ivdConstants.isFreqIn900RxRange(brFreqrx)){
			CSSUtilities.setEnumList(brRMCConfigSettingField, "2", brRMCConfigSettingBoxSavedValue);
			rmcConfigSettingValue = "3";
		} else {
			rmcConfigSettingValue = brRMCConfigSettingField.get_current_value();
		}

		// Whenever the chosen value differs, the field is reset to the saved setting.
		if (rmcConfigSettingValue.equals(brRMCConfigSettingBoxSavedValue) == false) {
			CSSUtilities.setFieldValue(brRMCConfigSettingField, brRMCConfigSettingBoxSavedValue);
		}

		// Site RMC config setting
		if (brRMCConfigSettingBoxSavedValueInt == 3 && !m_ivdConstants.isFreqInVHFRange(brFreqrx)
				&& !m_ivdConstants.isFreqInUHFRxR1Range(brFreqrx) || brRMCConfigSettingBoxSavedValueInt == 5) {
			CSSUtilities.enableField(siteRMCConfigSetBoxField);
		} else {
			CSSUtilities.disableField(siteRMCConfigSetBoxField);
		}
		// The site setting is restored to its read value only when the two differ.
		if (siteRMCConfigSetBoxField.get_current_value().equals(siteRMCConfigSetBoxReadValue) == false) {
			CSSUtilities.setFieldValue(siteRMCConfigSetBoxField, siteRMCConfigSetBoxReadValue);
		}

		// Site RMC attenuation
		if (brRMCConfigSettingBoxSavedValueInt == 3 && !m_ivdConstants.isFreqInVHFRange(brFreqrx)
				&& !m_ivdConstants.isFreqInUHFRxR1Range(brFreqrx) && siteRMCConfigSetBoxReadValue.equals("1")) {
			CSSUtilities.enableField(cmbxSiteRMCField);
		} else {
			CSSUtilities.disableField(cmbxSiteRMCField);
		}
		String cmbxSiteRMCfieldCurrentValue = cmbxSiteRMCField.get_current_value();
		//a read value of 32 is shown as not applicable
		if (siteRadioRMCattenuationsReadValue.equals("32")) {
			CSSUtilities.setFieldValue(cmbxSiteRMCField, "Not Applicable");
		} else if (cmbxSiteRMCfieldCurrentValue.equals(siteRadioRMCattenuationsReadValue) == false) {
			CSSUtilities.setFieldValue(cmbxSiteRMCField, siteRadioRMCattenuationsReadValue);
		}
		
		//Now the cabinet rmc:
		if (brRMCConfigWindowSettingField.get_current_value().equals(cabinetRMCConfigSetting) == false) {
			CSSUtilities.setFieldValue(brRMCConfigWindowSettingField, cabinetRMCConfigSetting);
		}

		// The cabinet attenuation is editable only for setting 3 outside the VHF and UHF R1
		// ranges.
		if (brRMCConfigSettingBoxSavedValueInt == 3 && (!m_ivdConstants.isFreqInVHFRange(brFreqrx)&&!m_ivdConstants.isFreqInUHFRxR1Range(brFreqrx))) {
			CSSUtilities.enableField(cmbxCabinetRMCField);
		} else {
			CSSUtilities.disableField(cmbxCabinetRMCField);
		}
		
		String cmbxCabinetRMCfieldValue = cmbxCabinetRMCField.get_current_value();
		if (brCabinetRMCFieldvalue.equals("32")) {
			CSSUtilities.setFieldValue(cmbxCabinetRMCField, "Not Applicable");
		} else if (brCabinetRMCFieldvalue.equals(cmbxCabinetRMCfieldValue) == false) {
			CSSUtilities.setFieldValue(cmbxCabinetRMCField, brCabinetRMCFieldvalue);
		}

		// System gain is enabled when RMC config setting is 1, when it is 5 with
		// site RMC config setting 1, or when it is 3 in the VHF or UHF R1 range
		if ((	(brRMCConfigSettingBoxSavedValueInt == 1) ||
				(brRMCConfigSettingBoxSavedValueInt == 5 && siteRMCConfigSetBoxReadValue.equals("1")) ||
				(brRMCConfigSettingBoxSavedValueInt == 3 && (m_ivdConstants.isFreqInVHFRange(brFreqrx)||m_ivdConstants.isFreqInUHFRxR1Range(brFreqrx)))
			)) {
			CSSUtilities.enableField(systemGainField);
		} else {
			CSSUtilities.disableField(systemGainField);
		}
		
		// values above 128 are negative gains
		if (brRMCGainValueInt > 128) {
			brRMCGainValue = Integer.toString(128 - brRMCGainValueInt);
		}

		// The gain is written only when the displayed value differs.
		if (systemGainField.get_current_value().equals(brRMCGainValue) == false) {
			CSSUtilities.setFieldValue(systemGainField, brRMCGainValue);
		}
	//XcvElecAtten handling
		CSSUtilities.setFieldValue(xcvElecAtten, brXcvElecAtt);	

	} catch (Exception e) {
		// Logged only. The method still returns normally, and validate carries on with the data
		// configuration steps.
		LOG.warn("Unexpected exception caught while RMC validation", e);
	}
		LOG.exit("updateRMCFields");
    }


    /**
     * Validates the NAC read from the device.
     * @param param Button name which event triggered this function.
     */
    public void validateNAC(Object[] param) {
    	LOG.enter("validateNAC",param);

    	// A new NAC validator is made for each call and given the same parameters.
    	BrValidateNACOnRead brValidateNACOnRead = new BrValidateNACOnRead();

    	brValidateNACOnRead.validate(param);

    	LOG.exit("validateNAC");
    }
}
