/*
 * Scraps an order for a view. orderScrap hands a whole OrderDetail to an OrderScrapImpl model with
 * the presenter as listener, and the model's loading, success and failure callbacks go straight to
 * the view. The Android Context given to the constructor goes into the model only and is not kept
 * by the presenter.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import android.content.Context;

import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;
import com.torterex.kewuyou.fast.model.impl.OrderScrapImpl;
import com.torterex.kewuyou.fast.model.interfaces.IOrderScrap;
import com.torterex.kewuyou.fast.model.interfaces.OrderScrapListener;
import com.torterex.kewuyou.fast.presenter.interfaces.IOrderScrapPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IOrderScrapResult;

public class OrderScrapPresenterImpl implements IOrderScrapPresenter,OrderScrapListener {
    private IOrderScrap mIOrderScrap;
    private IOrderScrapResult mIOrderScrapResult;

    public  OrderScrapPresenterImpl(Context context, IOrderScrapResult iOrderScrapResult) {
        mIOrderScrapResult = iOrderScrapResult;
        mIOrderScrap = new OrderScrapImpl(context);
    }

    @Override
    public void orderScrap(OrderDetail orderDetail) {
        // No copy is made here, so the model receives the caller's own OrderDetail instance.
        mIOrderScrap.orderScrap(orderDetail,this);
    }

    @Override
    public void onOrderScrapLoading() {
        mIOrderScrapResult.onOrderScrapLoading();
    }

    @Override
    public void onOrderScrapSuccess(OrderScrapResult orderScrapResult) {
        mIOrderScrapResult.onOrderScrapSuccess(orderScrapResult);
    }

    @Override
    public void onOrderScrapFailure(String msg) {
        mIOrderScrapResult.onOrderScrapFailure(msg);
    }
}
