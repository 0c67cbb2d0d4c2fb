/*
 * Declares the call that loads one order's details by its order number.
 */
package com.torterex.kewuyou.fast.presenter.interfaces;

public interface IGetOrderDetailPresenter {

    /**
     * 获取订单详情UI接口
     * @param order_no
     */
    public void getOrderDetail(String order_no);

}
