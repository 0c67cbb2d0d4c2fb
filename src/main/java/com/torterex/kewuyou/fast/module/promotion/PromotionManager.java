/*
 * Keeps the in-memory catalogue of store promotions and decides which of them apply now and to
 * which order lines. set takes the server result and rebuilds two lookup maps: condition type to a
 * comma-wrapped id list, and promotion id to promotion. It also replaces the stored rows through
 * the DAO. getAllPromotion serves the cached list, loading it from the DAO on first use.
 * getCurPromotions filters that list by validity window, time slots, week or month cycle and
 * excluded dates, and the setup, setupOrder and getCoupon methods build on it. The promotional
 * checks read only the maps, so they match nothing until set has run in the current process.
 */
package com.torterex.kewuyou.fast.module.promotion;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.VipDetailInfo;
import com.torterex.kewuyou.fast.model.bean.resultmodel.PromotionListResult;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PromotionManager {

    /**
     * Created once when the class loads, so every caller of get shares the same maps and cached
     * list.
     */
    private static final PromotionManager ourInstance = new PromotionManager();

    public static PromotionManager get() {
        return ourInstance;
    }

    // 活动类别
    private HashMap<String, String> mMap = new HashMap<>();
    // 活动实体
    private HashMap<String, PromotionBean> mMapPromotion = new HashMap<>();

    /**
     * 活动模板列表
     */
    public ArrayList<PromotionListResult.Template> templateList;
    /**
     * Cached promotion list, null until getAllPromotion loads it from the DAO or set replaces it
     * with the server list.
     */
    private List<PromotionBean> mListPromotion;

    private PromotionManager() {

    }

    /**获取有效期内的有效活动
     * isCoupon = false      剔除满返券活动
     * isCoupon = true       只返回满返券活动
     */
    public ArrayList<PromotionBean> getCurPromotions(boolean isCoupon) {
        ArrayList<PromotionBean> list = new ArrayList<>();

        List<PromotionBean> promotions = getAllPromotion();
        if (promotions == null || promotions.isEmpty()) {
            // Returns an empty list, never null, when nothing is stored.
            return list;
        }

        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        // Validity bounds are in seconds, so the millisecond clock is divided by 1000 before it is
        // compared with start_time and end_time.
        long timestamps = timestamp / 1000;
        // 获取当前周、日
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week = cal.get(Calendar.DAY_OF_WEEK);  // 1=周日，2~7=周一~周六
        // Calendar counts Sunday as 1, and this remaps the days to Monday=1 through Sunday=7:
        // Sunday 1 becomes 7 and Wednesday 4 becomes 3. This is the number checked against
        // cycle_detail below.
        if (week == 1) {
            // 1=周一、2=周二..7=周日
            week = 7;
        } else {
            week -= 1;
        }
        int day = cal.get(Calendar.DAY_OF_MONTH);

        for (PromotionBean p : promotions) {
            // 按是否为满额返券活动过滤
            if (!p.template_type.equals("满额返券")) {
                if (isCoupon) {
                    continue;
                }
            } else {
                // 满额返券
                if (!isCoupon) {
                    continue;
                }
            }

            // 先判断活动是否在有效期内
            TimeLimit limit = p.getTimelimit();
            // A promotion without a time limit never counts as current.
            if (limit == null) {
                continue;
            }

            // Both bounds are inclusive.
            if (timestamps < limit.start_time || timestamps > limit.end_time) {
                continue;
            }

            // 判断表达式是否匹配时间
            boolean match = true;
            ArrayList<String> times = limit.time_slot;
            // An empty or missing slot list means any time of day. Otherwise at least one slot
            // must contain the current minute.
            if (times != null && times.size() > 0) {
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int min = cal.get(Calendar.MINUTE);

                match = false;
                for (String s : times) {
                    // Each slot must be start-end with H:M or H:M:S on both sides, and any other
                    // shape is ignored. Seconds are never read.
                    String[] times2 = s.split("-");
                    if (times2.length != 2) {
                        continue;
                    }

                    String[] ss1 = times2[0].split(":");

                    if (ss1.length != 3 && ss1.length != 2) {
                        continue;
                    }

                    String[] ss2 = times2[1].split(":");

                    if (ss2.length != 3 && ss2.length != 2) {
                        continue;
                    }

                    int hourStart = DecimalUtil.parseInt(ss1[0]);
                    int minStart = DecimalUtil.parseInt(ss1[1]);

                    // Comparison is by hour, then by minute, and both ends are inclusive: for a
                    // slot 09:00-11:30, 11:30 matches and 11:31 does not.
                    if (hour < hourStart) {
                        continue;
                    }

                    if (hour == hourStart && min < minStart) {
                        continue;
                    }

                    int hourEnd = DecimalUtil.parseInt(ss2[0]);
                    int minEnd = DecimalUtil.parseInt(ss2[1]);

                    if (hour > hourEnd) {
                        continue;
                    }

                    if (hour == hourEnd && min > minEnd) {
                        continue;
                    }

                    match = true;

                    break;
                }

                if (!match) {
                    continue;
                }
            }

            // 判断周期类型
            String cycle_type = limit.cycle_type;
            String cycle_detail = limit.cycle_detail;
            // An empty type or day accepts every day. For week the detail holds weekday numbers
            // from the remap above; any other type is matched against the day of the month. An
            // empty cycle_detail accepts every day.
            if (TextUtils.isEmpty(cycle_type) || cycle_type.equals("day")) {
                // ok
            } else {
                if (!TextUtils.isEmpty(cycle_detail)) {
                    if (cycle_type.equals("week")) {
                        // Wrapping in commas makes contains match whole entries only: ,1,3,5,
                        // contains ,3,, and a detail of 13 does not match day 3 because ,13, lacks
                        // ,3,.
                        cycle_detail = "," + cycle_detail + ",";
                        if (!cycle_detail.contains("," + week + ",")) {
                            continue;
                        }
                    } else {
                        cycle_detail = "," + cycle_detail + ",";
                        if (!cycle_detail.contains("," + day + ",")) {
                            continue;
                        }
                    }
                }
            }

            // 判断特定日期
            String expect_date = limit.expect_date;
            // expect_date lists excluded days as comma-separated yyyy-MM-dd strings, and a
            // promotion is dropped on any listed day.
            if (!TextUtils.isEmpty(expect_date)) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String curDate = format.format(date);

                expect_date = "," + expect_date + ",";
                if (expect_date.contains("," + curDate + ",")) {
                    continue;
                }
            }

            list.add(p);
        }

        return list;
    }

    /**
     * Loads from the DAO only while the cache is null; after set the server list is returned
     * instead. Only the list is loaded here, and the maps that promotional reads stay as set left
     * them.
     */
    public List<PromotionBean> getAllPromotion() {
        if (mListPromotion == null) {
            mListPromotion = DaoManager.get().getPromotionDao().queryAll();
        }

        return mListPromotion;
    }

    /**是否有可参与的活动,有的话设置进去*/
    public boolean setup(OrderPro pro) {
        // A null pro skips the product check, so only the presence of current promotions and order
        // lines decides the result.
        if (pro != null && !promotional(pro)) {
            return false;
        }
        List<PromotionBean> promotions = getCurPromotions(false);
        // The lines come from the shared OrderManager, not from pro, and an empty list returns
        // false.
        ArrayList<OrderPro> prolist = OrderManager.get().getPros();

        if (promotions == null || promotions.isEmpty() || prolist.isEmpty()) {
            return false;
        }

        boolean set = false;
        // Every promotion's setup runs even after one succeeds, and the result is true if any of
        // them did.
        for (PromotionBean p : promotions) {
            if (p.setup()) {
                set = true;
            }
        }

        return set;
    }

    /**
     * Works like setup(OrderPro), but each promotion's setup receives pro and the OrderManager
     * lines are not checked.
     */
    public boolean setup2(OrderPro pro) {
        if (pro != null && !promotional(pro)) {
            return false;
        }

        List<PromotionBean> promotions = getCurPromotions(false);

        if (promotions == null || promotions.isEmpty()) {
            return false;
        }

        boolean set = false;
        for (PromotionBean p : promotions) {
            if (p.setup(pro)) {
                set = true;
            }
        }

        return set;
    }

    /**
     * Same flow as setup(OrderPro), except that the pre-check also applies the member's
     * participation limits through promotional(pro, member).
     */
    public boolean setup(OrderPro pro, Member member) {
        if (pro != null && !promotional(pro, member)) {
            return false;
        }
        List<PromotionBean> promotions = getCurPromotions(false);
        ArrayList<OrderPro> prolist = OrderManager.get().getPros();

        if (promotions == null || promotions.isEmpty() || prolist.isEmpty()) {
            return false;
        }

        boolean set = false;
        for (PromotionBean p : promotions) {
            if (p.setup()) {
                set = true;
            }
        }

        return set;
    }

    // 刷新订单的活动
    public boolean setupOrder(Order order) {
        // Returns false for an order without lines, and also when no line passes promotional with
        // the order's member. Null lines are skipped.
        ArrayList<OrderPro> prolist = order.prolist;
        if (prolist.size() == 0) {
            return false;
        }
        boolean promotional = false;
        // 先看有没活动
        for (OrderPro p : prolist) {
            if (p != null && promotional(p, order.mMember)) {
                promotional = true;
            }
            if (promotional) {
                break;
            }
        }
        if (!promotional) {
            return false;
        }
        List<PromotionBean> promotions = getCurPromotions(false);

        if (promotions == null || promotions.isEmpty() || prolist.isEmpty()) {
            return false;
        }

        boolean set = false;
        // Each current promotion then applies itself through setup(); the order is used only for
        // the pre-check above.
        for (PromotionBean p : promotions) {
            if (p.setup()) {
                set = true;
            }
        }

        return set;
    }

    // 满额返券活动
    public ArrayList<PromotionCoupon> getCoupon(Order order) {
        ArrayList<OrderPro> prolist = order.prolist;
        List<PromotionBean> promotions = getCurPromotions(true);
        // Returns null rather than an empty list when there are no current coupon promotions or no
        // lines.
        if (promotions == null || promotions.isEmpty() || prolist.isEmpty()) {
            return null;
        }

        ArrayList<PromotionCoupon> coupon = new ArrayList<>();
        Member m = order.mMember;
        // Any attached member counts as a VIP here. only_vip Y requires a member, F excludes one,
        // and C also requires the member's grade id to match the promotion. Other values impose no
        // restriction.
        boolean isVip = m != null;

        for (PromotionBean p : promotions) {
            String only_vip = p.getOnlyVip();
            // 是否为vip
            if (only_vip.equals("Y") && !isVip) {
                continue;
            }
            if (only_vip.equals("F") && isVip) {
                continue;
            }

            if (only_vip.equals("C")) {
                // 指定会员价,先看此人是不是会员,在看等级id
                if (!isVip) {
                    continue;
                }
                String grade_id = m.getGradeId();
                if (!p.matchedGradeId(grade_id)) {
                    continue;
                }
            }

            // 是否在类别内
            float total = 0f;
            // The total is the sum of getRealPrice over the lines this promotion covers.
            for (OrderPro pro : prolist) {
                if (p.isOnSale(pro)) {
                    // 参与活动的商品总金额
                    total += pro.getRealPrice();
                }
            }

            boolean matched = false;
            float startTotal = 0f;
            ArrayList<PromotionCoupon> couponList = p.getCoupon();
            // Thresholds are checked in list order, not sorted. The first reachable threshold is
            // kept, along with later ones of exactly that value: thresholds 100, 50, 100 with a
            // total of 120 yield both 100 coupons and skip the 50. A reachable threshold of 0 is
            // added but does not fix the kept value, so the next reachable threshold is added as
            // well.
            for (PromotionCoupon c : couponList) {
                float value = DecimalUtil.trim(c.full);

                if (value > total) {
                    continue;
                }

                matched = true;
                if (startTotal == 0) {
                    startTotal = value;
                    coupon.add(c);
                } else if (value == startTotal) {
                    coupon.add(c);
                }
            }

            // Only the first promotion with any reachable threshold contributes, and later
            // promotions are not examined.
            if (matched) {
                break;
            }
        }

        return coupon;
    }

    /**
     * Checks pro against the condition-type map built by set. An all key accepts at once. For
     * product, category, supplier or brand, the line's id must appear between commas in that key's
     * list. An unrecognised key, or a line missing the id that key needs, returns false at once
     * without visiting the remaining keys. Keys are visited in HashMap order.
     */
    public boolean promotional(OrderPro pro) {
        boolean promotional = false;
        String proid = pro.proid;
        // set stores product ids as proid followed by the sku number, so style_id must hold the
        // same sku value: proid P1 with style_id 0 gives P10.
        String id = proid + pro.style_id;
        String cate_id = pro.cate_id;
        String supplier_id = pro.supplier_id;
        String brand_id = pro.brand_id;

        for (HashMap.Entry<String, String> entry : mMap.entrySet()) {
            String key = entry.getKey();
            // 指定商品、指定类别、指定供应商、全部商品、指定品牌

            String value = entry.getValue();
            Log.i("活动类别", key + "\n商品品牌id："+brand_id + "\n" + value);
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            if (key.equals("all")) {
                promotional = true;
                break;
            }

            String id2 = "";

            if (key.equals("product")) {
                id2 = id;
            } else if (key.equals("category")) {
                id2 = cate_id;
            } else if (key.equals("supplier")) {
                id2 = supplier_id;
            } else if (key.equals("brand")) {
                id2 = brand_id;
            }

            if (TextUtils.isEmpty(id2)) {
                return false;
            }

            if (value.contains("," + id2 + ",")) {
                promotional = true;
                break;
            }
        }

        return promotional;
    }

    /**
     * With no member this falls back to promotional(pro). Otherwise the same key scan runs, then
     * the matching promotion is located in mMapPromotion and its participation limit is checked
     * through promotional2. Returns false when no matching promotion is found.
     */
    public boolean promotional(OrderPro pro, Member member) {
        boolean isValid = false;
        if (member == null) return promotional(pro);
        Log.i("PromotionManager", "promotional <<<< pro = "+ JsonUtil.toJson(pro));
        Log.i("PromotionManager", "promotional member = "+ JsonUtil.toJson(member));
        boolean isContain = false; // isContain 此商品是否满足活动的要求
        String proid = pro.proid;
        String id = proid + pro.style_id;
        String cate_id = pro.cate_id;
        String supplier_id = pro.supplier_id;
        String brand_id = pro.brand_id;

        // Holds the type of the last key visited. Because the scan breaks on a match, after a
        // match it is the matched type: 1 product, 2 category, 3 supplier, 4 brand.
        int selectFlag = -1; // 这个标识 表示此商品符合活动的条件

        for (HashMap.Entry<String, String> entry : mMap.entrySet()) {
            String key = entry.getKey();
            // 指定商品、指定类别、指定供应商、全部商品、指定品牌
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (key.equals("all")) { // 此商品满足活动的要求，直接返回
                return true;
            }

            String value = entry.getValue();
            String id2 = "";

            if (key.equals("product")) {
                id2 = id;
                selectFlag = 1;
            } else if (key.equals("category")) {
                id2 = cate_id;
                selectFlag = 2;
            } else if (key.equals("supplier")) {
                id2 = supplier_id;
                selectFlag = 3;
            } else if (key.equals("brand")) {
                id2 = brand_id;
                selectFlag = 4;
            }

            if (TextUtils.isEmpty(id2)) {
                return false;
            }

            if (value.contains("," + id2 + ",")) {
                isContain = true;
                break;
            }
        }
        Log.i("PromotionManager", "promotional 001 isContain = "+isContain);

        if (isContain) {
            // Product promotions are found by proid alone, across result, listed, condition and
            // combo products. The first promotion containing the proid decides, and its limit
            // check ends the search.
            if (selectFlag == 1) {
                //每个活动遍历每件商品
                for (HashMap.Entry<String, PromotionBean> entry : mMapPromotion.entrySet()) {
                    PromotionBean entryValue = entry.getValue();
                    if (entryValue == null) {
                        continue;
                    }
                    ArrayList<PromotionPro> listPro = new ArrayList<>();
                    if (entryValue.getResultPro() != null) {
                        listPro.addAll(entryValue.getResultPro());
                    }
                    if (entryValue.getProductList() != null) {
                        listPro.addAll(entryValue.getProductList());
                    }
                    if (entryValue.getConditionPro() != null) {
                        listPro.addAll(entryValue.getConditionPro());
                    }
                    if (entryValue.getComboList() != null) {
                        for (PromotionCombo combo : entryValue.getComboList()) {
                            if (combo != null && combo.product_list != null) {
                                listPro.addAll(combo.product_list);
                            }
                        }
                    }
                    if (listPro == null) {
                        continue;
                    }
                    Log.i("PromotionManager","promotional 002 listPro = "+JsonUtil.toJson(listPro));
                    boolean b = false;
                    for (int i = 0; i < listPro.size(); i++) {
                        PromotionPro promotionPro = listPro.get(i);
                        if (promotionPro == null) {
                            continue;
                        }
                        Log.i("PromotionManager","promotional 003 item = "+JsonUtil.toJson(promotionPro));
                        String conflictProId = promotionPro.proid;
                        if (conflictProId.equals(proid)) {
                            b = true;
                            break;
                        }
                    }
                    if (b) {
                        isValid = promotional2(member, entryValue);
                        break;
                    }
                }
            }

            // A category match counts the condition's own id or any of its subset ids. The break
            // leaves only the inner loop, so every promotion with a matching category is checked
            // and isValid ends with the result of the last one visited.
            if (selectFlag == 2) {
                for (HashMap.Entry<String, PromotionBean> entry : mMapPromotion.entrySet()) {
                    PromotionBean entryValue = entry.getValue();

                    if (entryValue == null || entryValue.getConditionList() == null || entryValue.getConditionList().size() == 0) {
                        continue;
                    }

                    for (int i = 0; i < entryValue.getConditionList().size(); i++) {
                        if (entryValue.getConditionList().get(i) == null) {
                            continue;
                        }
                        String cateID = entryValue.getConditionList().get(i).id;
                        if (TextUtils.isEmpty(cateID)) {
                            continue;
                        }
                        Log.i("PromotionManager","promotional 002 cateID = "+cateID);

                        List<String> subSet = entryValue.getConditionList().get(i).subset_cat_ids;
                        boolean sameCate = pro.cate_id.equals(cateID) || (subSet != null && subSet.contains(pro.cate_id));
                        Log.i("PromotionManager","promotional 002 cateID = "+cateID + " pro.cate_id = "+pro.cate_id);
                        if (sameCate) {
                            isValid = promotional2(member, entryValue);
                            break;
                        }
                    }
                }
            }

            // As with categories, a later matching promotion overwrites isValid. Here the
            // condition id is compared with supplier_id directly.
            if (selectFlag == 3) {
                for (HashMap.Entry<String, PromotionBean> entry : mMapPromotion.entrySet()) {
                    PromotionBean entryValue = entry.getValue();

                    if (entryValue == null || entryValue.getConditionList() == null) {
                        continue;
                    }

                    for (int i = 0; i < entryValue.getConditionList().size(); i++) {
                        PromotionCondition promotionCondition = entryValue.getConditionList().get(i);
                        String supplierID = promotionCondition.id;
                        if (supplierID == null || supplierID.isEmpty()) {
                            continue;
                        }
                        Log.i("PromotionManager","promotional 002 supplierID = "+supplierID);
                        if (pro.supplier_id.equals(supplierID)) {
                            isValid = promotional2(member, entryValue);
                            break;
                        }
                    }
                }
            }

            // Same pattern again, with the condition id compared against brand_id.
            if (selectFlag == 4) {
                for (HashMap.Entry<String, PromotionBean> entry : mMapPromotion.entrySet()) {
                    PromotionBean entryValue = entry.getValue();

                    if (entryValue == null || entryValue.getConditionList() == null) {
                        continue;
                    }

                    for (int i = 0; i < entryValue.getConditionList().size(); i++) {
                        PromotionCondition promotionCondition = entryValue.getConditionList().get(i);
                        String supplierID = promotionCondition.id;
                        if (supplierID == null || supplierID.isEmpty()) {
                            continue;
                        }
                        Log.i("PromotionManager","promotional 002 supplierID = "+supplierID);
                        if (pro.brand_id.equals(supplierID)) {
                            isValid = promotional2(member, entryValue);
                            break;
                        }
                    }
                }
            }
        }
        Log.i("PromotionManager","promotional >>>> isValid = "+isValid);
        return isValid;
    }

    /**
     * 判断此活动是否为可参与，或者 count 不为zero "zero": "不限","one": "一次","day": "每天","week": "每周","month": "每月"
     */
    public boolean promotional2(Member member, PromotionBean promotionBean) {
        Log.i("PromotionManager","promotional2 <<<<  ");
        // Returns true when the member has no participation records or the promotion sets no limit
        // (empty or zero). Otherwise any record for this promotion whose limit has not yet run out
        // makes the result false.
        List<VipDetailInfo.JoinActivityData> activityDatas = member.getJoin_activity_data();
        String count = promotionBean.set_activity_join_count;
        Log.i("PromotionManager","promotional2 activityDatas = "+JsonUtil.toJson(activityDatas));
        Log.i("PromotionManager","promotional2 count = "+count);
        if (activityDatas == null || activityDatas.size() == 0 || TextUtils.isEmpty(count) || "zero".equals(count)) {
            return true;
        } else {
            Log.i("PromotionManager","promotional2 002 promotionBean.id = "+promotionBean.id);
            boolean result = true;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            // 获取今天的时间戳
            long today = 0;
            try {
                // Formatting and reparsing today's date gives local midnight in milliseconds, the
                // value every validTime is compared against.
                today = simpleDateFormat.parse(simpleDateFormat.format(new Date())).getTime();
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            Log.i("PromotionManager","promotional2 today = "+today +"  "+simpleDateFormat.format(calendar.getTime()));
            for (int i = 0; i < activityDatas.size(); i++) { // 遍历参与记录
                VipDetailInfo.JoinActivityData joinActivityData = activityDatas.get(i);
                if (joinActivityData == null || TextUtils.isEmpty(joinActivityData.getActivity_id())) {
                    continue;
                }

                if (joinActivityData.getActivity_id().equals(promotionBean.id)) {
                    Date date = null;
                    try {
                        // Only the date part of finish_time is used, and a record whose time can't
                        // be parsed is skipped rather than blocking.
                        date = simpleDateFormat.parse(joinActivityData.getFinish_time());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    long validTime = date.getTime();
                    // validTime is the last day still covered by the earlier participation. A
                    // count value not listed here keeps the finish date, just as day does.
                    switch (count) {
//                                 活动创建的时候，填写的参与次数   "zero": "不限","one": "一次","day": "每天","week": "每周","month": "每月"
                        case "day":
                            // 判断今天这次活动是否已经参与过了
                            validTime = date.getTime();
                            // A record finished today gives a validTime equal to today, so the
                            // result is false; one from yesterday is earlier and allows
                            // participation.
                            Log.i("PromotionManager ","promotional2 day validTime = "+validTime);
                            break;
                        case "one":
                            // 参与过一次后在1000天内不可再参与
                            validTime = new Date(date.getTime() + 60 * 60 * 1000 * 24 * 1000L).getTime();
                            Log.i("PromotionManager","promotional2 one validTime = "+validTime);
                            break;
                        case "week":
                            // 判断 参与活动的时间戳+ 7天是否小于今天，小于今天，说明可以参与这次活动
                            validTime = new Date(date.getTime() + 60 * 60 * 1000 * 24 * 7).getTime();
                            Log.i("PromotionManager ","promotional2 week validTime = "+validTime);
                            break;
                        case "month":
                            // 判断 参与活动的时间戳+ 30天是否小于今天，小于今天，说明可以参与这次活动
                            validTime = new Date(date.getTime() + 60 * 60 * 1000 * 24 * 30L).getTime();
                            Log.i("PromotionManager ","promotional2 month validTime = "+validTime);
                            break;
                    }

                    // 根据规则算出来的上一次参与活动的有效时间
                    if (validTime >= today) {
                        Log.i("PromotionManager ","promotional2 validTime = "+validTime+">= today ="+today);
                        result = false;
                    } else {
                        Log.i("PromotionManager ","promotional2 validTime = "+validTime+"< today ="+today);
                    }
                }
            }
            return result;
        }
    }

    // 设置活动信息
    public synchronized void set(PromotionListResult data) {
        // A null or failed result changes nothing. Templates are replaced even when the activity
        // list is missing, and in that case the stored promotions and maps stay as they were.
        if (data == null || !data.isSucceed()) {
            return;
        }

        templateList = data.result.template_list;

        if (data.result.activity == null) {
            return;
        }

        // The DAO rows and both maps are cleared before rebuilding, so promotions missing from
        // this result disappear.
        DaoManager.get().getPromotionDao().deleteAll();
        mMap.clear();
        mMapPromotion.clear();
        // 循环所有活动
        for (PromotionBean p : data.result.activity) {
            // 时间段
            TimeLimit timeLimit = p.getTimelimit();
            // Each parsed field is read through its getter and passed back through the matching
            // setter before the bean is stored.
            p.setTimelimit(timeLimit);

            //   condition_pro、result_pro 存的是json，但是数据库请求下来的是json的String
            ArrayList<PromotionPro> conditionPro = p.getConditionPro();
            ArrayList<PromotionPro> resultPro = p.getResultPro();

            ArrayList<PromotionCondition> conditionList = p.getConditionList();
            List<String> exceptList = p.getExceptList(); // 例外
            // 组合活动 相关
            ArrayList<PromotionCombo> comboList = p.getComboList();
            ArrayList<PromotionPro> productList = p.getProductList();

            p.setProCondition(conditionPro);
            p.setProResult(resultPro);
            p.setConditionList(conditionList);
            p.setExceptList(exceptList);
            p.setComboList(comboList);
            p.setProductList(productList);

            ArrayList<PromotionCoupon> coupon = p.getCoupon();
            p.setCoupon(coupon);

            p.setFullFold(p.getFullFold()); //满减折 、 满返券

            String type = p.getConditionType();
            // 加入到对应的活动类

            if (TextUtils.isEmpty(type)) {
                // Promotions without a condition type stay in the list and the DAO but are added
                // to neither map.
                continue;
            }

            if (!mMap.containsKey(type)) {
                mMap.put(type, "");
            }

            mMapPromotion.put(p.id, p);

            // value starts from what earlier promotions of the same type left, so the list for a
            // type grows across promotions.
            String value = mMap.get(type);

            // 组合活动、组合特价
            boolean isCombo = p.template_type.equals("组合活动");
            boolean isComboSpecial = p.template_type.equals("组合特价活动");

            // Category, supplier and brand lists collect the condition ids and their subset
            // category ids.
            if (type.equals("category") || type.equals("supplier") || type.equals("brand")) {
                for (PromotionCondition c : conditionList) {
                    value += c.id + ",";
                    List<String> subSet = c.subset_cat_ids;

                    if (subSet != null) {
                        for (String subId : subSet) {
                            value += subId + ",";
                        }
                    }
                }
            } else if (type.equals("all")) { // 全场活动
                // An all entry is never searched, because promotional accepts on the key alone.
                value += p.activity_name;
            } else if (type.equals("product")) {
                // Product ids are proid plus sku number, taken from combo products (组合活动),
                // special-price products (组合特价活动), condition products and result products.
                if (isCombo && comboList != null) {
                    for (PromotionCombo pro : comboList) {
                        ArrayList<PromotionPro> proList = pro.product_list;
                        if (proList == null) {
                            continue;
                        }
                        for (PromotionPro pro2 : proList) {
                            String id = pro2.proid + pro2.getSkuNo();
                            value += id + ",";
                        }
                    }
                }
                if (isComboSpecial && productList != null) {
                    for (PromotionPro pro : productList) {
                        String id = pro.proid + pro.getSkuNo();
                        value += id + ",";
                    }
                }

                if (conditionPro != null) {
                    for (PromotionPro pro : conditionPro) {
                        String id = pro.proid + pro.getSkuNo();
                        value += id + ",";
                    }
                }
                if (resultPro != null) {
                    for (PromotionPro pro : resultPro) {
                        String id = pro.proid + pro.getSkuNo();
                        value += id + ",";
                    }
                }
            }

            // Each pass wraps the value in commas for whole-entry contains checks. Ids a then b
            // give ,,a,,b,,, which still contains ,a, and ,b,.
            Log.i("所有活动的id","set: "+value);
            // 加入 ,id,
            mMap.put(type, "," + value + ",");
        }

        // The server list becomes the cache and is saved through the DAO, including promotions
        // skipped above.
        mListPromotion = data.result.activity;
        DaoManager.get().getPromotionDao().add(mListPromotion);
    }

    /**保存本地商品列表和活动列表的versionid
     * @param pro	 本地商品列表的versionid
     * @param promotional 本地活动列表的versionid
     */
    public void commitVersionId(String pro, String promotional) {
        ParamsMap map = new ParamsMap();
        // Each non-empty id is saved in SPUtils under its own key; an empty or null id leaves the
        // stored value unchanged.
        if (!TextUtils.isEmpty(pro)) {
            // 本地原来版本的version id
            map.add("pro_version_id", pro);

            SPUtils.put("SP_TEMP_PRO_LIST_VER_ID", pro);
        }

        if (!TextUtils.isEmpty(promotional)) {
            map.add("promotion_version_id", promotional);

            SPUtils.put("SP_PROMOTION_VER_ID", promotional);
        }
        if (map.isEmpty()) {
            return;
        }
    }

    // 根据id来取出活动
    public PromotionBean getPromotionById(String id) {
        // Returns null for an unknown id, and for every id until set has filled the map.
        return mMapPromotion.get(id);
    }
}
