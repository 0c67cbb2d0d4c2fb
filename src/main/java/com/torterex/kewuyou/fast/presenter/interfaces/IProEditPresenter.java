package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Inserts or edits a product. The price is passed as a string.
 */
public interface IProEditPresenter {

    /**
     * 插入(修改)商品UI接口
     * @param pro_name
     * @param pro_price
     * @param inner_code
     * @param pro_img
     * @param keyword
     */
    public void proEdit(String pro_name, String pro_price,String inner_code,
                            String pro_img, String keyword);

}
