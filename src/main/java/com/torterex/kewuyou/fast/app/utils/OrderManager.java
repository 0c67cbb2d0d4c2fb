/*
 * Holds the one current order and applies every cart change to it: adding, merging, regrouping,
 * deleting, changing quantities and rounding prices. Most changes follow the same path.
 * PromotionManager.setup runs for the touched item, discounts are recounted when the item has
 * discounts or a promotion applies, the display goes through OsdManager, and then onProEdited
 * queues a save of the item list under the current staff number. init loads the edit password and
 * restores any cart saved for that staff number. The add, delete and setNum calls also tell
 * OrderProEventHub watchers.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.model.bean.MemberDiscountQuotaConfig;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.ShoppingCartProTableModel;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.ShoppingCartDao;
import com.torterex.kewuyou.fast.model.setting.AutoEraseConfig;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OrderManager {
    /**
     * Created eagerly when the class loads, so get never returns null.
     */
    private static final OrderManager ourInstance = new OrderManager();
    /**
     * Set by init from the shop config list, and left empty when no config list is loaded.
     */
    private String mPswForEditPro = "";

    public static OrderManager get() {
        return ourInstance;
    }

    private OrderManager() {

    }

    /**
     * The shared order state. Its prolist is the live list that every method here changes, and
     * getPros hands out that same list rather than a copy.
     */
    private Order mOrder = new Order();

    public void init() {
        mPswForEditPro = ShopConfUtils.get().getConfList() == null ? "" : ShopConfUtils.get().getConfList().editShoppingCartPsw();

        ShoppingCartProTableModel proTableModel = dao().queryMapByStaffNo(staffNo());
        if (proTableModel != null) {
            // The saved cart is a JSON array of OrderPro rows stored under the staff number.
            ArrayList<OrderPro> pros = (ArrayList<OrderPro>) JsonUtil.fromJson(proTableModel.content_json, new TypeToken<ArrayList<OrderPro>>() {
            }.getType());
            // The current order is replaced only when the saved list has items. Clearing it first
            // keeps restored rows from merging into leftover rows. The public list addPro then
            // re-adds each row, which notifies watchers and queues a save.
            if (pros != null && pros.size() > 0) {
                mOrder.clear();
                addPro(pros);
            }
        }
    }

    public ArrayList<OrderPro> getPros() {
        return mOrder.prolist;
    }

    /**
     * is_single, weighed items and loose items always get a new row. Other items are folded into
     * the first equal row. position is used only outside "生鲜" and "商超": a value above 0 inserts at
     * that index, and 0 or less appends.
     */
    private void addPro(OrderPro pro, boolean is_single, int position) {
        if (mOrder.isLogined()) {
            // For a logged-in member, the VIP price index is set when VIP pricing is on. The
            // member rate is applied only when it is strictly between 0 and 10, VIP discount is
            // on, and the item is neither already discounted nor marked as undiscountable. For
            // example, 8.5 applies but 10 does not.
            if (ShopConfUtils.get().vip_price()) {
                pro.setVipPriceIndex(mOrder.mMember.getVip_price_index());
            }
            float vipRate = mOrder.mMember.getDiscount_rate();
            if (vipRate > 0 && vipRate < 10 && ShopConfUtils.get().vip_discount() && !pro.discounted() && !pro.isUnDiscount()) {
                pro.setDiscountRate(vipRate, "会员折扣");
            }
        }

        // Read before the promotion setup runs, so a recount happens if the item arrived with
        // discounts or if setup reports a promotion.
        boolean hasDiscounts = pro.hasDiscounts();

        String industry = ShopConfUtils.get().getIndustry();
        boolean addUp;
        if (industry.equals("生鲜") || industry.equals("商超")) {
            addUp = true;
        } else
            addUp = false;

        ArrayList<OrderPro> orderPros = getPros();
        if (is_single || ProductUtils.isUnitOfWeight(pro) || pro.is_loose) {
            if (addUp) {
                //生鲜或商超的新行放在最前
                orderPros.add(0, pro);
            } else {
                if (position > 0) {
                    orderPros.add(position, pro);
                } else {
                    orderPros.add(pro);
                }
            }
            boolean promotion = PromotionManager.get().setup(pro, mOrder.mMember);
            if (hasDiscounts || promotion) {
                mOrder.recountDiscountPrice();
            }

            OsdManager.get().addOrderPro(mOrder, pro);
            onProEdited();
        } else {
            // On a match only the count of the existing row grows, and promotions, display and
            // save all use that row. For "商超" the merged row is swapped to the top, which moves
            // the former top row into its old slot.
            for (OrderPro opt : orderPros) {
                if (opt.equals(pro)) {
                    opt.addNum(pro.num);
                    if (industry.equals("商超")) {
                        int index = orderPros.indexOf(opt);
                        if (index != 0) {
                            Collections.swap(orderPros, 0, index);
                        }
                    }

                    mergeAndResortPros();
                    boolean promotion = PromotionManager.get().setup(opt, mOrder.mMember);
                    if (hasDiscounts || promotion) {
                        mOrder.recountDiscountPrice();
                    }

                    OsdManager.get().addOrderPro(mOrder, opt);
                    onProEdited();
                    // Returning here keeps the incoming object out of the list.
                    return;
                }
            }
            if (addUp) {
                //生鲜或商超的新商品放在最前
                orderPros.add(0, pro);
            } else {
                if (position > 0) {
                    orderPros.add(position, pro);
                } else {
                    orderPros.add(pro);
                }
            }

            boolean promotion = PromotionManager.get().setup(pro, mOrder.mMember);
            if (hasDiscounts || promotion) {
                mOrder.recountDiscountPrice();
            }

            mergeAndResortPros();
            OsdManager.get().addOrderPro(mOrder, pro);
            onProEdited();
        }

    }

    /**
     * With override, every item is appended as is, without merging or a VIP index, and the whole
     * display is refreshed. Otherwise each incoming item that equals a row is added into that row
     * and removed from the caller's list. The rest get the member's VIP index and are appended.
     */
    private void addPro(List<OrderPro> pros, boolean override) {
        boolean hasDiscounts = false;
        for (OrderPro pro : pros) {
            if (pro.hasDiscounts()) {
                hasDiscounts = true;
                break;
            }
        }

        ArrayList<OrderPro> orderPros = getPros();
        if (override) {
            orderPros.addAll(pros);
            if (hasDiscounts) {
                mOrder.recountDiscountPrice();
            }

            onProEdited();

            OsdManager.get().refreshOrder(mOrder);
            return;
        }

        Iterator<OrderPro> proIt = pros.iterator();
        while (proIt.hasNext()) {
            OrderPro pro = proIt.next();

            for (OrderPro orderPro : orderPros) {
                if (orderPro.equals(pro)) {
                    orderPro.addNum(pro.num);
                    proIt.remove();
                }
            }
        }

        if (!pros.isEmpty()) {
            if (mOrder.isLogined()) {
                for (OrderPro pro : pros) {
                    pro.setVipPriceIndex(mOrder.mMember.getVip_price_index());
                }
            }
            orderPros.addAll(pros);
        }
        if (hasDiscounts) {
            mOrder.recountDiscountPrice();
        }

        mergeAndResortPros();

        OsdManager.get().refreshOrder(mOrder);
        onProEdited();
    }

    public synchronized void mergeAndResortPros() {
        //默认重排和合并
        mergeAndResortPros(true, true);
    }

    //传false不合并
    public synchronized void mergeAndResortPros(boolean merge, boolean reSort) {
        // When items are split, the split setting forces merging off, so only the regrouping pass
        // can run.
        if (ShopConfUtils.get().isSplitPro()) {
            merge = false;
        }
        if (!merge && !reSort) {
            return;
        }
        List<OrderPro> removePros = new ArrayList<>();
        ArrayList<OrderPro> orderPros = getPros();
        boolean findActivityPro = false;
        // Merge pass: each row takes in the count of later equal rows, except weighed or loose
        // ones. Absorbed rows are removed only after the scan, so indices stay valid while it
        // runs. Example: A(2), B, A(3) becomes A(5), B.
        for (int i = 0; i < orderPros.size() - 1; i++) {
            OrderPro merge_base_pro = orderPros.get(i);
            if (!TextUtils.isEmpty(merge_base_pro.activity_id)) {
                findActivityPro = true;
                // Without merging, only the fact that an activity row exists matters, so the scan
                // stops at the first one.
                if (!merge) {
                    break;
                }
            }
            if (!merge) {
                continue;
            }
            for (int j = i + 1; j < orderPros.size(); j++) {
                OrderPro pro = orderPros.get(j);
                //称重和散装商品不合并
                if (merge_base_pro.equals(pro) && !ProductUtils.isUnitOfWeight(pro) && !pro.is_loose) {
                    merge_base_pro.addNum(pro.num);
                    removePros.add(pro);
                }
            }
        }
        if (removePros.size() > 0) {
            orderPros.removeAll(removePros);
        }
        //reSort商品时，促销（组合等）商品最旁边
        if (reSort) {
            // Later rows that share a row's activity_id are moved to just after that row. X(a), Y,
            // Z(a) becomes X(a), Z(a), Y. Because each match is inserted at i+1, X(a), Y, Z(a),
            // W(a) ends up as X(a), W(a), Z(a), Y.
            if (findActivityPro) {
                for (int i = 0; i < orderPros.size(); i++) {
                    OrderPro merge_base_pro = orderPros.get(i);
                    String activityId = merge_base_pro.activity_id;
                    if (TextUtils.isEmpty(activityId)) {
                        continue;
                    }
                    for (int j = i + 1; j < orderPros.size(); j++) {
                        OrderPro pro = orderPros.get(j);
                        String targetActivityId = pro.activity_id;
                        if (!TextUtils.isEmpty(targetActivityId) && targetActivityId.equals(activityId)) {
                            orderPros.remove(pro);
                            orderPros.add(i + 1, pro);
                        }
                    }
                }
            }
        }
    }

    /**
     * Watchers receive the passed object, even when it was merged into an existing row.
     */
    public void addPro(OrderPro pro, boolean is_single) {
        addPro(pro, is_single, 0);

        OrderProEventHub.get().notify4Add(pro);
    }

    public void addPro(OrderPro pro) {
        addPro(pro, ShopConfUtils.get().isSplitPro(), 0);

        OrderProEventHub.get().notify4Add(pro);
    }

    /**
     * Null entries are skipped when adding, but watchers still receive the whole list as given.
     */
    public void addPro(List<OrderPro> pros) {
        for (int i = 0; i < pros.size(); i++) {
            OrderPro pro = pros.get(i);

            if (pro == null) {
                continue;
            }

            addPro(pro, ShopConfUtils.get().isSplitPro(), 0);
        }

        OrderProEventHub.get().notify4Add(pros);
    }

    /**
     * Only the first row that is equal and has exactly the same num is removed. When nothing
     * matches, the order is unchanged, but watchers are still told of a removal.
     */
    public void delPro(OrderPro pro) {
        ArrayList<OrderPro> orderPros = getPros();
        for (OrderPro orderPro : orderPros) {
            if (orderPro.equals(pro) && pro.num == orderPro.num) {
                orderPros.remove(orderPro);
                // Removing the last row clears the whole order and deletes the saved cart before
                // the recounts run.
                if (orderPros.size() == 0) {
                    clear();
                }
                boolean needRecountDiscount = false;

                //商品被删除时，重新计算应用在它上面的促销
                boolean promotional = PromotionManager.get().promotional(orderPro, null);
                if (promotional) {
                    needRecountDiscount = PromotionManager.get().setup(orderPro, mOrder.mMember);
                }

                if (mOrder.isLogined() && pro.hasVipPrice()) {
                    mOrder.applyVipPrice();
                }

                if (needRecountDiscount || orderPro.hasDiscounts()) {
                    mOrder.recountDiscountPrice();
                }

                Reporter.get().delOrderPro(orderPro);
                OsdManager.get().delOrderPro(mOrder, orderPro);
                onProEdited();
                // The break is needed because the list was changed during the for-each. Going on
                // would throw ConcurrentModificationException.
                break;
            }
        }

        OrderProEventHub.get().notify4Remove(pro);
    }

    /**
     * The saved cart is deleted at once, not through the task queue that save2db uses.
     */
    public void clear() {
        mOrder.clear();
        MarketOrderEventHub.get().notifyForClear();
        OrderEventHub.get().notifyForClear();
        dao().clearByStaffNo(staffNo());
    }

    public boolean isEmpty() {
        return getPros().isEmpty();
    }

    /// 系列优惠
    public float getDiscountsPrice() {
        return mOrder.getDiscountsPrice();
    }

    public float getUnpaidPrice() {
        return mOrder.getUnpaidPrice();
    }

    public Order getOrder() {
        return mOrder;
    }

    public boolean contains(OrderPro pro) {
        return mOrder.prolist.contains(pro);
    }

    /**
     * Goes through setNum, so rows not found by contains are ignored.
     */
    public void addNum(OrderPro pro, float num) {
        setNum(pro, pro.num + num);
    }

    public void setNum(OrderPro pro, float num) {
        if (!contains(pro)) {
            return;
        }
        // The report gets the old count before pro.num is overwritten.
        Reporter.get().modifyOrderProNum(pro, pro.num, num);
        pro.num = num;

        boolean promotion = PromotionManager.get().setup(pro, mOrder.mMember);
        if (mOrder.isLogined() && pro.hasVipPrice()) {
            mOrder.applyVipPrice();
        }
        if (promotion || pro.hasDiscounts()) {
            mOrder.recountDiscountPrice();
        }

        OsdManager.get().editOrderPro(mOrder, pro);

        OrderProEventHub.get().notify4Edit(pro);
        onProEdited();
    }

    public void addNum(OrderPro pro) {
        addNum(pro, 1);
    }

    public void minusNum(OrderPro pro) {
        minusNum(pro, 1);
    }

    public void minusNum(OrderPro pro, float num) {
        if (!contains(pro)) {
            return;
        }
        // Example: num 1 minus 1 gives 0, so the row is deleted. pro.num is still 1 at that point,
        // which delPro needs for its exact-count match.
        float finalNum = pro.num - num;
        if (finalNum <= 0) {
            delPro(pro);
        } else {
            Reporter.get().modifyOrderProNum(pro, pro.num, finalNum);
            pro.num = finalNum;

            boolean needRecountDiscount = false;

            //商品被减少时，重新计算应用在它上面的促销
            boolean promotional = PromotionManager.get().promotional(pro, mOrder.mMember);
            if (promotional) {
                needRecountDiscount = PromotionManager.get().setup(pro, mOrder.mMember);
            }

            if (mOrder.isLogined() && pro.hasVipPrice()) {
                mOrder.applyVipPrice();
            }

            if (needRecountDiscount || pro.hasDiscounts()) {
                mOrder.recountDiscountPrice();
            }
        }
        OsdManager.get().editOrderPro(mOrder, pro);
        onProEdited();
    }

    /**
     * For callers that changed a row's fields directly. It reports the row and reruns its
     * promotions, VIP price and discounts.
     */
    public void onEdit(OrderPro pro) {
        if (!contains(pro)) {
            return;
        }
        Reporter.get().editOrderPro(pro);

        boolean promotion = PromotionManager.get().setup(pro, mOrder.mMember);
        if (mOrder.isLogined() && pro.hasVipPrice()) {
            mOrder.applyVipPrice();
        }
        if (promotion || pro.hasDiscounts()) {
            mOrder.recountDiscountPrice();
        }
        OsdManager.get().editOrderPro(mOrder, pro);
        onProEdited();
    }

    /**
     * An enabled member discount quota forces a recount after every change. The save is queued
     * every time.
     */
    private void onProEdited() {
        MemberDiscountQuotaConfig quotaConfig = ShopConfUtils.get().getMemberDiscountQuotaConfig();
        if (quotaConfig != null && quotaConfig.isEnable()) {
            mOrder.recountDiscountPrice();
        }
        save2db();
    }

    /**
     * The write runs later as a queued sync task. The staff number and the item list are read when
     * the task runs, not when it is queued.
     */
    public void save2db() {
        boolean isSuperMarket = ShopConfUtils.get().isSuperMarket();
        TaskManager.get().addSyncTask(new Task() {
            @Override
            public void exec() throws Exception {
                dao().updateByStaffNo(staffNo(), getPros());
            }
        });
    }

    private ShoppingCartDao dao() {
        return DaoManager.get().getShoppingCartDao();
    }

    private String staffNo() {
        return ShopConfUtils.get().getStaffInfo().no;
    }

    //判断购物车内是否有支付中的支付方式,true 有支付中的支付方式
    public boolean hasOnlinePay() {
        for (PayMethod payMethod : mOrder.paymethod_list) {
            if (payMethod.isBonusDeduct()
                    || (payMethod.name.equals("微信支付") && !TextUtils.isEmpty(payMethod.pay_no))
                    || (payMethod.name.equals("支付宝支付") && !TextUtils.isEmpty(payMethod.pay_no))
                    || (payMethod.isShoppingCard() && !TextUtils.isEmpty(payMethod.pay_no))
                    || (payMethod.isWallet() && !TextUtils.isEmpty(payMethod.pay_no))
                    || (payMethod.isBonusTrade() && payMethod.paid == true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 购物车抹零接口
     */
    public void autoAddShoppingcartFraction(OrderPro pro) {
        // Four checks must pass before any rounding: the auto-round flag, the add-to-cart erase
        // setting, the "抹零" permission, and a selected erase option other than -1.
        if (!(boolean) SPUtils.get("SP_IS_AUTO_ROUND", false)) {
            return;
        }
        AutoEraseConfig autoEraseConfig = new AutoEraseConfig().load();
        if (!autoEraseConfig.add_shopping_cart_erase) {
            return;
        }
        if (!AuthManager.get().able("抹零")) {
            return;
        }
        int integer_position = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        if (integer_position == -1) {
            return;
        }
        // The option maps to a threshold and a digit value: 0 gives top 0.1 and informatica_flag
        // 1, 1 gives 1.0 and 0, and 2 gives 10 and -1.
        int informatica_flag = 3 - integer_position - 2;
        float top =
                integer_position == 0 ? 0.1F :
                        integer_position == 1 ? 1.0F :
                                10F;
        // Normal items round their unit price. Weighed or loose items keep their price and instead
        // round the line total into priceLooseTotal, marked by isEraserLoose.
        if (!ProductUtils.isUnitOfWeight(pro) && !pro.is_loose) {
            // Amounts at or below the threshold are left unchanged. For example, with top 1.0 a
            // price of 0.8 stays 0.8.
            if (pro.price <=
                    top) {
                return;
            }
            // The round-up flag takes the gap from DecimalUtil.trimByStrValue with
            // informatica_flag. Otherwise it comes from ArithUtil.divideAndRemainder of the amount
            // by top. The gap is then subtracted.
            float top_gap = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false) ?
                    DecimalUtil.trim(pro.price -
                                    DecimalUtil.trimByStrValue(pro.price, informatica_flag),
                            2) : ArithUtil.divideAndRemainder(pro.price + "", top + "");
            pro.price =
                    DecimalUtil.trimByStrValue(pro.price - top_gap, 2);
        } else {
            float orderTotalPrice = DecimalUtil.trimByStrValue((pro.num * pro.price), 2);
            if (orderTotalPrice <= top) {
                return;
            }
            float top_gap = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false) ?
                    DecimalUtil.trim(orderTotalPrice -
                                    DecimalUtil.trimByStrValue(orderTotalPrice, informatica_flag),
                            2) : ArithUtil.divideAndRemainder(orderTotalPrice + "", top + "");
            pro.priceLooseTotal =
                    DecimalUtil.trimByStrValue(orderTotalPrice - top_gap, 2);
            pro.isEraserLoose = true;
        }
    }

}
