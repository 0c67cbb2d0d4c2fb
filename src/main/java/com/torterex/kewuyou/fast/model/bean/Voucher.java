/*
 * A coupon whose fields are text except stack_num and isUseAble, ordered by amount. compareTo
 * parses both prices through DecimalUtil.trim on every call and compares them as doubles, so
 * sorting a list of these puts the lowest price first.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

public class Voucher implements Comparable<Voucher> {
    public String id;
    public String name;
    public String no;
    public String price;
    public String type;
    public String limit;
    public String week_days;
    public String status;
    /**
     * Held as an int here, while VoucherByMember keeps stack_num as text.
     */
    public int stack_num;
    public String overlay;
    public String range_type;
    public String range_list;
    public String range_except_pros;
    public String range_except_categorys;
    public String except_cate_id;
    public String allow_other_discount;
    public String package_proid;
    /**
     * Starts false on each new instance and no method in this class changes it.
     */
    public boolean isUseAble = false;

    /**
     * Example: prices "5" and "12.5" give a negative result, so the "5" voucher sorts first; equal
     * prices give 0 even for different vouchers, so a TreeSet of these keeps one per price.
     */
    @Override
    public int compareTo(Voucher another) {
        // Orders by parsed price in ascending order.
        return Double.compare(DecimalUtil.trim(this.price), DecimalUtil.trim(another.price));
    }
}
