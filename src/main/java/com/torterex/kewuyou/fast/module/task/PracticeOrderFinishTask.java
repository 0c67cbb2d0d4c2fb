/*
 * Completes a finished sale and fans out its side effects. exec stamps times and staff on the
 * order, builds the sync model and takes a copy. It then runs the quick steps inline: the IoT
 * trade report, the shoppe barcode, the member-bonus request and the cash drawer. The slower work
 * is queued on TaskManager as two tasks. One updates stock; the other runs the bonus update,
 * display, coupons, order sync, printing and QT vice notification in that order. updateBonus
 * replaces the copy's member, so the later steps in that task see the refreshed member.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.EncryptUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Coupon;
import com.torterex.kewuyou.fast.model.bean.CouponBundle;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.PracticeOrder;
import com.torterex.kewuyou.fast.model.bean.SyncOrderModel;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.bean.VipPayInfoResult;
import com.torterex.kewuyou.fast.model.bean.requestmodel.VipPayInfoRequest;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ReportCouponResultV2;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.iot.QtViceUtils;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionCoupon;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticeOrderFinishTask extends Task {

    private Order order;
    /**
     * Gates printing in the background task; it starts true and, being private, is not assigned
     * again anywhere in this class.
     */
    private boolean mPrintTicket = true;

    public PracticeOrderFinishTask(Order order) {
        super();
        this.order = order;
    }

    @Override
    public void exec() {

        OrderEventHub.get().notify4PreFinish(order);
        // Both timestamps get the same value in whole seconds as a string; for example
        // 1234567890123 ms gives "1234567890".
        order.create_time = order.finish_time = "" + System.currentTimeMillis() / 1000;
        order.staff = ShopConfUtils.get().getStaffInfo();

        // The sync model is built from the live order before the copy is taken; the bonus request
        // is attached to it below.
        final SyncOrderModel syncOrderModel = new SyncOrderModel(order);
        final Member mMember = order.mMember;
        // The copy is taken after the stamping, so it carries the same times and staff.
        final Order copy = order.copy();

        if (Config.IOT_VICE_SCHEME_V2) {
            BpsUtils.get().reportTradeSuc(copy);
        }

        // 7位专柜码 + 5位金额(分) + EAN校验码
        String shoppeCode = ShopConfUtils.get().getConfList().getShoppeCode();
        // Only a code of exactly seven characters is used. Example: code "1234567" and an amount
        // of 1250 fen give pre "123456701250", and the EAN check code is then appended. %05d pads
        // to five digits but does not truncate, so 100000 fen or more makes pre longer.
        if (!TextUtils.isEmpty(shoppeCode) && shoppeCode.length() == 7) {
            String pre = shoppeCode +
                    String.format("%05d", DecimalUtil.parse2fen(copy.getPayTypePrice()));
            String checkCode = EncryptUtil.get().getEANCheckCode(pre);
            copy.shoppeCode = pre + checkCode;
        }

        // -- 处理会员积分
        VipPayInfoRequest vipPayInfoRequest = null;
        // A bonus request is prepared only for a member without bt_no on the new version, with
        // update_bonus_no taken from App.genNo on the card number. Otherwise vipPayInfoRequest
        // stays null and updateBonus returns early.
        if (mMember != null && ShopConfUtils.get().isNewProVersion() && TextUtils.isEmpty(mMember.getBt_no())) {
            String life_price_stat = "" + copy.getPayTypePrice();
            vipPayInfoRequest = new VipPayInfoRequest(copy, ShopConfUtils.get().getShopId(), life_price_stat);
            vipPayInfoRequest.update_bonus_no = App.genNo(mMember.getCard_no());
            syncOrderModel.setUpdateBonusInfo(vipPayInfoRequest);
        }

        //打开钱箱
        openCashBox(copy);

        // The stock update runs as its own queued task, separate from the member and printing
        // work.
        TaskManager.get().addTask(() -> new SkuDao().updateStockSum(copy));

        // -- 异步任务：更新会员信息
        final VipPayInfoRequest finalVipPayInfoRequest = vipPayInfoRequest;
        TaskManager.get().addTask(new Task() {
            @Override
            public void exec() {
                // Each step has its own try, so a failing bonus update, coupon check or sync does
                // not stop the later steps. print is not wrapped, so an exception there skips the
                // QT vice notification.
                try {
                    PracticeOrderFinishTask.this.updateBonus(copy, finalVipPayInfoRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    OsdManager.get().orderFinish(copy);
                    PracticeOrderFinishTask.this.checkCouponPromotion(copy);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    PracticeOrderFinishTask.this.syncOrder(syncOrderModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mPrintTicket) {
                    PracticeOrderFinishTask.this.print(copy);
                }

                try {
                    if (Config.QT_VICE_MODE) {
                        QtViceUtils.get().notify4OrderFinished(copy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openCashBox(final Order copy) {

        // The drawer opens when the configuration says always, or when any payment method name
        // contains "现金"; the loop stops at the first match.
        boolean flag = ((PayConfig) new PayConfig().load()).always_open_cash_box;

        if (!flag) {
            for (PayMethod payMethod : copy.paymethod_list) {
                if (payMethod.name.contains("现金")) {
                    flag = true;
                    break;
                }
            }
        }
        if (flag) {
            CashBoxManager.openDrawer();

            // The barcode-less opening is reported only for an order with exactly one line whose
            // product is barcode-less.
            if (copy.prolist.size() == 1) { //打开钱箱，并且上报
                OrderPro orderPro = copy.prolist.get(0);
                if (orderPro.isBarcodeLessPro()) {
                    Reporter.get().openCashBoxByBarcodeLessPro(orderPro);
                }
            }
        }
    }

    /**
     * Skipped when the CF_QRCODE_PRINT_TRY preference is set or members are external. It posts
     * synchronously. On a succeeded reply it replaces order.mMember with the returned member and
     * its update_bonus; a failed or null reply leaves the member as it was.
     */
    private void updateBonus(final Order order, final VipPayInfoRequest vipPayInfoRequest) {
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            return;
        }
        if (ShopConfUtils.get().isOutMember()) {
            return;
        }
        String card_no;
        String bt_no;
        Member mMember = order.mMember;
        if (mMember == null || mMember.getCard_no() == null || vipPayInfoRequest == null) {
            return;
        }

        card_no = mMember.getCard_no();
        bt_no = mMember.getBt_no();
        // The new-version path sends the prepared pay-info JSON; the other path posts bt_no if
        // set, else the card number, together with the price and the order number.
        Map<String, String> param = new HashMap<>();
        // 新版本，返回约定为vipPayInfoResult
        if (ShopConfUtils.get().isNewProVersion() && TextUtils.isEmpty(bt_no)) {

            param.put("pay_info_json", JsonUtil.toJson(vipPayInfoRequest));
            param.put("appid", "YOUR_APP_ID");
            param.put("vip_no", card_no);
            param.put("update_bonus_no", vipPayInfoRequest.update_bonus_no);

            VipPayInfoResult vipPayInfoResult = HttpRequest.syncPost(App.getTP5URL() + "/Vip/vipPayResult", param, VipPayInfoResult.class ,"YOUR_APP_SECRET");
            if (vipPayInfoResult != null && vipPayInfoResult.isSucceed()) {
                order.mMember = new Member(vipPayInfoResult.result.vip);
                order.mMember.update_bonus = vipPayInfoResult.result.update_bonus;
            }
        } else {

            if (!TextUtils.isEmpty(bt_no)) {
                param.put("card_no", bt_no);
            } else {
                param.put("card_no", card_no);
            }
            param.put("price", "" + order.getPayTypePrice());
            param.put("no", order.getNo());

            VipDetailResult vipDetailResult = HttpRequest.syncPost(App.getWWJURL() + "/vipPayResult", param, VipDetailResult.class);
            if (vipDetailResult != null && vipDetailResult.isSucceed()) {
                order.mMember = new Member(vipDetailResult.vip);
                order.mMember.update_bonus = vipDetailResult.update_bonus;
            }
        }
    }

    /**
     * Turns promotion coupons into barcodes, registers them with the server and stores the
     * server's coupon list on copy.coupon_bundle; with no promotion coupons the bundle is left
     * untouched.
     */
    private void checkCouponPromotion(Order copy) {
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            return;
        }
        ArrayList<PromotionCoupon> couponList = PromotionManager.get().getCoupon(copy);
        CouponBundle couponBundle = new CouponBundle();
        long currentTime = System.currentTimeMillis();

        if (couponList != null && !couponList.isEmpty()) {
            StringBuilder no = new StringBuilder();
            for (PromotionCoupon promotionCoupon : couponList) {
                Coupon coupon = new Coupon();
                coupon.id = promotionCoupon.coupon_id;
                coupon.price = promotionCoupon.price;
                coupon.name = promotionCoupon.name;
                String prefix;
                if (!TextUtils.isEmpty(coupon.id)) {
                    prefix = "1" + coupon.id;
                    coupon.type = "优惠券";
                } else {
                    coupon.type = "现金券";

                    // Cash coupons take price from full times 100, capped at 9999, so price*100 is
                    // at most 999900 and fits the six-digit field. Example: full 12.5 gives price
                    // 1250 and prefix "0125000". Full 150 gives 15000, which is capped to 9999,
                    // giving prefix "0999900".
                    coupon.price = (long) (promotionCoupon.full * 100F);
                    if (coupon.price > 9999) {
                        coupon.price = 9999L;
                    }

                    prefix = "0" + String.format("%06d", DecimalUtil.parseLong(coupon.price * 100f + ""));
                }

                if (TextUtils.isEmpty(coupon.name)) {
                    coupon.name = coupon.type;
                }
                // 条码 = 前缀 + 时间戳 + 校验码
                String origin = prefix + currentTime++;
                // currentTime is incremented after each use, so coupons built in one call get the
                // timestamps t, t+1, t+2 and therefore distinct barcodes.
                coupon.bar_code = origin + EncryptUtil.get()
                        .genCouponCheckCode(origin);
                no.append(coupon.bar_code).append(",");
            }
            // Drops the trailing comma, so "A,B," becomes "A,B".
            String nos = no.length() > 0 ? no.substring(0, no.length() - 1) : no.toString();
            Map<String, String> param = new HashMap<>();
            param.put("noList", nos);
            param.put("appid", "YOUR_APP_ID");
            if (copy.mMember != null) {
                param.put("vip_no", copy.mMember.getCard_no());
            }
            String url = App.getTP5URL() + "/CouponV2/registerCouponV2";
            ReportCouponResultV2 couponResult = HttpRequest.syncPost(url, param, ReportCouponResultV2.class ,"YOUR_APP_SECRET");
            // The bundle holds only coupons from the server reply, not the locally built ones; a
            // failed reply sets coupon_bundle to null.
            if (couponResult != null && couponResult.result != null && couponResult.isSucceed()) {
                if (couponResult.isSucceed()) {
                    List<ReportCouponResultV2.Coup> coupList = couponResult.result.coupon_list;
                    if (coupList != null) {
                        for (ReportCouponResultV2.Coup coup : coupList) {
                            Coupon coupon = new Coupon();
                            if (!TextUtils.isEmpty(coup.bottom_text)) {
                                coupon.bottom_text = coup.bottom_text;
                            }
                            if (!TextUtils.isEmpty(coup.no)) {
                                coupon.bar_code = coup.no;
                            }
                            if (!TextUtils.isEmpty(coup.name)) {
                                coupon.name = coup.name;
                            }
                            coupon.qr_code_url = coup.url;
                            coupon.remark = coup.remark;
                            couponBundle.couponList.add(coupon);
                        }
                    }
                }
            } else {
                couponBundle = null;
            }
            copy.coupon_bundle = couponBundle;
        }
    }


    /**
     * Wraps the single model in a list before serializing, so the JSON is an array.
     */
    private void syncOrder(SyncOrderModel syncOrderModel){
        List<SyncOrderModel> orderModelList = new ArrayList<>();
        orderModelList.add(syncOrderModel);

        String orderJson;

        orderJson = JsonUtil.toJson(orderModelList);
        Logger.get().commit("order_sync", order.getNo(), id, orderJson);
        // With CF_QRCODE_PRINT_TRY set, the JSON is saved locally as a PracticeOrder stamped with
        // the current milliseconds, and nothing further happens.
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            PracticeOrder practiceOrder = new PracticeOrder().setContent(orderJson).setTimeMillion(new Date().getTime());
            DaoManager.get().getPracticeDao().add(practiceOrder);
            return;
        }


        Map<String, String> param = new HashMap<>();
        param.put("order_list", orderJson);
    }

    private void print(Order copy) {

        // Non-supermarket mode also prints labels and a kitchen ("后厨") ticket; the receipt from
        // printOrderFore prints in every mode.
        if (!App.IS_SUPERMARKET) {
            PrintManager.getInstance().printLabelByOrder(App.getContext(), copy);
            PrintManager.getInstance().print(App.getContext(), PrintManager.TYPE_DINNER,
                    new OrderDetail(copy), "后厨", null, false,
                    false);
        }
        PrintManager.getInstance().printOrderFore(copy, false, false);
    }
}
