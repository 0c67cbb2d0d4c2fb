/*
 * A reply that returns a count of deposited products as a string.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class GetDepositProCountResult extends BaseResult {

    /**
     * result : 1108
     */

    public String result;
}
