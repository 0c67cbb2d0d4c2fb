package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Inserts or edits a product. The price is passed as a string.
 */
public interface IProEditPresenter {

    /**
     * 插入(修改)商品UI接口
     * @param proid
     * @param style_id
     * @param bar_code
     * @param stock_sum
     * @param price
     */
    public void proEdit(String proid, String style_id,String bar_code,
                            String stock_sum, String price);

}
