/*
 * BaseResult with a result field holding a list of strings, the same shape as GetStringListResult.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.util.List;

public class GetUnitListResult extends BaseResult {
    public List<String> result;
}
