/*
 * Label printer switch, device pid and chosen template id, persisted as JSON by LocalConfig; the
 * template id defaults to the string "0".
 */
package com.torterex.kewuyou.fast.model.setting;

import com.torterex.kewuyou.fast.app.utils.SPUtils;

public class LabelPrintConfig extends LocalConfig {
    public boolean enable = false;
    public String device_pid = "";
    public String selected_template_id = "0";

    @Override
    public void reset() {
        new LabelPrintConfig().save();
    }

    @Override
    String getSPKey() {
        return SPUtils.CF_LABEL_PRINT_CONFIG;
    }
}
