/*
 * BaseResult carrying its string list in a field named list.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.util.List;

public class GetStringListWwjResult extends BaseResult {
    public List<String> list;
}
