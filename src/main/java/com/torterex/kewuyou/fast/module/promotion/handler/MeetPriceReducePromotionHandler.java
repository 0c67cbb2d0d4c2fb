/*
 * Applies a tiered order-level money reduction. When the value of the in-scope lines reaches a
 * tier's threshold, the reduction is added to the order as a special payment entry and those lines
 * are tagged. setup applies at most one tier, preferring the largest reduction. cancelPromotion
 * undoes it by removing the matching payment entries and clearing the line tags.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.promotion.FullFold;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MeetPriceReducePromotionHandler extends PromotionHandler {
    public MeetPriceReducePromotionHandler(PromotionBean promotionBean) {
        super(promotionBean);
    }

    @Override
    public boolean cancelPromotion() {
        boolean isCanceled = false;
        Order order = OrderManager.get().getOrder();
        // Entries are removed through the iterator so the list can shrink during the loop; only
        // meet-price-reduce entries with this promotion id are removed.
        Iterator<PayMethod> payMethodIterator = order.paymethod_list.iterator();
        String promotionId = getPromotionId();
        while (payMethodIterator.hasNext()) {
            PayMethod payMethod = payMethodIterator.next();
            String proActivity_id = payMethod.promotion_id;
            if (!TextUtils.isEmpty(proActivity_id)) {
                if (promotionId.equals(proActivity_id) && payMethod.isMeetPriceReducePromotionPay()) {
                    payMethodIterator.remove();
                    isCanceled = true;
                }
            }
        }

        ArrayList<OrderPro> proList = order.prolist;
        for (OrderPro pro : proList) {
            String proActivity_id = pro.activity_id;
            if (!TextUtils.isEmpty(proActivity_id)) {
                if (proActivity_id.equals(promotionId)) {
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

        boolean isSet = false;
        ArrayList<OrderPro> proList = OrderManager.get().getPros();
        List<OrderPro> arrayList_temp = new ArrayList<>();
        float totalAmount = 0;
        float totalAmount_promotion = 0;
        // totalAmount covers every line and caps the reduction; totalAmount_promotion covers only
        // untagged, undiscounted in-scope lines and is compared with the thresholds.
        for (int i = proList.size() - 1; i >= 0; i--) {
            OrderPro orderPro = proList.get(i);
            totalAmount += orderPro.getTotalPrice();
            if(isOnSale(orderPro)){
                if (TextUtils.isEmpty(orderPro.activity_id)&&!orderPro.hasDiscounts()&&!orderPro.isUnDiscount()) {
                    totalAmount_promotion += orderPro.getTotalPrice();
                    arrayList_temp.add(orderPro);
                }
            }
        }
        ArrayList<FullFold> fullFoldList = getFullFold();
        // Sorts the tier list in place by reduction, largest first, so the first tier whose
        // threshold is met is the largest reduction available.
        Collections.sort(fullFoldList, new Comparator<FullFold>() {
            @Override
            public int compare(FullFold folda, FullFold foldb) {
                // highest reduction first
                return Float.compare(foldb.getValue(), folda.getValue());
            }
        });
        String promotionId = getPromotionId();
        for (FullFold fullFold : fullFoldList) {
            // Here the tier's count field holds the money threshold and its value field holds the
            // reduction.
            float amount_base = fullFold.getCount();
            if (totalAmount_promotion >= amount_base) {
                float reduced_price = fullFold.getValue();
                // The reduction must be positive and below the whole order's total; e.g. with
                // tiers 100→10 and 200→30 and 150 in scope, the 30 tier's threshold fails and the
                // 10 tier applies.
                if ((totalAmount > reduced_price) && reduced_price>0) {
                    PayMethod payMethod = PayMethod.newMeetPriceReducePayMethod(reduced_price, promotionId);
                    OrderManager.get().getOrder().addMeetingPricePay(payMethod);
                    for (OrderPro pro : arrayList_temp) {
                        pro.activity_id = promotionId;
                        isSet = true;
                    }
                    // Stops after the first applied tier.
                    break;
                }
            }
        }
        return isSet;
    }

    /**
     * Scope check; besides category and supplier, this handler also accepts a "brand" condition.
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
            return getResultProMap().containsKey(proid);
        } else {
            String id = "";
            if (condition_type.equals("category")) {
                id = orderPro.cate_id;
            } else if (condition_type.equals("supplier")) {
                id = orderPro.supplier_id;
            }else if (condition_type.equals("brand")) {
                id = orderPro.brand_id;
            }
            HashMap<String, PromotionCondition> conditionMap = getConditionMap();
            return conditionMap != null && conditionMap.containsKey(id);
        }
    }
}
