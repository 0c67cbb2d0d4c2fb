/*
 * Stores one style of a product as an ORMLite row with its own price, stock and barcode, a foreign
 * collection of VIP prices and a foreign link back to its Product. The Sku constructor reads these
 * fields when it builds one entry per style. Two values are derived lazily and cached in unstored
 * fields: the first VIP price as text and the bonus data parsed from JSON.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BonusTrade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
/**
 * 商品款式
 */
public class StyleList implements Serializable {

    /**
     * 主键自增长
     */
    @DatabaseField(generatedId = true)
    private int myid;
    /**
     * 商品ID
     */
    @DatabaseField
    private String proid;
    /**
     * 款式ID
     */
    @DatabaseField
    private String id;
    /**
     * 款式名称
     */
    @DatabaseField
    private String name;
    /**
     * 款式价格
     */
    @DatabaseField
    private String price;
    /**
     * 库存
     */
    @DatabaseField
    private String stock_sum;
    /**
     * 购物车数量
     */
    @DatabaseField
    private String count;

    @DatabaseField
    private String unit_name;
    /**
     * 商品条码
     */
    @DatabaseField
    private String bar_code;
    /**
     * 子款式ID
     */
    @DatabaseField
    private String child_id;
    /**
     * ORMLite fills this from the VipPrice rows linked to this style; getVipPriceStr reads only
     * its first entry.
     */
    @ForeignCollectionField
    private Collection<VipPrice> vip_price;
    /**
     * Foreign reference to the owning Product; the column may be null.
     */
    @DatabaseField(canBeNull = true, foreign = true)
    public Product product;
    public String sku_no;

    @DatabaseField
    public String bonus_change_json;

    /**
     * Neither cache field is stored; both start empty on rows read from the table and are filled
     * by their getters.
     */
    private BonusTrade bonus_change;
    private String vipPriceStr;

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Null or empty stock reads as "0".
     */
    public String getStock_sum() {
        if (TextUtils.isEmpty(stock_sum))
            return "0";
        return stock_sum;
    }

    public void setStock_sum(String stock_sum) {
        this.stock_sum = stock_sum;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public Collection<VipPrice> getVip_price() {
        return vip_price;
    }

    /**
     * Computes and caches the first VIP price as text on first use; a later setVip_price does not
     * change a cached value, and with no VIP prices the result stays null rather than "0".
     */
    public String getVipPriceStr() {
        if (TextUtils.isEmpty(vipPriceStr)) {
            if (vip_price != null && vip_price.size() > 0) {
                vipPriceStr = "" + new ArrayList<>(vip_price).get(0).getPrice();
            }
        }
        return vipPriceStr;
    }

    public void setVip_price(Collection<VipPrice> vip_price) {
        this.vip_price = vip_price;
    }

    /**
     * Parses bonus_change_json with JsonUtil on the first call and caches the result; if parsing
     * yields null, the next call parses again.
     */
    public BonusTrade getBonus_change() {
        if (bonus_change == null)
            bonus_change = JsonUtil.fromJson(bonus_change_json, BonusTrade.class);
        return bonus_change;
    }

}
