/*
 * Carries the list of changed products posted after a diff update; the reference is stored as
 * given in a final field.
 */
package com.torterex.kewuyou.fast.module.event;

import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.List;

public class RetailProductNeedRefreshEvent {
    public final List<Product> products;

    public RetailProductNeedRefreshEvent(List<Product> diffProducts) {
        this.products = diffProducts;
    }

}
