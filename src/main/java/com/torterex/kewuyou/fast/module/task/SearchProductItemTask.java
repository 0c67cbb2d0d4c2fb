/*
 * Runs the shared SearchProTask.search over a list the caller supplies, with no length limit, and
 * hands the matches to onCompleted on the main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.model.bean.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 在给定的商品列表中按关键字搜索，结果在主线程交给 onCompleted。
 */
public abstract class SearchProductItemTask extends Task {

    private final List<? extends ProductItem> mSource;
    private final String mKeyword;

    public SearchProductItemTask(List<? extends ProductItem> source, String keyword) {
        mSource = source;
        mKeyword = keyword;
    }

    @Override
    public void exec() throws Exception {
        // Copying into an ArrayList<ProductItem> widens the wildcard type, so search returns
        // List<ProductItem>, the type onCompleted expects. The copy also keeps the search off the
        // caller's list object.
        List<ProductItem> result = SearchProTask.search(new ArrayList<ProductItem>(mSource), mKeyword, Integer.MAX_VALUE);
        runOnMainThread(() -> onCompleted(result));
    }

    public abstract void onCompleted(List<ProductItem> list);
}
