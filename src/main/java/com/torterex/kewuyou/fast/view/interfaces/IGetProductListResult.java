/*
 * Product-list request callbacks: loading state, a ProductList on success, or a text failure
 * message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.ProductList;

public interface IGetProductListResult {
    void onGetProductListLoading();

    void onGetProductListSuccess(ProductList productListResult);

    void onGetProductListFailure(String msg);
}
