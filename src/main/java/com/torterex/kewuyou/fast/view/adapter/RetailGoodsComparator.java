/*
 * Orders products by the sort mode given at construction. Mode 0 makes every pair equal, 2 sorts
 * by trimmed price ascending and 3 descending. Any other value sorts by the position of each
 * product's category in the shop's category list. Positions found are cached in a map, so one
 * comparator reuses them across a whole sort.
 */
package com.torterex.kewuyou.fast.view.adapter;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.ProductItem;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title: RetailGoodsComparator
 * Description: 零售商品
 */
public class RetailGoodsComparator implements Comparator<ProductItem> {
    private int sortIndex;

    public RetailGoodsComparator(int sort) {
        sortIndex = sort;
    }

    /**
     * Field initialisers run when the comparator is built, so it uses the category list in the
     * shop config at that moment.
     */
    List<Cate> cateList = ShopConfUtils.get().getCateList();
    Map<String, Integer> cateIndex = new HashMap<>();

    @Override
    public int compare(ProductItem p1, ProductItem p2) {
        switch (sortIndex) {
            case 0://默认排序
                return 0;
            // Although it sits before case 2, this branch runs only for values other than 0, 2 and
            // 3. Example with categories [A, B, C]: a product in C (index 2) against one in A
            // (index 0) gives 2, so the C product sorts later.
            default://默认品类排序
                String cate1 = p1.getCateId();
                String cate2 = p2.getCateId();
                // Only categories that are found get cached; an id missing from the list is
                // searched again on every comparison.
                if (!cateIndex.containsKey(cate1)) {
                    for (int i = 0; i < cateList.size(); i++) {
                        if (cateList.get(i).getId().equals(cate1)) {
                            cateIndex.put(cate1, i);
                            break;
                        }
                    }
                }
                if (!cateIndex.containsKey(cate2)) {
                    for (int i = 0; i < cateList.size(); i++) {
                        if (cateList.get(i).getId().equals(cate2)) {
                            cateIndex.put(cate2, i);
                            break;
                        }
                    }
                }
                Integer i1 = cateIndex.get(cate1);
                Integer i2 = cateIndex.get(cate2);
                // Products whose category is not in the list get 10000, which places them after
                // every listed category.
                if (i1 == null) {
                    i1 =10000;
                }
                if (i2 == null) {
                    i2 =10000;
                }
                return i1- i2;
            case 2://升序
            case 3:
                // Prices that are equal after trimming compare as 0.
                float price2 = DecimalUtil.trim(p2.getPrice());
                float price1 = DecimalUtil.trim(p1.getPrice());
                if (price1 == price2) {
                    return 0;
                }
                // Example for mode 2: prices 3.5 and 5 give isAes true and a result of -1, so the
                // cheaper item comes first; mode 3 reverses this.
                boolean isAes = false;
                if (sortIndex == 2) {
                    isAes = price1 < price2 ? true : false;
                } else if (sortIndex == 3) {
                    isAes = price1 > price2 ? true : false;
                }
                return isAes ? -1 : 1;
        }
    }
}
