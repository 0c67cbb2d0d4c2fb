/*
 * Finishes a paid order and spreads its results: exec stamps the order with a time and staff,
 * builds the cloud sync model and a copy of the order, then opens the cash drawer, queues a stock
 * deduction and queues one background task. That task works in order: it updates member bonus
 * points with a blocking request, shows the order on the OSD and registers promotion coupons,
 * saves and posts the order for sync, posts the order to the "LastOrder" bus, prints tickets, and
 * notifies vice mode. Every step after the copy is made reads and changes the copy, so the member
 * and coupon bundle set by earlier steps are on the copy when it is printed. mPrintTicket is read
 * only when the queued task runs, so setNeedPrintTicket takes effect if it is called before then.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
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
import com.torterex.kewuyou.fast.model.bean.OfflineOrder;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPaySync;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.PracticeOrder;
import com.torterex.kewuyou.fast.model.bean.SyncOrderModel;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.bean.VipPayInfoResult;
import com.torterex.kewuyou.fast.model.bean.requestmodel.VipPayInfoRequest;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderPayResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ReportCouponResultV2;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.OfflineOrderDao;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.model.setting.PrintConfig;
import com.torterex.kewuyou.fast.module.event.DMPOrderEvent;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.iot.QtViceUtils;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.tools.PrintDataMaker;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionCoupon;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class OrderFinishTask extends Task {
    /**
     * Defaults to true, so tickets are printed unless setNeedPrintTicket(false) is called before
     * the queued task runs.
     */
    private boolean mPrintTicket = true;
    private Order order;

    public OrderFinishTask(Order order) {
        this.order = order;
    }

    @Override
    public void exec() {
        Reporter.get().preSyncOrderFinishResponse(order); //订单完成同步前上报
        OrderEventHub.get().notify4PreFinish(order); //前置事件分发
        // Both times are whole epoch seconds held as a string; for example 123456789 ms becomes
        // "123456". They are set before the sync model and the copy are built, so both carry them.
        order.create_time = order.finish_time = "" + System.currentTimeMillis() / 1000L;
        order.staff = ShopConfUtils.get().getStaffInfo();
        final SyncOrderModel orderModel = new SyncOrderModel(order);
        Member mMember = order.mMember;
        // The copy is made after the time and staff are stamped, and all later steps, including
        // the queued task, use the copy rather than the original order.
        final Order copy = order.copy();

        if (Config.IOT_VICE_SCHEME_V2) {
            // 上报交易成功
            BpsUtils.get().reportTradeSuc(copy);
        }

        // 生成专柜条码：7位专柜编码 + 5位金额(分) + 校验位
        String shoppeCode = ShopConfUtils.get().getConfList().getShoppeCode();

        // The barcode is built only for a 7-character code. For example, code "1234567" and a pay
        // price of 12.34 give 1234 fen, padded to "01234", which makes the data "123456701234"
        // before the check digit is appended.
        if (!TextUtils.isEmpty(shoppeCode)
                && shoppeCode.length() == 7) {
            String data = shoppeCode + String.format("%05d", Integer.valueOf(DecimalUtil.parse2fen(copy.getPayTypePrice())));
            String check = EncryptUtil.get().getEANCheckCode(data);
            copy.shoppeCode = data + check;
        }

        VipPayInfoRequest update_bonus_info = null;
        // A bonus request is built only for a member on the new pro version who has no bt_no. In
        // every other case it stays null, and updateBonus then returns without a request.
        if (mMember != null && ShopConfUtils.get().isNewProVersion()
                && TextUtils.isEmpty(mMember.getBt_no())) {
            update_bonus_info = new VipPayInfoRequest(copy, ShopConfUtils.get().getShopId(), copy
                    .getPayTypePrice() + "");
            update_bonus_info.update_bonus_no = App.genNo(mMember.getCard_no());
            orderModel.setUpdateBonusInfo(update_bonus_info);
        }

        // The drawer opens here, synchronously, before any of the queued work starts.
        openCashBox(copy); //打开钱箱
        //减去库存
        TaskManager.get().addTask(() -> new SkuDao().updateStockSum(copy));
        //  更新积分
        final VipPayInfoRequest final_update_bonus_info = update_bonus_info;
        // Bonus, OSD with coupons, sync and vice notification each have their own catch, so an
        // exception in one still lets the later steps run.
        TaskManager.get().addTask(new Task() {
            @Override
            public void exec() {
                //  更新积分
                try {
                    // This runs first so that copy.mMember holds the refreshed member, with
                    // update_bonus, before the coupon, sync and print steps read it.
                    updateBonus(copy, final_update_bonus_info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //  OSD
                try {
                    // The coupon check shares this try with the OSD call, so an exception from the
                    // OSD skips coupon registration, and the copy keeps the coupon bundle it
                    // already had.
                    OsdManager.get().orderFinish(copy);
                    //  检查并获取优惠券信息
                    checkCouponPromotion(copy);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //  Sync订单
                try {
                    syncOrder(orderModel, copy);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //抛到收银机当前界面订单
                LiveEventBus.get("LastOrder").post(copy.copy());

                // The "零售" industry also needs the "qt_print_tickets" preference, which defaults
                // to true. Other industries print on mPrintTicket alone.
                if (ShopConfUtils.get().getIndustry().equals("零售")) {
                    if (mPrintTicket && SPUtils.getBool("qt_print_tickets", true)) {
                        print(copy);
                    }
                } else {
                    if (mPrintTicket) {
                        print(copy);
                    }
                }

                try {
                    // The vice notification is sent only when Config.QT_VICE_MODE is on, and any
                    // exception from it is caught.
                    if (Config.QT_VICE_MODE) QtViceUtils.get().notify4OrderFinished(copy);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The drawer opens if always_open_cash_box is set, or else if any payment name contains "现金",
     * and the loop stops at the first match. With the flag off and an empty payment list, the
     * drawer stays shut. After it opens, a sale of exactly one barcode-less product is also
     * reported.
     */
    private void openCashBox(Order order) {
        boolean needOpen = false;
        boolean alwaysOpen = ((PayConfig) new PayConfig().load()).always_open_cash_box;
        if (alwaysOpen) {
            needOpen = true;
        } else {
            for (PayMethod payMethod : order.paymethod_list) {
                //现金支付需要打开钱箱
                if (!TextUtils.isEmpty(payMethod.name) && payMethod.name.contains("现金")) {
                    needOpen = true;
                    break;
                }
            }
        }

        if (needOpen) {
            CashBoxManager.openDrawer();

            if (order.prolist.size() == 1) {
                OrderPro pro = order.prolist.get(0);
                if (pro.isBarcodeLessPro()) {
                    Reporter.get().openCashBoxByBarcodeLessPro(pro);
                }
            }
        }
    }

    /**
     * Attaches ticket print data for the first "前台" printer, and serializes the model as a
     * one-element list. In practice-print mode it stores the JSON as a practice order and returns
     * early, which also skips the Sunmi sync. Otherwise it stores an offline order, records an
     * OrderPaySync row in state 0 and posts the order, and the callback then sets the state to 1
     * or -1.
     */
    private void syncOrder(SyncOrderModel orderModel, Order order) {
        // 云同步数据保存
        PrintConfig printConfig = (PrintConfig) new PrintConfig().load();
        ArrayList<Printer> printerArrayList = DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台"); //前台打印机
        if (printerArrayList != null && !printerArrayList.isEmpty()) {
            Printer printer = printerArrayList.get(0); //前台打印机
            // ticket_style 1 uses the supermarket ticket layout, and any other value uses the
            // front confirmation layout.
            if (printConfig.ticket_style == 1) {
                orderModel.setPrint_data(JsonUtil.toJson(PrintDataMaker.genSupermarketOrderData(order, printer, false)));
            } else {
                orderModel.setPrint_data(JsonUtil.toJson(PrintDataMaker.genOrderConfirmForeData(order, printer, false)));
            }

        }

        List<SyncOrderModel> orderModels = new ArrayList<>();
        orderModels.add(orderModel);
        final String orderJson = JsonUtil.toJson(orderModels);

        final OfflineOrder offlineOrder = new OfflineOrder();
        offlineOrder.setContent(orderJson);

        boolean testPrint = SPUtils.getBool("CF_QRCODE_PRINT_TRY");
        if (testPrint) {
            PracticeOrder practiceOrder = new PracticeOrder().setContent(orderJson).setTimeMillion(new Date().getTime());
            DaoManager.get().getPracticeDao().add(practiceOrder);
            return;
        } else {
            final OfflineOrderDao offlineOrderDao = OfflineOrderDao.getInstance();
            // The returned row id is what the success callback later uses to read back and delete
            // this offline order.
            final int id = offlineOrderDao.add(offlineOrder);
            Logger.get().commit("order_sync", order.getNo(), id, orderJson);

            HashMap<String, String> map = new HashMap<>();
            map.put("order_list", orderJson);

            OrderPaySync orderPaySync = new OrderPaySync();
            SyncOrderModel.Pay pay2 = null;
            orderPaySync.setOrder_no_origin(order.getNo());
            // The pay-sync fields are filled only when the model has payments, using the first
            // Alipay or WeChat payment. For example, a create_time of "yyyy-MM-dd HH:mm:ss" gives
            // the first 10 characters as the date, and the parsed time in seconds as dateTimeLong.
            // With no such payment, the date is empty and dateTimeLong is the order's create_time.
            if (orderModel.getOrderPay().size() > 0) {
                for (int i = 0; i < orderModel.getOrderPay().size(); i++) {
                    SyncOrderModel.Pay pay = (SyncOrderModel.Pay) orderModel.getOrderPay().get(i);
                    if (pay != null && ("支付宝支付".equals(pay.name) || "微信支付".equals(pay.name))) {
                        pay2 = pay;
                        break;
                    }
                }
                orderPaySync.setOrder_no(order.getNo());
                orderPaySync.setCreate_time(order.create_time);
                orderPaySync.setPay_no(pay2 == null ? "" : pay2.pay_no);
                orderPaySync.setOrder_type("支付单");
                orderPaySync.setDate(pay2 != null && !TextUtils.isEmpty(pay2.create_time) ? pay2.create_time.substring(0,10) : "");
                try {
                    if(pay2!=null){
                        orderPaySync.setDateTimeLong(Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pay2.create_time)).getTime()/1000);
                    }else {
                        orderPaySync.setDateTimeLong(Long.parseLong(order.create_time));
                    }
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            }
            orderPaySync.setContent(orderJson);
            // The row stays in state 0 until a callback below marks it 1 or -1, together with the
            // time of the update.
            orderPaySync.setState(0); //0 待同步 1同步成功 -1 同步失败

            orderPaySync.setOrder_detail(JsonUtil.toJson(new OrderDetail(order)));
            Log.i("order_sync", JsonUtil.toJson(orderPaySync));
            OrderPaySyncDao.getInstance().addOrUpdate(orderPaySync);

            Reporter.get().startSyncOrderFinishResponse(order, JsonUtil.toJson(orderPaySync)); //开始同步
            final String orderNo = orderPaySync.getOrder_no();

            //   同步订单
            String syncUrl = "/synchroOrder";
            // The offline-pay endpoint is used only on SXF with an Alipay or WeChat payment, and
            // every other case posts to "/synchroOrder".
            if (AppUtil.isSXF() || App.isDirectSXF) {
                if ((pay2 != null && "支付宝支付".equals(pay2.name)) || (pay2 != null && "微信支付".equals(pay2.name))) {
                    syncUrl = "/offlinePaySyncOrder";
                }
            }
            HttpRequest.post(App.getWWJURL() + syncUrl, map, new CallbackPro<OrderPayResult>(OrderPayResult.class) {
                @Override
                public void success(OrderPayResult result) {
                    // On success, the stored offline order is read before it is deleted so it can
                    // go out as a DMP event, and then the pay-sync row is marked 1. On a failed
                    // result or a network error, the offline row is kept and the pay-sync row is
                    // marked -1.
                    if (result.isSucceed()) {
                        OfflineOrder dbOrder = (OfflineOrder) offlineOrderDao.queryById(id);
                        LiveEventBus.get("DMPSyncOrder").post(new DMPOrderEvent(JsonUtil.toJson(dbOrder)));
                        offlineOrderDao.deleteById(id);
                        OrderPaySyncDao.getInstance().updateState(orderNo, 1, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    } else {
                        Reporter.get().errorSyncOrderFinishResponse(order, JsonUtil.toJson(orderPaySync));
                        OrderPaySyncDao.getInstance().updateState(orderNo, -1, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    }
                }

                @Override
                public void failure(ErrorType errorType, int errno) {
                    Reporter.get().failSyncOrderFinishResponse(order, JsonUtil.toJson(orderPaySync)); //网络请求失败回调
                    Logger.get().commit("order_sync_err", order.getNo(), id, orderJson);
                    OrderPaySyncDao.getInstance().updateState(orderNo, -1, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                }
            });
        }

        // The Sunmi sync is sent apart from the main sync and does not depend on its result, and
        // its failures are only logged.
        if (ShopConfUtils.get().enableSunmiOsd()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_list", orderJson);
            HttpRequest.post(App.getWWJURL() + "/syncSunmiOrder", map, new CallbackPro<BaseResult>(BaseResult.class) {
                @Override
                public void success(BaseResult result) {
                    if (!result.isSucceed()) {
                        Logger.get().commit("同步商米订单失败", result);
                    }
                }

                @Override
                public void failure(ErrorType type, int status) {
                    Logger.get().commit("同步商米订单失败", "网络异常");
                }
            });
        }
    }

    /**
     * 计算积分：同步请求，在后台任务中执行
     *
     * @param order              订单
     * @param update_bonus_info: 同步积分
     */
    private void updateBonus(Order order, VipPayInfoRequest update_bonus_info) {
        // Three guards return without a request: an outside member setup, no member or card
        // number, and no prepared bonus request. In the first branch the whole request is sent as
        // JSON along with the card and bonus numbers. The else branch sends bt_no in preference to
        // card_no, with the price and the order number. On a successful reply, order.mMember is
        // replaced with the member from the reply and its update_bonus, and on a null or failed
        // reply the member is left as it was.
        if (ShopConfUtils.get().isOutMember()) {
            return;
        }
        Member member = order.mMember;
        if (member == null || member.getCard_no() == null) {
            return;
        }
        if (update_bonus_info == null) {
            return;
        }
        String card_no = member.getCard_no();
        String bt_no = member.getBt_no();

        HashMap<String, String> map = new HashMap<>();
        if (ShopConfUtils.get().isNewProVersion() && TextUtils.isEmpty(bt_no)) {
            map.put("pay_info_json", JsonUtil.toJson(update_bonus_info));
            map.put("appid", "YOUR_APP_ID");
            map.put("vip_no", card_no);
            map.put("update_bonus_no", update_bonus_info.update_bonus_no);
            VipPayInfoResult payInfoResult = HttpRequest.syncPost(App.getTP5URL()
                    + "/Vip/vipPayResult", map, VipPayInfoResult.class, "YOUR_SIGN_KEY");
            if (payInfoResult != null && payInfoResult.isSucceed()) {
                order.mMember = new Member(payInfoResult.result.vip);
                order.mMember.update_bonus = payInfoResult.result.update_bonus;
            }
        } else {
            if (!TextUtils.isEmpty(bt_no)) {
                map.put("card_no", bt_no);
            } else {
                map.put("card_no", card_no);
            }
            map.put("price", order.getPayTypePrice() + "");
            map.put("no", order.getNo());
            VipDetailResult detailResult = HttpRequest.syncPost(App.getWWJURL() + "/vipPayResult", map, VipDetailResult.class);
            if (detailResult != null && detailResult.isSucceed()) {
                order.mMember = new Member(detailResult.vip);
                order.mMember.update_bonus = detailResult.update_bonus;
            }
        }
    }

    /**
     * Has an effect only if it is called before the queued task in exec runs, because that is when
     * mPrintTicket is read.
     */
    public void setNeedPrintTicket(boolean printTicket) {
        mPrintTicket = printTicket;
    }

    /**
     * Outside supermarket mode this also prints barcode labels and a "后厨" kitchen ticket, and the
     * front ticket is printed in every mode.
     */
    private void print(Order order) {
        if (!App.IS_SUPERMARKET) {
            PrintManager.getInstance().printLabelByOrder(App.getContext(), order); //打印条码标签
            PrintManager.getInstance().print(App.getContext(), PrintManager.TYPE_DINNER, new OrderDetail(order), "后厨", null, false, false); //打印后厨小票
        }
        PrintManager.getInstance().printOrderFore(order, false, false); //打印前台小票
    }

    /**
     * Each promotion coupon gets a barcode made of a prefix, the current milliseconds and a check
     * code. The prefix is "1" plus the coupon id when there is an id, or "0" plus a 6-digit value
     * for a cash coupon. For example, id "12" at time T gives "112" followed by T and then the
     * check code. The codes are joined with commas and registered, and the reply fills
     * order.coupon_bundle. If there are no coupons, coupon_bundle is not touched.
     */
    private void checkCouponPromotion(Order order) {
        ArrayList<PromotionCoupon> coupons = PromotionManager.get().getCoupon(order);
        CouponBundle couponBundle = new CouponBundle();
        long time = System.currentTimeMillis();
        if (coupons != null && !coupons.isEmpty()) {
            String noList = "";
            for (PromotionCoupon promotionCoupon : coupons) {
                Coupon coupon = new Coupon();
                coupon.id = promotionCoupon.coupon_id;
                coupon.price = promotionCoupon.price;
                coupon.name = promotionCoupon.name; //cf 营销券
                String tmpValue;
                if (!TextUtils.isEmpty(coupon.id)) {
                    tmpValue = "1" + coupon.id;
                    coupon.type = "优惠券";
                } else {
                    coupon.type = "现金券";
                    coupon.price = (long) (promotionCoupon.full * 100);
                    // The cash value is capped at 9999 before it is turned into the barcode
                    // digits.
                    if (coupon.price > 9999) {
                        coupon.price = 9999; //最大9999
                    }
                    // For example, full 5 gives price 500, then 50000, giving "0" + "050000".
                    tmpValue = "0" + String.format("%06d", DecimalUtil.parseLong("" + coupon.price * 100));
                }

                if (TextUtils.isEmpty(coupon.name)) {
                    coupon.name = coupon.type; //cf 优惠券或现金券
                }

                String genNo = tmpValue + String.valueOf(time); //generate no
                // Adding 1 per coupon keeps the time part different for each coupon made in this
                // call, even within the same millisecond.
                time++; //避免同一时间内生成的条形码时间部分一致，所以+1
                coupon.bar_code = genNo + EncryptUtil.get().genCouponCheckCode(genNo); //条码加校验位

                noList += coupon.bar_code + ",";
            }

            // Drops the trailing comma, so "A,B," becomes "A,B".
            if (noList.length() > 0) noList = noList.substring(0, noList.length() - 1);

            HashMap<String, String> map = new HashMap<>();
            map.put("noList", noList);
            map.put("appid", "YOUR_APP_ID");
            if (order.mMember != null) {
                map.put("vip_no", order.mMember.getCard_no());
            }

            ReportCouponResultV2 reportCouponResult = HttpRequest.syncPost(App.getTP5URL() + "/CouponV2/registerCouponV2", map,
                    ReportCouponResultV2.class, "YOUR_SIGN_KEY");
            // Only a succeeded reply with a result fills the bundle, and it is filled from the
            // server's coupon list rather than from the locally built coupons.
            if (reportCouponResult != null && reportCouponResult.result != null && reportCouponResult.isSucceed()) {
                if (reportCouponResult.isSucceed()) {
                    List<ReportCouponResultV2.Coup> couponList = reportCouponResult.result.coupon_list;
                    if (couponList != null) {
                        for (ReportCouponResultV2.Coup coupon : couponList) {
                            Coupon coupon1 = new Coupon();
                            if (!TextUtils.isEmpty(coupon.bottom_text)) {
                                coupon1.bottom_text = coupon.bottom_text;
                            }

                            if (!TextUtils.isEmpty(coupon.no)) {
                                coupon1.bar_code = coupon.no;
                            }

                            if (!TextUtils.isEmpty(coupon.name)) {
                                coupon1.name = coupon.name;
                            }

                            coupon1.qr_code_url = coupon.url;
                            coupon1.remark = coupon.remark;
                            couponBundle.couponList.add(coupon1);
                        }
                    }
                }
            } else {
                // A null or failed reply clears the bundle, which replaces any bundle the order
                // already had.
                couponBundle = null;
            }

            order.coupon_bundle = couponBundle;
        }
    }
}
