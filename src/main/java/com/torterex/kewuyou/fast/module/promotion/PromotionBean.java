/*
 * Stores one promotion activity as an ORMLite table row and decides how it applies to the current
 * order. Simple rule values are plain columns. Each structured part (time limit, condition and
 * result products, product list, conditions, exclusions, combos, fold tiers, coupons) is kept as a
 * JSON string column beside an in-memory cache: the getter fills the cache lazily and the setter
 * rewrites both. Keyed maps built from those lists are cached on first use. setup() and
 * setup(OrderPro) pick a PromotionHandler by template_type, build it once and share it, call its
 * cancelPromotion, check member eligibility against the order held by OrderManager, and then let
 * the handler apply the rule; isOnSale and isExcept decide whether a single order item takes part.
 */
package com.torterex.kewuyou.fast.module.promotion;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.handler.BonusTradePromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.ComboPricePromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.ComboPromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.DiscountPromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.EvenSpecialPricePromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.ExcessSpecialsPromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.GiftPromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.MeetCountDiscountPromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.MeetCountReducePromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.MeetPriceReducePromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.PromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.SecondDiscountPromotionHandler;
import com.torterex.kewuyou.fast.module.promotion.handler.SpecialPricePromotionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@DatabaseTable
public class PromotionBean {
    /**
     * Parsed cache of time_limit_json; it is not a column, so after a row is loaded getTimelimit
     * rebuilds it from the JSON.
     */
    private TimeLimit timelimit;
    // 活动类型
    @DatabaseField
    public String template_type;
    @DatabaseField(generatedId = true)
    public int myId;
    @DatabaseField
    public String id;
    @DatabaseField
    public String company_id;
    @DatabaseField
    public String activity_name;
    @DatabaseField
    public String rule_type;
    @DatabaseField
    public float exchange_buy_pro_num;
    @DatabaseField
    public float minimum_spending_price;
    @DatabaseField
    public float discount_rate;
    @DatabaseField
    public float reduction_price;
    // 条件商品
    @DatabaseField
    private String condition_pro = "";
    // 结果商品
    @DatabaseField
    private String result_pro = "";
    // 适用类型
    @DatabaseField
    private String condition_type = "";
    // 活动id
    @DatabaseField
    public String template_id;
    @DatabaseField
    public String shop_id;

    @DatabaseField
    public String pro_show_mode;
    @DatabaseField
    public float minimum_pro_num;
    @DatabaseField
    public float per_order_limit;
    @DatabaseField
    public float per_yuan_need_bonus;
    @Deprecated
    private String ids = "";
    @DatabaseField
    public float all_pro_special_price;
    @DatabaseField
    public float wallet_back_price;

    /**
     * JSON backing columns for the cached lists below. Getters parse them only while the matching
     * cache field is null, and setters rewrite them, so cache and column agree only when changes
     * go through the setters.
     */
    @DatabaseField
    private String time_limit_json = "";
    @DatabaseField
    private String pro_condition_json = "";
    @DatabaseField
    private String pro_result_json = "";
    @DatabaseField
    private String product_list_json = "";
    @DatabaseField
    private String condition_list_json = "";
    @DatabaseField
    private String coupon_json = "";
    @DatabaseField
    public String combinate_limit_count;
    @DatabaseField
    private String full_fold_json = "";
    @DatabaseField
    private String discount_after_discount;
    @DatabaseField
    public String exceptType;
    @DatabaseField
    private String except_list_json = "";
    @DatabaseField
    private String combinate_list_json = "";

    @DatabaseField
    public String shared_vip_discount = "";
    @DatabaseField
    public String active_price_set;
    @DatabaseField
    public int priority = 0;
    @DatabaseField
    public String create_time;
    @DatabaseField
    private String only_vip;
    @DatabaseField
    private String vip_grade_id;

    public String set_activity_join_count = "zero";
    public String scale = "0";
    private String combination = "0";

