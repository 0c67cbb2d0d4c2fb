/*
 * Fetches one order's details for a view. getOrderDetail hands the order number to a
 * GetOrderDetailImpl model with the presenter as listener, and the model's loading, success and
 * failure callbacks pass straight through to the view. Nothing links a result to the order number
 * requested, so overlapping calls reach the view in whatever order the model reports them.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;
import com.torterex.kewuyou.fast.model.impl.GetOrderDetailImpl;
import com.torterex.kewuyou.fast.model.interfaces.GetOrderDetailListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetOrderDetail;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetOrderDetailPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IGetOrderDetailResult;

public class GetOrderDetailPresenterImpl implements IGetOrderDetailPresenter ,GetOrderDetailListener{
    private IGetOrderDetail mIGetOrderDetail;
    private IGetOrderDetailResult mIGetOrderDetailResult;

    public GetOrderDetailPresenterImpl(IGetOrderDetailResult iGetOrderDetailResult) {
        mIGetOrderDetailResult = iGetOrderDetailResult;
        mIGetOrderDetail = new GetOrderDetailImpl();
    }

    @Override
    public void getOrderDetail(String orderNo) {
        // orderNo is forwarded unchecked, and any null or empty value is left for the model to
        // handle.
        mIGetOrderDetail.getOrderDetail(orderNo,this);
    }

    @Override
    public void onGetOrderDetailLoading() {
        mIGetOrderDetailResult.onGetOrderDetailLoading();
    }

    @Override
    public void onGetOrderDetailSuccess(OrderDetailResult orderDetailResult) {
        mIGetOrderDetailResult.onGetOrderDetailSuccess(orderDetailResult);
    }

    @Override
    public void onGetOrderDetailFailure(String msg) {
        mIGetOrderDetailResult.onGetOrderDetailFailure(msg);
    }
}
