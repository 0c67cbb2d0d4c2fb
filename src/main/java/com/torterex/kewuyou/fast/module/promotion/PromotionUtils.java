/*
 * Looks up the promotion-plan price of a product or order line and can write it into that line.
 * One eagerly created instance holds the plan list. replace stores that list in memory, as JSON
 * under a shop-scoped preference key, and in the database. getPromotionList loads it lazily from
 * those same places. Each lookup takes the current time in seconds and walks the plans in list
 * order, using only plans whose window strictly contains that time. It compares each plan item's
 * product_id with a key built from proid, a bar and a sku that is appended only when non-empty and
 * not "0". The onSaleRefund for a SuperProduct instead matches the bare id, or any id that begins
 * with it and a bar. All lookups are synchronized on the instance, so they never run at the same
 * time as one another.
 */
package com.torterex.kewuyou.fast.module.promotion;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.PromotionPlan;
import com.torterex.kewuyou.fast.model.bean.PromotionPlanPro;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.PromotionPlanDao;

import java.util.ArrayList;
import java.util.List;

public class PromotionUtils {

    /**
     * Created with the class, so get never returns null and every caller shares one plan cache.
     */
    private static final PromotionUtils instance = new PromotionUtils();

    public static PromotionUtils get() {
        return instance;
    }

    public boolean sNeedRefresh = true; //是否需要刷新

    /**
     * Cached plan list. Null means it is not loaded yet, or that both stores failed, and
     * getPromotionList then tries to load it again on its next call.
     */
    private List<PromotionPlan> mListPromotion;

    private PromotionUtils() {

    }

    /**
     * Replaces the cache and writes the same list to both stores, so a later start reads it back
     * through getPromotionList. The preference key is the shop id followed by a fixed suffix, so
     * each shop keeps its own list.
     */
    public void replace(List<PromotionPlan> promotionPlanList) {
        mListPromotion = promotionPlanList;
        SPUtils.put(shopId() + "SP_PROMOTION_PLAN_LIST", JsonUtil.toJson(mListPromotion));
        dao().updatePromotion(promotionPlanList);
    }

    /**
     * Returns the price of the first matching item in an active plan, or -1 if none matches. When
     * pro is not null, that price is also written into it. Any plan id that starts with the product
     * id followed by a bar also matches; for example, product id 12 matches plan id 12|5.
     */
    public synchronized float onSaleRefund(SuperProduct product, IndentPro pro) {
        // Plan times are compared in seconds. A plan counts as active only when start_time < now <
        // end_time: with start 100 and end 200, both now 100 and now 200 fall outside.
        long now = System.currentTimeMillis() / 1000;
        List<PromotionPlan> planList = getPromotionList();
        float price = -1f;
        if (planList != null && !planList.isEmpty()) {
            for (PromotionPlan plan : planList) {
                List<PromotionPlanPro> proList = plan.product_list;
                if (plan.start_time < now && now < plan.end_time) {
                    for (PromotionPlanPro promotionPro : proList) {
                        // The bar keeps a longer id from matching: plan id 125 does not match
                        // product id 12, while plan id 12 matches it exactly.
                        if (product.getProId().equals(promotionPro.product_id) || promotionPro.product_id.startsWith(product.getProId() + "|")) {
                            price = (float) promotionPro.price;
                            if (pro != null) {
                                pro.setPrice("" + DecimalUtil.trim((float) promotionPro.price));
                            }
                            return price;
                        }
                    }
                } else if (now > plan.end_time) {

                } else {
                    long futureTime = plan.start_time;
                }
            }
        }
        return price;
    }

    /**
     * Writes each matching plan price into pro instead of stopping at the first hit. When several
     * active plans list the same key, the last one in list order sets the price. pro is used
     * without a null check, so it must not be null.
     */
    public synchronized float onSaleRefund(Product product, IndentPro pro) {
        long now = System.currentTimeMillis() / 1000;
        List<PromotionPlan> planList = getPromotionList();
        float price = -1f;
        if (planList != null && !planList.isEmpty()) {
            for (PromotionPlan plan : planList) {
                List<PromotionPlanPro> proList = plan.product_list;
                if (plan.start_time < now && now < plan.end_time) {
                    for (PromotionPlanPro promotionPro : proList) {
                        // The key is proid plus a bar, with sku_no appended only when it is
                        // non-empty and not "0". So proid 12 with sku 3 gives 12|3, while sku 0
                        // gives 12|, and a plan item for the bare product must carry the trailing
                        // bar.
                        String id = product.getProid() + "|";
                        if (!TextUtils.isEmpty(product.sku_no) && !product.sku_no.equals("0")) {
                            id = id + product.sku_no;
                        }
                        if (id.equals(promotionPro.product_id)) {
                            pro.setPrice("" + DecimalUtil.trim((float) promotionPro.price));
                        }
                    }
                } else if (now > plan.end_time) {

                } else {
                    long futureTime = plan.start_time;
                }
            }
        }
        return price;
    }

