/*
 * A reply with a list of GoodsNotice entries that starts empty, so it can be iterated before data
 * is filled in.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.GoodsNotice;

import java.util.ArrayList;

/**
 * 叫货列表请求返回
 */

public class GoodsNoticeListResult extends BaseResult {
    public ArrayList<GoodsNotice> list = new ArrayList<>(); // 后台叫货清单
}
