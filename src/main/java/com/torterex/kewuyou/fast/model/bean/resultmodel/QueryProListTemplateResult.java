/*
 * Paged product list response: result carries the page's Product entries with current page, page
 * size and total count.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.List;

//以模板方式获取的商品库
public class QueryProListTemplateResult extends BaseResult {
    public Result result;

    public static class Result {
        public int current_page;
        public List<Product> data;
        public int per_page;
        public int total;
    }
}
