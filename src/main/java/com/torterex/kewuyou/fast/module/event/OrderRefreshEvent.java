package com.torterex.kewuyou.fast.module.event;

/**
 * 订单刷新
 */
public class OrderRefreshEvent {
}
