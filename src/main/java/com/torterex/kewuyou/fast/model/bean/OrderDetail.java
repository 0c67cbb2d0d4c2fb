/*
 * Order detail held in public fields with string money values. It is filled either field by field
 * or by the Order constructor, which turns a finished order's numbers into strings with
 * DecimalUtil.trim2Str and copies its lines and payments into nested types. Printing reads lines
 * through getFiltProlist, which caches the lines with non-zero quantity in a transient field.
 * getMergeProlist replaces that cache with a merged list, and setProlist clears it so the next
 * read rebuilds it. The QR bitmaps for the bill and the invoice are encoded anew on every getter
 * call.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Encode;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RefusalReason;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Order detail as the server sends it (history, refund, reverse checkout), or as built from a
 * finished Order for printing and for the offline sync record. Money fields stay strings.
 */
public class OrderDetail implements Serializable {
    public String no;
    public String coupon_price;
    public String discount_price;
    public String surplus_price;
    public String discount;
    public String type;
    public String debt_price;
    public String status;
    public String bank_pay_price;
    public String cash_pay_price;
    public String price;
    public String create_time;
    public String clean_fraction_price;
    public String online_pay_price;
    public String wallet_pay_price;
    public String original_price;
    public String day_serial_num;
    public String payed_price;
    public ArrayList<Product> prolist;
    public List<PayDetail> pay_detail;
    public ArrayList<PayMethod> paymethod_list;
    public String title;
    public String serial_no;
    public String remark;
    public String relation_no;
    public String staff_no;
    public Staff sale_staff;
    public String table_id;
    public String table_name;
    public VipDetailResult.VIP vip;
    public boolean allow_backpay;
    public String unallowed_backpay_reason;
    public ArrayList<RefusalReason> cancel_data;
    public String fee;
    public String fee_back_price;
    //找零
    public float change_price;
    //小票二维码内容
    public String bill_qr_content;
    //开发票二维码内容
    public String invoice_url;

    /**
     * transient keeps this cache out of Java serialization, so after deserialization it is null
     * and getFiltProlist rebuilds it from prolist.
     */
    private transient ArrayList<Product> filtProlist;

    public OrderDetail() {
    }

    /**
     * Detail of a finished order: lines become Products, pay methods become both
     * paymethod_list and pay_detail, create_time is formatted from epoch seconds.
     */
    public OrderDetail(Order order) {
        no = order.getNo();
        type = order.type;
        remark = order.remark;
        // serial_no and day_serial_num both take the same getSerialNoStr() string.
        serial_no = day_serial_num = order.getSerialNoStr();
        // order.create_time is a string, so it is parsed to a long before App.date2String formats
        // it.
        create_time = App.date2String(DecimalUtil.parseLong(order.create_time), "yyyy-MM-dd HH:mm:ss");
        original_price = DecimalUtil.trim2Str(order.getProOriginalPrice());
        // price and payed_price both come from getPayTypePrice, so they are equal on a detail
        // built here.
        price = DecimalUtil.trim2Str(order.getPayTypePrice());
        payed_price = price;
        discount = DecimalUtil.trim2Str(order.getDiscountsPrice());
        change_price = order.change_price;
        bill_qr_content = order.bill_qr_content;
        sale_staff = order.getSale_staff();
        // staff_no stays null when the order has no staff.
        if (order.staff != null) {
            staff_no = order.staff.no;
        }
        // vip stays null unless isLogined() is true; it is then built from mMember.
        if (order.isLogined()) {
            vip = new VipDetailResult.VIP(order.mMember);
        }
        prolist = new ArrayList<>();
        // Lines keep their order; order.prolist must be non-null or the loop throws
        // NullPointerException.
        for (OrderPro pro : order.prolist) {
            prolist.add(new Product(pro));
        }
        paymethod_list = new ArrayList<>();
        pay_detail = new ArrayList<>();
        // The loop variable is the top-level PayMethod, whose price, fee and fee_back_price become
        // strings through trim2Str; the entries built here are the nested OrderDetail.PayMethod.
        for (com.torterex.kewuyou.fast.model.bean.PayMethod pay : order.paymethod_list) {
            PayMethod method = new PayMethod();
            method.name = pay.name;
            method.type = pay.type;
            method.price = DecimalUtil.trim2Str(pay.price);
            method.pay_no = pay.pay_no;
            method.create_time = pay.create_time;
            method.fee = DecimalUtil.trim2Str(pay.fee);
            method.fee_back_price = DecimalUtil.trim2Str(pay.fee_back_price);
            paymethod_list.add(method);
            // Only entries whose type equals "支付" also go into pay_detail; for example, one such
            // entry plus one of another type gives paymethod_list two entries and pay_detail one.
            if ("支付".equals(pay.type)) {
                PayDetail payDetail = new PayDetail();
                payDetail.setName(pay.name);
                // The pay method name fills both name and pay_method, and the price reuses the
                // trimmed string from method, so both lists print the same amount.
                payDetail.setPay_method(pay.name);
                payDetail.setPrice(method.price);
                payDetail.pay_no = pay.pay_no;
                payDetail.balance = pay.balance;
                pay_detail.add(payDetail);
            }
        }
    }