    public String second_pro_discount;

    /**
     * Needs both the condition_pro flag (non-empty and not "N") and a parsed, non-empty
     * pro_condition_json list; either one alone gives false.
     */
    public boolean hasConditionPro() {
        return !TextUtils.isEmpty(condition_pro) && !condition_pro.equals("N") && getConditionPro() != null && !getConditionPro().isEmpty();
    }

    public boolean isSENewRule() {
        return combination != null && combination.equals("1");
    }

    /**
     * Same two-part check as hasConditionPro, using result_pro and pro_result_json.
     */
    public boolean hasResultPro() {
        return !TextUtils.isEmpty(result_pro) && !result_pro.equals("N") && getResultPro() != null && !getResultPro().isEmpty();
    }

    @Deprecated
    public boolean isOnlyVip() {
        return !TextUtils.isEmpty(only_vip) && only_vip.equals("Y");
    }

    /**
     * A null parse result is not cached, so each call retries the parse until it yields an object.
     */
    public TimeLimit getTimelimit() {
        if (timelimit == null) {
            timelimit = JsonUtil.fromJson(time_limit_json, TimeLimit.class);
        }
        return timelimit;
    }

    /**
     * Updates the cache and the JSON column together; only the JSON column is saved by ORMLite.
     */
    public void setTimelimit(TimeLimit timelimit) {
        this.timelimit = timelimit;
        time_limit_json = JsonUtil.toJson(timelimit);
    }

    public ArrayList<PromotionPro> getConditionPro() {
        if (pro_condition == null) {
            pro_condition = (ArrayList) JsonUtil.fromJson(pro_condition_json, new TypeToken<ArrayList<PromotionPro>>() {
            }.getType());
        }
        return pro_condition;
    }

    /**
     * In-memory cache for getConditionPro; getConditionProMap reads through it.
     */
    private ArrayList<PromotionPro> pro_condition;

    /**
     * Does not reset mMapConditionPro, so a map already built by getConditionProMap keeps the
     * earlier products.
     */
    public void setProCondition(ArrayList<PromotionPro> pro_condition) {
        this.pro_condition = pro_condition;
        pro_condition_json = JsonUtil.toJson(pro_condition);
    }

    public ArrayList<PromotionPro> getResultPro() {
        if (pro_result == null) {
            pro_result = (ArrayList) JsonUtil.fromJson(pro_result_json, new TypeToken<ArrayList<PromotionPro>>() {
            }.getType());
        }
        return pro_result;
    }

    private ArrayList<PromotionPro> pro_result;

    /**
     * Likewise leaves an already built mMapResultPro unchanged.
     */
    public void setProResult(ArrayList<PromotionPro> pro_result) {
        this.pro_result = pro_result;
        pro_result_json = JsonUtil.toJson(pro_result);
    }

    public void setProductList(ArrayList<PromotionPro> product_list) {
        this.product_list = product_list;
        product_list_json = JsonUtil.toJson(product_list);
    }

    public ArrayList<PromotionPro> getProductList() {
        if (product_list == null) {
            product_list = (ArrayList) JsonUtil.fromJson(product_list_json, new TypeToken<ArrayList<PromotionPro>>() {
            }.getType());
        }
        return product_list;
    }

    private ArrayList<PromotionPro> product_list;
    /**
     * Cache for getProductMap, package-visible and built once.
     */
    HashMap<String, PromotionPro> mProMap;

    /**
     * Built from getProductList as it is on the first call. The cached map is not rebuilt
     * after setProductList. Keys are proid + skuNo,
     * and a later duplicate replaces an earlier one.
     */
    public HashMap<String, PromotionPro> getProductMap() {
        if (mProMap == null) {
            mProMap = new HashMap<>();
            if (getProductList() != null) {
                for (PromotionPro proBean : getProductList()) {
                    mProMap.put(proBean.proid + proBean.getSkuNo(), proBean);
                }
            }
        }
        return mProMap;
    }

