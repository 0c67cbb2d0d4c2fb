package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import com.torterex.kewuyou.fast.model.bean.Product;

/**
 * Pairs the isLeft flag that NewRetailActivity.pickPro takes with a Product. Both are set at
 * construction and can be changed through the setters.
 */
public class PagingLivedata {

    private boolean left;

    private Product product;

    public PagingLivedata(boolean left, Product product) {
        this.left = left;
        this.product = product;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
