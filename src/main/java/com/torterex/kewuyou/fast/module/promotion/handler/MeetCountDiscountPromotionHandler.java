/*
 * Applies a tiered discount rate to eligible lines of the current order, and removes it again. A
 * tier is reached either by quantity or by line value. Eligible lines are those isOnSale admits
 * that are untagged, not gifts, not already discounted or reduced, and not marked undiscountable.
 * setup branches on mPromotion.isSENewRule(). The older path groups lines by product+style key,
 * hands out per-key batches from each tier, and splits a line whose quantity exceeds its batch.
 * The newer path totals all eligible lines and applies the one best-fitting tier to every one of
 * them. setDiscount tags each line with the promotion id, and cancelPromotion finds the lines by
 * that tag.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.FullFold;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetCountDiscountPromotionHandler extends PromotionHandler {

    public MeetCountDiscountPromotionHandler(PromotionBean promotionBean) {
        super(promotionBean);
    }

    /**
     * Resets every line tagged with this promotion id and reports whether any was found; lines
     * that setup split stay as separate lines.
     */
    @Override
    public boolean cancelPromotion() {
        boolean isCanceled = false;
        ArrayList<OrderPro> proList = OrderManager.get().getOrder().prolist;
        for (OrderPro pro : proList) {
            String proActivity_id = pro.activity_id;
            if (!TextUtils.isEmpty(proActivity_id)) {
                if (proActivity_id.equals(getPromotionId())) {
                    pro.cancelDiscount();
                    pro.activity_id = "";
                    isCanceled = true;
                }
            }
        }
        return isCanceled;
    }

    @Override
    public boolean setup() {
        if (mPromotion == null) return false;

        ArrayList<OrderPro> proList = OrderManager.get().getPros();
        ArrayList<FullFold> fullFoldList = getFullFold();
        // Without tiers there is nothing to match, so nothing is applied.
        if (fullFoldList == null || fullFoldList.isEmpty()) {
            return false;
        }

        // Picks the threshold kind: "full_amount" compares quantity times price with each tier's
        // amount, while any other or empty rule_type compares quantity with each tier's count.
        boolean is_add_amount_rule = !TextUtils.isEmpty(mPromotion.rule_type) && mPromotion.rule_type.equals("full_amount");
        boolean isSet = false;
        if (!mPromotion.isSENewRule()) {
            // Old rule: map sums eligible quantity per product+style key, and mapPro keeps the
            // last eligible line seen for that key, whose price then stands for the whole key.
            HashMap<String, Float> map = new HashMap<>();
            HashMap<String, OrderPro> mapPro = new HashMap<>();
            for (OrderPro orderPro : proList) {
                String key = orderPro.proid + orderPro.style_id;
                if (isOnSale(orderPro)) {
                    // Lines already tagged by any promotion, gifts and lines carrying another
                    // discount or reduction are left out, so a line that already has a promotion
                    // is not given this one.
                    if (TextUtils.isEmpty(orderPro.activity_id) && !orderPro.isGift()
                            &&!orderPro.discounted()&&!orderPro.hasReduceOfPromotion()&&!orderPro.isUnDiscount()) {
                        float num = orderPro.num;

                        // Quantities are floats, so lines of 1.5 and 2 under one key sum to 3.5.
                        if (map.containsKey(key)) {
                            num += map.get(key);
                        }
                        map.put(key, num);
                        mapPro.put(key, orderPro);
                    }
                }
            }

            // map_fullfold collects the batches granted to each key; each FullFold here holds a
            // unit count and a discount value already scaled by ten.
            HashMap<String, ArrayList<FullFold>> map_fullfold = new HashMap<>();
            // Tiers are consumed in list order and each batch is subtracted from the entry's
            // remaining quantity, so an earlier tier takes units before a later one sees them.
            for (FullFold fold : fullFoldList) {
                float count_base = fold.getCount();
                for (Map.Entry<String, Float> entry : map.entrySet()) {
                    String key = entry.getKey();
                    if (is_add_amount_rule) {
                        float num = entry.getValue();//剩余可用件数
                        while (num > 0) {
                            float amount_base = fold.getAmount();
                            // Value of the key's remaining units at the sample line's price; the
                            // loop stops once this no longer reaches the tier amount.
                            float amount_pay = num * mapPro.get(key).price;
                            if (amount_pay >= amount_base) {
                                // The tier value is multiplied by ten and trimmed to four
                                // decimals; a result at or below 0, or at or above 10, makes the
                                // tier unusable for this key.
                                float value_discount = fold.getValue() * 10.0f;
                                value_discount = DecimalUtil.trim(value_discount,4);
                                if (value_discount <= 0 || value_discount >= 10) {
                                    break;
                                }
                                // Finds the smallest whole unit count whose value reaches the tier
                                // amount, e.g. price 30 and amount 100 gives 4 (30, 60, 90, 120);
                                // with 5 units the first batch takes 4, and the remaining 1 (value
                                // 30) ends the loop.
                                int count = 1;
                                while (count <= num) {
                                    if (DecimalUtil.trim(count*mapPro.get(key).price) >= amount_base) {
                                        break;
                                    }
                                    count++;
                                }

                                if (!map_fullfold.containsKey(key)) {
                                    ArrayList<FullFold> list = new ArrayList<>();
                                    map_fullfold.put(key, list);
                                }
                                ArrayList<FullFold> list = map_fullfold.get(key);
                                FullFold newFold = new FullFold();
                                newFold.setCount(count);
                                newFold.setValue(value_discount);
                                list.add(newFold);

                                // Writing the remainder back into the entry carries it over to the
                                // next tier.
                                num = num - count;
                                entry.setValue(num);
                            }else{
                                break;
                            }
                        }
                    }else{
                        float num = entry.getValue();//剩余可用件数
                        while (num > 0) {
                            // Count rule: whole batches of count_base units are granted while
                            // enough remain, e.g. 5 units with count_base 2 give two batches and
                            // leave 1 for the next tier.
                            if (num < count_base) {//没超过设定值
                                break;
                            }

                            float value_discount = fold.getValue() * 10.0f;
                            value_discount = DecimalUtil.trim(value_discount,4);
                            if (value_discount <= 0 || value_discount >= 10) {
                                break;
                            }

                            if (!map_fullfold.containsKey(key)) {
                                ArrayList<FullFold> list = new ArrayList<>();
                                map_fullfold.put(key, list);
                            }
                            ArrayList<FullFold> list = map_fullfold.get(key);
                            FullFold newFold = new FullFold();
                            newFold.setCount(count_base);
                            newFold.setValue(value_discount);
                            list.add(newFold);

                            num = num - count_base;
                            entry.setValue(num);
                        }
                    }
                }
            }

            // No key reached any tier, so the order is left unchanged.
            if(map_fullfold.isEmpty()){
                return  false;
            }

            // This pass walks the live list by index because it inserts split-off copies right
            // after the current line; the bound re-reads size, so each copy is visited next and
            // can take a later batch.
            for (int i = 0; i < proList.size(); i++) {
                OrderPro orderPro = proList.get(i);
                if (TextUtils.isEmpty(orderPro.activity_id)&&!orderPro.isGift()
                        &&!orderPro.discounted()&&!orderPro.hasReduceOfPromotion()&&!orderPro.isUnDiscount()) {
                    String key = orderPro.proid + orderPro.style_id;
                    if (map_fullfold.containsKey(key)) {
                        ArrayList<FullFold> list = map_fullfold.get(key);
                        for (FullFold fold : list) {
                            // Under the amount rule a batch caps how many units it discounts;
                            // under the count rule the cap becomes Float.MAX_VALUE, so the key's
                            // first batch discounts every eligible line of that key in full.
                            float num = fold.getCount();
                            if (!is_add_amount_rule) {
                                num = Float.MAX_VALUE;
                            }
                            // A batch whose units are used up is skipped in favour of the next
                            // one.
                            if (num <= 0) {
                                continue;
                            }
                            float num_promotion = orderPro.num;
                            float discount_pay = fold.getValue() * 1.0f;
                            discount_pay = DecimalUtil.trim(discount_pay,4);
                            // The line fits in the batch: the whole line is discounted and the
                            // batch shrinks by its quantity.
                            if (num >= num_promotion) {
                                num = num - num_promotion;
                                setDiscount(orderPro, discount_pay, "满件折扣");
                            } else {
                                // The line is larger than the batch: it keeps only the batch's
                                // units and is discounted, while an untagged copy carries the
                                // rest, e.g. a 5-unit line against a 4-unit batch becomes 4
                                // discounted plus 1 plain.
                                num_promotion = DecimalUtil.trim(num);
                                float num_exclude = DecimalUtil.trim(orderPro.num - num_promotion, 5);
                                num = num - num_promotion;
                                OrderPro copy = orderPro.copy();
                                orderPro.num = num_promotion;
                                copy.num = num_exclude;
                                copy.activity_id = "";
                                setDiscount(orderPro, discount_pay, "满件折扣");
                                proList.add(i + 1, copy);
                            }
                            // Stores what is left of the batch; the break means a line takes at
                            // most one batch.
                            fold.setCount(num);
                            break;
                        }
                        isSet = true;
                    }
                }
            }
        }else {
            // New rule: eligible quantity and value are totalled over the whole order instead of
            // per key, and one tier is chosen for all eligible lines.
            List<String> targetKeyList = new ArrayList<>();
            float totalAmount_promotion = 0;
            float totalCount_promotion = 0;
            for (OrderPro orderPro : proList) {
                String key = orderPro.proid + orderPro.style_id;
                if (isOnSale(orderPro)) {
                    if (TextUtils.isEmpty(orderPro.activity_id) && !orderPro.isGift()
                            && !orderPro.discounted() && !orderPro.hasReduceOfPromotion() && !orderPro.isUnDiscount()) {
                        totalAmount_promotion += orderPro.price * orderPro.num;
                        totalCount_promotion += orderPro.num;

                        targetKeyList.add(key);
                    }
                }
            }

            if (targetKeyList.isEmpty()) {
                return false;
            }

            if (is_add_amount_rule) {
                // Chooses the tier with the highest amount threshold the total still reaches; with
                // no reachable tier or a zero total nothing is applied.
                int index = theMostAmount(fullFoldList, totalAmount_promotion);
                if (index < 0 || totalAmount_promotion == 0) {
                    return false;
                }
                for (OrderPro orderPro : proList) {
                        if (isOnSale(orderPro)) {
                            if (TextUtils.isEmpty(orderPro.activity_id) && !orderPro.isGift()
                                    && !orderPro.discounted() && !orderPro.hasReduceOfPromotion() && !orderPro.isUnDiscount()) {
                                String key = orderPro.proid + orderPro.style_id;
                                // Every eligible line gets the chosen tier's value times ten,
                                // trimmed to four decimals, without any line splitting.
                                float value_discount = fullFoldList.get(index).getValue() * 10.0f;
                                value_discount = DecimalUtil.trim(value_discount, 4);
                                if (targetKeyList.contains(key)) {
                                    setDiscount(orderPro, value_discount, "打折促销");
                                }
                            }
                        }
                    }

            } else {
                // Count variant: takes the tier with the highest count threshold that the total
                // quantity reaches, e.g. tiers of 2, 5 and 8 with 6 units pick the tier with 5.
                int index = theMostCount(fullFoldList, totalCount_promotion);
                if (totalCount_promotion == 0 || index < 0) {
                    return false;
                }
                for (OrderPro orderPro : proList) {
                        if (isOnSale(orderPro)) {
                            if (TextUtils.isEmpty(orderPro.activity_id) && !orderPro.isGift()
                                    && !orderPro.discounted() && !orderPro.hasReduceOfPromotion() && !orderPro.isUnDiscount()) {
                                String key = orderPro.proid + orderPro.style_id;
                                float value_discount = fullFoldList.get(index).getValue() * 10.0f;
                                value_discount = DecimalUtil.trim(value_discount, 4);
                                if (targetKeyList.contains(key)) {
                                    setDiscount(orderPro, value_discount, "满件折扣");
                                }
                            }
                        }
                    }
            }

            isSet = true;
        }
        return isSet;
    }

    /**
     * Standalone demo that builds up to eight distinct random ints in [0, 56), then prints the
     * list and the position of the last value not above 16, or -1 when there is none.
     */
    public static void main(String[] args)  {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            int a = (int)(Math.random()*56);
            if(!list.contains(a)){
                list.add(a);
            }
        }

        int amount = 16;
        int index = -1;
        int index_a = 0;
        for(Integer a:list){
            if(a <= amount){
                if(index < amount){
                    index = index_a;
                }
            }
            index_a++;
        }
        System.out.println(list);
        System.out.println("match = "+index);
    }

    /**
     * Returns the index of the tier with the smallest non-negative gap between count and its
     * threshold; the >= lets a later tier with an equal gap win, and -1 means no tier qualifies.
     */
    private int theMostCount(ArrayList<FullFold> list, float count) {
        int result = -1;
        if (list == null || list.isEmpty()) {
            return result;
        }
        float base = Float.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (count >= list.get(i).getCount()) {
                float a = count - list.get(i).getCount();
                if (base >= a) {
                    base = a;
                    result = i;
                }
            }
        }
        return result;
    }

    /**
     * Same selection as theMostCount, measured on each tier's amount instead of its count.
     */
    private int theMostAmount(ArrayList<FullFold> list, float amount) {
        int result = -1;
        if (list == null || list.isEmpty()) {
            return result;
        }
        float base = Float.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (amount >= list.get(i).getAmount()) {
                float a = amount - list.get(i).getAmount();
                if (base >= a) {
                    base = a;
                    result = i;
                }
            }
        }
        return result;
    }

    /**
     * Decides whether a line is in scope: an excluded line is not, "all" admits every line,
     * "product" looks up the product+style key in the condition product map, and "category" or
     * "supplier" look up the line's id in the condition map.
     */
    private boolean isOnSale(OrderPro orderPro) {
        if (isExcept(orderPro)) {//从商品中拉黑则它一定不参与活动
            return false;
        }
        String condition_type = getConditionType();

        if (condition_type.equals("all")) {
            return true;
        } else if (condition_type.equals("product")) {
            String proid = orderPro.proid + orderPro.style_id;
            return getConditionProMap().containsKey(proid);
        } else {
            String id = "";
            if (condition_type.equals("category")) {
                id = orderPro.cate_id;
            } else if (condition_type.equals("supplier")) {
                id = orderPro.supplier_id;
            }
            HashMap<String, PromotionCondition> conditionMap = getConditionMap();
            // A missing condition map means no line of these types qualifies.
            return conditionMap != null && conditionMap.containsKey(id);
        }
    }

}
