/*
 * Response carrying a single Product in pro, next to the fields inherited from BaseResult.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Product;

public class QueryProResult extends BaseResult {
    public Product pro;
}
