/*
 * Member account data used in orders: balances, points, discount rate, vip price level, debt
 * permission and rights, filled from a VipDetailResult.VIP or through setters. Getters turn stored
 * strings into numbers through DecimalUtil, mask the phone and name for display, and return empty
 * defaults for some null fields. copy builds a new Member from a subset of the fields.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

import java.io.Serializable;
import java.util.List;

public class Member implements Serializable{
    private String                          name;             //名称
    private String                          card_no;               //编号
    private String                          bt_no;
    private String                          tel;              //手机号
    private String                          wallet;          //钱包余额
    private String                          cash_balance;  //b现金余额
    private String                          present_wallet;//赠送余额
    private String                          grade_name;       //等级名称
    private String                          password;         //密码
    private float                           bonus;            //积分
    private String                          allow_debt;         //允许赊账
    /**
     * Kept on the scale given to setDiscount_rate and the constructor; getDiscount_rate reports it
     * multiplied by ten.
     */
    private float                           discount_rate;    //折扣率
    /**
     * Kept as text; getVip_price_index parses it on each call.
     */
    private String                          vip_price_index;         //会员价格序号
    private String                          grade_id;
    private int                             count_card;       //次卡数

    public  String                          vip_no;
    public  String                          buyer_id;     //支付会员ID
    public  String                          sex;          //性别
    public  String                          debt;         //赊销
    public  String                          update_bonus; //最新积分
    public  String                          birthday;
    public  String                          bt_membership_no;
    public  boolean                         isZxMember;
    public  boolean                         isZjMember;
    public  boolean                         isFhMember;
    public  String                          consume_bonus_this_time;
    public  String                          discount_quota;
    private String                          right_rule_nums;
    public  String                          right_rule_period;
    private String                          right_is_valid;
    public  String                          status;
    private List<VipDetailInfo.JoinActivityData> join_activity_data;
    private List<VipDetailInfo.ActivityProductLeftNum> activity_product_left_num;
    public  String                               plus_expire_time;
    public  double                               login_times;
    private long                                 updateLoginTime;
    private int                                  loginCount = 0;

    @Override
    public String toString() {
        // Covers most fields, including loginCount, but leaves out the activity lists,
        // plus_expire_time, login_times and updateLoginTime.
        return "Member{" +
                "name='" + name + '\'' +
                ", card_no='" + card_no + '\'' +
                ", bt_no='" + bt_no + '\'' +
                ", tel='" + tel + '\'' +
                ", wallet='" + wallet + '\'' +
                ", cash_balance='" + cash_balance + '\'' +
                ", present_wallet='" + present_wallet + '\'' +
                ", grade_name='" + grade_name + '\'' +
                ", password='" + password + '\'' +
                ", bonus=" + bonus +
                ", allow_debt='" + allow_debt + '\'' +
                ", discount_rate=" + discount_rate +
                ", vip_price_index='" + vip_price_index + '\'' +
                ", grade_id='" + grade_id + '\'' +
                ", count_card=" + count_card +
                ", vip_no='" + vip_no + '\'' +
                ", buyer_id='" + buyer_id + '\'' +
                ", sex='" + sex + '\'' +
                ", debt='" + debt + '\'' +
                ", update_bonus='" + update_bonus + '\'' +
                ", birthday='" + birthday + '\'' +
                ", bt_membership_no='" + bt_membership_no + '\'' +
                ", isZxMember=" + isZxMember +
                ", isZjMember=" + isZjMember +
                ", isFhMember=" + isFhMember +
                ", consume_bonus_this_time='" + consume_bonus_this_time + '\'' +
                ", discount_quota='" + discount_quota + '\'' +
                ", right_rule_nums='" + right_rule_nums + '\'' +
                ", right_rule_period='" + right_rule_period + '\'' +
                ", right_is_valid='" + right_is_valid + '\'' +
                ", loginCount='" + loginCount + '\'' +
                '}';
    }

    public Member() {
    }

    /**
     * Copies fields from the VIP result: allow_debt takes vip.debt_limit, discount_rate is parsed
     * from text, and bonus passes through DecimalUtil.trim. grade_name, vip_no, update_bonus, the
     * member-type flags and the login fields keep their defaults.
     */
    public Member(VipDetailResult.VIP vip) {
        name = vip.name;
        card_no = vip.card_no;
        tel = vip.tel;
        wallet = vip.wallet;
        present_wallet = vip.present_wallet;
        cash_balance = vip.cash_balance;
        password = vip.password;
        discount_rate = DecimalUtil.parse(vip.discount_rate);
        bonus = DecimalUtil.trim(vip.bonus);
        allow_debt = vip.debt_limit;
        vip_price_index = vip.vip_price_index;
        bt_no = vip.bt_no;
        count_card = vip.count_card;
        discount_quota = vip.discount_quota;
        buyer_id = vip.buyer_id;
        sex = vip.sex;
        grade_id = vip.grade_id;
        debt = vip.debt;
        status = vip.status;
        birthday = vip.birthday;
        right_is_valid = vip.right_is_valid;
        right_rule_period = vip.right_rule_period;
        right_rule_nums = vip.right_rule_nums;
    }

    public List<VipDetailInfo.JoinActivityData> getJoin_activity_data() {
        return join_activity_data;
    }

    public void setJoin_activity_data(
            List<VipDetailInfo.JoinActivityData> join_activity_data) {
        this.join_activity_data = join_activity_data;
    }

    public List<VipDetailInfo.ActivityProductLeftNum> getActivity_product_left_num() {
        return activity_product_left_num;
    }

    public void setActivity_product_left_num(
            List<VipDetailInfo.ActivityProductLeftNum> activity_product_left_num) {
        this.activity_product_left_num = activity_product_left_num;
    }

    public String getPlus_expire_time() {
        return plus_expire_time;
    }

    public void setPlus_expire_time(String plus_expire_time) {
        this.plus_expire_time = plus_expire_time;
    }

    public double getLogin_times() {
        return login_times;
    }

    public int getRightRuleNum() {
        // right_rule_nums is parsed to an int by DecimalUtil.parseInt.
        return DecimalUtil.parseInt(right_rule_nums);
    }

    public boolean rightIsValid() {
        // True only when right_is_valid is exactly "1".
        return !TextUtils.isEmpty(right_is_valid) && right_is_valid.equals("1");
    }

    public String getTel() {
        // Never returns null: a null tel reads as "", which getMaskTel relies on.
        return tel == null ? "" : tel;
    }

    public String getMaskTel() {
        String tel = getTel();
        // For 11 or more characters this keeps the first three and characters 8 to 11, with four
        // asterisks between, e.g. "13812345678" gives "138****5678"; anything past the eleventh
        // character is dropped, and shorter numbers come back unmasked.
        if (tel.length() >= 11) {
            return tel.substring(0, 3) + "****" + tel.substring(7, 11);
        }
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWallet() {
        // Returns the stored text as is, which may be null.
        return wallet;
    }

    public String getGiftWallet() {
        // Returns present_wallet, which copy does not carry over.
        return present_wallet;
    }

    public String getCashBalance() {
        return cash_balance;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    /**
     * Stores the float as text through DecimalUtil.trim2Str, so both setters leave wallet a
     * string.
     */
    public void setWallet(float wallet) {
        this.wallet = DecimalUtil.trim2Str(wallet);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getName() {
        return name;
    }

    public String getMaskName() {
        // Keeps the first character and, for three or more characters, the last, with a single
        // asterisk between: "Wang" gives "W*g", "Li" gives "L*", and one character is unchanged.
        // name must be non-null.
        String strReturn = name;
        int length = name.length();
        if (2 == length) {
            strReturn = name.charAt(0) + "*";
        } else if (length > 2) {
            strReturn = name.charAt(0) + "*" + name.charAt(length - 1);
        }
        return strReturn;
    }

    public float getBonus() {
        // Returns bonus through DecimalUtil.trim; setBonus stores the raw float.
        return DecimalUtil.trim(bonus);
    }

    public String getStatus() {
        return status;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public String getAllow_debt() {
        return allow_debt;
    }

    public String getPassword() {
        return password;
    }

    public void setAllow_debt(String allow_debt) {
        this.allow_debt = allow_debt;
    }

    public float getDiscount_rate() {
        // Returns ten times the stored rate, trimmed: a stored 0.85 reads as 8.5, so
        // setDiscount_rate and this getter work on different scales.
        return DecimalUtil.trim(discount_rate * 10);
    }

    public void setDiscount_rate(float discount_rate) {
        this.discount_rate = discount_rate;
    }

    public int getVip_price_index() {
        // Parses vip_price_index with DecimalUtil.parseInt; what it gives for null or non-numeric
        // text depends on that helper.
        return DecimalUtil.parseInt(vip_price_index);
    }

    public void setVip_price_index(String vip_price_index) {
        this.vip_price_index = vip_price_index;
    }

    public String getBt_no() {
        return bt_no;
    }

    public int getCount_card() {
        return count_card;
    }

    public void setCount_card(int count_card) {
        this.count_card = count_card;
    }

    public String getGradeName() {
        return grade_name;
    }

    public float getDiscountQuota() {
        // discount_quota is held as text, and DecimalUtil.trim turns it into a float here.
        return DecimalUtil.trim(discount_quota);
    }

    public String getGradeId() {
        // A null or empty grade_id reads as "".
        return TextUtils.isEmpty(grade_id) ? "" : grade_id;
    }

    public Member copy() {
        // Builds a new Member from a subset of fields. cash_balance, present_wallet, sex, debt,
        // vip_no, bt_membership_no, two of the three member-type flags, the rights fields, login
        // data and activity lists are not copied and keep their defaults.
        Member member = new Member();
        member.name = this.name;
        member.card_no = this.card_no;
        member.bt_no = this.bt_no;
        member.tel = this.tel;
        member.wallet = this.wallet;
        member.password = this.password;
        member.bonus = this.bonus;
        member.allow_debt = this.allow_debt;
        member.discount_rate = this.discount_rate;
        member.vip_price_index = this.vip_price_index;
        member.count_card = this.count_card;
        member.update_bonus = this.update_bonus;
        member.birthday = this.birthday;

        member.update_bonus = this.update_bonus;
        member.isZxMember = this.isZxMember;

        member.grade_name = this.grade_name;
        member.consume_bonus_this_time = this.consume_bonus_this_time;
        member.discount_quota = this.discount_quota;
        member.grade_id = grade_id;
        member.buyer_id = this.buyer_id;
        member.status = this.status;
        return member;
    }

    public boolean aliBind() {
        // True when buyer_id is non-empty.
        return !TextUtils.isEmpty(buyer_id);
    }
}
