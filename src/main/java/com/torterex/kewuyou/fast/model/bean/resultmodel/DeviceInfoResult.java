/*
 * Declares its own private server_info, which hides the public field inherited from BaseResult.
 * The overridden getter and setter use this private field, so the inherited field stays separate.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.io.Serializable;

public class DeviceInfoResult extends BaseResult implements Serializable {
    private String server_info;

    @Override
    public String getServer_info() {
        return server_info;
    }

    @Override
    public void setServer_info(String server_info) {
        this.server_info = server_info;
    }
}
