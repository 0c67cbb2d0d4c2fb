/*
 * Holds the code and message that both DMPRegistResult and DMPTokenResult inherit.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class DMPCommonResult {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
