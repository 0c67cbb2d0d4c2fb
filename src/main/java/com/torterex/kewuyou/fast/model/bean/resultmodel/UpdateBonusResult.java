/*
 * Response returning bonus and wallet as strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class UpdateBonusResult extends BaseResult {
    public String bonus;
    public String wallet;
}
