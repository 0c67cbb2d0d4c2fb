/*
 * Two callbacks for the pre-pack pane: a product picked, and keyboard confirm.
 */
package com.torterex.kewuyou.fast.view.fragment.prepack;

import com.torterex.kewuyou.fast.model.bean.ProductItem;

public interface PrePackEventAction {
    void onProSelected(ProductItem bean);

    void onKeyboardClickConfirm();
}
