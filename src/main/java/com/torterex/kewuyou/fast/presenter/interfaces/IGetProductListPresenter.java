package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Product queries for the view. Only the list, keyword and category queries take boolFinish;
 * barcode and inner-code lookups don't.
 */
public interface IGetProductListPresenter {

    /**
     * 获取商品列表UI接口
     * @param boolFinish
     */
    public void getProductList(boolean boolFinish);

    public void getAllProduct();

    public void getProductListByKeywords(boolean boolFinish, String keywords);

    public void getProductListByCateId(boolean boolFinish, String cate_id);

    public void getProductListByBarcode(String barcode);

    public void getProductListByInnerCode(String inner_code);

    /**
     * 根据键值获取商品列表
     * @param keywords 键 key->pro_name or class_name, keywords->pro_name 模糊查询
     * @param cate_id
     */
    public void getProductListByKeyValue(String keywords, String cate_id);
}
