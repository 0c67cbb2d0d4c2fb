package com.torterex.kewuyou.fast.module.sunmi.vicescreen.interceptor;

import com.torterex.kewuyou.fast.model.bean.Order;

import java.util.List;

/**
 * 副屏展示拦截器
 */

public interface ViceScreenShowInterceptor {

    /**
     * 当展示 订单商品列表
     * @param order 订单
     * @return true: override default action, false: 不拦截执行原来的逻辑
     */
    boolean whenShowProMenu(Order order);

    /**
     * 当展示 主推荐介绍 ppt
     * @param paths file path list
     * @return true: override default action, false: 不拦截执行原来的逻辑
     */
    boolean whenShowPPT(List<String> paths);

    /**
     * 当更新 商品推荐图图
     * @param paths file path list
     * @return true: override default action, false: 不拦截执行原来的逻辑
     */
    boolean whenUpdateHalfPPT(List<String> paths);

    /**
     * 显示二维码
     * @param text 二维码文本内容
     * @param payType 付款内容说明
     * @return true: override default action, false: 不拦截执行原来的逻辑
     */
    boolean showQr(String text, String payType);
}