    /**
     * Leaves mMapCondition unchanged once getConditionMap has built it.
     */
    public void setConditionList(ArrayList<PromotionCondition> condition_list) {
        this.condition_list = condition_list;
        condition_list_json = JsonUtil.toJson(condition_list);
    }

    public ArrayList<PromotionCondition> getConditionList() {
        if (condition_list == null) {
            condition_list = (ArrayList) JsonUtil.fromJson(condition_list_json, new TypeToken<ArrayList<PromotionCondition>>() {
            }.getType());
        }
        return condition_list;
    }

    private ArrayList<PromotionCondition> condition_list;

    public void setExceptList(List<String> exceptList) {
        this.exceptList = exceptList;
        except_list_json = JsonUtil.toJson(exceptList);
    }

    public List<String> getExceptList() {
        if (exceptList == null) {
            // Parsed with JsonUtil.json2List; isExcept compares raw item ids against these
            // strings.
            exceptList = JsonUtil.json2List(except_list_json);
        }
        return exceptList;
    }

    private List<String> exceptList;

    public void setComboList(ArrayList<PromotionCombo> combinate_list) {
        this.combinate_list = combinate_list;
        combinate_list_json = JsonUtil.toJson(combinate_list);
    }

    public ArrayList<PromotionCombo> getComboList() {
        if (combinate_list == null) {
            combinate_list = (ArrayList) JsonUtil.fromJson(combinate_list_json, new TypeToken<ArrayList<PromotionCombo>>() {
            }.getType());
        }
        return combinate_list;
    }

    private ArrayList<PromotionCombo> combinate_list;

    /**
     * Sorts the given list in place into descending order and then stores that same list, so the
     * caller's list is reordered and becomes the cache. When rule_type is "full_amount" the key is
     * getAmount(), otherwise getCount(). Position i is swapped with any later j holding a larger
     * key: counts [1,3,2] become [3,1,2] at i=0 and [3,2,1] at i=1. A null list changes nothing,
     * leaving the old cache and JSON in place.
     */
    public void setFullFold(ArrayList<FullFold> full_fold) {
        boolean isCount = !TextUtils.isEmpty(rule_type) && rule_type.equals("full_amount");
        if (full_fold != null) {
            // The outer loop stops one short of the end; j starts at i, where comparing an entry
            // with itself never swaps.
            for (int i = 0; i < full_fold.size() - 1; i++) {
                for (int j = i; j < full_fold.size(); j++) {
                    FullFold ff1 = full_fold.get(j);
                    FullFold ff2 = full_fold.get(i);
                    float v1 = ff2.getCount();
                    float v2 = ff1.getCount();
                    if (isCount) {
                        v1 = ff2.getAmount();
                        v2 = ff1.getAmount();
                    }
                    if (v1 < v2) {
                        Collections.swap(full_fold, i, j);
                    }
                }
            }
            this.full_fold = full_fold;
            full_fold_json = JsonUtil.toJson(full_fold);
        }
    }

    /**
     * Tiers read back from JSON keep the saved order, which is descending when they were written
     * through setFullFold.
     */
    public ArrayList<FullFold> getFullFold() {
        if (full_fold == null) {
            full_fold = (ArrayList) JsonUtil.fromJson(full_fold_json, new TypeToken<ArrayList<FullFold>>() {
            }.getType());
        }
        return full_fold;
    }

    private ArrayList<FullFold> full_fold;

    public void setCoupon(ArrayList<PromotionCoupon> coupon) {
        this.coupon = coupon;
        coupon_json = JsonUtil.toJson(coupon);
    }

    public ArrayList<PromotionCoupon> getCoupon() {
        if (coupon == null) {
            coupon = (ArrayList) JsonUtil.fromJson(coupon_json, new TypeToken<ArrayList<PromotionCoupon>>() {
            }.getType());
        }
        return coupon;
    }

