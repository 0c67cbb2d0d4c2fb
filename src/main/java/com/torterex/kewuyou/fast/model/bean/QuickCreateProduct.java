/*
 * Product shape for quick collection, built either from an OrderPro being sold or as a blank
 * product with defaults.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

//快捷收款使用的商品结构
public class QuickCreateProduct {

    public int proid;
    public String name;
    public String bar_code;
    public float price;
    public int cate_id;
    public String unit_name;

    public float cost_price;
    public int category_id;
    public String category_name;
    public int supplier_id;
    public String supplier_name;
    public String cate_name;
    public float inventory_num;
    public String pic_url;

    /**
     * String ids and the price from the OrderPro are converted through DecimalUtil. The category
     * goes into category_id, while cate_id stays 0 and unit_name, cost, names and stock keep their
     * defaults.
     */
    public QuickCreateProduct(OrderPro pro) {
        proid = DecimalUtil.parseInt(pro.proid);
        name = pro.getName();
        bar_code = pro.bar_code;
        price = DecimalUtil.trim(pro.price);
        category_id = DecimalUtil.parseInt(pro.cate_id);
        supplier_id = DecimalUtil.parseInt(pro.supplier_id);
    }

    /**
     * Blank product: empty name and barcode, price 0 and unit "份", so these fields are never null
     * on a new instance.
     */
    public QuickCreateProduct() {
        this.name = "";
        this.bar_code = "";
        this.price = 0f;
        this.unit_name = "份";
    }
}
