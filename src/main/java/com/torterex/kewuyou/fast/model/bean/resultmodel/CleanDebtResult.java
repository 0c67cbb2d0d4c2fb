/*
 * A debt-clearing reply that adds only the pay_no string.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class CleanDebtResult extends BaseResult {

    /**
     * pay_no : 20180730115711000006
     */

    public String pay_no;
}
