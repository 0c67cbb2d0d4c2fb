/*
 * Callback interface through which a click on a product is reported, passing the clicked Product.
 */
package com.torterex.kewuyou.fast.view.fragment;

import com.torterex.kewuyou.fast.model.bean.Product;

public interface ProductOpListener {
    void onProClicked(Product pro);
}
