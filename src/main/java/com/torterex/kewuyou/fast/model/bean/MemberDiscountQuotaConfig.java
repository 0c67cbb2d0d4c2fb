/*
 * Decides whether the member special discount quota is switched on and works out how much to take
 * off a price. On the first call, getReducePrice builds a cached map from the raw list of amount
 * and discount pairs. It then picks the highest threshold the price reaches and turns that tier's
 * discount into a reduction.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MemberDiscountQuotaConfig {
    public String vip_discount_special_quota_grant_amount;
    public String vip_discount_special_quota_switch;
    public List<HashMap<String, String>> vip_discount_special_quota_list;
    private Map<Float, Float> map;

    /**
     * The switch counts as on only when it exactly equals the literal compared here, so null or
     * empty means off.
     */
    public boolean isEnable() {
        return !TextUtils.isEmpty(this.vip_discount_special_quota_switch) && this.vip_discount_special_quota_switch.equals("是");
    }

    /**
     * Returns zero for a base price or cap of zero or below. Example: tiers 100→9 and 200→8, base
     * 250, cap 50: 200 is matched, the discount is 0.8, the trimmed 200×0.2 gives 40, and 40 is
     * returned.
     */
    public float getReducePrice(float basePrice, float defaultDiscount) {
        if (basePrice <= 0.0F) {
            return 0.0F;
        } else if (defaultDiscount <= 0.0F) {
            return 0.0F;
        } else {
            // The map is built once and cached, so later changes to the list are not picked up by
            // this instance.
            if (this.map == null) {
                // thresholds sorted from highest to lowest
                this.map = new TreeMap<>((o1, o2) -> {
                    return Float.compare(o2, o1);
                });

                if (this.vip_discount_special_quota_list != null) {
                    Iterator iterator = this.vip_discount_special_quota_list.iterator();

                    while(iterator.hasNext()) {
                        HashMap<String, String> item = (HashMap)iterator.next();
                        // Entries without an amount key are skipped, and a repeated amount
                        // overwrites the earlier discount.
                        if (item.containsKey("amount")) {
                            float amount = DecimalUtil.trim(item.get("amount"));
                            float discount = DecimalUtil.trim(item.get("discount"));
                            this.map.put(amount, discount);
                        }
                    }
                }
            }

            // These defaults mean that when no threshold is reached, the check below fails and
            // zero is returned.
            float amount = 0.0F;
            float discount = 1.0F;
            Iterator<Map.Entry<Float, Float>> entryIterator = this.map.entrySet().iterator();

            while(entryIterator.hasNext()) {
                Map.Entry<Float, Float> item = (Map.Entry)entryIterator.next();
                Float startPrice = item.getKey();
                if (basePrice >= startPrice) {
                    float disc = item.getValue();
                    amount = startPrice;
                    // Tier discounts are stored on a scale of ten, so 8 becomes 0.8.
                    discount = disc / 10.0F;
                    break;
                }
            }

            // A tier discount of zero, or of ten and above, gives no reduction.
            if (amount > 0.0F && discount > 0.0F && discount < 1.0F) {
                // The reduction is taken from the matched threshold amount, not from the base
                // price.
                float reduce = DecimalUtil.trim(amount * (1.0F - discount));
                // the reduction never exceeds defaultDiscount
                return reduce > defaultDiscount ? defaultDiscount : reduce;
            }
            return 0.0F;
        }
    }
}
