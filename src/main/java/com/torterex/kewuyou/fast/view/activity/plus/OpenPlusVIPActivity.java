/*
 * Screen that sells a Plus membership to the member passed in through the intent extra
 * "PARAM_MEMBER". The view model loads the card options into a selectable grid, and the chosen
 * card's price fills the charge field. The pay button opens a dialog that builds one request map
 * and sends it as cash, bank card or scan-code payment. For scan-code payment, the order number
 * the server returns opens a QR dialog, and the scanned code is sent to complete the charge. Each
 * outcome, whether success or failure, arrives through LiveData observers, and a successful
 * payment closes the screen.
 */
package com.torterex.kewuyou.fast.view.activity.plus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.databinding.ActivityOpenPlusVipactivityBinding;
import com.torterex.kewuyou.fast.databinding.DialogOpenPlusBinding;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.resultmodel.PlusResult;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.activity.BaseActivity;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.dialog.ComClickDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PayQRCodeDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OpenPlusVIPActivity extends BaseActivity implements ScanGunKeyEventHelper.OnScanListener {

    private ActivityOpenPlusVipactivityBinding binding;
    /**
     * The selected card option, still null until a grid item is tapped; the pay button and the
     * payment dialog both read it.
     */
    private PlusResult.Plus choose = null;
    /**
     * Adapter position of the selected option, used only to highlight that row; -1 means nothing
     * is highlighted.
     */
    private int choosePos = -1;
    private SimpleRecycleViewAdapter<PlusResult.Plus> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_plus_vipactivity);
        binding.setLifecycleOwner(this);
        plusVm = new PlusViewModule();
        binding.setVm(plusVm);
        // The view model must be created and bound before initDate, because initDate starts its
        // request and registers observers on it.
        initDate();
        binding.llBack.setOnClickListener(v -> {
            OpenPlusVIPActivity.this.finish();
        });
    }

    private Member mMember;
    private PlusViewModule plusVm;

    private void initDate() {
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        plusVm.getData(this);
        plusVm.liveData.observe(this, res -> {
            List<PlusResult.Plus> result = res.getResult();
            // A new adapter is built on every config emission, so the grid is replaced, but choose
            // and choosePos are not reset.
            adapter = new SimpleRecycleViewAdapter<PlusResult.Plus>(OpenPlusVIPActivity.this, result, R.layout.item_plus_coos) {

                @Override
                protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, PlusResult.Plus item) {
                    holder.setText(R.id.tv_plus_name, item.getVip_name());
                    holder.setText(R.id.tv_plus_much, "¥" + item.getPrice());
                    // Only the row at choosePos gets the main blue background; every other row is
                    // drawn with the gray line color.
                    holder.findView(R.id.ll_bg).setBackgroundColor(position == choosePos ? OpenPlusVIPActivity.this.getResources().getColor(R.color.blue_main) : OpenPlusVIPActivity.this.getResources().getColor(R.color.line_gray));
                    switch (item.getCard_type()) {
                        case "month":
                            holder.setText(R.id.tv_plus_type, "月卡");
                            break;
                        case "season":
                            holder.setText(R.id.tv_plus_type, "季卡");
                            break;
                        case "year":
                            holder.setText(R.id.tv_plus_type, "年卡");
                            break;
                        case "forever":
                            holder.setText(R.id.tv_plus_type, "永久卡");
                            break;
                        case "week":
                        // "week" and any unrecognised card type share the week label, just as the
                        // duration switch below keeps its 7-day default for them.
                        default:
                            holder.setText(R.id.tv_plus_type, "周卡");
                            break;
                    }

                }
            }.setOnItemClickListener((item, position) -> {
                choose = item;
                choosePos = position;
                // A full refresh is needed so that the previously highlighted row is redrawn gray
                // as well as the new one blue.
                adapter.notifyDataSetChanged();
                binding.tvChargeValue.setText(item.getPrice());
            });
            binding.rvGrid.setAdapter(adapter);

        });
        binding.stvPlus.setOnClickListener(v -> {
            // Payment cannot start until an option has been tapped.
            if (choose == null) {
                ToastUtils.showLong("请先选择充值项!");
                return;
            }
            new ComClickDialog(OpenPlusVIPActivity.this, R.layout.dialog_open_plus) {

                private DialogOpenPlusBinding dialogBinding;

                @Override
                public void initView() {
                    dialogBinding = DataBindingUtil.bind(getContentView());
                }

                @Override
                public void initEvent() {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // Paid, total and unpaid amounts all show the full card price, because no
                    // partial payment is taken here.
                    dialogBinding.tvPaidPrice.setText(choose.getPrice());
                    dialogBinding.tvTotalPrice.setText(choose.getPrice());
                    dialogBinding.tvUnpaidPrice.setText(choose.getPrice());
                    // One map is shared by all three payment buttons; each button adds its own
                    // payType and card_type before sending.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("vip_no", mMember.getCard_no());
                    map.put("price", choose.getPrice());
                    map.put("nick_name", mMember.getName());
                    map.put("shopId", choose.getShop_id());
                    map.put("grade_id", choose.getGrade_id());
                    map.put("remark", "");
                    // Days added per card type; the initial 7 also covers any type the switch does
                    // not list.
                    long plusDay = 7;
                    switch (choose.getCard_type()) {
                        case "week":
                            plusDay = 7;
                            break;
                        case "month":
                            plusDay = 30;
                            break;
                        case "season":
                            plusDay = 90;
                            break;
                        case "year":
                            plusDay = 365;
                            break;
                        case "forever":
                            // The forever card is 100 years, or 36500 days.
                            plusDay = 365 * 100;
                            break;
                    }
                    Date date1 = new Date();
                    // plusDay is a long, so the millisecond product is computed in long
                    // arithmetic; for example, a month gives 30 × 86,400,000 = 2,592,000,000 ms,
                    // which is larger than an int can hold.
                    Date date = new Date(date1.getTime() + plusDay * 24 * 60 * 60 * 1000);
                    map.put("expire_time", format.format(date));
                    // A member who already has a Plus expiry has the new days added to the later
                    // of that expiry and now. For example, an expiry 10 days ahead plus a month
                    // card gives an expiry 40 days from today.
                    if (!TextUtils.isEmpty(mMember.plus_expire_time)) {
                        try {
                            Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mMember.plus_expire_time);
                            if (date2.getTime() <= date1.getTime()) {
                                date2 = date1;
                            }
                            Date java_util_Date = new Date(date2.getTime() + plusDay * 24 * 60 * 60 * 1000);
                            map.put("expire_time", format.format(java_util_Date));
                        } catch (Exception e) {
                            Date date3 = new Date(date1.getTime() + plusDay * 24 * 60 * 60 * 1000);
                            map.put("expire_time", format.format(date3));
                        }
                    }
                    dialogBinding.tvCode.setOnClickListener(ll -> {
                        dismiss();
                        map.put("payType", "刷码支付");
                        // The server receives the card type with "_card" added, for example
                        // "month_card".
                        map.put("card_type", choose.getCard_type() + "_card");
                        // Pay code 2 does not charge at once; it asks for an order number, which
                        // then arrives through qrCode.
                        plusVm.Pay(2, map);
                    });
                    dialogBinding.tvCard.setOnClickListener(ll -> {
                        dismiss();
                        map.put("payType", "银行卡支付");
                        map.put("card_type", choose.getCard_type() + "_card");
                        // Codes 1 (bank card) and 0 (cash) both go to the direct open-Plus
                        // request, whose Boolean result arrives through mcResult.
                        plusVm.Pay(1, map);
                    });
                    dialogBinding.tvRuch.setOnClickListener(ll -> {
                        dismiss();
                        map.put("payType", "现金支付");
                        map.put("card_type", choose.getCard_type() + "_card");
                        plusVm.Pay(0, map);
                    });
                }
            }.show();
        });
        // Result of a cash or bank-card payment: true closes the screen, and false leaves it open
        // so the user can retry.
        plusVm.mcResult.observe(this, res -> {
            if (res) {
                toast("支付完成!");
                OpenPlusVIPActivity.this.finish();
            } else {
                ToastUtils.showPicToast("支付失败,请重试");
            }
        });

        plusVm.qrCode.observe(this, orderNum -> {
            // The QR dialog is created once and reused for later orders.
            if (mDialogQrcodePay == null) {
                mDialogQrcodePay = new PayQRCodeDialog(context, 1001, "刷码充值", () -> {
                });
            }
            // The scan listener is replaced on every emission, so each scan sends the latest order
            // number as "no".
            mDialogQrcodePay.setScanGunKeyEventListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
                @Override
                public void onScanForBarCode(String barCode) {
                    if (!TextUtils.isEmpty(barCode)) {
                        mDialogQrcodePay.setPayStatus("用户支付中，请勿关闭..");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("vip_no", mMember.getCard_no());
                        params.put("no", orderNum);
                        params.put("price", choose.getPrice());
                        params.put("remark", "");
                        params.put("auth_code", barCode);
                        plusVm.QrCode(params);
                    }
                }
            });
            // The show() call is guarded so that a second order number does not reopen a dialog
            // that is already showing.
            if (!mDialogQrcodePay.isShowing()) {
                mDialogQrcodePay.show();
            }
        });
        // The member is read after the observers are registered, but before any click handler or
        // scan callback can use it.
        mMember = (Member) getIntent().getSerializableExtra("PARAM_MEMBER");
        if (mMember != null) {
            binding.tvVipName.setText(mMember.getName());
            binding.tvVipTel.setText(mMember.getTel());
            binding.tvVipCode.setText(mMember.getCard_no());
            // The remaining balance is formatted through DecimalUtil and shown with a currency
            // sign.
            binding.tvRemainValue.setText("¥" + DecimalUtil.format(mMember.getCashBalance()));
        }
        // Result of the QR micro-payment: the QR dialog is closed in both cases, and the screen
        // closes only on success; otherwise the server's error message is shown.
        plusVm.codeResult.observe(this, httpBean -> {
            if (mDialogQrcodePay.isShowing())
                mDialogQrcodePay.dismiss();
            if (httpBean.isSucceed()) {
                toast("支付完成!");
                finish();
            } else
                toast(httpBean.getErrmsg());
        });

    }

    private PayQRCodeDialog mDialogQrcodePay;

    @Override
    public void onScanForResult(Product tempProduct, String barcode) {

    }

    private ScanGunKeyEventHelper mScanGunKeyEventHelper;

    @Override
    public void onScanForBarCode(String barcode) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events from a scanner device are consumed here and passed to the scan helper, so
        // they never reach the views; all other keys follow normal dispatch.
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
