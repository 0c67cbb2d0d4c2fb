/*
 * A named group of rights products, whose product list starts empty rather than null.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益商品分组
 */
public class RightsProductGroup {
    public String id;
    public String name;
    public List<ProductItem> proList = new ArrayList<>();
}
