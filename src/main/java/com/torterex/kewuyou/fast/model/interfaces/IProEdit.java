package com.torterex.kewuyou.fast.model.interfaces;

/**
 * All five values are strings; the outcome goes to ProEditListener, not a return.
 */
public interface IProEdit {
    void proEdit(String proid, String style_id, String bar_code, String stock_sum, String price, ProEditListener listener);
}
