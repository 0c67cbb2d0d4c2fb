/*
 * A reply that holds the list of DepositRecord entries in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.DepositRecord;

import java.util.List;

public class GetDepositRecordListResult extends BaseResult {

    public List<DepositRecord> result;
}
