/*
 * Holds one push message: a type string matched against the PUSH_TYPE constants, plus ids, titles,
 * a link, a product list and a version id. Receivers such as RetailProductEditedHandler branch on
 * getType() with String.equals, so the type must match a constant exactly, including case.
 */
package com.torterex.kewuyou.fast.module.event;

import com.torterex.kewuyou.fast.model.bean.IndentPro;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息
 */
public class NotifyEvent {

    /**
     * These constants are plain strings. A type outside them matches no branch in
     * RetailProductEditedHandler and is ignored there, and so is a type whose casing differs, such
     * as proeditnotify.
     */
    public static final String PUSH_TYPE_NOTICE_PAY = "notice_pay";

    /**
     * 价格更改
     */
    public static final String PUSH_TYPE_PRICE_ALTER = "priceAlter";

    public static final String PUSH_TYPE_DELIVERY_MALL = "delivery_mall";


    public static final String PUSH_TYPE_GOODS_NOTICE = "goodsNotice";


    /**
     * 上报日志
     */
    public static final String PUSH_TYPE_REPORT_LOG = "report_log";

    /**
     * 同步库存
     */
    public static final String PUSH_TYPE_SYNC_STOCK = "synchroStockNotify";

    /**
     * 强制下线
     */
    public static final String PUSH_TYPE_FORCE_USER_LOGOUT = "ForceUserLogout";


    /**
     * 商品编辑
     */
    public static final String PUSH_TYPE_PRO_ALTER = "proEditNotify";

    /**
     * 商品是否可以打折
     */
    public static final String PUSH_TYPE_ALLOW_DISCOUNT = "ProDiscountNotify";


    /**
     * 营销活动
     */
    public static final String PUSH_TYPE_PROMOTION_ACTIVITY = "promotionActivity";


    /**
     * 营销计划
     */
    public static final String PUSH_TYPE_PROMOTION_PLAN = "salePromotion";


    /**
     * Most fields are private and reached through accessors. no, prolist, version_id and active
     * are public and can be set directly.
     */
    private String msgid;
    private String type;
    private String data_id;
    private String order_id;
    private String customer_id;
    private String title;
    private String subtitle;
    /**
     * This field is public and is also wrapped by getNo and setNo, so both routes read and write
     * the same value.
     */
    public String no;
    private String date;

    private String link_url;
    private String undeal_num;
    /**
     * Starts as an empty list, so a freshly built event has a non-null prolist unless the field is
     * reassigned.
     */
    public List<IndentPro> prolist = new ArrayList<>();

    public String version_id;

    public boolean active;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * undeal_num has a getter but no setter in this class, so outside code cannot assign it
     * through these accessors.
     */
    public String getUndeal_num() {
        return undeal_num;
    }
}
