/*
 * A member's coupon record made almost entirely of text fields, each with a plain getter and
 * setter, plus a boolean use flag. Nothing here parses, checks or links the fields to one another;
 * the only logic is compareTo, which parses price through DecimalUtil.trim so a list can be sorted
 * by amount, by the same rule Voucher uses. Unlike Voucher, stack_num is text here, so moving a
 * value between the two types needs a parse.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

public class VoucherByMember implements Comparable<VoucherByMember> {

    public String id;
    public String coupon_user_id;
    public String no;
    public String coupon_id;
    public String grade_id;
    public String type;
    public String allow_other_discount;
    /**
     * getStack_num hands back this raw text, so any count check must parse it first.
     */
    public String stack_num;
    /**
     * getPrice returns this unparsed; only compareTo turns it into a number, through
     * DecimalUtil.trim.
     */
    public String price;
    public String name;
    public String limit;
    /**
     * Id fields such as company_id, shop_id and use_shop_id are plain text and are not tied to any
     * other object in this class.
     */
    public String company_id;
    public String shop_id;
    /**
     * begin, end and the other time fields below keep the exact text they were set with; no method
     * here parses, compares or checks them, so expiry or ordering by date needs its own parsing.
     */
    public String begin;
    public String end;
    public String overlay;
    public String description;
    public String status;
    public String range_type;
    public String staff_id;
    public String publish_time;
    public String use_time;
    public String delete_time;
    public String range_list;
    public String range_except_type;
    public String range_except_categorys;
    public String range_except_pros;
    public String use_shop_id;
    public String expire_type;
    public String realpay_discount;
    public String delete_flag;
    public String coupon_type;
    public String shop_range;
    public String vip_no;
    public String shop_name;
    public String order_no;
    public String user_phone;
    public String ali_user_id;
    /**
     * Amounts such as order_amount and realpay_discount are text too and are never parsed in this
     * class.
     */
    public String order_amount;
    public String use_channel;
    public String real_use_channel;
    public String create_time;
    public String voucher_id;
    public String grant_type;
    public String limit_receive_number;
    /**
     * Not derived from any other field; it changes only when a caller writes it, either directly,
     * since it is public, or through setUseAble.
     */
    public boolean isUseAble = false;

    /**
     * Each getter and setter from here on reads or writes its public field as is, with no null,
     * format or range check; because the fields are public they can also be written directly, so a
     * setter is never the only way a value changes.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_user_id() {
        return coupon_user_id;
    }

    public void setCoupon_user_id(String coupon_user_id) {
        this.coupon_user_id = coupon_user_id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored text rather than a number, unlike VipPrice.getPrice and
     * VipPriceSM.getPrice, which parse theirs.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast to use it as
     * text; setUse_time still takes a String.
     */
    public Object getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUse_channel() {
        return use_channel;
    }

    public void setUse_channel(String use_channel) {
        this.use_channel = use_channel;
    }

    public String getReal_use_channel() {
        return real_use_channel;
    }

    public void setReal_use_channel(String real_use_channel) {
        this.real_use_channel = real_use_channel;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAli_user_id() {
        return ali_user_id;
    }

    public void setAli_user_id(String ali_user_id) {
        this.ali_user_id = ali_user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String getUse_shop_id() {
        return use_shop_id;
    }

    public void setUse_shop_id(String use_shop_id) {
        this.use_shop_id = use_shop_id;
    }

    public String getExpire_type() {
        return expire_type;
    }

    public void setExpire_type(String expire_type) {
        this.expire_type = expire_type;
    }

    public String getOverlay() {
        return overlay;
    }

    public void setOverlay(String overlay) {
        this.overlay = overlay;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getRange_type() {
        return range_type;
    }

    public void setRange_type(String range_type) {
        this.range_type = range_type;
    }

    public String getRange_list() {
        return range_list;
    }

    public void setRange_list(String range_list) {
        this.range_list = range_list;
    }

    public String getRange_except_type() {
        return range_except_type;
    }

    public void setRange_except_type(String range_except_type) {
        this.range_except_type = range_except_type;
    }

    public String getRange_except_categorys() {
        return range_except_categorys;
    }

    public void setRange_except_categorys(String range_except_categorys) {
        this.range_except_categorys = range_except_categorys;
    }

    public String getRange_except_pros() {
        return range_except_pros;
    }

    public void setRange_except_pros(String range_except_pros) {
        this.range_except_pros = range_except_pros;
    }

    public String getRealpay_discount() {
        return realpay_discount;
    }

    public void setRealpay_discount(String realpay_discount) {
        this.realpay_discount = realpay_discount;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public String getLimit_receive_number() {
        return limit_receive_number;
    }

    public void setLimit_receive_number(String limit_receive_number) {
        this.limit_receive_number = limit_receive_number;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getShop_range() {
        return shop_range;
    }

    public void setShop_range(String shop_range) {
        this.shop_range = shop_range;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getAllow_other_discount() {
        return allow_other_discount;
    }

    public void setAllow_other_discount(String allow_other_discount) {
        this.allow_other_discount = allow_other_discount;
    }

    public String getStack_num() {
        return stack_num;
    }

    public void setStack_num(String stack_num) {
        this.stack_num = stack_num;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * The field is named isUseAble, so the accessor pair is isUseAble and setUseAble; both act on
     * that same public field.
     */
    public boolean isUseAble() {
        return isUseAble;
    }

    public void setUseAble(boolean useAble) {
        isUseAble = useAble;
    }

    /**
     * Example: prices "8.5" and "20" give a negative result, so the 8.5 voucher sorts first; what
     * a null or unparsable price becomes is decided by DecimalUtil.trim. Two different vouchers
     * with the same price compare as 0, so a TreeSet or TreeMap keyed on them keeps only one per
     * price.
     */
    @Override
    public int compareTo(VoucherByMember another) {
        // Orders by parsed price, as in Voucher. Returns a positive value when this price is
        // higher, a negative value when lower and 0 when equal.
        return Double.compare(DecimalUtil.trim(this.price), DecimalUtil.trim(another.price));
    }
}
