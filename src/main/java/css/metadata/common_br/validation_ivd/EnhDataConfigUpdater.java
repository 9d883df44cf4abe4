package css.metadata.common_br.validation_ivd;

import css.core.util.CSSUtilities;
import css.core.util.CssLogger;

import java.util.Enumeration;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Updates the enhanced data windows: the data configuration and the DAG table.
 */
public class EnhDataConfigUpdater {
    /**
     * Reference to logger.
     */
    private static final CssLogger LOG = CssLogger.getCssLogger(EnhDataConfigUpdater.class);

    /**
     * Shows in each field of the DAG table the value read from the device.
     */
    public void updateDagTable() {
        LOG.enter("updateDagTable");
        for (Enumeration<XField> e = CSSUtilities.getWindow("br_dag_table").getFieldsInWindow(); e.hasMoreElements();) {
            XField field = e.nextElement();
            CSSUtilities.setFieldValue(field, field.get_saved_value());
        }
        LOG.exit("updateDagTable");
    }

    /**
     * Enables every field of the data configuration and DAG table windows when enhanced data is
     * enabled in the saved br_configuration, else disables them.
     */
    public void initializeDataConfigurationTabs() {
        LOG.enter("initializeDataConfigurationTabs");
        boolean enable = "1".equals(CSSUtilities.getField("br_configuration", "brEnhDataEnable").get_saved_value());
        for (String window : new String[] { "br_data_configuration", "br_dag_table" }) {
            for (Enumeration<XField> e = CSSUtilities.getWindow(window).getFieldsInWindow(); e.hasMoreElements();) {
                XField field = e.nextElement();
                if (enable) {
                    CSSUtilities.enableField(field);
                } else {
                    CSSUtilities.disableField(field);
                }
            }
        }
        LOG.exit("initializeDataConfigurationTabs");
    }
}
