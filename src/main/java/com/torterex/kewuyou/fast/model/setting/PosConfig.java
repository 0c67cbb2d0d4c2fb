/*
 * Card terminal settings: three flags that default to false, slip printing on by default, and the
 * merchant and terminal ids for the local and cloud MIS modes, stored as JSON.
 */
package com.torterex.kewuyou.fast.model.setting;

import com.torterex.kewuyou.fast.app.utils.SPUtils;

public class PosConfig extends LocalConfig {

    public boolean enable, s70_enable, cloud_mis_enable;
    public boolean print_sales_slip = true;
    public String mid = "";
    public String term_id = "";
    public String cloud_mis_mid = "";
    public String cloud_mis_uid = "";

    @Override
    public void reset() {
        new PosConfig().save();
    }

    @Override
    String getSPKey() {
        return SPUtils.CF_MIS_POS_CONFIG;
    }
}
