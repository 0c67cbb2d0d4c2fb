/*
 * Base class of the promotion handlers: it holds one PromotionBean and exposes its id, scope data
 * and tiers. Subclasses implement setup to apply the promotion to the current order and
 * cancelPromotion to undo it. The activity_id tag that setDiscount and setSpecial write is what
 * the subclasses later match to find their lines.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.promotion.FullFold;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionCondition;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class PromotionHandler {
    protected PromotionBean mPromotion;

    public abstract boolean setup();

    /**
     * Variant for a single line; by default it applies nothing and returns false.
     */
    public boolean setup(OrderPro orderPro) {
        return false;
    }


    public abstract boolean cancelPromotion();

    /**
     * Sets the rate on the line, then tags the line with the promotion id; mPromotion must be
     * non-null here.
     */
    public void setDiscount(OrderPro pro, float discount, String promotionName) {
        pro.setDiscountRate(discount, promotionName);
        pro.activity_id = mPromotion.id;
    }

    public void setSpecial(OrderPro pro, float fprice, String promotionName) {
        pro.setSpecialPrice(fprice, promotionName);
        pro.activity_id = mPromotion.id;
    }

    public PromotionHandler(PromotionBean promotionBean) {
        mPromotion = promotionBean;
    }

    public boolean hasResultPro() {
        return mPromotion.hasResultPro();
    }

    public ArrayList<PromotionPro> getProCondition() {
        return mPromotion.getConditionPro();
    }

    public ArrayList<PromotionPro> getProResult() {
        return mPromotion.getResultPro();
    }

    public HashMap<String, PromotionPro> getConditionProMap() {
        return mPromotion.getConditionProMap();
    }

    public HashMap<String, PromotionPro> getResultProMap() {
        return mPromotion.getResultProMap();
    }

    public HashMap<String, PromotionCondition> getConditionMap() {
        return mPromotion.getConditionMap();
    }

    /**
     * A missing condition type becomes an empty string, so callers can compare it without a null
     * check.
     */
    public String getConditionType() {
        String type = mPromotion.getConditionType();
        return type == null ? "" : type;
    }

    public boolean hasConditionPro() {
        return mPromotion.hasConditionPro();
    }

    public String getPromotionId() {
        return mPromotion.id;
    }

    /**
     * Wraps the id list in commas, e.g. a,b becomes ,a,b,.
     */
    public String getIds() {
        String ids = mPromotion.getIds();
        return "," + ids + ",";
    }

    public ArrayList<FullFold> getFullFold() {
        return mPromotion.getFullFold();
    }

    /**
     * Exclusion is decided entirely by the promotion bean.
     */
    public boolean isExcept(OrderPro pro) {
        if (mPromotion.isExcept(pro)) {
            return true;
        } else {
            return false;
        }
    }
}
