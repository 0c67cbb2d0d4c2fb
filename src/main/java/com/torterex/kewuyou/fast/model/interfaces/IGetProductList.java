/*
 * Product lookups that return nothing directly; each result goes to a GetProductListListener, by
 * all products, category, keywords, barcode, inner code, or a key value with a type.
 */
package com.torterex.kewuyou.fast.model.interfaces;

public interface IGetProductList {
    void getAllProduct(GetProductListListener listener);

    /**
     * Only this lookup and the category and keyword lookups take the isRemote flag.
     */
    void getProductList(boolean isRemote, GetProductListListener listener);
    void getProductListByCateId(boolean isRemote, String cateId, GetProductListListener listener);
    void getProductListByKeywords(boolean isRemote, String keywords, GetProductListListener listener);
    void getProductListByBarcode(String barcode, GetProductListListener listener);
    void getProductListByInnerCode(String innerCode, GetProductListListener listener);
    void getProductListByKeyValue(String KeyValue, String type, GetProductListListener listener);
}
