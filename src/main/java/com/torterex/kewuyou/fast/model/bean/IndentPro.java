/*
 * Describes a product line for an order request, built from any ProductItem. Once a style is
 * chosen with setStyle, that style supplies the price, the name suffix and the stock count.
 * makeJson turns a list of these into the JSON text.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下单商品数据
 * <p>
 * 这里所有字段全部都是从服务器返回
 */
public class IndentPro implements Serializable {
    public String       proid;       // 商品ID
    public String       barCode;     //条形码
    public String       id;
    public String       name;        // 商品名称
    public String       bar_code;     //条码
    public String       unit_name;    //单位
    private String price;       // 下单价格
    public String       cost_price;     //成本价
    public String       original_price; //原价

    public float             realNum;
    public String            proExtra; //赠送数量，用于积分
    public String            style_id;
    public StyleList         selStyle;
    public List<StyleList>   style_list;
    public float             amount;//商品数量
    public String            discount; //商品折扣,下单时必填
    public String            stock_num;//库存数量
    public String            stock; //所有门店库存(下单时需要修改库存)

    /**
     * Fills the common fields from the ProductItem, then, for a Product, replaces style_id (only
     * when it has a style), stock_num, amount and style_list with the Product's own values.
     */
    public IndentPro(ProductItem item){
        style_id = "";
        proid = item.getProId();
        barCode = item.getBarcode();
        name = item.getName();
        unit_name = item.getUnitName();
        price = item.getPrice();
        cost_price = item.getCost_price();

        style_list = new ArrayList<>();
        style_id = item.getSkuNo();
        stock_num = DecimalUtil.trim2Str(item.getStockNum(), 4);

        if(item instanceof Product){
            Product product = (Product) item;
            if(product.style != null) style_id = product.getStyleId();

            stock_num = product.getStock_sum();
            amount = DecimalUtil.trim(product.getNum());
            if( product.getStyle_list() != null )
                style_list.addAll(product.getStyle_list());
        }

        // ArrayList.addAll copies references, so clearing vip price and product here also changes
        // the StyleList objects held by the source Product.
        for (StyleList style : style_list) {
            style.setVip_price(null);
            style.product = null;
        }
    }

    public IndentPro() {
        style_id = "";
    }

    public float getPrice() {
        // The selected style's price wins over the stored one, and the result passes through
        // DecimalUtil.trim with 3 as the second argument.
        return DecimalUtil.trim(selStyle != null ? selStyle.getPrice() : price, 3);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public static String makeJson(List<IndentPro> prods) {
        // Null or empty input gives an empty string, not "[]".
        if (prods == null || prods.size() == 0) return "";
        return JsonUtil.toJson(prods);
    }

    public String getName() {
        return selStyle != null ? name + "(" + selStyle.getName() + ")" : name;
    }

    public String getStockNum() {
        return selStyle != null ? selStyle.getStock_sum() : stock_num;
    }

    /**
     * style must be non-null; besides selecting it, this clears its vip price and product link and
     * copies its stock sum and id into stock_num and style_id.
     */
    public void setStyle(StyleList style) {
        this.selStyle = style;
        selStyle.setVip_price(null);
        selStyle.product = null;
        stock_num = style.getStock_sum();
        style_id = style.getId();
    }
}