    private ArrayList<PromotionCoupon> coupon;

    /**
     * True only for the exact value "Y"; null or any other text gives false.
     */
    public boolean getDiscountAfterDiscount() {
        return !TextUtils.isEmpty(discount_after_discount) && discount_after_discount.equals("Y");
    }

    /**
     * Built by the first setup or setup(OrderPro) call whose type has a handler, then reused by
     * both; changing template_type later does not replace it.
     */
    private PromotionHandler mHandler;

    /**
     * Applies the promotion to the whole current order. Returns false when template_type has no
     * handler. Otherwise it first calls cancelPromotion and returns that result whenever the order
     * fails the member rules from getOnlyVip. It returns true when the handler's setup() succeeds,
     * and falls back to the cancel result when it does not.
     */
    public boolean setup() {
        if (mHandler == null) {
            Log.i("活动的type", "setup: " + template_type +"\n"+JsonUtil.toJson(this));
            // template_type must be non-null here, since a switch on a null String throws
            // NullPointerException.
            switch (template_type) {
                case "打折特价":
                case "打折促销": {
                    mHandler = new DiscountPromotionHandler(this);
                    break;
                }
                case "特价活动": {
                    mHandler = new SpecialPricePromotionHandler(this);
                    break;
                }
                case "第二件打折": {
                    mHandler = new SecondDiscountPromotionHandler(this);
                    break;
                }
                case "满折促销": {
                    mHandler = new MeetCountDiscountPromotionHandler(this);
                    break;
                }
                case "满件活动": {
                    mHandler = new MeetCountReducePromotionHandler(this);
                    break;
                }
                case "超量特价": {
                    mHandler = new ExcessSpecialsPromotionHandler(this);
                    break;
                }
                case "第二件特价": {
                    mHandler = new EvenSpecialPricePromotionHandler(this);
                    break;
                }
                case "满减活动": {
                    mHandler = new MeetPriceReducePromotionHandler(this);
                    break;
                }
                case "积分换购": {
                    // 非超市且使用旧版零售界面时不处理积分换购
                    if (!ShopConfUtils.get().isSuperMarket() && SPUtils.getBool("SP_OLD_RETAIL_UI")) {
                        // do nothing
                    } else {
                        mHandler = new BonusTradePromotionHandler(this);
                    }
                    break;
                }
                case "搭赠促销": {
                    mHandler = new GiftPromotionHandler(this);
                    break;
                }
                case "组合活动": {
                    mHandler = new ComboPromotionHandler(this);
                    break;
                }
                case "组合特价活动": {
                    mHandler = new ComboPricePromotionHandler(this);
                    break;
                }
                // These types and any unlisted type get no handler, so setup returns false for
                // them.
                case "阶梯优惠":
                case "满额返券":
                case "换购促销":
                case "自定义":
                default: {
                    break;
                }
            }
        }
        if (mHandler == null) {
            return false;
        }
        // Runs on every call before eligibility is checked, so the handler is cancelled even when
        // the order turns out not to qualify.
        boolean handled = mHandler.cancelPromotion();

        boolean isVipOrder = false;
        // The order counts as a member order exactly when a Member is attached to the current
        // order.
        Member mMember = OrderManager.get().getOrder().mMember;
        if (mMember != null) {
            isVipOrder = true;
        }
        String activityOnlyVip = getOnlyVip();
        if (activityOnlyVip.equals("Y") && !isVipOrder) {//仅会员可参与营销 但订单非会员订单
            return handled;
        }
        if (activityOnlyVip.equals("F") && isVipOrder) {//仅非会员可参与营销 但订单是会员订单
            return handled;
        }
        // Grade-restricted rule: an empty vip_grade_id is logged and blocks the activity;
        // otherwise the order needs a member whose grade appears in vip_grade_id.
        if (activityOnlyVip.equals("C")) {
            if (TextUtils.isEmpty(vip_grade_id)) {
                Logger.get().commit("会员等级营销活动grade_id为空：" + JsonUtil.toJson(activity_name));
                return handled;
            }
            // Without a member the || stops at !isVipOrder, so mMember is never dereferenced here
            // while null.
            if (!isVipOrder || !matchedGradeId(mMember.getGradeId())) {
                return handled;
            }
        }

        if (mHandler != null && mHandler.setup()) {
            return true;
        }

        return handled;
    }

