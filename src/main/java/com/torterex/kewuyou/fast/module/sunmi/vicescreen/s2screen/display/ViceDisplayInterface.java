/*
 * Operations callers use to drive an order display: showing, hiding, order and QR updates, and
 * slideshow URLs.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display;

import com.torterex.kewuyou.fast.model.bean.Order;

import java.util.List;

public interface ViceDisplayInterface {
    void show();
    void dismiss();
    void hide();
    void update(Order order, String qr_path);
    void updatePPT(List<String> list);
    void showQr(String url);
    boolean isShow();
    boolean isShowing();
}
