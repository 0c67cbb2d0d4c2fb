/*
 * Order list response holding SaleOrder entries in list.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

/**
 * 订单列表返回实体类
 */

public class SaleOrderListResult extends BaseResult {
    public List<SaleOrder> list;
}