    /**
     * Per-item variant. Its switch builds only discount and special-price handlers, but mHandler
     * is shared, so a handler of any type already built by setup() is used here too. The
     * eligibility checks are the same as in setup().
     */
    public boolean setup(OrderPro orderPro) {
        if (mHandler == null) {
            Log.i("活动的type", "setup: " + template_type +"\n"+JsonUtil.toJson(this));
            switch (template_type) {
                case "打折促销":
                case "打折特价": {
                    mHandler = new DiscountPromotionHandler(this);
                    break;
                }
                case "特价活动": {
                    mHandler = new SpecialPricePromotionHandler(this);
                    break;
                }
                case "自定义":
                default: {
                    break;
                }
            }
        }
        if (mHandler == null) {
            return false;
        }
        boolean handled = mHandler.cancelPromotion();

        boolean isVipOrder = false;
        Member mMember = OrderManager.get().getOrder().mMember;
        if (mMember != null) {
            isVipOrder = true;
        }
        String activityOnlyVip = getOnlyVip();
        if (activityOnlyVip.equals("Y") && !isVipOrder) {//仅会员参与营销 但订单非会员订单
            return handled;
        }
        if (activityOnlyVip.equals("F") && isVipOrder) {//仅非会员可参与营销 但订单是会员订单
            return handled;
        }
        if (activityOnlyVip.equals("C")) {
            if (TextUtils.isEmpty(vip_grade_id)) {
                Logger.get().commit("会员等级营销活动grade_id为空：" + JsonUtil.toJson(activity_name));
                return handled;
            }
            if (!isVipOrder || !matchedGradeId(mMember.getGradeId())) {
                return handled;
            }
        }

        // The handler's setup(orderPro) runs first and the cancel result is OR-ed in afterwards,
        // so a cancel that returned true also yields true.
        return (mHandler != null && mHandler.setup(orderPro)) || handled;
    }

    @Deprecated
    public String getIds() {
        // Wraps the list in commas, the same pattern getGradeId uses for whole-entry matching.
        return ids == null ? "" : "," + ids + ",";
    }

    /**
     * Returns the membership rule both setup methods check: "Y" members only, "F" non-members
     * only, "C" by member grade, "N" everyone. Points-exchange activities (积分换购) always give "N",
     * and an empty only_vip is rewritten to "N" on the field itself.
     */
    public String getOnlyVip() {
        // 积分换购活动 全部参与营销
        if (template_type.equals("积分换购")) {
            return "N";
        }
        if (TextUtils.isEmpty(only_vip)) {
            only_vip = "N";
        }
        return only_vip;
    }

    public String getGradeId() {
        if (TextUtils.isEmpty(vip_grade_id)) {
            return "";
        } else {
            return "," + vip_grade_id + ",";
        }
    }

    /**
     * Treats vip_grade_id as a comma-separated list and matches whole entries. With vip_grade_id
     * "3,12", getGradeId gives ",3,12,", so grade "12" matches through ",12," while grade "1" does
     * not, even though the bare text "3,12" contains "1". Empty input on either side gives false.
     */
    public boolean matchedGradeId(String grade_id) {
        if (TextUtils.isEmpty(grade_id) || TextUtils.isEmpty(vip_grade_id)) {
            return false;
        }
        return (getGradeId()).contains("," + grade_id + ",");
    }

    /**
     * True only for the exact value "Y".
     */
    public boolean SharedVipDiscount() {
        return !TextUtils.isEmpty(shared_vip_discount) && shared_vip_discount.equals("Y");
    }

