/*
 * Saves product edits for a view. proEdit forwards proid, style_id, bar_code, stock_sum and price
 * to a ProEditImpl model with the presenter as listener, and the resulting loading, success or
 * failure callback is relayed to the view unchanged.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.impl.ProEditImpl;
import com.torterex.kewuyou.fast.model.interfaces.IProEdit;
import com.torterex.kewuyou.fast.model.interfaces.ProEditListener;
import com.torterex.kewuyou.fast.presenter.interfaces.IProEditPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IProEditResult;

public class ProEditPresenterImpl implements IProEditPresenter,ProEditListener {
    private IProEdit mIProEdit;
    private IProEditResult mIProEditResult;

    public ProEditPresenterImpl(IProEditResult iProEditResult) {
        mIProEditResult = iProEditResult;
        mIProEdit = new ProEditImpl();
    }

    @Override
    public void proEdit(String proid,String style_id,String bar_code,String stock_sum,String price) {
        // All five values stay strings and keep this order. Nothing is parsed or checked here, so
        // a non-numeric price reaches the model exactly as given.
        mIProEdit.proEdit(proid,style_id,bar_code,stock_sum,price,this);
    }

    @Override
    public void onProEditLoading() {
        mIProEditResult.onProEditLoading();
    }

    @Override
    public void onProEditSuccess(BaseResult baseResult) {
        mIProEditResult.onProEditSuccess(baseResult);
    }

    @Override
    public void onProEditFailure(String msg) {
        mIProEditResult.onProEditFailure(msg);
    }
}
