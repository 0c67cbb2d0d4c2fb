/*
 * Runs product queries for a list view through one GetProductListImpl model. Seven request methods
 * each forward their arguments plus the presenter as listener, and all of them report through the
 * same three callbacks, which relay to the view unchanged. The callbacks carry no query tag, so a
 * caller that overlaps queries cannot match a result to its request.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.ProductList;
import com.torterex.kewuyou.fast.model.impl.GetProductListImpl;
import com.torterex.kewuyou.fast.model.interfaces.GetProductListListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetProductList;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetProductListPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IGetProductListResult;

public class GetProductListPresenterImpl implements IGetProductListPresenter ,GetProductListListener{
    private IGetProductList mIGetProductList;
    private IGetProductListResult mIGetProductListResult;

    public GetProductListPresenterImpl(IGetProductListResult iGetProductListResult) {
        mIGetProductListResult = iGetProductListResult;
        mIGetProductList = new GetProductListImpl();
    }

    @Override
    public void getProductList(boolean isOpenCache) {
        mIGetProductList.getProductList(isOpenCache,this);
    }

    @Override
    public void getProductListByCateId(boolean isOpenCache,String categoryId) {
        mIGetProductList.getProductListByCateId(isOpenCache,categoryId,this);
    }

    @Override
    public void getProductListByKeywords(boolean isOpenCache,String keywords) {
        mIGetProductList.getProductListByKeywords(isOpenCache,keywords,this);
    }

    @Override
    public void getAllProduct() {
        mIGetProductList.getAllProduct(this);
    }

    /**
     * keywords and categoryId go to the model together in one call, unlike the separate category
     * and keyword methods.
     */
    @Override
    public void getProductListByKeyValue(String keywords,String categoryId) {
        mIGetProductList.getProductListByKeyValue(keywords,categoryId,this);
    }

    @Override
    public void getProductListByBarcode(String barcode) {
        mIGetProductList.getProductListByBarcode(barcode,this);
    }

    @Override
    public void getProductListByInnerCode(String innerCode) {
        mIGetProductList.getProductListByInnerCode(innerCode,this);
    }

    @Override
    public void onGetProductListLoading() {
        mIGetProductListResult.onGetProductListLoading();
    }

    /**
     * Reached for every query type, so productList may come from any of the seven request methods.
     */
    @Override
    public void onGetProductListSuccess(ProductList productList) {
        mIGetProductListResult.onGetProductListSuccess(productList);
    }

    @Override
    public void onGetProductListFailure(String msg) {
        mIGetProductListResult.onGetProductListFailure(msg);
    }
}
