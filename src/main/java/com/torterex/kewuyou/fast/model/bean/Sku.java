/*
 * Describes one sellable product style both as an ORMLite table row and as a ProductItem. It is
 * built either from a Product alone or from a Product plus one of its StyleList entries, copying
 * name, pricing, stock and classification fields, and it can later be refreshed in place from an
 * InitProduct through replace. Stock and prices stay as strings and become numbers only in getters
 * that go through DecimalUtil. Two items match in equals when product id, style id and price
 * string agree.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
/**
 * 商品款式
 */
public class Sku implements ProductItem, Serializable {

    /**
     * Starts at 1 for each new Sku and is stored with the row; only its getter and setter touch it
     * here.
     */
    @DatabaseField
    private int labelPrintCount = 1;
    /**
     * 主键自增长
     */
    @DatabaseField(generatedId = true)
    private int myid;
    /**
     * SKU编号
     */
    @DatabaseField
    private String sku_id;
    /**
     * 商品编号
     */
    @DatabaseField
    private String proid;
    /**
     * 款式ID
     */
    @DatabaseField
    private String style_id = "0";
    /**
     * 商品名称
     */
    @DatabaseField
    private String product_name;
    /**
     * 款式名称
     */
    @DatabaseField
    private String style_name;
    /**
     * 商品价格
     */
    @DatabaseField
    private String price;

    /**
     * 会员价
     **/
    @DatabaseField
    public String vip_price;


    /**
     * 成本价
     */
    @DatabaseField
    public String cost_price;

    /**
     * 分类id
     */
    @DatabaseField
    private String cate_id;

    /**
     * 计量单位
     */
    @DatabaseField
    private String unit_name;
    /**
     * 商品数量
     */
    @DatabaseField
    private String stock_sum;
    /*
    规格
     */
    @DatabaseField
    public String specification;
    @DatabaseField
    public String sku_no;

    @DatabaseField
    public boolean allow_fluctuation_price; //是否允许浮动价格
    /**
     * SKU条形码
     */
    @DatabaseField
    private String bar_code;
    /**
     * 商品类型
     */
    @DatabaseField
    private String type;
    /**
     * 商品描述
     */
    @DatabaseField
    private String description;
    /**
     * 助记码
     */
    @DatabaseField
    private String cn_py;

    @DatabaseField
    public String supplier_id;

    /**
     * 商品优惠率
     */
    @DatabaseField
    private float discount_rate;
    /**
     * 是否参与打标打折
     */
    @DatabaseField
    public String label_print;
    /**
     * Raw JSON text copied unchanged from the source Product; Sku itself never parses it.
     */
    @DatabaseField
    public String bonus_change_json;
    private boolean is_checked = false;

    public Sku() {

    }

    /**
     * Builds a Sku for a Product without a separate style entry, so style id, barcode, stock and
     * price all come from the Product itself.
     */
    public Sku(Product p) {

        // The key is plain string concatenation with no separator, e.g. proid "1001" and style id
        // "3" give "10013".
        setSku_id(p.getProid() + p.getStyle_id());
        setProid(p.getProid());
        setStyle_id(p.getStyle_id());
        setBar_code(p.getBar_code());
        setStock_sum(p.getStock_sum());
        setStyle_name(p.getStyle_name());
        setProduct_name(p.getName());
        setPrice(p.getPrice());
        setDiscount_rate(p.getDiscountRate());
        setCate_id(p.getCate_id());
        setUnit_name(p.getUnit_name());
        setCn_py(p.getCn_py());
        setType(p.getType());
        setDescription(p.getDescription());
        specification = p.getSpe();
        sku_no = p.getSkuNo();
        label_print = p.getLabel_print();
        supplier_id = p.getSupplierId();
        cost_price = p.getCost_price();
        allow_fluctuation_price = p.isAllow_fluctuation_price();
        bonus_change_json = p.bonus_change_json;
        Collection<VipPrice> vipPrices = p.getVip_price();
        // Defaults to "0" when the Product has no VIP prices; otherwise only the first entry in
        // the collection's iteration order is kept, copied into a list so index 0 can be read.
        vip_price = "0";
        if (vipPrices != null && vipPrices.size() > 0) {
            vip_price = "" + new ArrayList<>(vipPrices).get(0).getPrice();
        }
    }

