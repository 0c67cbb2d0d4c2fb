/*
 * A reply that holds the list of FlavorGroup entries.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.FlavorGroup;

import java.util.List;

/**
 *  口味列表返回
 */
public class FlavorGroupListResult extends BaseResult {

    public List<FlavorGroup> list;
}
