/*
 * Grants a member's gift-rights products to the current order and later verifies them with the
 * server. vipGiftRights fetches the gift groups and resolves their barcodes to local products. It
 * then shows a dialog for picking a group, and apply adds the chosen items to the order as gifts.
 * Static fields hold the pending gifts, and one shared watcher instance is registered on three
 * event hubs to follow them. The watcher drops removed items, clears the state when the order is
 * cleared or the member logs out, and verifies the gifts with a blocking request before the order
 * finishes or is gathered.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.RightsProductGroup;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryRightsProductResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.RefreshOrderUiRequestEvent;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Action2;
import com.torterex.kewuyou.fast.module.task.FetchProByBarcodeTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.SearchFhMemberDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SearchMemberDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SearchZjMemberDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SearchZxMemberDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VipGiftRightsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipBsHandler implements OrderProEventHub.Watcher, OrderEventHub.EventWatcher, VipEventHub.Watcher {
    /**
     * Gift items added by the last apply call, or null when none are pending; read by the static
     * methods and the singleton watcher alike.
     */
    private static List<OrderPro> pros;
    /**
     * Order number captured in apply; when it is non-empty, gifts are pending.
     */
    private static String no;
    private static String cardNo;

    /**
     * Reports through ac: (true, "") once the chosen gifts are added to the order, or (false,
     * message) when the member has no valid rights, there are no gift groups, the server refuses,
     * or the network fails.
     */
    public static void vipGiftRights(Member member, Context self, Action2<Boolean, String> ac) {
        if (!member.rightIsValid()) {
            ac.invoke(false, "该会员不享受商品赠送权益");
            return;
        }

        // A POST with no parameters; its result maps each group name to that group's gift product
        // rows.
        String url = App.getTP5URL() + "/CashApi/getRightProducts";
        HttpRequest.post(url, null, new CallbackPro<QueryRightsProductResult>(QueryRightsProductResult.class) {
            @Override
            public void success(QueryRightsProductResult cb) {
                if (cb.isSucceed()) {
                    Map<String, List<QueryRightsProductResult.Result>> group = cb.result;
                    if (group == null || group.isEmpty()) {
                        ac.invoke(false, "没有可以赠送的商品");
                        return;
                    }
                    // Gathers the barcodes of every group into one list, so a single task can look
                    // them all up.
                    List<String> barcode = new ArrayList<>();
                    for (Map.Entry<String, List<QueryRightsProductResult.Result>> en : group.entrySet()) {
                        List<QueryRightsProductResult.Result> pros = en.getValue();
                        if (pros != null) {
                            for (QueryRightsProductResult.Result pro : pros) {
                                barcode.add(pro.bar_code);
                            }
                        }
                    }
                    // Maps "groupId_barcode" to the gift quantity. For example, group 3 with
                    // barcode 690123 becomes key "3_690123". The dialog and its ok callback read
                    // the same map.
                    final Map<String, Float> mapGiftNum = new HashMap<>();
                    TaskManager.get().addTask(new FetchProByBarcodeTask(barcode) {
                        @Override
                        public void ok(Map<String, ProductItem> map) {
                            List<RightsProductGroup> proGroup = new ArrayList<>();
                            for (Map.Entry<String, List<QueryRightsProductResult.Result>> en : group.entrySet()) {
                                RightsProductGroup pg = new RightsProductGroup();
                                pg.name = en.getKey();
                                List<QueryRightsProductResult.Result> pros = en.getValue();
                                if (pros != null) {
                                    for (QueryRightsProductResult.Result pro : pros) {
                                        String barcode = pro.bar_code;
                                        ProductItem item = map.get(barcode);
                                        // A barcode with no local product is toasted and skipped.
                                        // Its group is still added, even if it ends up with no
                                        // products.
                                        if (item == null) {
                                            MyToast.toast("商品未找到，请刷新商品后重试，条码：" + barcode);
                                            continue;
                                        }
                                        // The group id is copied from each row, so the last
                                        // matched row's id is the one kept.
                                        pg.id = pro.group_id;
                                        mapGiftNum.put(pro.group_id + "_" + barcode, DecimalUtil.trim(pro.handsel_num));
                                        pg.proList.add(item);
                                    }
                                }
                                proGroup.add(pg);
                            }
                            new VipGiftRightsDialog(self, member, proGroup, mapGiftNum) {
                                @Override
                                public void ok(RightsProductGroup pg) {
                                    // Each product in the chosen group becomes an OrderPro
                                    // according to its concrete type, and items of any other type
                                    // are dropped.
                                    List<OrderPro> res = new ArrayList<>();
                                    for (ProductItem it : pg.proList) {
                                        OrderPro op = null;
                                        if (it instanceof SuperProduct) {
                                            op = new OrderPro((SuperProduct)it);
                                        }
                                        else if (it instanceof Product) {
                                            op = new OrderPro((Product)it);
                                        }
                                        if (op != null) {
                                            String key = pg.id + "_" + op.getBarcode();
                                            // Uses the quantity stored under the same
                                            // "groupId_barcode" key. When the key is absent, the
                                            // OrderPro keeps the num it was built with.
                                            if (mapGiftNum.containsKey(key)) {
                                                op.num = mapGiftNum.get(key);
                                            }
                                            op.setGift(true);
                                            res.add(op);
                                        }
                                    }
                                    VipBsHandler.apply(OrderManager.get().getOrder().getNo(), member, res);
                                    ac.invoke(true, "");
                                }
                            }.show();
                        }

                        @Override
                        public void onNotFound(String notFoundBarcode) {

                        }
                    });
                }
                else {
                    ac.invoke(false, cb.getErrmsg());
                }
            }

            @Override
            public void failure(ErrorType errorType, int errorNo) {
                ac.invoke(false, "网络不给力");
            }
        });

    }

    /**
     * Chooses the member search by shop configuration: the zx, zj and fh flags are checked in that
     * order. With none of them set, it uses the keyboard dialog or, when keyboard mode is off,
     * IntentUtil.memberObt. Only the dialog paths call action with the chosen member.
     */
    public static void searchMember(Context context, final Action<Member> action) {
        if (ShopConfUtils.get().zxShopEnable()) {
            SearchZxMemberDialog dialog = new SearchZxMemberDialog(context) {
                @Override
                public void ok(Member member) {
                    action.invoke(member);
                }
            };
            dialog.show();
        } else if (ShopConfUtils.get().zjShopEnable()){
            SearchZjMemberDialog dialog = new SearchZjMemberDialog(context) {
                @Override
                public void ok(Member member) {
                    action.invoke(member);
                }
            };
            dialog.show();
        } else if(ShopConfUtils.get().fhShopEnable()){
            SearchFhMemberDialog dialog = new SearchFhMemberDialog(context) {
                @Override
                public void ok(Member member) {
                    action.invoke(member);
                }
            };
            dialog.show();
    }  else{
            if (Config.KEYBOARD_MODE_ENABLE) {
                SearchMemberDialog dialog = new SearchMemberDialog(context) {
                    @Override
                    public void ok(Member member) {
                        action.invoke(member);
                    }
                };
                dialog.show();
            } else {
                IntentUtil.memberObt(context, false, -1, 0);
            }
        }
    }

    /**
     * Registers the shared watcher on all three hubs and marks each item as a rights gift with a
     * tip. It then stores the items, order number and card number, replacing any earlier pending
     * gifts, adds the items to the order and notifies listeners.
     */
    private static void apply(String no, Member member, List<OrderPro> pros) {
        OrderProEventHub.get().register(VipBsHandler.getSingletonWatcher());
        OrderEventHub.get().register(VipBsHandler.getSingletonWatcher());
        VipEventHub.get().register(VipBsHandler.getSingletonWatcher());
        for (OrderPro p : pros) {
            p.is_rights = true;
            p.putAttachValue("tip", "会员权益赠送商品");
        }
        VipBsHandler.pros = pros;
        VipBsHandler.no = no;
        VipBsHandler.cardNo = member.getCard_no();
        OrderManager.get().addPro(pros);
        OrderEventHub.get().notifyForChanged();
    }

    /**
     * Created lazily, without locking, so the same instance is registered on every apply call.
     */
    private static VipBsHandler mSingletonWatcher;

    public static VipBsHandler getSingletonWatcher() {
        if (mSingletonWatcher == null) {
            mSingletonWatcher = new VipBsHandler();
        }
        return mSingletonWatcher;
    }

    @Override
    public void onAdded(List<OrderPro> orderPros) {

    }

    @Override
    public void onProAdded(OrderPro item) {
    }

    @Override
    public void onProDeleted(OrderPro item) {
    }

    @Override
    public void onProEdited(OrderPro item) {

    }

    /**
     * When a rights item leaves the order, the first equal entry is removed from the pending list
     * through the iterator. The callback returns true at that match and false otherwise.
     */
    @Override
    public void onRemove(OrderPro item) {
        if (item.is_rights && pros != null) {
            ArrayUtils.iteration(pros, (it, pro) -> {
                if (pro.equals(item)) {
                    it.remove();
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onOrderChanged() {

    }

    /**
     * Clearing the order drops the pending gifts without contacting the server.
     */
    @Override
    public void onOrderClear() {
        setEmpty();
    }

    @Override
    public void onOrderFinish() {
    }

    /**
     * onPreFinish and onGather both verify. After a successful verification the state is cleared,
     * so a second call returns early.
     */
    @Override
    public void onPreFinish(Order order) {
        consumeRights(order);
    }

    @Override
    public void onGather(Order order, List<PayMethod> payMethods) {
        consumeRights(order);
    }

    /**
     * Returns quietly when no gifts are pending or the order has no member. It sends the order
     * number, the member's card number and a JSON product list, serialized with Gson, in a
     * synchronous POST that blocks the calling thread. A non-success result or any exception is
     * rethrown as a RuntimeException carrying the message, and the pending state then stays in
     * place.
     */
    private void consumeRights(Order order) {
        if (TextUtils.isEmpty(no) || pros == null || pros.isEmpty()) {
            return;
        }
        if (order.mMember == null) {
            return;
        }
        // Uses the finishing order's own number, not the one stored in apply.
        String no = order.getNo();
        Map<String, String> param = new HashMap<>();
        param.put("no", no);
        param.put("vip_no", order.mMember.getCard_no());
        JSONArray products = new JSONArray();
        for (ProductItem pro : pros) {
            JSONObject item = new JSONObject();
            item.put("proid", pro.getProId());
            item.put("barcode", pro.getBarcode());
            item.put("name", pro.getName());
            item.put("price", pro.getPrice());
            item.put("unit_name", pro.getUnitName());
            item.put("cate_id", pro.getCateId());
            products.add(item);
        }
        param.put("products", ParamsMaker.getGson().toJson(products));
        param.put("appid", "YOUR_APP_ID");

        try {
            BaseResult res = HttpRequest.postJsonSync(App.getTP5URL() + "/CashApi/VipRightVerification", param, BaseResult.class);
            if (!res.isSucceed()) {
                throw new Exception(res.getErrmsg());
            }
            setEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("会员权益赠送商品核销失败：" + e.getMessage());
        }
    }

    @Override
    public void onEdit(OrderPro item) {

    }

    @Override
    public void onVipLogin(Member member) {
    }

    /**
     * If gifts were pending, every rights item is removed from the order. The callback always
     * returns false, so it keeps scanning past matches. Discounts are then recounted and both the
     * hub and the order UI are told to refresh. The state is cleared in every case.
     */
    @Override
    public void onVipLogout(Member member) {
        if (!TextUtils.isEmpty(no)) {
            ArrayUtils.iteration(OrderManager.get().getPros(), (it, item) -> {
               if (item.is_rights) {
                   it.remove();
               }
               return false;
            });
            OrderManager.get().getOrder().recountDiscountPrice();
            OrderEventHub.get().notifyForChanged();
            LiveEventBus.get("RefreshOrderUiRequestEvent").post(new RefreshOrderUiRequestEvent());
        }
        setEmpty();
    }

    @Override
    public void onVipConsume(Member member) {
    }

    /**
     * Resets all three pending fields together and writes a log line.
     */
    private void setEmpty() {
        pros = null;
        no = null;
        cardNo = null;
        Logger.FLog("会员权益赠送商品取消");
    }
}
