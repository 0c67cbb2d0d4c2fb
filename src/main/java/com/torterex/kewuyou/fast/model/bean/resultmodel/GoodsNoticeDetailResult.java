/*
 * A reply that holds one GoodsNotice in detail.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.GoodsNotice;

/**
 * 叫货详情请求返回
 */

public class GoodsNoticeDetailResult extends BaseResult {
    public GoodsNotice detail; // 叫货条目详情
}
