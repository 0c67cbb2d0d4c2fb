/*
 * Retail product list response built on KwyResult, whose Result holds one page of Product entries
 * and the last page number.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.List;

public class RetailProListResult extends KwyResult<RetailProListResult.Result> {

    public static class Result {
        public List<Product> data;
        public int last_page;
    }
}
