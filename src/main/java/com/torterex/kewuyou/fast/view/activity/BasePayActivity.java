/*
 * Base activity for checkout screens. It loads rounding and erase settings when created, then
 * offers helpers that subclasses call to take payments (QR on the customer display, shopping card
 * entry, face pay), to delete an entered payment with any server rollback it needs, to apply a
 * member-points deduction, to hang up the order and to check the shop's pay-channel setup. Nearly
 * every helper reads or edits mOrder and its paymethod_list. Nothing here assigns mOrder, so it
 * must be set before finish() or any helper runs. Async results come back through TaskManager task
 * listeners or HTTP callbacks, and these then invoke the caller's Action or callback.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.ICCardManager;
import com.torterex.kewuyou.fast.app.utils.IotViceScreenUtils;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.BonusDeduct;
import com.torterex.kewuyou.fast.model.bean.HuiBaCoupon;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CheckMchConfigResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.setting.AutoEraseConfig;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;
import com.torterex.kewuyou.fast.model.setting.PosConfig;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.iot.QtViceUtils;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.PaySucceedDisplay;
import com.torterex.kewuyou.fast.module.t1mini.Lcd.T1miniLcd;
import com.torterex.kewuyou.fast.module.t1mini.nfc.T1miniNFC;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.BonusDeductTask;
import com.torterex.kewuyou.fast.module.task.BonusRollbackTask;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.ShopCardRefundTask;
import com.torterex.kewuyou.fast.module.task.SmileApkDownloadTask;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.task.WalletPayRefundTask;
import com.torterex.kewuyou.fast.view.interfaces.ScreenQRPayListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.BaseSaleStaffListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.dialog.InputShoppingCardPriceDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PayChannelGuideDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.QRCodePayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ShoppingCardScanDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ViceScreenQRPayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.WaitFacePayDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BasePayActivity extends BaseActivity {
    protected PosConfig mConfigPos;
    protected float mTotalPrice;
    /**
     * Amount still owed. It is passed as text to the customer-display QR dialog and drawn next to
     * each QR code shown.
     */
    protected float mUnpaidPrice;
    protected float mSavePrice;

    protected String mFixedPayment;
    protected boolean mIsHbChannel;
    protected HuiBaCoupon mHuiBaCoupon;
    protected float mChangePrice;
    protected float mBonusTrade;
    protected boolean mSaveToWalletEnable;
    protected String mQuickPayMethod;
    protected List<String> mListPayMethod;

    protected ICCardManager mICMng;
    protected boolean mIsPaying;
    protected OrderManager mOrderMng;
    protected Order mOrder;
    protected PayActivityBsHandler mBsHandler;
    protected boolean mQtViceMode;
    protected boolean mIotViceSchemeV2;
    protected long mLastDownTime;

    /**
     * Current payment collection task. Face pay cancels and replaces it, and both dismiss helpers
     * cancel it without clearing the reference.
     */
    protected Gather mGather;

    /**
     * Set true once a face-pay auth code is accepted and cleared when face pay is cancelled. While
     * it is true, hangup() refuses, checkMchConfig() returns at once and further face-pay auth
     * codes are ignored.
     */
    protected boolean isPaying;
    //对话框
    protected QRCodePayDialog mDialogPayScan;
    protected WaitFacePayDialog mDialogScanFace;
    protected VerifyPswDialog mDialogVerifyPsw;
    protected ShoppingCardScanDialog mDialogShoppingCardScan;
    protected ProgressDialog mDialogProgress;

    /**
     * Raised together with isPaying when a face-pay auth code arrives, and lowered when the
     * face-pay dialog is cancelled.
     */
    protected boolean mScanHold;
    /**
     * Per-channel erase switches, derived once in onCreate; each can be true only while
     * auto-rounding is on.
     */
    protected boolean mEraseOnlyCash, mEraseOnlyMember, mEraseOnlyMobile;
    protected AutoEraseConfig mConfigErase;

    protected SmileApkDownloadTask mTaskSmileApkDownload;
    protected ScanGunKeyEventHelper mScanGunKeyEventHelper;

    protected boolean auto_fraction_by_discount;
    protected boolean isAutoRoundUp;
    protected boolean is_auto_fraction = false;//是否自动抹零 false关闭抹零，true开启抹零

    protected BaseSaleStaffListPopupWindow mPopWindowStaff;

    protected ViceScreenManager mViceScreenManager;

    protected PaySucceedDisplay mDisplayPaySucceed;
    /**
     * Checked in the checkMchConfig callback so a late response neither stores the flag nor opens
     * a dialog on a destroyed screen.
     */
    protected boolean mDestroyed;
    /**
     * Selected erase/change rule read from preferences; it stays -1 when the preference was never
     * written.
     */
    protected int fraction_type = -1;
    protected ExternalDeviceConfig mExternalDeviceConfig;

    protected T1miniNFC t1miniNFC;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBsHandler = new PayActivityBsHandler();
        mQtViceMode = Config.QT_VICE_MODE;
        mIotViceSchemeV2 = Config.IOT_VICE_SCHEME_V2;
        mConfigErase = new AutoEraseConfig().load();
        mConfigPos = new PosConfig().load();
        is_auto_fraction = (boolean) SPUtils.get("SP_IS_AUTO_ROUND", false);
        fraction_type = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        auto_fraction_by_discount = (boolean) SPUtils.get("auto_fraction_by_discount", false);
        isAutoRoundUp = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);
        // Each flag needs both the global auto-round switch and its own erase setting. With
        // SP_IS_AUTO_ROUND false, all three flags end up false whatever mConfigErase holds.
        mEraseOnlyCash = is_auto_fraction && mConfigErase.erase_only_cash;
        mEraseOnlyMobile = is_auto_fraction && mConfigErase.erase_only_mobile;
        mEraseOnlyMember = is_auto_fraction && mConfigErase.erase_only_member;

    }

    /**
     * Opens the customer-display QR pay dialog for the order number and the unpaid amount, and
     * tells it whether a coupon payment is already on the order. Success, failure and cancel are
     * forwarded to callBack unchanged.
     */
    protected void showViceQrPayDialog(final VicePayCallBack callBack) {
        new ViceScreenQRPayDialog(this, mOrder.getNo(), mUnpaidPrice + "", mOrder.containPay("优惠券"), new ScreenQRPayListener() {
            @Override
            public void onScreenPaySuccess(ArrayList<PayMethod> payMethods) {
                // A null list is swapped for an empty one, so onSuc never receives null.
                if (payMethods == null) {
                    payMethods = new ArrayList<>();
                }
                callBack.onSuc(payMethods);

            }

            @Override
            public void onScreenPayFailure(String errorMsg) {
                callBack.onFail(errorMsg);
            }

            @Override
            public void onScreenPayCancel() {
                callBack.onCancel();
            }

            @Override
            public void onCodeCaught(final String codedContent) {
                // Mini devices never reach mViceScreenManager, so only the other branch needs that
                // field to be set.
                if (App.isMiniDevice()) {
                    Bitmap qrCode = ViceScreenManager.createQRCode(codedContent, 50, 50, Color.WHITE, Color.BLACK);
                    T1miniLcd.getInstance(BasePayActivity.this.context).sendBitmap(ViceScreenManager.reDrawBitmap(qrCode, mUnpaidPrice + ""));
                } else {
                    Bitmap viceBitmap = ViceScreenManager.createQRCode(codedContent, 200, 200, Color.WHITE, Color.BLACK);
                    if (mViceScreenManager.isNewViceVersion()) {
                        // Under the V2 scheme, the raw code content and an amount formatted as
                        // currency are sent, and the bitmap is not used. Otherwise the bitmap is
                        // saved to a file and shown beside the order table.
                        if (Config.IOT_VICE_SCHEME_V2) {
                            ViceScreenManager.getInstance().showQrCode(codedContent, String.format("￥%s", DecimalUtil.format(mUnpaidPrice)));
                        } else {
                            String qrImagePath = App.saveBitmap(viceBitmap);
                            ViceScreenManager.getInstance().showQrAndTableS2(mOrder, qrImagePath);
                        }
                    } else if (mViceScreenManager.is14()) {
                        // This display type gets the bitmap scaled with the amount printed on it,
                        // saved under its own subfolder, then shown with the order table.
                        viceBitmap = mViceScreenManager.scaleBitmap(viceBitmap, mUnpaidPrice + "");
                        String qrImagePath = App.saveBitmap(viceBitmap, "KeWuYouFast/QR");
                        mViceScreenManager.showImageAndTable(qrImagePath, mOrder);
                    } else {
                        // Fallback path: the saved image is shown with a fixed "scan to pay"
                        // caption and the unpaid amount.
                        final String qrImagePath = App.saveBitmap(viceBitmap);
                        mViceScreenManager.showImageAndText(qrImagePath, "扫码支付", mUnpaidPrice + "");
                    }
                }

            }

        });
    }

    /**
     * On confirm, adds a shopping-card payment for the entered balance. If extraAmount > 0, it
     * also adds a second "card gift money" payment tied to the same card number, then reports
     * noExtra to callBack.
     */
    protected void showShoppingCardInputDialog(final ShoppingCard card, final InputShoppingCardCallBack callBack) {
        final InputShoppingCardPriceDialog dialog = new InputShoppingCardPriceDialog(this, card, mOrder) {
            @Override
            public void onConfirm(float currBalance, float extraAmount, boolean noExtra) {
                final PayMethod item_data = new PayMethod("购物卡", currBalance);
                item_data.card_no = card.no;
                // Rejects a card already used on this order. If card A is on the list as a
                // shopping-card payment, confirming card A again shows a toast, adds nothing and
                // never calls callBack.
                for (final PayMethod data : BasePayActivity.this.mOrder.paymethod_list) {
                    if (data.isShoppingCard() && data.card_no.equals(item_data.card_no)) {
                        BasePayActivity.this.toast("购物卡：" + item_data.card_no + "已使用");
                        return;
                    }
                }
                BasePayActivity.this.mOrder.addPay(item_data);
                // A zero or negative extra amount adds no gift-money entry.
                if (extraAmount > 0) {
                    PayMethod shoppingCardExtra = new PayMethod("购物卡赠送金", extraAmount);
                    shoppingCardExtra.card_no = card.no;
                    BasePayActivity.this.mOrder.addPay(shoppingCardExtra);
                }

                callBack.onAdded(noExtra);

            }
        };
        dialog.show(1f, 1f);
    }

    /**
     * Closes the scan-pay dialog only if it is showing, but cancels the collection task whether or
     * not the dialog was open.
     */
    protected void dismissPayDialog() {
        if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
            mDialogPayScan.close();
        }

        if (mGather != null) {
            mGather.cancel();
        }

    }

    /**
     * Same as dismissPayDialog, for the face-pay dialog.
     */
    protected void dismissFacePayDialog() {
        if (mDialogScanFace != null && mDialogScanFace.isShowing()) {
            mDialogScanFace.dismiss();
        }

        if (mGather != null) {
            mGather.cancel();
        }
    }

    protected void hangup() {
        // Hanging up during face-pay collection is refused, so an in-flight payment is not parked
        // with the order.
        if (isPaying) {
            toast("支付中，不能挂起");
            return;
        }

        if (ShopConfUtils.get().hangupPrint()) {
            PrintManager.getInstance().hangupPrintManager(context, mOrder, "挂单");
        }

        // The order is stored before the order manager is cleared and the screen closes with
        // result code 264. finish() then also removes the erase payment from mOrder.
        HangUpManager.get().hangUp(mOrder);
        mOrderMng.clear();
        setResult(264);
        finish();
    }

    /**
     * Asks for confirmation, then deletes one payment from mOrder. Some types are deleted locally
     * and okAction gets true at once; others first undo the payment on the server and report
     * through okAction from their listener.
     */
    protected void showRefundConfirmDialog(final PayMethod data, final Action<Boolean> okAction) {
        AlertDialog dialog = new AlertDialog(this) {
            @Override
            public void onConfirm() {
                // The two group-buy voucher payment names are undone by a cancel-verify POST
                // carrying the shop id and the payment's order_no. Network errors are only logged,
                // so nothing is removed and okAction is not called.
                if (data.name.equals("抖音支付") || data.name.equals("美团支付")) {
                    Map<String, String> params = new HashMap<>();
                    params.put("shop_id", ShopConfUtils.get().getShopId());
                    params.put("no", data.order_no);

                    HttpRequest.post(App.getTP5URL() + "/Coupon/cancelVerify", params, new Callback() {

                        @Override
                        public void onFailure(final Call call, final IOException e) {
                            e.printStackTrace();
                        }


                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read into a string before close(), because closing the
                            // response releases the body stream.
                            String body = response.body() == null ? "" : response.body().string();
                            response.close();
                            BaseResult result = JsonUtil.fromJson(body, BaseResult.class);
                            // Success needs all three: an HTTP 2xx status, a body that parses, and
                            // the result's succeed flag. If any is missing, the voucher stays on
                            // the order.
                            if (!response.isSuccessful() || result == null || !result.isSucceed()) {
                                toast("团购券退回失败！", false);
                                return;
                            }
                            // OkHttp delivers onResponse off the main thread, so the list changes
                            // and okAction are posted to the UI thread.
                            Runnable uiTask = new Runnable() {
                                @Override
                                public void run() {
                                    toast("团购券退回成功！", false);
                                    mOrder.paymethod_list.remove(data);
                                    Iterator<PayMethod> iterator = mOrder.paymethod_list.iterator();
                                    while (iterator.hasNext()) {
                                        PayMethod pay = iterator.next();
                                        // Also drops every payment whose name equals this
                                        // voucher's relatedName, so entries paired with the
                                        // voucher go with it.
                                        if (pay.name.equals(data.relatedName)) {
                                            iterator.remove();
                                        }
                                    }
                                    okAction.invoke(true);
                                }
                            };
                            runOnUiThread(uiTask);
                        }
                    });
                } else {

                    Logger.get().commit("remove pay", data);
                    // From here to the final else, the local cancel branches fall through to
                    // okAction(true) at the end. The server-backed branches return early and
                    // answer from their own listener.
                    if (data.isDiscount()) {
                        mOrder.cancelDiscount();
                    } else if (data.isGift()) {
                        mOrder.cancelGift();
                    } else if (data.isBonusDeduct()) {
                        BasePayActivity.this.showLoadingDialog();
                        TaskManager.get().addTask(new BonusRollbackTask(mOrder, 0, new TaskListener() {
                            @Override
                            public void onSucceed() {
                                mOrder.paymethod_list.remove(data);
                                BasePayActivity.this.dismissLoadingDialog();
                                if (okAction != null) {
                                    okAction.invoke(true);
                                }
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                BasePayActivity.this.dismissLoadingDialog();
                                BasePayActivity.this.toast(errorMsg);
                                okAction.invoke(false);
                            }
                        }));
                        return;
                    } else if (data.isBonusTrade()) {
                        // A paid points trade needs a server rollback with mode 1, then
                        // cancelBonusTrade. An unpaid one is cancelled locally with no request.
                        if (data.paid) {
                            BasePayActivity.this.showLoadingDialog();
                            TaskManager.get().addTask(new BonusRollbackTask(mOrder, 1, new TaskListener() {
                                @Override
                                public void onSucceed() {
                                    BasePayActivity.this.dismissLoadingDialog();
                                    mOrder.cancelBonusTrade();
                                    if (okAction != null)
                                        okAction.invoke(true);
                                }

                                @Override
                                public void onFailed(String errorMsg) {
                                    BasePayActivity.this.dismissLoadingDialog();
                                    BasePayActivity.this.toast(errorMsg);
                                    okAction.invoke(false);
                                }
                            }));
                            return;
                        } else {
                            mOrder.cancelBonusTrade();
                        }
                    } else if (data.isPromotionPay()) {
                        mOrder.cancelPromotionPlanDiffPrice();
                    } else if (data.isVipPriceDiscount()) {
                        mOrder.cancelVipPrice();
                    } else if (data.isMeetCountReducePromotionPay()) {
                        mOrder.cancelPromotionDiffPrice();
                    } else if (data.isComboReducePromotionPay()) {
                        mOrder.cancelComboPromotionDiffPrice();
                    } else if (data.isShoppingCard() && BasePayActivity.this.notEmpty(data.pay_no)) {
                        BasePayActivity.this.showLoadingDialog();
                        TaskManager.get().addTask(new ShopCardRefundTask(data.pay_no) {
                            @Override
                            public void onRefundSucceed() {
                                BasePayActivity.this.dismissLoadingDialog();
                                mOrder.paymethod_list.remove(data);
                                okAction.invoke(true);
                            }

                            @Override
                            public void onError(String s) {
                                // On refund error, only a toast is shown: the payment stays and
                                // okAction is not invoked.
                                BasePayActivity.this.dismissLoadingDialog();
                                BasePayActivity.this.toast(s);
                            }
                        });
                        return;
                    } else if (data.isWallet()) {
                        BasePayActivity.this.showLoadingDialog();
                        TaskManager.get().addTask(new WalletPayRefundTask(data.pay_no) {
                            @Override
                            public void onRefundSucceed() {
                                BasePayActivity.this.dismissLoadingDialog();
                                mOrder.paymethod_list.remove(data);
                                okAction.invoke(true);
                            }

                            @Override
                            public void onError(String s) {
                                BasePayActivity.this.dismissLoadingDialog();
                                BasePayActivity.this.toast(s);
                            }
                        });
                        return;
                    } else {
                        mOrder.paymethod_list.remove(data);
                    }
                    okAction.invoke(true);
                }
            }
        };
        // The prompt shows the payment's type, name and price trimmed to two decimals.
        dialog.setTitle("提示").setHint("是否删除该笔" + data.type + ":" + data.name + " ￥" + DecimalUtil.trim2Str(data.price) + "?")
                .setHintTextSize(18);
        // In keyboard mode, "(E)" is appended to the confirm label and the E key is bound to click
        // that button.
        if (Config.KEYBOARD_MODE_ENABLE) {
            TextView tv = (TextView) dialog.findViewById(R.id.tv_confirm_alert);
            tv.setText(tv.getText() + "(E)");
            Map<Integer, Integer> refundKeys = new HashMap<>();
            refundKeys.put(KeyEvent.KEYCODE_E, R.id.tv_confirm_alert);
            HotKeyManager.get().registerAndBindViewClickEvent(refundKeys, dialog);
        }
        dialog.show();
    }

    /**
     * Offers a points deduction to a logged-in member. If the member is not logged in, action gets
     * 1 at once. If there is no deduction model, nothing is invoked, and a toast explains why only
     * when manualInvoke is true.
     */
    protected void bonusDeduct(final boolean manualInvoke, final Action<Integer> action) {
        if (!mOrder.isLogined()) {
            if (action != null) {
                action.invoke(1);
            }
            return;
        }

        BonusDeduct model = mOrder.getCurDeductModel();
        if (model == null) {
            if (manualInvoke) {
                toast("不满足积分条件");
            }
            return;
        }

        // Amount and points are set in red through HTML and turned into a Spanned for the dialog
        // hint.
        String hint = "当前会员积分可抵扣金额<font color='red'>" + DecimalUtil.trim(model.deduct_price)
                + "</font>元，\r\n需扣除<font color='red'>" + DecimalUtil.trim(model.deduct_bonus) + "</font>积分。";
        Spanned spannedHint = Html.fromHtml(hint);

        // Confirm runs BonusDeductTask. Cancel invokes no action at all.
        new AlertDialog(this) {
            @Override
            public void onConfirm() {
                BasePayActivity.this.showLoadingDialog();
                TaskManager.get().addTask(new BonusDeductTask(mOrder, new TaskListener() {
                    @Override
                    public void onSucceed() {
                        BasePayActivity.this.dismissLoadingDialog();
                        if (action != null) {
                            action.invoke(2);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // A failed deduction still gives action 2 after the error toast, just as
                        // success does, so callers cannot tell the two apart by that code alone.
                        BasePayActivity.this.dismissLoadingDialog();
                        toast(errorMsg);
                        if (action != null) {
                            action.invoke(2);
                        }
                    }
                }));
            }
        }.setTitle("提示").setHint(spannedHint).setCancelText("取消").setConfirmText("抵扣").show();
    }

    /**
     * Removes the erase payment so a rounding entry is not left on mOrder when the screen closes.
     * This needs mOrder to be non-null.
     */
    @Override
    public void finish() {
        mOrder.removePay("抹零");
        super.finish();
    }

    /**
     * Checks the shop's merchant pay-channel setup at most once per shop id, using a preference
     * key made from the shop id plus a fixed suffix that defaults to true.
     */
    protected void checkMchConfig() {
        if (isPaying)
            return;
        final String key = ShopConfUtils.get().getShopId() + "SP_CHECK_MCH_CONFIG";
        boolean enable = SPUtils.getBool(key, true);
        if (!enable) {
            return;
        }
        HttpRequest.post(App.getTP5URL() + "/CashApi/getShopMchPay", null, "YOUR_API_KEY", new CallbackPro<CheckMchConfigResult>(CheckMchConfigResult.class) {
            @Override
            public void success(CheckMchConfigResult result) {
                // The flag is cleared only on a successful reply that arrives while the screen
                // still exists. A failed reply, or one that comes after destruction, leaves the
                // flag true so the check runs again next time.
                if (result.isSucceed()) {
                    if (mDestroyed) {
                        return;
                    }
                    SPUtils.put(key, false);
                    // A false result means no pay channel is set up, so the guide dialog is shown.
                    if (!result.result) {
                        new PayChannelGuideDialog(BasePayActivity.this).show();
                    }
                }
            }
        });
    }

    /**
     * Appends a face-pay entry for face_price to payMethods. A non-null list passed in is changed
     * in place. It then shows the wait dialog, which has a cancel handler and an auth-code
     * handler.
     */
    protected void showFacePayDialog(boolean noMch, float face_price, ArrayList<PayMethod> payMethods, GatherListener gatherListener) {
        if (payMethods == null) {
            payMethods = new ArrayList<>();
        }
        final PayMethod dataFacePay = new PayMethod();
        dataFacePay.name = "刷脸支付";
        dataFacePay.is_face_pay = true;
        dataFacePay.price = face_price;
        payMethods.add(dataFacePay);
        // Effectively-final copy so both lambdas can use the list after the null swap above.
        final ArrayList<PayMethod> finalPayMethods = payMethods;
        mDialogScanFace = new WaitFacePayDialog(context, DecimalUtil.trim2Str(dataFacePay.price), v -> {
            // If a collection task exists, the order is cancelled through it first. Its completion
            // callback then cancels the task, removes it from TaskManager and resets state.
            if (mGather != null) {
                mGather.cancelOrder(detail -> {
                    mGather.cancel();
                    TaskManager.get().removeTask(mGather);
                    // Dialog, flags and customer displays are reset on the UI thread, whatever
                    // thread the cancelOrder callback runs on.
                    runOnUiThread(() -> {
                        mDialogScanFace.close();
                        isPaying = false;
                        mScanHold = false;
                        IotViceScreenUtils.get().releaseFacePay();
                        BpsUtils.get().cancelFacePay();
                        BpsUtils.get().showProMenu(mOrder);
                        if (mQtViceMode) {
                            QtViceUtils.get().releaseFacePay();
                        }
                    });
                });
            } else {
                // With no collection task, the same reset runs at once, because nothing remains to
                // cancel on the server.
                mDialogScanFace.close();
                isPaying = false;
                mScanHold = false;
                IotViceScreenUtils.get().releaseFacePay();
                BpsUtils.get().cancelFacePay();
                BpsUtils.get().showProMenu(mOrder);
                if (mQtViceMode) {
                    QtViceUtils.get().releaseFacePay();
                }
            }
        }, (authCode, smMchId) -> {
            Logger.Log("trace_face_pay_suc:" + authCode);
            // Repeated or empty auth codes are ignored, so only the first usable code starts a
            // collection.
            if (isPaying) {
                return;
            }
            if (TextUtils.isEmpty(authCode)) {
                return;
            }
            IotViceScreenUtils.get().releaseFacePay();
            mScanHold = true;
            isPaying = true;
            // The auth code and the merchant id from the callback are stored on the face-pay entry
            // that Gather will submit.
            dataFacePay.auth_code = authCode;
            dataFacePay.openid = smMchId;
            if (mGather != null) {
                mGather.cancel();
            }
            // Any older task is cancelled above, and a new Gather takes the whole list, face-pay
            // entry included, with gatherListener receiving its outcome.
            mGather = new Gather(mOrder, finalPayMethods, gatherListener, this);
            TaskManager.get().addTask(mGather);
        }, noMch);
        mDialogScanFace.show();
    }

    /**
     * Called after a shopping-card payment is added; noExtra is the flag passed through from the
     * price dialog's confirm.
     */
    public interface InputShoppingCardCallBack {
        void onAdded(boolean noExtra);
    }

    /**
     * Outcome of the customer-display QR pay dialog: the payments made (never null), an error
     * message, or a cancel.
     */
    public interface VicePayCallBack {
        void onSuc(ArrayList<PayMethod> payMethods);

        void onFail(String errorMsg);

        void onCancel();
    }

}
