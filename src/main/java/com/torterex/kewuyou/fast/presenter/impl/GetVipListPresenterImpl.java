/*
 * Searches the member list for a view. getVipList passes the keyword and index to a GetVipListImpl
 * model with the presenter as listener, and each model callback is relayed to the view unchanged.
 * Results are not accumulated here, so any merging of pages by index happens outside this class.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.GetVipListResult;
import com.torterex.kewuyou.fast.model.impl.GetVipListImpl;
import com.torterex.kewuyou.fast.model.interfaces.GetVipListListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetVipList;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetVipListPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IGetVipListResult;

public class GetVipListPresenterImpl implements IGetVipListPresenter , GetVipListListener{
    private IGetVipList mIGetVipList;
    private IGetVipListResult mIGetVipListResult;

    public GetVipListPresenterImpl(IGetVipListResult iGetVipListResult) {
        mIGetVipListResult = iGetVipListResult;
        mIGetVipList = new GetVipListImpl();
    }

    /**
     * keyword and index go to the model unchecked; an empty keyword is not filtered here.
     */
    @Override
    public void getVipList(String keyword, int index) {
        mIGetVipList.getVipList(keyword,index,this);
    }

    @Override
    public void onGetVipListLoading() {
        mIGetVipListResult.onGetVipListLoading();
    }

    @Override
    public void onGetVipListSuccess(GetVipListResult getVipListResult) {
        // The result is handed on as received, with no check against the keyword or index that was
        // asked for.
        mIGetVipListResult.onGetVipListSuccess(getVipListResult);
    }

    @Override
    public void onGetVipListFailure(String msg) {
        mIGetVipListResult.onGetVipListFailure(msg);
    }
}
