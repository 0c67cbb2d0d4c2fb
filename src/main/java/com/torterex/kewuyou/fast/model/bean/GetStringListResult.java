/*
 * BaseResult whose payload is a list of strings in the result field.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.util.List;

public class GetStringListResult extends BaseResult {
    public List<String> result;
}