    /**
     * Lines to print: those with a non-zero quantity.
     */
    public ArrayList<Product> getFiltProlist() {
        // Built once and cached: until setProlist or getMergeProlist replaces the cache, later
        // changes to prolist or to its quantities are not seen.
        if (filtProlist == null) {
            filtProlist = new ArrayList<>();
            // A null prolist yields an empty list, which is still cached.
            if (prolist != null) {
                for (Product pro : prolist) {
                    // Quantities "2", "0" and "1.5" keep two lines; the value DecimalUtil.parse
                    // returns for each quantity is what gets compared with zero.
                    if (DecimalUtil.parse(pro.getNum()) != 0) {
                        filtProlist.add(pro);
                    }
                }
            }
        }
        return filtProlist;
    }

    /**
     * Merges print lines of the same product, style, flavour and price (neither with sub products)
     * into one line with the summed quantity. The merged list becomes the print list.
     */
    public ArrayList<Product> getMergeProlist() {
        // Each print line is compared with every merged line so far and joins the first match, so
        // the cost grows with the square of the line count.
        ArrayList<Product> merged = new ArrayList<>();
        for (Product pro : getFiltProlist()) {
            int index = -1;
            for (int i = 0; i < merged.size(); i++) {
                Product m = merged.get(i);
                // A line with sub products never merges, even with an identical twin;
                // TextUtils.equals counts two nulls as equal, so two lines that both lack a proid
                // can merge.
                if (m.getSub_prolist().isEmpty() && pro.getSub_prolist().isEmpty()
                        && TextUtils.equals(m.getProid(), pro.getProid())
                        && TextUtils.equals(m.getStyle_id(), pro.getStyle_id())
                        && TextUtils.equals(m.getSelected_flavor(), pro.getSelected_flavor())
                        && TextUtils.equals(m.getPrice(), pro.getPrice())) {
                    index = i;
                    break;
                }
            }
            // A line with no match is added as is, the same object that is in the print list.
            if (index < 0) {
                merged.add(pro);
            } else {
                // a copy, so the order's own line keeps its quantity
                Product sum = JsonUtil.fromJson(JsonUtil.toJson(merged.get(index)), Product.class);
                // Both quantities are trimmed to 5 decimals, summed, then written back at 5
                // decimals, so quantities 1.5 and 2 give a merged line worth 3.5. A third match
                // copies this sum again, so no line in prolist is changed.
                sum.setNum(DecimalUtil.trim2Str(DecimalUtil.trim(sum.getNum(), 5) + DecimalUtil.trim(pro.getNum(), 5), 5));
                merged.set(index, sum);
            }
        }
        // The merged list replaces the print cache, so later getFiltProlist calls return merged
        // lines; a second merge finds no two lines that match and returns the same contents.
        filtProlist = merged;
        return merged;
    }

    public Bitmap getQr_bitmap() {
        // A new bitmap is encoded on each call; the result is null when bill_qr_content is null or
        // empty.
        return encodeQR(bill_qr_content);
    }

    public Bitmap getInvoice_bitmap() {
        // Works the same as getQr_bitmap, but encodes invoice_url.
        return encodeQR(invoice_url);
    }

    private static Bitmap encodeQR(String content) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so nothing is encoded
        // then.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        return Encode.encodeQR(new Encode.Builder(App.getContext()).setContents(content).build());
    }

    public double getGiveChange() {
        // change_price is a float widened to double, so 0.1f comes back as about 0.10000000149,
        // not exactly 0.1.
        return change_price;
    }

    public String getTableName() {
        return table_name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getDay_serial_num() {
        return day_serial_num;
    }

    public void setDay_serial_num(String day_serial_num) {
        this.day_serial_num = day_serial_num;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getDiscount() {
        return discount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPayed_price() {
        return payed_price;
    }

    public void setPayed_price(String payed_price) {
        this.payed_price = payed_price;
    }

    public String getDebt_price() {
        return debt_price;
    }

    public ArrayList<Product> getProlist() {
        return prolist;
    }

    public void setProlist(ArrayList<Product> prolist) {
        this.prolist = prolist;
        // Dropping the cache makes the next getFiltProlist filter the new list rather than return
        // lines of the old one.
        this.filtProlist = null;
    }

    public List<PayDetail> getPay_detail() {
        return pay_detail;
    }

    /**
     * The setter takes an ArrayList, though the field and the getter use List.
     */
    public void setPay_detail(ArrayList<PayDetail> pay_detail) {
        this.pay_detail = pay_detail;
    }

    public VipDetailResult.VIP getVip() {
        return vip;
    }

    /**
     * Plain line record with public string fields; unlike the enclosing class and PayMethod, it is
     * not Serializable.
     */
    public static class Prolist {
        public String id;
        public String cate_id;
        public String num;
        public String proid;
        public String name;
        public String price;
        public String remark;
        /**
         * Defaults to "0" unless the source sets it.
         */
        public String style_id = "0";

        public Prolist() {
        }
    }

    /**
     * One payment line of the order. edit_price is the amount typed in during reverse checkout.
     */
    public static class PayMethod implements Serializable {
        public String name;
        public String price;
        public String type;
        public String no;
        public String pay_no;
        public String create_time;
        public String direct_payment;
        public String fee;
        public String fee_back_price;
        public String edit_price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public String getFee() {
            return fee;
        }

        public String getFee_back_price() {
            return fee_back_price;
        }

        public String getEdit_price() {
            return edit_price;
        }

        public void setEdit_price(String edit_price) {
            this.edit_price = edit_price;
        }
    }
}
