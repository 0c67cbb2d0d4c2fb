/*
 * Searches products held in memory. exec picks the supermarket or the retail pool according to
 * App.IS_SUPERMARKET, and the static search method does the matching, which the other search tasks
 * in this package share. Exact barcode matches come first, then partial matches in source order,
 * and the result is cut to mMaxLength.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.model.bean.ProductItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * 在本地商品池中按关键字（条码、名称、编号、拼音码）搜索商品，结果在主线程交给 onCompleted。
 * 商超用 ProPoolSuper，其余用 ProPoolRetail。
 */
public abstract class SearchProTask extends Task {

    private final String mKeyword;
    /**
     * Defaults to no limit until setMaxLength is called.
     */
    private int mMaxLength = Integer.MAX_VALUE;

    public SearchProTask(String keyword) {
        mKeyword = keyword;
    }

    /**
     * 最多返回的条数
     */
    public SearchProTask setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        return this;
    }

    @Override
    public void exec() throws Exception {
        List<ProductItem> source = new ArrayList<>();
        if (App.IS_SUPERMARKET) {
            // The supermarket pool is a map. Its values go through a LinkedHashSet, so a product
            // reachable under several keys is listed once and iteration order is kept.
            source.addAll(new LinkedHashSet<>(ProPoolSuper.get().getProMap().values()));
        } else {
            source.addAll(ProPoolRetail.get().getListPro());
        }
        List<ProductItem> result = search(source, mKeyword, mMaxLength);
        runOnMainThread(() -> onCompleted(result));
    }

    public abstract void onCompleted(List<ProductItem> list);

    /**
     * 条码、名称、编号、拼音码任一包含关键字（不区分大小写）即匹配；完全匹配条码的排在前面
     */
    static <T extends ProductItem> List<T> search(Collection<T> source, String keyword, int maxLength) {
        List<T> exact = new ArrayList<>();
        List<T> others = new ArrayList<>();
        // A null, empty or whitespace-only keyword returns an empty list, not every product.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return exact;
        }
        // Locale.ROOT keeps lowercasing independent of the device language; under a Turkish
        // locale, for example, "I" would not become "i".
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        // Items are checked in source order and put into one of two lists, so each group keeps the
        // pool's order.
        for (T item : source) {
            if (item == null) {
                continue;
            }
            // An exact match compares the whole barcode ignoring case. Such an item goes only into
            // exact, never into others as well.
            if (key.equalsIgnoreCase(item.getBarcode())) {
                exact.add(item);
            } else if (contains(item.getBarcode(), key) || contains(item.getName(), key)
                    || contains(item.getNo(), key) || contains(item.getCnPy(), key)) {
                others.add(item);
            }
        }
        // Partial matches are appended after the exact matches.
        exact.addAll(others);
        // With 3 exact matches, 5 partial matches and maxLength 4, the result is the 3 exact
        // matches plus the first partial one. The subList is copied so the returned list does not
        // depend on the larger list. A maxLength of 0 gives an empty list.
        return exact.size() > maxLength ? new ArrayList<>(exact.subList(0, maxLength)) : exact;
    }

    private static boolean contains(String text, String key) {
        // A null field never matches.
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
