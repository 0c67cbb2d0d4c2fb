/*
 * Keeps the duplicate check's answer as plain text, so callers compare it with "Y" or "N"
 * themselves.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

/**
 * 会员卡号是否已被使用：result 为 "Y" 或 "N"
 */
public class VIPNoIsDuplicate extends BaseResult {
    private String result;

    public String getResult() {
        return result;
    }
}
