package com.torterex.kewuyou.fast.model.interfaces;

/**
 * price and price_vip are strings; the outcome goes to ProEditListener, not a return.
 */
public interface IProEdit {
    void proEdit(String rowid, String price, String price_vip, String ppid, String mode, ProEditListener listener);
}
