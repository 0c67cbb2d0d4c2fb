/*
 * Searches the supermarket product pool by keyword through SearchProTask.search and passes up to
 * mMaxLength matches to onCompleted on the main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * 在商超商品池中按关键字搜索商品，结果在主线程交给 onCompleted。
 */
public abstract class SearchSuperProTask extends Task {

    private final String mKeyword;
    /**
     * Stays at no limit unless setMaxLength is called before the task runs.
     */
    private int mMaxLength = Integer.MAX_VALUE;

    public SearchSuperProTask(String keyword) {
        mKeyword = keyword;
    }

    /**
     * 最多返回的条数
     */
    public SearchSuperProTask setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        return this;
    }

    @Override
    public void exec() throws Exception {
        // The map values pass through a LinkedHashSet, which removes products listed under more
        // than one key while keeping order. T is inferred as SuperProduct.
        List<SuperProduct> result = SearchProTask.search(new LinkedHashSet<>(ProPoolSuper.get().getProMap().values()), mKeyword, mMaxLength);
        runOnMainThread(() -> onCompleted(result));
    }

    public abstract void onCompleted(List<SuperProduct> list);
}
