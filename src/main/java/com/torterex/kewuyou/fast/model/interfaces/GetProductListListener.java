/*
 * Reports a product-list request as loading, success carrying a ProductList, or failure text.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.ProductList;

public interface GetProductListListener {
    void onGetProductListLoading();
    void onGetProductListSuccess(ProductList productList);
    void onGetProductListFailure(String msg);
}
