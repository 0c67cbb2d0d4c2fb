/*
 * Response holding the matched Goods entries in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Goods;

import java.util.List;

/**
 * 查询商品的返回结果
 */
public class SearchGoodsResult extends BaseResult {
    public List<Goods> result;
}
