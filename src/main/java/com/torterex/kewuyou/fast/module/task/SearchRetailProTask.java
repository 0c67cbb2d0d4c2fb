/*
 * Searches the retail product pool by keyword with no length limit, using the shared
 * SearchProTask.search, and passes the matches to onCompleted on the main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 在零售商品池中按关键字搜索商品，结果在主线程交给 onCompleted。
 */
public abstract class SearchRetailProTask extends Task {

    private final String mKeyword;

    public SearchRetailProTask(String keyword) {
        mKeyword = keyword;
    }

    @Override
    public void exec() throws Exception {
        // Passing a list of Product makes search infer T as Product, so the result needs no cast.
        List<Product> result = SearchProTask.search(new ArrayList<>(ProPoolRetail.get().getListPro()), mKeyword, Integer.MAX_VALUE);
        runOnMainThread(() -> onCompleted(result));
    }

    public abstract void onCompleted(List<Product> list);
}
