/*
 * Product difference response whose payload type, fixed through KwyResult, is a plain list of
 * Product.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Product;

import java.util.List;

public class RetailDiffProListResult extends KwyResult<List<Product>> {
}
