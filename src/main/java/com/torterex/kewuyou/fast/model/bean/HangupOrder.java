/*
 * Keeps a parked order so it can be listed and later rebuilt. swap copies in an Order's products,
 * member and number, and builds a display name and total price from them. recover makes a fresh
 * Order from the products, member and order number only; the name, price, hang-up id and no are
 * not passed back.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class HangupOrder implements Serializable {

    private String                   hang_up_id;//挂单的唯一标记
    private String                   name;//用于列表显示
    private String                   price;//用于列表显示
    private ArrayList<OrderPro>      mProlist = new ArrayList<>();//用于恢复订单

    private String orderNo;
    private Member                   mMember;
    private String no;

    public void swap(Order order) {
        // This appends rather than replaces, so calling swap twice on one instance lists the
        // products twice and counts them twice in the price.
        mProlist.addAll(order.prolist);
        if (order.mMember != null) {
            mMember = order.mMember;
        }
        String name = "";
        float price = 0f;
        // Example: product A at real price 10 with sub-item price 2, and B at 5 with none, give
        // price 17 and name "A，B"; the full-width comma is added only once name is already
        // non-empty.
        for (OrderPro p : mProlist) {
            price += (p.getRealPrice() + p.getSubProsPrice());
            name += ((TextUtils.isEmpty(name) ? "" : "，") + p.name);
        }
        //如果有会员信息，则把会员信息放到name字段里
        if (mMember != null && mMember.getName().length() > 0) {
            name = "会员:" + mMember.getName() + "，" + name;
        }
        setName(name);
        setPrice(DecimalUtil.trim2Str(price));
        this.orderNo = order.getNo();
    }

    public Order recover() {
        Order order = new Order();
        order.prolist.addAll(mProlist);
        if (mMember != null) {
            order.mMember = mMember;
        }
        order.setNo(orderNo);
        return order;
    }

    public ArrayList<OrderPro> getProlist() {
        return mProlist;
    }

    public Member getMember() {
        return mMember;
    }

    public String getHang_up_id() {
        return hang_up_id;
    }

    public void setHang_up_id(String hang_up_id) {
        this.hang_up_id = hang_up_id;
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

    public void setNo(int no) {
        this.no = no + "";
    }

    public String getNo() {
        return no;
    }

}
