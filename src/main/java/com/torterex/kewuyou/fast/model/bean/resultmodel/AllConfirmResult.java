/*
 * A reply that groups confirmed orders into dinner_detail entries and two lists of
 * SuspenseOrderDetail.Order. Each list starts empty, so callers can iterate it before any data is
 * filled in.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;

import java.util.ArrayList;
import java.util.List;

public class AllConfirmResult extends BaseResult {

    public List<OrderDetail> dinner_detail = new ArrayList<>();
    public List<SuspenseOrderDetail.Order> delivery_detail = new ArrayList<>();
    public List<SuspenseOrderDetail.Order> third_detail = new ArrayList<>();

}
