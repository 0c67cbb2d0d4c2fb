/*
 * Describes a member-card points deduction: the card, the points per yuan, and the points and
 * amount deducted.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

public class BonusDeduct {

    public String card_no = "";
    public int deduct_unit_num; //会员卡抵扣=100 => 100积分抵扣￥1(100积分抵扣1元)
    public float deduct_bonus;
    public float deduct_price;

    /**
     * This overload does not override Object.equals. Both card numbers must be non-empty and
     * equal, and both float amounts must match exactly.
     */
    public boolean equals(BonusDeduct o){
        return deduct_bonus == o.deduct_bonus&&
               deduct_price == o.deduct_price&&
               !TextUtils.isEmpty(card_no)&&
               !TextUtils.isEmpty(o.card_no)&&
               card_no.equals(o.card_no);
    }

    /**
     * Counts as empty with no card number, or when both amounts are zero.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(card_no)||
                (deduct_bonus==0F&&deduct_price==0F);
    }
}