    /**
     * Builds a Sku for one style of a Product: identity, naming and classification come from the
     * Product, while style id, barcode, stock, style name, price, SKU number and VIP price come
     * from the StyleList.
     */
    public Sku(Product p, StyleList styleList) {
        // Side effect: the passed StyleList is given the Product's unit name and id before any of
        // its fields are read.
        styleList.setUnit_name(p.getUnit_name());
        styleList.setProid(p.getProid());
        Sku sku = this;
        // Same concatenated key as the single-style constructor but using the StyleList id, e.g.
        // "1001" and "7" give "10017".
        sku.setSku_id(p.getProid() + styleList.getId());
        sku.setProid(p.getProid());
        sku.setProduct_name(p.getName());
        sku.setCate_id(p.getCate_id());
        sku.setCn_py(p.getCn_py());
        sku.setUnit_name(p.getUnit_name());
        sku.setStyle_id(styleList.getId());
        sku.setBar_code(styleList.getBar_code());
        sku.setStock_sum(styleList.getStock_sum());
        sku.setStyle_name(styleList.getName());
        sku.setPrice(styleList.getPrice());

        sku.sku_no = styleList.sku_no;
        sku.supplier_id = p.getSupplierId();
        sku.cost_price = p.getCost_price();
        sku.specification = p.getSpe();
        sku.setDiscount_rate(p.getDiscountRate());
        sku.setDescription(p.getDescription());
        sku.setType(p.getType());
        sku.label_print = p.getLabel_print();
        sku.allow_fluctuation_price = p.isAllow_fluctuation_price();
        sku.bonus_change_json = p.bonus_change_json;
        // The VIP price comes from the style's own collection, not the Product's, with the same
        // "0" default and first-entry rule.
        Collection<VipPrice> vipPrices = styleList.getVip_price();
        sku.vip_price = "0";
        if (vipPrices != null && vipPrices.size() > 0) {
            sku.vip_price = "" + new ArrayList<>(vipPrices).get(0).getPrice();
        }
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sku keeps no separate number, so the interface gets an empty string rather than null.
     */
    @Override
    public String getNo() {
        return "";
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getProId() {
        return proid;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    /**
     * Treats both an empty id and the field's default "0" as having no style and returns "", so
     * such a Sku matches other items whose style id is also "".
     */
    @Override
    public String getStyleId() {
        if (TextUtils.isEmpty(style_id) || style_id.equals("0"))
            return "";
        return style_id;
    }

    /**
     * Unlike getStyleId, this returns the stored value as is, including "0".
     */
    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    @Override
    public String getStyleName() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    /**
     * Falls back to "0" for null or empty stock; getStockNum reads the raw field instead and does
     * not use this fallback.
     */
    public String getStock_sum() {
        if (TextUtils.isEmpty(stock_sum))
            return "0";
        return stock_sum;
    }

    public void setStock_sum(String stock_sum) {
        this.stock_sum = stock_sum;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * Refreshes product-level data in place; fields not assigned here, such as style_id,
     * style_name, sku_no, sku_id, description and discount_rate, keep their previous values.
     */
    @Override
    public void replace(InitProduct product) {
        product_name = product.getName();
        proid = product.getProId();
        price = product.getPrice();
        cost_price = product.getCost_price();
        cate_id = product.getCateId();
        unit_name = product.getUnit_name();
        // Stock arrives as a float and is stored back as text through DecimalUtil.trim2Str with 4
        // as its second argument.
        stock_sum = DecimalUtil.trim2Str(product.getStockNum(), 4);
        bar_code = product.getBarcode();
        cn_py = product.getCnPy();
        type = product.getType();
        supplier_id = product.getSupplierId();
        specification = product.getSpe();
        vip_price = product.getVipPriceStr();
    }


    /**
     * Prices are compared as strings, so "10" and "10.00" count as different even for the same
     * product and style.
     */
    @Override
    public boolean equals(ProductItem item) {
        return getProId().equals(item.getProId()) && getStyleId().equals(item.getStyleId()) && getPrice().equals(item.getPrice());
    }

    /**
     * Copies field by field into a fresh Sku; only the fields assigned below carry over, and the
     * rest, including myid, sku_id, style_name and labelPrintCount, keep their defaults.
     */
    @Override
    public ProductItem copy() {
        Sku product = new Sku();
        product.product_name = product_name;
        product.proid = proid;
        product.price = price;
        product.cost_price = cost_price;
        product.cate_id = cate_id;
        product.unit_name = unit_name;
        product.stock_sum = stock_sum;
        product.style_id = style_id;
        product.sku_no = sku_no;
        product.bar_code = bar_code;
        product.cn_py = cn_py;
        product.type = type;
        product.supplier_id = supplier_id;
        product.specification = specification;
        product.vip_price = vip_price;
        return product;
    }

    @Override
    public String getCnPy() {
        return cn_py;
    }

    @Override
    public String getSpe() {
        return specification;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    /**
     * The PLU is proid parsed as an int by DecimalUtil.parseInt, e.g. "1001" gives 1001.
     */
    @Override
    public int getPlu() {
        return DecimalUtil.parseInt(proid);
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    @Override
    public String getName() {
        return product_name;
    }

    @Override
    public String getUnitName() {
        return unit_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    /**
     * Parses the raw stock_sum field, so the "0" fallback of getStock_sum does not apply here.
     */
    @Override
    public float getStockNum() {
        return DecimalUtil.trim(stock_sum);
    }

    @Override
    public String getBarcode() {
        return bar_code;
    }

    /**
     * Sku stores no brand, so both brand getters return null, unlike the empty string returned by
     * getNo and getPic_url.
     */
    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public String getBrandId() {
        return null;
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

    public String getCn_py() {
        return cn_py;
    }

    public void setCn_py(String cn_py) {
        this.cn_py = cn_py;
    }

    @Override
    public String getPic_url() {
        return "";
    }

    @Override
    public String getVipPriceStr() {
        return vip_price;
    }

    @Override
    public String getCost_price() {
        return cost_price;
    }

    public boolean is_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public int getLabelPrintCount() {
        return labelPrintCount;
    }

    public void setLabelPrintCount(int labelPrintCount) {
        this.labelPrintCount = labelPrintCount;
    }

    public float getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(float discount_rate) {
        this.discount_rate = discount_rate;
    }


}
