/*
 * Three on/off switches for automatic confirmation, stored as one JSON entry under the
 * auto-confirm preference key through LocalConfig's load and save.
 */
package com.torterex.kewuyou.fast.model.setting;

import com.torterex.kewuyou.fast.app.utils.SPUtils;

public class AutoConfirmConfig extends LocalConfig {

    public boolean inside = false;
    public boolean outside = false;
    public boolean mall_print = false;

    @Override
    public void reset() {
        new AutoConfirmConfig().save();
    }

    @Override
    String getSPKey() {
        return SPUtils.CF_AUTO_CONFIRM_CONFIG;
    }
}