    /**
     * Loads in this order: memory cache, then JSON under the shop-scoped preference key, then the
     * database. The method is not synchronized itself; the lookups call it while holding the
     * instance lock.
     */
    public List<PromotionPlan> getPromotionList() {
        if (mListPromotion == null) {
            String json = SPUtils.getString(shopId() + "SP_PROMOTION_PLAN_LIST");
            mListPromotion = JsonUtil.fromJson(json, new TypeToken<ArrayList<PromotionPlan>>() {
            }.getType());
            if (mListPromotion == null) {
                Logger.get().commit("本地加载促销计划异常 1", json);
                mListPromotion = dao().getPromotionPlanList();
                if (mListPromotion == null) {
                    Logger.get().commit("本地加载促销计划异常 2");
                    // When neither store yields a list, the value under SP_PROMOTION_VER_ID is
                    // cleared. That key has no shop prefix. The method then returns null, which
                    // every lookup treats as no plans and so returns -1.
                    SPUtils.put("SP_PROMOTION_VER_ID", "");
                }
            }
        }
        return mListPromotion;
    }

    //返回第一个匹配的生效中促销计划价格，没有则返回 -1
    public synchronized float onSale(SuperProduct product) {
        long now = System.currentTimeMillis() / 1000;
        List<PromotionPlan> planList = getPromotionList();
        float price = -1f;
        if (planList != null && !planList.isEmpty()) {
            for (PromotionPlan plan : planList) {
                List<PromotionPlanPro> proList = plan.product_list;
                if (plan.start_time < now && now < plan.end_time) {
                    for (PromotionPlanPro promotionPro : proList) {
                        String id = product.proid + "|";
                        if (!TextUtils.isEmpty(product.sku_no) && !product.sku_no.equals("0")) {
                            id = id + product.sku_no;
                        }
                        if (id.equals(promotionPro.product_id)) {
                            price = (float) promotionPro.price;
                            return price;
                        }
                    }
                } else if (now > plan.end_time) {

                } else {
                    long futureTime = plan.start_time;
                }
            }
        }
        return price;
    }


    //查找商品生效中的促销计划价格，并写入 pro
    public synchronized float onSale(Product product, OrderPro pro) {
        long now = System.currentTimeMillis() / 1000;
        List<PromotionPlan> planList = getPromotionList();
        float price = -1f;
        if (planList != null && !planList.isEmpty()) {
            for (PromotionPlan plan : planList) {
                List<PromotionPlanPro> proList = plan.product_list;
                if (plan.start_time < now && now < plan.end_time) {
                    for (PromotionPlanPro promotionPro : proList) {
                        // This overload matches the same "proid|sku" id the other lookups
                        // build.
                        String id = product.getProid() + "|";
                        if (!TextUtils.isEmpty(product.sku_no) && !product.sku_no.equals("0")) {
                            id = id + product.sku_no;
                        }
                        if (id.equals(promotionPro.product_id)) {
                            if (pro != null) {
                                //无折扣
                                if (promotionPro.discount == 0) {
                                    pro.price_off = true;
                                } else {
                                    // A non-zero discount is multiplied by 10 and kept to one
                                    // decimal, so 0.85 is stored as a rate of 8.5. A zero discount
                                    // only sets price_off.
                                    pro.setDiscountRate(DecimalUtil.trim((float) (promotionPro.discount * 10), 1));
                                }
                                // The trimmed plan price and the return rate are written whatever
                                // the discount is. When pro is null, only the price is returned.
                                pro.price = DecimalUtil.trim((float) promotionPro.price);
                                pro.return_rate = promotionPro.return_rate;
                            }
                            price = (float) promotionPro.price;
                            return price;
                        }
                    }
                } else if (now > plan.end_time) {

                } else {
                    long futureTime = plan.start_time;
                }
            }
        }
        return price;
    }

    //是否在生效中的促销计划内，是则设置orderpro
    public synchronized float setIfOnSale(OrderPro pro) {
        long now = System.currentTimeMillis() / 1000;
        List<PromotionPlan> planList = getPromotionList();
        float price = -1f;
        if (planList != null && !planList.isEmpty()) {
            for (PromotionPlan plan : planList) {
                List<PromotionPlanPro> proList = plan.product_list;
                if (plan.start_time < now && now < plan.end_time) {
                    for (PromotionPlanPro promotionPro : proList) {
                        // Here the sku part comes from the line's style_id, using the same empty
                        // and "0" rules as the product lookups.
                        String id = pro.proid + "|";
                        if (!TextUtils.isEmpty(pro.style_id) && !pro.style_id.equals("0")) {
                            id = id + pro.style_id;
                        }
                        if (id.equals(promotionPro.product_id)) {
                            price = DecimalUtil.trim((float) promotionPro.price);
                            // This is the difference from the line's current price: line price 10
                            // and plan price 8 give 2. It uses the trimmed plan price, which is
                            // also the value returned.
                            pro.promotion_plan_diff_price = pro.price - price;
                            pro.promotion_plan_no = plan.no;
                            pro.price_off = true;
                            pro.return_rate = promotionPro.return_rate;
                            return price;
                        }
                    }
                } else if (now > plan.end_time) {

                } else {
                    long futureTime = plan.start_time;
                }
            }
        }
        return price;
    }

    private String shopId() {
        return ShopConfUtils.get().getShopId();
    }

    private PromotionPlanDao dao() {
        return DaoManager.get().getPromotionPlanDao();
    }
}
