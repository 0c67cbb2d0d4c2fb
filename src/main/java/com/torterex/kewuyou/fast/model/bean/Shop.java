/*
 * Holds one shop's identifiers, contact numbers and industry as read-only strings. Even id and
 * company_id are text, not numbers.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 店铺
 */
public class Shop {
    private String id;
    private String name;
    private String company_id;
    /**
     * tel and shop_tel are kept as separate values, and nothing here relates one to the other.
     */
    private String tel;
    private String shop_tel;
    private String sn_no;
    private String industry;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getTel() {
        return tel;
    }

    public String getShop_tel() {
        return shop_tel;
    }

    public String getSn_no() {
        return sn_no;
    }

    public String getIndustry() {
        return industry;
    }
}
