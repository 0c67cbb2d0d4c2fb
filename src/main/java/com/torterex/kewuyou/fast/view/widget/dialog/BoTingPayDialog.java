/*
 * Payment dialog that identifies a member by card and charges the order's unpaid amount to that
 * member's account over HTTP. show(order) starts the status animation and opens an ICReader, plus
 * T1miniNFC on devices that support the scanner. A card number from either reader goes to
 * getVipInfo, which hands the found member to the listener and closes the dialog. boTingPay is a
 * separate entry point, guarded by isPaying, that records a PayMethod on the shared Order when the
 * payment succeeds. onStop releases the readers, so each show creates fresh ones.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BotingPayResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BotingVipInfoResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.sunmi.reader.ICReader;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;
import com.torterex.kewuyou.fast.module.t1mini.nfc.T1miniNFC;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;

public class BoTingPayDialog extends BaseLifeCycleDialog {
    private static final String TAG = "com.torterex.kewuyou.fast.view.widget.dialog.BoTingPayDialog";
    private Button btnConfirm;
    private ImageView imageAnim;
    private ImageView imageStatus;
    private ImageView imgCancel;
    private TextView tvContent;
    private TextView tvDescription;
    private View mImgCancel;
    private View mBtnConfirm;
    private BotingPayListener mListener;
    private ICReader reader;
    /**
     * Set when a vipPay request starts and cleared by success, payError, cancel, confirm, show and
     * onStop; while it is set, further boTingPay calls do nothing.
     */
    private boolean isPaying;
    private Activity context;
    private Order mOrder;
    /**
     * Created only in show when App.isSupportSunmiScanner is true, so it can be null; onStop and
     * onNewIntent check for that.
     */
    private T1miniNFC t1miniNFC;

    public BoTingPayDialog(Activity context, Order order, BotingPayListener listener) {
        super(context);
        this.isPaying = false;
        // The no-title feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.setContentView(R.layout.dialog_boting_pay);
        this.bindView(this.getWindow().getDecorView());
        // Not cancelable, so neither the back key nor a touch outside closes it. It closes through
        // the cancel confirmation, the confirm button or a payment or lookup outcome.
        this.setCancelable(false);
        this.context = context;
        this.mOrder = order;
        this.mListener = listener;
    }

    /**
     * Looks up the member for a card number, sent as bt_no. A successful reply with vip_info
     * passes it to onMemberFound and closes the dialog. A successful reply without vip_info ends
     * in payError. A failed reply or a network failure only toasts, leaving the dialog open for
     * another card.
     */
    private void getVipInfo(String barCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bt_no", barCode);
        String url = "https://www.shop.example/FastBtApi/getVipAccountInfo";
        HttpRequest.post(url, map, new CallbackPro<BotingVipInfoResult>(BotingVipInfoResult.class) {
            public void success(BotingVipInfoResult result) {
                if (result.isSucceed()) {
                    if (result.vip_info == null) {
                        BoTingPayDialog.this.payError("会员数据错误");
                    } else {
                        BoTingPayDialog.this.mListener.onMemberFound(result.vip_info);
                        BoTingPayDialog.this.dismiss();
                    }
                } else {
                    Toast.makeText(BoTingPayDialog.this.getContext(), result.getErrmsg(), Toast.LENGTH_SHORT).show();
                }

            }

            public void failure(CallbackPro.ErrorType type, int errorCode) {
                super.failure(type, errorCode);
                Toast.makeText(BoTingPayDialog.this.getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * price is read once before the request and reused for the wallet update and the PayMethod, so
     * the recorded amount is the one that was sent. It is sent by string concatenation, so 12.5
     * goes out as "12.5".
     */
    public void boTingPay(final Member member) {
        if (!this.isPaying) {
            this.isPaying = true;
            HashMap<String, String> map = new HashMap<>();
            map.put("bt_no", member.getBt_no());
            final float price = this.mOrder.getUnpaidPrice();
            map.put("price", price + "");
            map.put("bonus", this.mOrder.getBonusTrade() + "");
            map.put("no", this.mOrder.getNo());
            String url = "https://www.shop.example/FastBtApi/vipPay";
            HttpRequest.post(url, map, new CallbackPro<BotingPayResult>(BotingPayResult.class) {
                public void success(BotingPayResult result) {
                    if (result.isSucceed()) {
                        // Every product's trade_bonus is zeroed before recountDiscountPrice, so
                        // the recount sees the cleared bonuses.
                        Iterator<OrderPro> iterator = BoTingPayDialog.this.mOrder.prolist.iterator();

                        while (iterator.hasNext()) {
                            OrderPro orderPro = iterator.next();
                            orderPro.trade_bonus = 0.0F;
                        }

                        BoTingPayDialog.this.mOrder.recountDiscountPrice();
                        PayMethod payMethod = new PayMethod();
                        // The pay number generated from the member's card is only a fallback. A
                        // non-empty server pay_no replaces it and is also copied to the bonus
                        // trade payment when the order has one.
                        payMethod.pay_no = App.genPayNo(member.getCard_no());
                        if (!TextUtils.isEmpty(result.pay_no)) {
                            payMethod.pay_no = result.pay_no;
                            PayMethod bonusPayMethod = BoTingPayDialog.this.mOrder.getBonusTradePay();
                            if (bonusPayMethod != null) {
                                bonusPayMethod.pay_no = result.pay_no;
                            }
                        }

                        payMethod.name = "柏庭会员";
                        payMethod.type = "支付";
                        // The wallet is adjusted locally with float arithmetic: wallet "100" and
                        // price 12.5 become "87.5".
                        member.setWallet(DecimalUtil.parse(member.getWallet()) - price + "");
                        // loginMember runs first because payMethod.card_no is read back from the
                        // order's mMember.
                        BoTingPayDialog.this.mOrder.loginMember(member);
                        payMethod.card_no = BoTingPayDialog.this.mOrder.mMember.getCard_no();
                        payMethod.price = price;
                        BoTingPayDialog.this.mOrder.addPay(payMethod);
                        // Cleared before PaySuccess, so a boTingPay call made from inside that
                        // callback is not blocked.
                        BoTingPayDialog.this.isPaying = false;
                        BoTingPayDialog.this.mListener.PaySuccess();
                    } else {
                        BoTingPayDialog.this.payError(result.getErrmsg());
                    }

                    BoTingPayDialog.this.dismiss();
                }

                public void failure(CallbackPro.ErrorType type, int errorCode) {
                    super.failure(type, errorCode);
                    // A network failure is logged with the order number and the current date, then
                    // handled by payError.
                    Logger.get().commit("柏庭会员支付网络异常", BoTingPayDialog.this.mOrder.getNo(), DateUtil.getCurSimpleDate());
                    BoTingPayDialog.this.payError("网络不给力");
                }

                public void formatError(String json, Call call) {
                    Logger.get().commit("柏庭会员支付格式化错误", BoTingPayDialog.this.mOrder.getNo(), json, DateUtil.getCurSimpleDate());
                }
            });
        }
    }

    /**
     * The confirm button closes the dialog only when a listener is set and reports nothing to the
     * listener. The cancel icon asks first, and only confirming that prompt reports PayCancel.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (this.mListener != null) {
                    this.isPaying = false;
                    this.dismiss();
                }
                break;
            case R.id.img_cancel:
                (new AlertDialog(this.getContext()) {
                    public void onConfirm() {
                        BoTingPayDialog.this.isPaying = false;
                        BoTingPayDialog.this.mListener.PayCancel();
                        BoTingPayDialog.this.dismiss();
                    }
                }).setTitle("提示").setCancelText("取消").setHintTextSize(20).setHint("确定取消？").show();
        }

    }

    /**
     * Shared failure path: clears isPaying, toasts, reports PayFailure and closes the dialog.
     * Concatenating with "" makes a null message show as the text "null".
     */
    private void payError(String errmsg) {
        this.isPaying = false;
        MyToast.show(this.context, "" + errmsg, true);
        this.mListener.PayFailure(errmsg);
        this.dismiss();
    }

    /**
     * Disables the NFC reader and closes the card reader. reader is nulled so the next show builds
     * a new one, and onDialogStop runs last as a hook.
     */
    protected void onStop() {
        super.onStop();
        this.isPaying = false;
        if (this.t1miniNFC != null) {
            this.t1miniNFC.disable();
        }

        if (this.reader != null) {
            this.reader.closeReader();
        }
        this.reader = null;
        this.onDialogStop();
    }

    /**
     * The image_anim drawable must be an AnimationDrawable or the cast throws. Reader setup is
     * skipped when the activity is already destroyed, but the dialog is still shown. ICReader read
     * failures are ignored.
     */
    public void show(Order order) {
        this.mOrder = order;
        ((AnimationDrawable) this.imageAnim.getDrawable()).start();
        this.isPaying = false;
        if (!this.context.isDestroyed()) {
            if (App.isSupportSunmiScanner()) {
                this.t1miniNFC = new T1miniNFC(this.context);
                this.t1miniNFC.enable();
            }

            this.reader = new ICReader(0, false, new IReaderListener() {
                public void onReadSuccess(String cardNo) {
                    BoTingPayDialog.this.getVipInfo(cardNo);
                }

                public void onReadFailed(String error) {
                }
            }, this.getContext());
            this.reader.reset();
        }

        super.show();
    }

    /**
     * Reads a card from the given intent only after show has created t1miniNFC. An empty read
     * toasts through the owning activity's runOnUiThread.
     */
    public void onNewIntent(Intent intent) {
        if (this.t1miniNFC != null) {
            String cardNo = this.t1miniNFC.readCard(0, intent, false);
            if (!TextUtils.isEmpty(cardNo)) {
                this.getVipInfo(cardNo);
            } else {
                this.context.runOnUiThread(new Runnable() {
                    public void run() {
                        MyToast.show(BoTingPayDialog.this.getContext(), "读不到卡号");
                    }
                });
            }
        }

    }

    private void bindView(View view) {
        this.imgCancel = view.findViewById(R.id.img_cancel);
        this.imageStatus = view.findViewById(R.id.image_status);
        this.tvContent = view.findViewById(R.id.tv_content);
        this.imageAnim = view.findViewById(R.id.image_anim);
        this.btnConfirm = view.findViewById(R.id.btn_confirm);
        this.tvDescription = view.findViewById(R.id.tv_description);
        this.mImgCancel = view.findViewById(R.id.img_cancel);
        this.mBtnConfirm = view.findViewById(R.id.btn_confirm);
        this.mImgCancel.setOnClickListener(view1 -> {
            this.onViewClicked(view1);
        });
        this.mBtnConfirm.setOnClickListener(view1 -> {
            this.onViewClicked(view1);
        });
    }

    /**
     * Empty hook called at the end of onStop; subclasses can override it for their own cleanup.
     */
    public void onDialogStop() {
    }

    /**
     * onMemberFound comes from getVipInfo, PaySuccess from a successful boTingPay, PayFailure from
     * payError and PayCancel from the cancel confirmation.
     */
    public interface BotingPayListener {
        void PaySuccess();

        void PayFailure(String message);

        void PayCancel();

        void onMemberFound(Member member);
    }
}
