/*
 * Adds the DMPRegist payload, found under data, to the shared code and message.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.DMPRegist;

public class DMPRegistResult extends DMPCommonResult {
    private DMPRegist data;

    public DMPRegist getData() {
        return data;
    }
}
