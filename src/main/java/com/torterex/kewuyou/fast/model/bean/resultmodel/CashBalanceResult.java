/*
 * A reply that carries the current cash amount as a float in curr_cash.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class CashBalanceResult extends BaseResult {

    /**
     * curr_cash : 101.63
     */

    public float curr_cash;
}