    /**
     * 适用类型
     */
    public String getConditionType() {
        return condition_type;
    }

    /**
     * 条件商品，以 proid + skuNo 为键
     */
    private HashMap<String, PromotionPro> mMapConditionPro;

    /**
     * Built once from getConditionPro with proid + getSkuNo() keys. isOnSale looks up proid +
     * style_id, so an item matches only when its style_id equals that entry's getSkuNo().
     */
    public HashMap<String, PromotionPro> getConditionProMap() {
        if (mMapConditionPro == null) {
            mMapConditionPro = new HashMap<>();
            if (getConditionPro() != null) {
                for (PromotionPro proBean : getConditionPro()) {
                    mMapConditionPro.put(proBean.proid + proBean.getSkuNo(), proBean);
                }
            }
        }
        return mMapConditionPro;
    }

    private HashMap<String, PromotionPro> mMapResultPro;

    /**
     * Same key scheme and one-time build as getConditionProMap, over getResultPro.
     */
    public HashMap<String, PromotionPro> getResultProMap() {
        if (mMapResultPro == null) {
            mMapResultPro = new HashMap<>();
            if (getResultPro() != null) {
                for (PromotionPro proBean : getResultPro()) {
                    mMapResultPro.put(proBean.proid + proBean.getSkuNo(), proBean);
                }
            }
        }
        return mMapResultPro;
    }

    /**
     * 适用条件，以条件 id 为键
     */
    private HashMap<String, PromotionCondition> mMapCondition;

    /**
     * A later condition with the same id replaces an earlier one, and the map is not rebuilt after
     * setConditionList.
     */
    public HashMap<String, PromotionCondition> getConditionMap() {
        if (mMapCondition == null) {
            mMapCondition = new HashMap<>();
            if (getConditionList() != null) {
                for (PromotionCondition proBean : getConditionList()) {
                    mMapCondition.put(proBean.id, proBean);
                }
            }
        }
        return mMapCondition;

    }

    public String special_price_method;

    public String getActivityRule() {
        return special_price_method;
    }

    public int getComboLimit() {
        return DecimalUtil.parseInt(combinate_limit_count);
    }

    // 商品是否参与该活动
    public boolean isOnSale(OrderPro pro) {
        // Exclusions win over every inclusion rule, "all" included.
        if (isExcept(pro)) {
            return false;
        }
        String conditionType = getConditionType();
        if (conditionType.equals("all")) {
            return true;
        }
        if (conditionType.equals("product")) {
            return getConditionProMap().containsKey(pro.proid + pro.style_id);
        }
        // For category, supplier and brand, the item's id of that kind is looked up among the
        // condition ids from getConditionMap.
        String key = "";
        if (conditionType.equals("category")) {
            key = pro.cate_id;
        } else if (conditionType.equals("supplier")) {
            key = pro.supplier_id;
        } else if (conditionType.equals("brand")) {
            key = pro.brand_id;
        }
        HashMap<String, PromotionCondition> conditionMap = getConditionMap();
        return conditionMap != null && conditionMap.containsKey(key);
    }

    /**
     * Excludes an item when exceptType is set and the item's id of that kind is in
     * getExceptList(). Product exclusion compares proid alone, without the SKU part isOnSale uses,
     * so it covers every SKU of that product. Brand and any other type exclude nothing.
     */
    public boolean isExcept(OrderPro pro) {
        List<String> exceptList = getExceptList();
        String exceptType = this.exceptType;
        if (exceptList == null || exceptList.isEmpty() || TextUtils.isEmpty(exceptType)) {
            return false;
        }
        String key = "";
        if (exceptType.equals("product")) {
            key = pro.proid;
        } else if (exceptType.equals("category")) {
            key = pro.cate_id;
        } else if (exceptType.equals("supplier")) {
            key = pro.supplier_id;
        } else {
            return false;
        }
        return exceptList.contains(key);
    }
}
