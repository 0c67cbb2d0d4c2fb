package com.torterex.kewuyou.fast.view.fragment.retail.pageing;

import com.torterex.kewuyou.fast.model.bean.Product;

/**
 * Pairs a boolean flag with a Product. Both are set at construction and can be changed through the
 * setters.
 */
public class PagingLivedata {

    private boolean is;

    private Product product;

    public PagingLivedata(boolean is, Product product) {
        this.is = is;
        this.product = product;
    }

    public boolean isIs() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
