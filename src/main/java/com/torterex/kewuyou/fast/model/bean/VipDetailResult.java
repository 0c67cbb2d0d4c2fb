/*
 * Carries one member record plus an update_bonus text, both Serializable so the whole result can
 * be passed as one object. The nested VIP keeps almost every value as text; its two helpers turn
 * the rights fields into an int count and a yes/no flag. A second constructor builds a VIP from a
 * Member, copying only part of the fields and turning bonus, price index and discount rate into
 * text by joining them with an empty string.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.io.Serializable;

public class VipDetailResult extends BaseResult implements Serializable {

    public VIP vip;
    public String update_bonus;

    public static class VIP implements Serializable {
        public String wallet;       //旧余额
        public String bt_no;
        public String tel;
        public String name;
        public String bonus;
        public String card_no;
        //-1 表示无折扣，为0表示全部商品零售价，不为0表示第X个会员价
        public String vip_price_index;
        public String discount_rate;    //1为无折扣
        public int count_card;
        public String discount_quota;
        public String status;           //会员状态,0=>待审核;1=>正常;2=冻结
        public String cash_balance;     //现金余额
        public String present_wallet;   //赠送余额
        public String birthday;
        public String grade_id;
        public String wx_binded;        //是否已绑微信：1：是；0否
        public String ali_binded;       //是否已绑支付宝：1：是；0否
        public String debt;//负债额度
        public String debt_limit;//负债额度限制
        public String right_rule_period;//会员权益周期，0月周期，1日周期
        public String right_rule_nums;//会员权益可用次数
        public String right_is_valid;//是否可用：1是，0否
        public String buyer_id;
        public String sex; //当前用户的性别,0男,1女,-1未知;
        public String password;

        /**
         * Delegates all parsing to DecimalUtil.parseInt, so what a null, empty or non-numeric
         * right_rule_nums yields is decided by that helper.
         */
        public int getRightRuleNum() {
            return DecimalUtil.parseInt(right_rule_nums);
        }

        /**
         * True only for the exact text "1"; null, "", "0" or " 1" all give false, and the isEmpty
         * check keeps equals from running on null.
         */
        public boolean rightIsValid() {
            return !TextUtils.isEmpty(right_is_valid) && right_is_valid.equals("1");
        }

        /**
         * Leaves every text field null and count_card at 0.
         */
        public VIP() {

        }

        /**
         * cusVip must not be null. Only wallet, tel, name, bonus, card_no, vip_price_index,
         * discount_rate, bt_no, count_card, discount_quota, buyer_id and status are filled; the
         * balances, birthday, grade, binding flags, debt and rights fields, sex and password stay
         * null. A joined value that is a null object becomes the text "null".
         */
        public VIP(Member cusVip) {
            this.wallet = cusVip.getWallet();
            this.tel = cusVip.getTel();
            this.name = cusVip.getName();
            this.bonus = "" + cusVip.getBonus();
            this.card_no = cusVip.getCard_no();
            this.vip_price_index = "" + cusVip.getVip_price_index();
            this.discount_rate = "" + cusVip.getDiscount_rate();
            this.bt_no = cusVip.getBt_no();
            this.count_card = cusVip.getCount_card();
            this.discount_quota = cusVip.discount_quota;
            this.buyer_id = cusVip.buyer_id;
            this.status = cusVip.status;
        }
    }


}
