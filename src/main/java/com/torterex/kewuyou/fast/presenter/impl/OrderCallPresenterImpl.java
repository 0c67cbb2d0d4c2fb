/*
 * Sends an order call request for a view. orderCall passes the order number to an OrderCallImpl
 * model with the presenter as listener, and the loading, success and failure callbacks are relayed
 * to the view one for one. No record of the order number is kept, so a result cannot be matched to
 * its request here.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderCallResult;
import com.torterex.kewuyou.fast.model.impl.OrderCallImpl;
import com.torterex.kewuyou.fast.model.interfaces.IOrderCall;
import com.torterex.kewuyou.fast.model.interfaces.OrderCallListener;
import com.torterex.kewuyou.fast.presenter.interfaces.IOrderCallPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IOrderCallResult;

public class OrderCallPresenterImpl implements IOrderCallPresenter,OrderCallListener {
    private IOrderCall mIOrderCall;
    private IOrderCallResult mIOrderCallResult;

    public OrderCallPresenterImpl(IOrderCallResult iOrderCallResult) {
        mIOrderCallResult = iOrderCallResult;
        mIOrderCall = new OrderCallImpl();
    }

    /**
     * orderNo is passed through unchecked, so null or empty values reach the model as they are.
     */
    @Override
    public void orderCall(String orderNo) {
        mIOrderCall.orderCall(orderNo,this);
    }

    @Override
    public void onOrderCallLoading() {
        mIOrderCallResult.onOrderCallLoading();
    }

    @Override
    public void onOrderCallSuccess(OrderCallResult orderCallResult) {
        mIOrderCallResult.onOrderCallSuccess(orderCallResult);
    }

    @Override
    public void onOrderCallFailure(String msg) {
        // Only the message string is forwarded, without the order number that failed.
        mIOrderCallResult.onOrderCallFailure(msg);
    }
}
