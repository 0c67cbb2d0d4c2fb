/*
 * A reply that carries the list of DebtOrder entries.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class DebtListResult extends BaseResult {
    public List<DebtOrder> list;
}
