/*
 * ORMLite row for one cart line that has been put on hold; the class is marked deprecated. It
 * stores product identity, names, prices, quantity, flavor, discount and gift data. count, price,
 * total_price and stock_sum pass through ArithUtil.subZeroAndDot when set. The chosen package
 * sub-products are kept as one JSON string, written by setSub_prolist and parsed by
 * getSub_prolist. style_list and vip_price are ORMLite foreign collections. useTrade, trade_price
 * and trade_bonus are not annotated, so they are never stored.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
@Deprecated
public class HangUpShoppingCart implements Serializable {
    /**
     * Key generated by the database on insert.
     */
    @DatabaseField(generatedId = true)
    private int myid;
    @DatabaseField
    private String proid;


    @DatabaseField
    private String name;
    @DatabaseField
    private String remark;//备注

    /**
     * Null and empty both read as "". setRemark stores "" for either, so after a set the column is
     * never null.
     */
    public String getRemark() {
        return TextUtils.isEmpty(remark)?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = TextUtils.isEmpty(remark)?"":remark;
    }


    @DatabaseField
    private String unit_name;

    /**
     * Maps null to "" only on read; setUnit_name stores the value as given, null included.
     */
    public String getUnit_name() {
        return TextUtils.isEmpty(unit_name)?"":unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }


    /**
     * Defaults to "0" rather than null, so a line saved without setting a style still has a style
     * id.
     */
    @DatabaseField
    private String style_id = "0";
    /**
     * The blank line below does not detach this annotation, so style_name is still a column.
     */
    @DatabaseField

    private String style_name;
    @DatabaseField
    private String count;
    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    @DatabaseField
    private String original_price;//原价

    @DatabaseField
    private String total_price;// 总价
    @DatabaseField
    private String price;//改价


    @DatabaseField
    private String flavor;

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }
    @DatabaseField
    private String selected_flavor;
    /**
     * As with remark, null or empty becomes "" on both get and set.
     */
    public String getSelected_flavor() {
        return TextUtils.isEmpty(selected_flavor)?"":selected_flavor;
    }

    public void setSelected_flavor(String selected_flavor) {
        this.selected_flavor = TextUtils.isEmpty(selected_flavor)?"":selected_flavor;
    }

    @DatabaseField
    private String cate_id;
    @DatabaseField
    private String shoping_cart_id;

    @DatabaseField
    private String stock_sum;


    @DatabaseField
    private String bar_code;


    @DatabaseField
    private String type;//普通 多规格 套餐


    /**
     * ORMLite fills this from StyleList rows that hold a foreign reference to this row; it is not
     * a column itself.
     */
    @ForeignCollectionField
    private Collection<StyleList> style_list;

    public Collection<StyleList> getStyle_list() {
        return style_list;
    }

    public void setStyle_list(Collection<StyleList> style_list) {
        this.style_list = style_list;
    }

    @DatabaseField
    private String child_id ;

    /**
     * Same "" handling on read and write as remark.
     */
    public String getChild_id() {
        return TextUtils.isEmpty(child_id)?"":child_id;
    }

    public void setChild_id(String c) {
        this.child_id = TextUtils.isEmpty(c)?"":c;
    }


    @DatabaseField
    private String hang_up_id;

    public String getHang_up_id() {
        return hang_up_id;
    }

    public void setHang_up_id(String hang_up_id) {
        this.hang_up_id = hang_up_id;
    }
    /**
     * Stored next to discount_percent and after_discount, which both default to 0. Setting this
     * flag changes neither value.
     */
    @DatabaseField
    private boolean is_discount = false;
    public boolean getIs_discount() {
        return is_discount;
    }

    public void setIs_discount(boolean is_discount) {
        this.is_discount = is_discount;
    }

    public float getDiscount_percent() {
        return discount_percent;
    }

    public void setDiscount_percent(float discount_percent) {
        this.discount_percent = discount_percent;
    }

    @DatabaseField
    private float discount_percent = 0.0f;
    @DatabaseField
    private float after_discount = 0.0f;

    public float getAfter_discount() {
        return after_discount;
    }

    public void setAfter_discount(float after_discount) {
        this.after_discount = after_discount;
    }

    @ForeignCollectionField
    private Collection<VipPrice> vip_price;
    public Collection<VipPrice> getVip_price() {
        return vip_price;
    }

    public void setVip_price(Collection<VipPrice> vip_price) {
        this.vip_price = vip_price;
    }

    public int getMyid() {
        return myid;
    }

    public void setMyid(int myid) {
        this.myid = myid;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getCount() {
        return count;
    }

    /**
     * Stores what ArithUtil.subZeroAndDot returns, so getCount may not return the exact text
     * passed in.
     */
    public void setCount(String count) {
        this.count = ArithUtil.subZeroAndDot(count);
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Same ArithUtil.subZeroAndDot step as setCount.
     */
    public void setTotal_price(String total_price) {
        this.total_price = ArithUtil.subZeroAndDot(total_price);
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Same ArithUtil.subZeroAndDot step as setCount.
     */
    public void setPrice(String price) {
        this.price = ArithUtil.subZeroAndDot(price);
    }

    public String getShoping_cart_id() {
        return shoping_cart_id;
    }

    public void setShoping_cart_id(String shoping_cart_id) {
        this.shoping_cart_id = shoping_cart_id;
    }

    public String getStock_sum() {
        return stock_sum;
    }

    /**
     * Same ArithUtil.subZeroAndDot step as setCount.
     */
    public void setStock_sum(String stock_sum) {
        this.stock_sum = ArithUtil.subZeroAndDot(stock_sum);
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * Not annotated, so a row loaded from the database has useTrade false and both amounts 0.
     */
    private boolean useTrade;
    private float trade_price;
    private float trade_bonus;
    public void setUseTrade(boolean useTrade) {
        this.useTrade = useTrade;
    }

    public void setTrade_price(float trade_price) {
        this.trade_price = trade_price;
    }

    public void setTrade_bonus(float trade_bonus) {
        this.trade_bonus = trade_bonus;
    }

    public float getTrade_bonus() {
        return trade_bonus;
    }

    public float getTrade_price() {
        return trade_price;
    }

    /**
     * 套餐选的子商品
     */
    @DatabaseField
    private String sub_prolist;

    /**
     * Parses the stored JSON string on each call. Changes to the returned list reach the row only
     * when it is passed back to setSub_prolist.
     */
    public  ArrayList<Package.Group.SubPro> getSub_prolist(){
        return (ArrayList<Package.Group.SubPro>) JsonUtil.fromJson(sub_prolist,
                new TypeToken<ArrayList<Package.Group.SubPro>>(){}.getType());
    }

    /**
     * Serialises the whole list to one JSON string. The getter reads it back as the same element
     * type.
     */
    public void setSub_prolist(ArrayList<Package.Group.SubPro> sub_prolist){
        this.sub_prolist = JsonUtil.toJson(sub_prolist);
    }

    /**
     * Gift flag stored as a string, defaulting to "N".
     */
    @DatabaseField
    public String is_gift="N";
    @DatabaseField
    private String no;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }
}
