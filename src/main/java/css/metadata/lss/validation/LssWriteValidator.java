/*
 * Checks a base radio configuration against limits read from the device, but only when the user
 * saves. Every call first adjusts channel fields and copies the requested time reference. A save
 * then reads nine limit and capability values over SNMP, scans the br_configuration window for the
 * power and mode fields, and writes the device power limits into display fields. Power, RTTE and
 * frequency checks follow in that order, and the first failing group shows an ErrorPopup and
 * returns false. In non-GPW mode the power fields are then reset to the device minimums.
 */
package css.metadata.lss.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation.BrUtils;
import css.metadata.common_br.validation_ivd.IvdConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.ui.PnmField;

/**
 * This class implements ObjectValidatorIFC interface.
 * It validates if LSS tx power out and tx power out battery
 * values are within range of the values MIN TxPwrOut and MAX TxPwrOut
 * retrieved via SNMP.
 * 
 */
public class LssWriteValidator implements ObjectValidatorIfc, CssConstants {

    /**
     * Reference to logger.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(LssWriteValidator.class);

    /**
     * Shared static instance that answers the band range checks; it is also passed to BrUtils when
     * a frequency is out of range.
     */
    private static IvdConstants m_ivdConstants = new IvdConstants();


    /**
     * Checks the power and frequency values against the device limits
     * when the configuration is saved.
     */
    public boolean validate(Object[] param) {
        LOG.enter("validate", new Object[] { param });
        Enumeration enumWindows;
        
        // These stay 0 when the matching field is not in br_configuration, so a missing field is
        // range-checked as 0.
        int txPowerOut = 0;
        int battBckPowerLvl = 0;
        int tdmaTxPowerOut = 0;
        int tdmaBattBckPowerLvl = 0;

        XField txPowerOutField = null;
        XField battBckPowerLvlField = null;
        XField lssTxPwrOutMinField = null;
        XField lssTxPwrOutMaxField = null;
        XField brPwrAmpMinField = null;
        XField brPwrAmpMaxField = null;
        XField tdmaTxPowerOutField = null;
        XField tdmaBattBckPowerLvlField = null;
        XField rtteModeField = null;
        int rtteMode = 0;

        // One popup instance shows every error message raised in this call.
        ErrorPopup ep = new ErrorPopup();
        // The channel window must be ready before its fields are read below.
        CSSUtilities.waitForWindowReady("br_channel");
        
        XField brAutoCalcFreqField = 
            CSSUtilities.getField("br_channel", 
        	    "br_autocalculate_freq_fld");

        XField brRxFreqField = 
            CSSUtilities.getField("br_channel", 
        	    "br_channel_rx_freq_fld");

        // The tx field is read inline, so its current value must be present whenever validate
        // runs.
        int txFreq = ValidationUtilities.frequencyToInt(CSSUtilities.getField("br_channel","br_channel_tx_freq_fld").get_current_value());
        int rxFreq = ValidationUtilities.frequencyToInt(brRxFreqField.get_current_value());

        // The auto-calculate field is optional. When its value is 1, the rx frequency field is
        // disabled. The field is enabled when the tx frequency falls in the 800, 700 or 900 tx
        // range. This happens on every call, not only on save.
        if (brAutoCalcFreqField != null) {
    	if ( Integer.parseInt(brAutoCalcFreqField.get_current_value()) == 1 ) {
    	    // Disable RxFreq
    	    CSSUtilities.disableField(brRxFreqField);
    	}
    
    	if (m_ivdConstants.isFreqIn800TxRange(txFreq)|| m_ivdConstants.isFreqIn700TxRange(txFreq) || m_ivdConstants.isFreqIn900TxRange(txFreq)) {
    	    CSSUtilities.enableField(brAutoCalcFreqField);
    	}
        }

        XField brTimeRefReqField = 
            CSSUtilities.getField("br_configuration", 
        	    "brTimeRefReq");

        // The hidden field's saved value mirrors the requested time reference on every call.
        XField hiddenBrTimeRefActField = 
            CSSUtilities.getField("br_configuration", 
        	    "hiddenBrTimeRefAct");

        // Copy the requested time reference into the hidden actual value
        CSSUtilities.setFieldSavedValue(hiddenBrTimeRefActField, 
        	brTimeRefReqField.get_current_value());

        // When user is not trying to save the configuration,
        // we provide an earlier exit
        if (! "save".equals(param[0]) &&
        	! "save as".equals(param[0]) ) { 
            // Any other action returns here, before the SNMP query and before any range check.
            LOG.exit("validate", Boolean.TRUE);
            return true;
        }

        // The order is significant: the values come back positionally and are read below by index
        // 0 to 8.
        String fieldNames[] = { "lss_Tx_PwrOut_Min",
        	"lss_Tx_PwrOut_Max",
        	"brExciterTxMinFreq", 
        	"brExciterTxMaxFreq",
        	"brReceiverRxMinFreq", 
        	"brReceiverRxMaxFreq",
        	"brPwrAmpPhase2TxPwrOutMin",
        	"brPwrAmpPhase2TxPwrOutMax",
		"brRTTECapable"
        	};

        // Get the wizard CM IP Address
        String cssCMIP = ConnectionService.getIPAddress();

        try {
            // Queries the device at the connection IP. A query failure or a non-numeric value in
            // the parseInt calls below ends in the catch block.
            String[] fieldValues = SnmpEngineUtilities.getDeviceFieldValues(cssCMIP, fieldNames);
            		   
            int minTxPwrLss = Integer.parseInt(fieldValues[0]);
            String strMinTxPwrLss = fieldValues[0];
            int maxTxPwrLss = Integer.parseInt(fieldValues[1]);
            String strMaxTxPwrLss = fieldValues[1];

            int intExciterTxMinFreq = Integer.parseInt(fieldValues[2]);
            // Device frequencies are divided by 1,000,000 and truncated for the messages, e.g.
            // 851012500 becomes "851".
            String strExciterTxMinFreq = Integer.toString(intExciterTxMinFreq / 1000000);
            int intExciterTxMaxFreq = Integer.parseInt(fieldValues[3]);
            String strExciterTxMaxFreq = Integer.toString(intExciterTxMaxFreq / 1000000);
            int intReceiverRxMinFreq = Integer.parseInt(fieldValues[4]);
            String strReceiverRxMinFreq = Integer.toString(intReceiverRxMinFreq / 1000000);
            int intReceiverRxMaxFreq = Integer.parseInt(fieldValues[5]);
            String strReceiverRxMaxFreq = Integer.toString(intReceiverRxMaxFreq / 1000000);

            int tdmaMinTxPwrLss = Integer.parseInt(fieldValues[6]);
            String strMinTdmaTxPwrLss = fieldValues[6];
            int tdmaMaxTxPwrLss = Integer.parseInt(fieldValues[7]);
            String strMaxTdmaTxPwrLss = fieldValues[7];
            String lssRTTECapable = fieldValues[8];

            // Get BR_Configuration window fields
            XWindow brConfigWindow = null;
            
            // GPW mode is assumed unless lss_txservice holds 2.
            boolean isLssGPWMode = true;
            // Takes the first window whose name matches br_configuration, ignoring case.
            for (enumWindows = Window.getInstances(); enumWindows.hasMoreElements();) {
        		brConfigWindow = (XWindow) enumWindows.nextElement();
        		
        		// check window name
        		if (brConfigWindow != null && brConfigWindow.get_window_name().equalsIgnoreCase(
        			"br_configuration")) {
        		    break;
        		}
            }
            
            if (brConfigWindow == null) {
        		LOG.error("validate - Null pointer dereference");
        		LOG.exit("validate", Boolean.FALSE);
        		return false;
            }

            // walk through all fields in br_configuration
            for (Enumeration enumFields = brConfigWindow.getFieldsInWindow(); enumFields.hasMoreElements();) {
        		// get reference to next field
        		XField brConfigField = (XField) enumFields.nextElement();
        		
        		//field name
        		String fieldName = brConfigField.get_field_name();
        
        		// tx power out
        		if (fieldName.equalsIgnoreCase("hwconfig_txPowerOut")) {
        			txPowerOutField = brConfigField;
        			// parseInt throws on a non-numeric current value, which also lands in the
        			// catch block.
        			txPowerOut = Integer.parseInt(txPowerOutField.get_current_value());
        		} else if (fieldName.equalsIgnoreCase("lssPwrSupplyTxPwrLvlBattBck")) {
        			battBckPowerLvlField = brConfigField;
        			battBckPowerLvl = Integer.parseInt(battBckPowerLvlField.get_current_value());
        		} else if (fieldName.equalsIgnoreCase("lss_Tx_PwrOut_Min")) {
        			lssTxPwrOutMinField = brConfigField;
        		} else if (fieldName.equalsIgnoreCase("lss_Tx_PwrOut_Max")) {
        			lssTxPwrOutMaxField = brConfigField;
        		} else if (fieldName.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutMin")) {
        			brPwrAmpMinField = brConfigField;
        		} else if (fieldName.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutMax")) {
        			brPwrAmpMaxField = brConfigField;
        		} else if (fieldName.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutReq")) {
        			tdmaTxPowerOutField = brConfigField;
        			tdmaTxPowerOut = Integer.parseInt(tdmaTxPowerOutField.get_current_value());
        		} else if (fieldName.equalsIgnoreCase("brPwrAmpPhase2TxPwrLvlBattBck")) {
        			tdmaBattBckPowerLvlField = brConfigField;
        			tdmaBattBckPowerLvl = Integer.parseInt(tdmaBattBckPowerLvlField.get_current_value());
        		} else if (fieldName.equalsIgnoreCase("lss_txservice")) {
        			int txServiceType = Integer.parseInt(brConfigField.get_current_value());
        			// Only the value 2 turns GPW mode off; any other number keeps it on.
        			if (txServiceType == 2) isLssGPWMode = false;
        		} else if (fieldName.equalsIgnoreCase("brRTTEMode")) {
    			rtteModeField = brConfigField;
    			// rtteMode stays 0 when brRTTEMode is absent, which skips the RTTE checks below.
    			rtteMode = Integer.parseInt(rtteModeField.get_current_value());
        		}
            }

            // Set the new LSS display values	
            CSSUtilities.setFieldValue(lssTxPwrOutMinField, strMinTxPwrLss);
            // With the line above, this writes the device LSS and TDMA minimum and maximum into
            // the display fields before any check, so they are refreshed even when validation then
            // fails.
            CSSUtilities.setFieldValue(lssTxPwrOutMaxField, strMaxTxPwrLss);
            CSSUtilities.setFieldValue(brPwrAmpMinField, strMinTdmaTxPwrLss);
            CSSUtilities.setFieldValue(brPwrAmpMaxField, strMaxTdmaTxPwrLss);
            
            // Power ranges are checked only in GPW mode. Bounds are inclusive, and all failures
            // are gathered into one popup. Example: min 10, max 100 and txPowerOut 125 produces
            // the first message only.
            if (true ==  isLssGPWMode) {
                String errMsg = "";
                // Check if txPowerOut and battBckPowerLvl are in the range.                			
                if (txPowerOut > maxTxPwrLss || txPowerOut < minTxPwrLss) {
                	errMsg = "Tx Power Out value is not in range of the device minimum (" +
                		 minTxPwrLss + " Watts) and maximum (" + maxTxPwrLss +
                		 " Watts).\n";
                }
                if (battBckPowerLvl > maxTxPwrLss || battBckPowerLvl < minTxPwrLss) {
                	errMsg = errMsg + "Tx Power Level Battery Backup value is not in range of the " +
                		"device minimum (" +
                		minTxPwrLss + " Watts) and maximum (" + maxTxPwrLss +
                		" Watts).\n";
                }
                
                // Check if tdmaTxPowerOut and tdmaBattBckPowerLvl are in the range.
                if (tdmaTxPowerOut > tdmaMaxTxPwrLss || tdmaTxPowerOut < tdmaMinTxPwrLss) {
                	errMsg = errMsg + "TDMA Tx Power Out value is not in range of the " +
                		"device minimum (" +
                		tdmaMinTxPwrLss + " Watts) and maximum (" + tdmaMaxTxPwrLss + " Watts).\n";
                }
                if (tdmaBattBckPowerLvl > tdmaMaxTxPwrLss || tdmaBattBckPowerLvl < tdmaMinTxPwrLss) {
                	errMsg = errMsg + "TDMA Tx Power Level Battery Backup value is not in range of the " +
                	"device minimum (" +
                	tdmaMinTxPwrLss + " Watts) and maximum (" + tdmaMaxTxPwrLss + " Watts).";
                }
                if (errMsg.length() > 0) {
                	ep.display(errMsg);
                	LOG.exit("validate", Boolean.FALSE);
                	return false;
                }
            }
            // checking RTTE capable and supported frequency for the BR when RTTE Mode is enabled.
            if (1 == rtteMode) {
		    // "2" is written as both the enum list and the value, which forces RTTE Mode off.
		    String rtteModeOff = "2";
		    
		    // The device capability must be exactly the string "1". Otherwise the mode is reverted
		    // and disabled and the save is refused.
		    if (false == "1".equals(lssRTTECapable)) {
			    // Reverting RTTE Mode as off.
			    CSSUtilities.setEnumList(rtteModeField, rtteModeOff, rtteModeOff);
			    CSSUtilities.disableField(rtteModeField);
			    
			    String errMsg = "RTTE Operation cannot be enabled because the Base Radio is not RTTE Capable.\n";
			    ep.display(errMsg);
			    return false;
		    }
		    
		    // RTTE needs the receiver range to overlap at least one of the two fixed ranges.
		    // Example: receiver 136000000 to 174000000 overlaps the second range, so the check
		    // passes.
		    if ((false == hasCommonPart(intReceiverRxMinFreq, intReceiverRxMaxFreq, 380000000, 524000000)) && 
			(false == hasCommonPart(intReceiverRxMinFreq, intReceiverRxMaxFreq, 132000000, 174000000))) {
			    // Reverting RTTE Mode as off.
			    CSSUtilities.setEnumList(rtteModeField, rtteModeOff, rtteModeOff);
			    CSSUtilities.disableField(rtteModeField);
			    
			    String errMsg = "RTTE Operation cannot be enabled because it is not supported in the frequency band of the Base Radio.\n";
			    ep.display(errMsg);
			    return false;
		    }				    
            }
            
            // Check the tx frequency against the exciter range.
            if (	(txFreq > intExciterTxMaxFreq || txFreq < intExciterTxMinFreq) &&
            	(isLssGPWMode || txFreq != 0) //a zero tx frequency is accepted when not in GPW mode
            	) {

            	// The false flag marks this as the tx case; the rx call below passes true.
            	BrUtils.handleFreqOutOfHwRangeOnWrite(strExciterTxMinFreq, strExciterTxMaxFreq, ep, false, m_ivdConstants);            	
            	LOG.exit("validate - Exit validate() return false");
        		return false;
            }

            // The rx range is checked in both modes, with no exception for 0.
            if (rxFreq > intReceiverRxMaxFreq || rxFreq < intReceiverRxMinFreq) {
            	BrUtils.handleFreqOutOfHwRangeOnWrite(strReceiverRxMinFreq, strReceiverRxMaxFreq, ep, true, m_ivdConstants);
            	LOG.exit("validate - Exit validate() return false");
            	return false;
            }
            // Runs only after every check has passed: in non-GPW mode the four power fields are
            // overwritten with the device minimums.
            if (false == isLssGPWMode) {
        		// use the device minimum power values for the
        		// LSS and TDMA power fields
            	setPowerFieldValueForGpwConfig(txPowerOutField, strMinTxPwrLss);
            	setPowerFieldValueForGpwConfig(battBckPowerLvlField, strMinTxPwrLss);
            	setPowerFieldValueForGpwConfig(tdmaTxPowerOutField, strMinTdmaTxPwrLss);
            	setPowerFieldValueForGpwConfig(tdmaBattBckPowerLvlField, strMinTdmaTxPwrLss);
            }
        } catch (Exception e) {
            // Any exception in the save path, including an SNMP failure or a bad number, shows a
            // generic popup and refuses the save.
            e.printStackTrace();
            ep.display("Exception error found!");
            LOG.error("validate - return false because exception was caught", e);
            LOG.exit("validate", Boolean.FALSE);
            return false;
        }
        	LOG.exit("validate", Boolean.TRUE);
        // Reached on a save only when every check passed.
        return true;
    }

	/**
	 * Sets the current value, the commit value and the PnmField value keyed by the field id. A
	 * null field, a null value or a blank value leaves the field untouched.
	 */
	private void setPowerFieldValueForGpwConfig(XField field, String txValue) {
		if (field != null && 
			txValue != null &&
			! "".equals(txValue.trim())
			) {
			// Update the current and commit values and the PNM field
			field.set_current_value(txValue);
			field.set_commit_value(txValue);
			
			PnmField.setValue(field.get_field_id(), 
				txValue);
		}
		 
	}

    /**
     * Verify if 2 integer ranges have common part
     * @param minValue1 Range 1 low boundary
     * @param maxValue1 Range 1 high boundary
     * @param minValue2 Range 2 low boundary
     * @param maxValue2 Range 2 high boundary
     * @return true if range 1 and range 2 have common part
     *         false otherwise
     */
    private boolean hasCommonPart(int minValue1, int maxValue1, int minValue2, int maxValue2) {
	// Bounds are inclusive, so ranges that only touch still overlap. Example: 100 to 131 against
	// 132 to 174 gives 131 < 132, which is false.
	if ((maxValue1 < minValue2) || (maxValue2 < minValue1)) {
	    return false;
	}
	return true;
    }
}
