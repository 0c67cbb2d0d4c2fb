/*
 * Keeps one eagerly created instance, returned by get(), that owns a private list of OrderPro
 * entries which starts out empty.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.model.bean.OrderPro;

import java.util.ArrayList;

/**
 * 购物车管理器
 * 用于保存购物车
 */
public class ShoppingCartManager {
    private static final ShoppingCartManager ourInstance = new ShoppingCartManager();

    public static ShoppingCartManager get() {
        return ourInstance;
    }

    private ArrayList<OrderPro> pros = new ArrayList<>();

    private ShoppingCartManager() {
    }

}
