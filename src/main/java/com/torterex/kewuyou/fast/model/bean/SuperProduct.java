/*
 * Represents a product with every field public and most strings defaulting to empty, exposed
 * through ProductItem. Its style notion maps onto sku_no and spe, so equality is decided by
 * product id, SKU number and price. replace and replaceV2 overwrite it in place from an
 * InitProduct or a Product, rebuilding the VIP price list from a comma-separated string, and copy
 * produces a separate object with its own VIP price list.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;

import java.util.ArrayList;
import java.util.List;

public class SuperProduct implements ProductItem {
    public String proid = "";//String 	商品ID
    public String cate_id;//String 	商品所属类目ID
    /**
     * Carried over by copy but never set by replace or replaceV2.
     */
    public String num = "";//String 	商品编码
    public String name = "";//String 	名称
    public String price = "";//String 	金额
    public String cost_price = "";//String 	成本价
    public String unit_name = "";//String 	计量单位
    public String stock_sum = "";//String 	库存
    public String sku_no = "";//String 	SKU编号
    public String spe = "";//String 	规格
    public String no = "";//String 	国标码
    public String bar_code = "";//String 	商品条形码
    public String cn_py = "";//String 	中文拼音
    public String type = "";//String 	商品类型:单品、组合套餐、优惠套餐、称重商品
    public String pic_url = "";//String 	商品图片地址
    /**
     * Kept as text; only the exact value "Y" counts as allowed in isAllow_fluctuation_price.
     */
    public String allow_fluctuation_price = "";
    /**
     * Indexed list of member prices; getVipPriceStr exposes only index 0.
     */
    public List<VipPrice> vip_price;
    public boolean is_loose;
    public String supplier_id = "";
    public String brand = "";
    public String brand_id = "";
    public boolean deprecated;//商品是否过期
    public boolean intercept_promotion; //--- 是否拦截促销活动 ---

    /**
     * Delegates the weight check to ProductUtils, using the unit name alone.
     */
    public boolean isUnitOfWeight() {
        return ProductUtils.isUnitOfWeight(unit_name);
    }

    public boolean isAllow_fluctuation_price() {
        return !TextUtils.isEmpty(allow_fluctuation_price) && allow_fluctuation_price.equals("Y");
    }

    @Override
    public String getProId() {
        return proid;
    }

    /**
     * Uses sku_no as the style id, so equals effectively compares SKU numbers.
     */
    @Override
    public String getStyleId() {
        return sku_no;
    }

    @Override
    public String getStyleName() {
        return spe;
    }

    @Override
    public String getCateId() {
        return cate_id;
    }

    @Override
    public String getSupplierId() {
        return supplier_id;
    }

    @Override
    public String getSkuNo() {
        return sku_no;
    }

    /**
     * Turns a null or empty pinyin code into "" so callers always get non-null text.
     */
    @Override
    public String getCnPy() {
        return TextUtils.isEmpty(cn_py) ? "" : cn_py;
    }

    @Override
    public String getNo() {
        return no;
    }

    @Override
    public String getSpe() {
        return spe;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUnitName() {
        return unit_name;
    }

    /**
     * Parses the raw stock string through DecimalUtil.trim, without any fallback value.
     */
    @Override
    public float getStockNum() {
        return DecimalUtil.trim(stock_sum);
    }

    @Override
    public String getBarcode() {
        return bar_code;
    }

    @Override
    public String getPic_url() {
        return pic_url;
    }

    /**
     * Returns "0" when the list is null or empty, matching the default used by Sku.
     */
    @Override
    public String getVipPriceStr() {
        if (vip_price != null && vip_price.size() > 0) {
            return "" + vip_price.get(0).getPrice();
        }
        return "0";
    }

    @Override
    public String getCost_price() {
        return cost_price;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * The PLU is the product id parsed as an int, e.g. "2005" gives 2005.
     */
    @Override
    public int getPlu() {
        return DecimalUtil.parseInt(proid);
    }

    /**
     * Overwrites the fields below from an InitProduct; num, allow_fluctuation_price, is_loose,
     * deprecated and intercept_promotion are not touched.
     */
    @Override
    public void replace(InitProduct product) {
        name = product.getName();
        proid = product.getProId();
        price = product.getPrice();
        cost_price = product.getCost_price();
        cate_id = product.getCateId();
        unit_name = product.getUnit_name();
        // Stock comes in as a float and is stored as text through DecimalUtil.trim2Str with 4 as
        // its second argument.
        stock_sum = DecimalUtil.trim2Str(product.getStockNum(), 4);
        sku_no = product.getSkuNo();
        spe = product.getSpe();
        no = product.getNo();
        bar_code = product.getBarcode();
        cn_py = product.getCnPy();
        type = product.getType();
        pic_url = product.getPic_url();
        supplier_id = product.getSupplierId();
        brand = product.getBrand();
        brand_id = product.getBrandId();
        // The VIP price string is split on commas into an indexed list, e.g. "9.5,9" becomes price
        // "9.5" at index 0 and "9" at index 1; when the string is null or empty the existing list
        // is kept as it was.
        String vipPriceStr = product.getVipPriceStr();
        if (!TextUtils.isEmpty(vipPriceStr)) {
            String[] priceStrs = vipPriceStr.split(",");
            vip_price = new ArrayList<>();
            for (int i = 0; i < priceStrs.length; i++) {
                VipPrice vipPrice = new VipPrice();
                vipPrice.setPrice(priceStrs[i]);
                vipPrice.setIndex(i);
                vip_price.add(vipPrice);
            }
        }
    }

    /**
     * 刷新商品对象
     */
    public void replaceV2(Product product) {
        // Same field mapping and VIP price split as replace, reading from a Product instead of an
        // InitProduct.
        name = product.getName();
        proid = product.getProId();
        price = product.getPrice();
        cost_price = product.getCost_price();
        cate_id = product.getCateId();
        unit_name = product.getUnit_name();
        stock_sum = DecimalUtil.trim2Str(product.getStockNum(), 4);
        sku_no = product.getSkuNo();
        spe = product.getSpe();
        no = product.getNo();
        bar_code = product.getBarcode();
        cn_py = product.getCnPy();
        type = product.getType();
        pic_url = product.getPic_url();
        supplier_id = product.getSupplierId();
        brand = product.getBrand();
        brand_id = product.getBrandId();
        String vipPriceStr = product.getVipPriceStr();
        if (!TextUtils.isEmpty(vipPriceStr)) {
            String[] priceStrs = vipPriceStr.split(",");
            vip_price = new ArrayList<>();
            for (int i = 0; i < priceStrs.length; i++) {
                VipPrice vipPrice = new VipPrice();
                vipPrice.setPrice(priceStrs[i]);
                vipPrice.setIndex(i);
                vip_price.add(vipPrice);
            }
        }
    }

    /**
     * Compares product id, SKU number (through getStyleId) and price as strings, so "10" and
     * "10.00" count as different.
     */
    @Override
    public boolean equals(ProductItem item) {
        return getProId().equals(item.getProId()) && getStyleId().equals(item.getStyleId()) && getPrice().equals(item.getPrice());
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getBrandId() {
        return brand_id;
    }

    /**
     * 购物车商品复制
     */
    @Override
    public SuperProduct copy() {
        SuperProduct superProduct = new SuperProduct();
        superProduct.proid = proid;
        superProduct.num = num;
        superProduct.name = name;
        superProduct.price = price;
        superProduct.cate_id = cate_id;
        superProduct.unit_name = unit_name;
        superProduct.no = no;
        superProduct.bar_code = bar_code;
        superProduct.cn_py = cn_py;
        superProduct.pic_url = pic_url;
        superProduct.spe = spe;
        superProduct.stock_sum = stock_sum;
        superProduct.sku_no = sku_no;
        superProduct.cost_price = cost_price;
        superProduct.type = type;
        superProduct.brand_id = brand_id;
        superProduct.brand = brand;
        // The copy always gets a fresh list, empty when the source had none, and each entry goes
        // through VipPrice.copy rather than being shared directly.
        superProduct.vip_price = new ArrayList<>();
        if (vip_price != null) {
            for (VipPrice vipPrice : vip_price) {
                superProduct.vip_price.add(vipPrice.copy());
            }
        }
        superProduct.allow_fluctuation_price = allow_fluctuation_price;
        superProduct.is_loose = is_loose;
        superProduct.supplier_id = supplier_id;
        superProduct.deprecated = deprecated;
        return superProduct;
    }

    /**
     * No description is kept, so the interface always gets an empty string.
     */
    @Override
    public String getDescription() {
        return "";
    }
}
