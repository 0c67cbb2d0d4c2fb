/*
 * Adds promotion gifts for bought condition products, one group at a time. Gifts and condition
 * products are split by group_id, and a group applies only when every one of its condition
 * products is among the eligible order lines. It applies as many times as the smallest whole
 * multiple of the required quantity reached across its condition products. That many sets of
 * condition units are tagged with the promotion id, splitting lines with copy, and the group's
 * gifts, multiplied by that count, are inserted into the shared order line list. Gift lines are
 * built from the product pool or the database by getGiftProMap and cached in map_gift_pro.
 */
package com.torterex.kewuyou.fast.module.promotion.handler;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.db.dao.StyleListDao;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;
import com.torterex.kewuyou.fast.module.promotion.PromotionPro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GiftPromotionHandler extends PromotionHandler {

    /**
     * Cache of gift lines keyed by proid plus style_id, each holding the per-set gift quantity and
     * its group_id; filled by getGiftProMap and rebuilt whenever it is empty.
     */
    private HashMap<String, OrderPro> map_gift_pro;

    public GiftPromotionHandler(PromotionBean promotion) {
        super(promotion);
    }

    @Override
    public boolean cancelPromotion() {
        boolean b = false;
        ArrayList<OrderPro> pros = OrderManager.get().getPros();
        for (Iterator<OrderPro> it = pros.iterator(); it.hasNext(); ) {
            OrderPro p = it.next();
            if (!TextUtils.isEmpty(p.activity_id) && p.activity_id.equals(this.mPromotion.id)) {
                b = true;
                if (p.isGift()) {
                    it.remove();
                    continue;
                } else {
                    p.cancelGift();
                    p.activity_id = "";
                }
            }
        }
        if (b) {
            OrderManager.get().mergeAndResortPros();
        }
        return b;
    }

    @Override
    public boolean setup() {
        if (this.mPromotion == null
                ) {
            return false;
        }


        HashMap<String, OrderPro> map_id_pro_g = this.getGiftProMap();
        HashMap<String, HashMap<String, OrderPro>> map_group_id_pro = new HashMap<>();
        // Groups the gift lines by group_id so each condition group below is paired only with its
        // own gifts.
        for (HashMap.Entry<String, OrderPro> e : map_id_pro_g.entrySet()) {
            String group_id = e.getValue().group_id;
            if (!map_group_id_pro.containsKey(group_id)) {
                map_group_id_pro.put(group_id, new HashMap<String, OrderPro>());
            }
            map_group_id_pro.get(group_id).put(e.getKey(), e.getValue());
        }
        HashMap<String, PromotionPro> map_id_pc = this.getConditionProMap();


        HashMap<String, HashMap<String, PromotionPro>> map_group_id_condition = new HashMap<>();
        for (HashMap.Entry<String, PromotionPro> e : map_id_pc.entrySet()) {
            String group_id = e.getValue().group_id;
            if (!map_group_id_condition.containsKey(group_id)) {
                map_group_id_condition.put(group_id, new HashMap<String, PromotionPro>());
            }
            map_group_id_condition.get(group_id).put(e.getKey(), e.getValue());
        }

        boolean ret = false;

        for (HashMap.Entry<String, HashMap<String, PromotionPro>> e : map_group_id_condition.entrySet()) {

            HashMap<String, PromotionPro> map_id_pro_c = e.getValue();
            HashMap<String, OrderPro> map_id_pro_g2 = map_group_id_pro.get(e.getKey());

            // A condition group with no gifts in the same group yields nothing and is skipped.
            if (!this.hasConditionPro() || map_id_pro_g2 == null || map_id_pro_g2.isEmpty()) {
                continue;
            }

            // The list is read again for each group; lines tagged by an earlier group are skipped
            // by the untagged check below, so one unit never counts for two groups.
            ArrayList<OrderPro> pros = OrderManager.get().getPros();
            HashMap<String, Float> map_meet_pro = new HashMap<>();

            for (int i = 0; i < pros.size(); i++) {
                OrderPro p = pros.get(i);
                if (!TextUtils.isEmpty(p.activity_id)) {//已参加过其他活动
                    continue;
                }
                if (p.discounted()) {
                    continue;
                }
                if (p.hasReduceOfPromotion()) {// 过滤已减免的订单商品
                    continue;
                }
                if (p.isGift()) {
                    continue;
                }
                String key = p.proid + p.style_id;
                if (map_id_pro_c.containsKey(key)) {
                    if (!map_meet_pro.containsKey(key)) {
                        map_meet_pro.put(key, 0f);

                    }
                    float value = map_meet_pro.get(key);
                    value += p.num;
                    map_meet_pro.put(key, value);
                }
            }
            Logger.Log("map_id_pro_c = " + JsonUtil.toJson(map_id_pro_c));
            Logger.Log("map_meet_pro = " + JsonUtil.toJson(map_meet_pro));

            // map_meet_pro only holds keys from the group's condition map, so equal sizes mean
            // every condition product of the group has at least one eligible line.
            if (map_meet_pro.isEmpty() || map_id_pro_c.size() != map_meet_pro.size()) {
                continue;
            }
            //计算倍数，最少满足标准
            int times = 0;
            //计算筛选，如果倍数为0，则不满足条件


            float fNumber = -0.0f;

            // times becomes the smallest whole multiple over the condition products. Example: A
            // needs 2 and B needs 1; buying 5 A and 3 B gives 2 and 3, so times is 2. A product
            // that reaches zero ends the loop with times 0, and the group is skipped.
            for (HashMap.Entry<String, PromotionPro> ee : map_id_pro_c.entrySet()) {
                PromotionPro promotionPro = ee.getValue();
                if (!map_meet_pro.containsKey(ee.getKey())) {
                    break;
                }
                float fbuy = map_meet_pro.get(ee.getKey());//购买的商品数量
                int meetTimes = ((int) (fbuy / DecimalUtil.trim(promotionPro.num)));//最小成功形成的数量
                if (times == 0) {
                    times = meetTimes;
                }
                if (meetTimes < times) {
                    times = meetTimes;
                }
                if (times <= 0) {
                    break;
                }
            }

            if (times <= 0) {
                continue;
            }
            //各参与条件按倍数所需的商品数量
            HashMap<String, Float> map_need_num = new HashMap<>();
            for (HashMap.Entry<String, PromotionPro> ee : map_id_pro_c.entrySet()) {
                PromotionPro promotionPro = ee.getValue();
                // Units to tag per product are times the required quantity: 4 A and 2 B in the
                // example.
                map_need_num.put(ee.getKey(), DecimalUtil.trim(times * promotionPro.num));
            }

            // 赠品插入位置：商超、生鲜为首个参与商品处，其他为最后一个参与商品之后
            String industry = ShopConfUtils.get().getIndustry();
            // For these two industries the gifts go at the index of the first tagged line, ahead
            // of the bought lines; for other industries the index follows the latest tagged line.
            boolean isSuperMarket = industry.equals("商超") || industry.equals("生鲜");
            //倍数处理,减商品
            boolean needResortPros = false;
            int promotion_start_index = -1;
            for (int i = 0; i < pros.size(); i++) {
                OrderPro p = pros.get(i);
                String key = p.proid + p.style_id;
                if (!map_need_num.containsKey(key)) {
                    continue;
                }

                if (!TextUtils.isEmpty(p.activity_id)) {//已参加过其他活动
                    continue;
                }
                if (p.discounted()) {
                    continue;
                }
                if (p.hasReduceOfPromotion()) {// 过滤已减免的订单商品
                    continue;
                }
                if (p.isGift()) {
                    continue;
                }

                float fNeedNumber = map_need_num.get(key);
                if (fNeedNumber <= 0) {
                    continue;
                }
                float fp = p.num;
                // The line is tagged before any split, so a copy made below carries the tag.
                p.activity_id = this.mPromotion.id;
                if (isSuperMarket) {
                    if (promotion_start_index < 0) {
                        promotion_start_index = i;
                    }
                } else {
                    promotion_start_index = i + 1;
                }

                if (fNeedNumber >= fp) {//需求数量
                    ret = true;
                    needResortPros = true;
                } else if (fp > fNeedNumber) {
                    ret = true;
                    needResortPros = true;
                    OrderPro tPro = p.copy();
                    tPro.num = fNeedNumber;
                    p.num = fp - fNeedNumber;
                    p.activity_id = "";
                    i++;
                    pros.add(i, tPro);
                }
                // Zero or less left means all of this product's units are tagged, so its further
                // lines stay untouched.
                fNumber = fNeedNumber - fp;
                if (fNumber <= 0) {//清除参与条件
                    map_need_num.remove(key);
                } else {
                    map_need_num.put(key, fNumber);
                }
            }

            //计算赠品
            ArrayList<OrderPro> gifts = new ArrayList<>();

            boolean splitPro = ShopConfUtils.get().isSplitPro();

            // Each gift line is built from a copy of the cached entry. With the split setting and
            // more than one set, the gift is added once per set at its per-set quantity; otherwise
            // one line holds the quantity times the count, so 1 per set and 3 sets give three
            // lines of 1 or one line of 3.
            for (HashMap.Entry<String, OrderPro> gpe : map_id_pro_g2.entrySet()) {
                OrderPro _ordp = gpe.getValue().copy();
                _ordp.setGift(true, "促销搭赠");
                _ordp.activity_id = this.mPromotion.id;
                if (splitPro && times > 1) {//分品
                    for (int j = 0; j < times; j++) {
                        gifts.add(_ordp.copy());
                    }
                } else {
                    _ordp.num = DecimalUtil.trim(_ordp.num * times);
                    gifts.add(_ordp);
                }
            }
            // The gifts go in at the index chosen above; the merge and re-sort runs when condition
            // lines were tagged.
            pros.addAll(promotion_start_index, gifts);
            if (needResortPros) {
                OrderManager.get().mergeAndResortPros();
            }

        }

        return ret;


    }

    /**
     * 获取礼品的索引
     */
    private HashMap<String, OrderPro> getGiftProMap() {
        // Gift lines are built only when the cache is null or empty, so when no gift resolves, the
        // lookup is repeated on every call.
        if (this.map_gift_pro == null || this.map_gift_pro.isEmpty()) {
            if (this.map_gift_pro == null) {
                this.map_gift_pro = new HashMap<>();
            }

            ProductDao instance = ProductDao.getInstance();
            ProPoolSuper pps = ProPoolSuper.get();

            ArrayList<PromotionPro> pro_p = this.getProResult();
            if (pro_p == null) {
                return this.map_gift_pro;
            }

            for (PromotionPro p : pro_p) {
                Product product = null;
                OrderPro pro = null;
                // A product found in the pool is taken from there by bar code; otherwise it is
                // loaded from the database by product id, and a SKU number other than "0" must
                // resolve to a style, or the gift is dropped.
                if (pps.contains(p.bar_code)) {
                    pro = new OrderPro(pps.getProduct(p.bar_code));
                } else {
                    product = instance.queryByProId(p.proid);
                    if (product != null) {
                        if (!p.getSkuNo().equals("0")) {
                            product.style = StyleListDao.getInstance().queryById(p.getSkuNo());
                            if (product.style == null) product = null;
                        }

                        if (product != null) {
                            pro = new OrderPro(product);
                        }
                    }
                }

                if (pro != null) {
                    // Gifts with zero or negative quantity are left out, and a later gift with the
                    // same proid and style_id replaces an earlier one.
                    pro.num = DecimalUtil.trim(p.num);
                    pro.group_id = p.group_id;

                    if (pro.num > 0) {
                        map_gift_pro.put(pro.proid + pro.style_id, pro);
                    }
                }

            }

        }
        return this.map_gift_pro;
    }
}
