/*
 * A payment reply that adds only the pay_no string.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class BotingPayResult extends BaseResult {

    /**
     * pay_no : 20181204154450000072
     */

    public String pay_no;


}
