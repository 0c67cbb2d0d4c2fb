/*
 * Shows and edits one member's record. The Member passed in the launching Intent supplies the card
 * number, and every resume reloads the full record from the server, fills the form, and stores a
 * fresh Member. All clickable views go through one dispatcher. It opens related screens (recharge,
 * refund, write-off, limited cards, deposits), posts form edits back, binds an Alipay buyer id
 * after face login, or writes the card number to a card. State shared across callbacks: mMember,
 * which each refresh replaces; mGrade, which only a grade pick sets; and prepare_to_write, which
 * links the rewrite button to the next onNewIntent on mini devices.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.bean.VipGrade;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetDepositProCountResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.reader.NFCReader;
import com.torterex.kewuyou.fast.module.hardware.reader.ReaderStatus;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.sunmi.reader.ICWriter;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.t1mini.nfc.T1miniNFC;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.activity.plus.OpenPlusVIPActivity;
import com.torterex.kewuyou.fast.view.widget.dialog.LoadingDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MemberDepositDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.OptionalListDialogV2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 会员详情界面
 * 详情：vip_no
 */
public class VIPDetailActivity extends BaseActivity {

    private TextView tvBalancePrice;
    private Button btnGotoRecharge, btn_request_focus;
    /**
     * edtDiscount holds the discount on a 0–10 scale, derived from discount_rate divided by 10,
     * and its watcher rejects values above 10.
     */
    private EditText edtName, edtCode, edtTel, edtDiscount, edtOncredit;
    /**
     * edtBirthday is a TextView, so the birthday is set only through the date picker opened from
     * its click.
     */
    private TextView edtBirthday, tvBonus, tvCreditNum, tvGrade, tvLimitedCardNum,tvDepositNum;
    private ImageView ivAliBind;
    /**
     * Created only on mini devices and null elsewhere, so every lifecycle use checks it for null
     * first.
     */
    private T1miniNFC t1miniNFC;
    /**
     * prepare_to_write is armed by the rewrite button and cleared by the next onNewIntent;
     * write_success records the outcome of the latest write attempt from any of the three write
     * paths.
     */
    private boolean write_success = false, prepare_to_write = false;    // 写卡是否成功
    /**
     * Assigned only through refreshVipGrade(..., true), that is after the user picks a grade here;
     * while null, saving leaves grade_id unset.
     */
    private VipGrade mGrade;
    /**
     * Starts as the Intent extra and is replaced by a new Member built from the server record on
     * each successful detail load.
     */
    private Member mMember;
    private RelativeLayout layoutWechat,layout_zhifubao;
    /**
     * The name as last loaded from the server, not the edited field; it is handed to the write-off
     * screen.
     */
    private String vip_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipdetail);
        bindView(getWindow().getDecorView());

        setFocus(btn_request_focus);
        // Stays up until the detail request, which onResume starts, answers through success or
        // failure.
        LoadingDialog.showDialog(this);

        if (App.isMiniDevice()) {
            t1miniNFC = new T1miniNFC(this);
        }

        // 是否显示开通plus会员
        findViewById(R.id.ll_plus).setVisibility(SPUtils.getBool("CAN_OPEN_PLUS_MEMBERSHIP") ? View.VISIBLE : View.GONE);
        // The listener reads mMember at click time, so after a refresh it passes the server copy
        // rather than the Intent extra.
        findViewById(R.id.stv_plus_vip).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PARAM_MEMBER", mMember);
            startActivity(new Intent(this, OpenPlusVIPActivity.class).putExtras(bundle));
        });
        // Read after the listeners are set, which is fine because they read the field lazily;
        // without the extra, refreshData does nothing.
        mMember = (Member) this.getIntent().getSerializableExtra("PARAM_MEMBER");
        edtDiscount.addTextChangedListener(new TextWatcher() {

            // Text as it was before the current edit, kept so an out-of-range value can be put
            // back.
            String tempText = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tempText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with "9" shown, typing "5" gives "95", which parses above 10, so the
                // field reverts to "9" with the cursor at the end. The restored text passes the
                // check when the watcher fires again.
                if (!TextUtils.isEmpty(s)) {
                    float val = DecimalUtil.parse(s.toString());
                    if (val > 10f) {
                        edtDiscount.setText(tempText);
                        edtDiscount.setSelection(edtDiscount.length());
                        toast("折扣不能大于10");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Hides the recharge button when AuthManager reports the member-recharge permission
        // unavailable; INVISIBLE keeps its layout space.
        if (AuthManager.get().unable("会员充值")) {
            btnGotoRecharge.setVisibility(View.INVISIBLE);
        }

        // Paired with unStash in onDestroy under the same shop setting, so the vice screen is
        // restored when this screen closes.
        if(ShopConfUtils.get().syncViceScreenSpecialActivity()){
            ViceScreenManager.getInstance().stash();
        }

    }

    /**
     * Reloads the deposit count, then posts the card number as vip_no to /getVipDetail. On success
     * it rebuilds mMember from result.vip and refills every field and label. Returns at once when
     * no member was passed.
     */
    private void refreshData() {

        if (mMember == null) {
            return;
        }

        refreshDepositCount();
        HashMap params = new HashMap<>();
        params.put("vip_no", mMember.getCard_no());

        HttpRequest.post(App.getWWJURL() + "/getVipDetail", params, new CallbackPro<VipDetailResult>(VipDetailResult.class) {
            @Override
            public void success(VipDetailResult result) {
                LoadingDialog.dismissDialog();
                if (result.isSucceed()) {
                    // Replacing mMember here means later clicks and child screens receive the
                    // server copy.
                    mMember = new Member(result.vip);
                    Member bean = mMember;
                    // A wallet-binding row is shown only when its flag is exactly "Y"; any other
                    // value, including null, hides it.
                    if ("Y".equals(result.vip.ali_binded)) {
                        layout_zhifubao.setVisibility(View.VISIBLE);
                    } else {
                        layout_zhifubao.setVisibility(View.GONE);
                    }

                    if ("Y".equals(result.vip.wx_binded)) {
                        layoutWechat.setVisibility(View.VISIBLE);
                    } else {
                        layoutWechat.setVisibility(View.GONE);
                    }

                    tvBalancePrice.setText(bean.getWallet());   // 余额
                    tvBonus.setText(DecimalUtil.format(bean.getBonus())); // 积分
                    edtName.setText(bean.getName());    // 名称
                    vip_name = bean.getName();
                    edtCode.setText(bean.getCard_no()); // 卡号
                    edtTel.setText(bean.getTel());  // 手机号码
                    edtBirthday.setText(bean.birthday); // 生日
                    // The stored rate is divided by 10 for display, so a rate of 85 becomes 8.5
                    // before formatting.
                    edtDiscount.setText(DecimalUtil.subZeroAndDot(bean.getDiscount_rate() / 10.0f));    // 折扣
                    edtOncredit.setText(bean.getAllow_debt());  // 赊账上限
                    tvCreditNum.setText(result.vip.debt);   // 赊账余额
                    tvLimitedCardNum.setText(result.vip.count_card + "张");   // 次卡张数

                    // Passing false updates only the label and leaves mGrade alone, so a grade
                    // picked here survives a refresh until it is saved.
                    refreshVipGrade(bean.getGradeId(), false);

                    if (bean.aliBind()) {
                        ivAliBind.setImageResource(R.mipmap.img_ali_member_bind);
                    } else {
                        ivAliBind.setImageResource(R.mipmap.img_ali_member_nobind);
                    }
                } else {
                    toast(result.getErrmsg());
                }
            }

            @Override
            public void failure(ErrorType errorType, int httpStatus) {
                // The base handling runs first, and then the loading dialog from onCreate is
                // closed.
                super.failure(errorType, httpStatus);
                LoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Shows the name of the grade with this id. The label resets to "无" (none) first, so an empty
     * id leaves it at that. When toastWhenFailed is true, mGrade is cleared and then set to the
     * lookup result, which may be null. An unknown id such as "7" shows as "会员等级id：7".
     */
    private void refreshVipGrade(String gradeid, boolean toastWhenFailed) {
        tvGrade.setText("无");
        if (toastWhenFailed) mGrade = null;
        if (!TextUtils.isEmpty(gradeid)) {
            VipGrade grade = ShopConfUtils.get().getVipGradeById(gradeid);
            if (toastWhenFailed) mGrade = grade;
            if (grade != null) {
                tvGrade.setText(grade.vip_name);
            } else {
                tvGrade.setText("会员等级id：" + gradeid);
            }
        }
    }

    /**
     * Single click dispatcher for every view bound in bindView. The Intent and Bundle are built
     * fresh on each click. vipNo is the text currently in edtCode, not mMember's card number.
     */
    private void onViewClicked(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String vipNo = edtCode.getText().toString();
        switch (view.getId()) {
            case R.id.btn_fetch:      // 取款
                goToActivity(DepositActivity.class, map("PARAM_VIP_NO", mMember.getCard_no()));
                break;
            case R.id.btn_goto_recharge:
                if (mMember != null) {
                    intent.setClass(context, ChargeValueActivity.class);
                    bundle.putSerializable("PARAM_MEMBER", mMember);
                    intent.putExtras(bundle);
                    // Request code 262, although onActivityResult tests the result code 262 rather
                    // than the request code.
                    context.startActivityForResult(intent, 262);
                }
                break;
            // Recharge history and refund fall through to the same RefundActivity, with the member
            // passed as PARAM_VIP_BEAN.
            case R.id.tv_recharge_history: // 充值历史
            case R.id.tv_refund:      // 退款
                bundle.putSerializable("PARAM_VIP_BEAN", mMember);
                intent.putExtras(bundle);
                intent.setClass(context, RefundActivity.class);
                context.startActivity(intent);
                break;
            // Sends vip_no from the card field and a JSON VIP built from the form strings exactly
            // as typed. The discount therefore goes out on the 0–10 scale shown, for example
            // "8.5".
            case R.id.tv_save:
                LoadingDialog.showDialog(this);
                HashMap params1 = new HashMap<>();
                String name = edtName.getText().toString();
                String tel = edtTel.getText().toString();
                String birthday = edtBirthday.getText().toString();
                String discount = edtDiscount.getText().toString();
                String oncredit = edtOncredit.getText().toString();
                params1.put("vip_no", vipNo);
                VipDetailResult.VIP bean = new VipDetailResult.VIP();
                bean.name = name;
                bean.tel = tel;
                bean.birthday = birthday;
                bean.discount_rate = discount;
                bean.debt_limit = oncredit;
                // Only a grade picked in this screen is sent; otherwise the JSON has no new grade.
                if (mGrade != null) {
                    bean.grade_id = mGrade.id;
                }
                params1.put("params", JsonUtil.toJson(bean));

                HttpRequest.post(App.getWWJURL() + "/updateVipInfo", params1, new CallbackPro<VipDetailResult>(VipDetailResult.class) {
                    @Override
                    public void success(VipDetailResult result) {
                        // The server message is shown whether or not the update succeeded; the
                        // form is not reloaded afterwards.
                        LoadingDialog.dismissDialog();
                        if (result != null) {
                            toast(result.getErrmsg());
                        }
                    }

                    // This path hooks the IOException callback to close the dialog, unlike the
                    // other requests, which use failure.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        super.onFailure(call, e);
                        LoadingDialog.dismissDialog();
                    }
                });
                break;
            // Ignored when the member already has an Alipay binding. Otherwise a face login
            // returns a buyerId, which is posted with the card number to /vipBindBuyerId. Success
            // triggers refreshData so the bind icon updates. Every branch closes the progress
            // dialog.
            case R.id.iv_ali_bind:// 支付宝绑定
                if (mMember.aliBind()) {
                    Log.e("TAG_", "mMember is aliBind ");
                    return;
                }

                showProgressDialog();
                BpsUtils.get().callFaceLogin("bind", ((suc, msg, buyerId) -> {
                    if (suc) {
                        ParamsMap pm = map("vip_no", mMember.getCard_no()).add("buyer_id", buyerId);
                        HttpRequest.post(App.getWWJURL() + "/vipBindBuyerId", pm, new CallbackPro<BaseResult>(BaseResult.class) {
                            @Override
                            public void success(BaseResult result) {
                                dismissProgressDialog();
                                if (result.isSucceed()) {
                                    BpsUtils.get().toast("绑定成功");
                                    toast("绑定成功");
                                    refreshData();
                                } else {
                                    toast(result);
                                }
                            }

                            @Override
                            public void failure(ErrorType errorType, int httpStatus) {
                                dismissProgressDialog();
                            }
                        });
                    } else {
                        dismissProgressDialog();
                        toast(msg);
                    }
                }));
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.edt_birthday:
                // The picker opens on today's date.
                final Calendar calendar = Calendar.getInstance();
                int y = calendar.get(Calendar.YEAR);
                int m = calendar.get(Calendar.MONTH);
                int d = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, com.torterex.kewuyou.fast.R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1; there is no zero
                        // padding, so month index 2 and day 5 give "<year>-3-5".
                        edtBirthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }
                        , y, m, d).show();
                break;
            case R.id.tv_grade:
                // The grade list is copied into a new list before it is handed to the dialog.
                ArrayList list = new ArrayList<>(ShopConfUtils.get().getVipGradeList());
                OptionalListDialogV2 dialog = new OptionalListDialogV2(context,
                        list, optional -> {
                    // Returns false with a prompt when nothing is selected; otherwise it applies
                    // the pick, which also sets mGrade, and returns true.
                    if (optional == null) {
                        toast("请先选中数据");
                        return false;
                    }
                    refreshVipGrade(optional.getId(), true);
                    return true;
                });
                dialog.setSearchable(true);
                dialog.setTitle("选择会员等级");
                dialog.show();
                break;
            case R.id.btn_rewrite:
                // Disarms any earlier pending write before deciding the new path.
                prepare_to_write = false;
                String cardNo = edtCode.getText().toString();
                // Card numbers shorter than 5 characters are rejected, so "1234" only shows the
                // too-short toast.
                if (TextUtils.isEmpty(cardNo)) {
                    toast("卡号不能为空", false);
                } else if (cardNo.length() < 5) {
                    toast("卡号长度不足", false);
                } else if (App.isMiniDevice() && t1miniNFC.isEnable() && !App.getSn().equals("TM19184W00007")) {
                    prepare_to_write = true;
                    toast("等待写卡...", false);
                } else {
                    toast("正在写卡...", true);
                    write2Card(cardNo);
                }
                break;
            // Passes the card field text and the server-loaded name to the write-off screen, with
            // request code 262.
            case R.id.tv_charge_offs:
                if (mMember != null) {
                    intent.setClass(context, WriteOffActivity.class);
                    bundle.putSerializable("PARAM_VIP_NO", vipNo);
                    bundle.putSerializable("PARAM_VIP_NAME", vip_name);
                    intent.putExtras(bundle);
                    context.startActivityForResult(intent, 262);
                }
                break;
            case R.id.tv_charge_differs:
                bundle.putSerializable("PARAM_MEMBER", mMember);
                startActivity(new Intent(this, VIPListDetailActivity.class).putExtras(bundle));
                break;
            case R.id.btn_limited_card_buy: //购买限次卡
                bundle.putSerializable("PARAM_VIP_BEAN", mMember);
                intent.putExtras(bundle);
                intent.setClass(context, BuyLimitedCardActivity.class);
                context.startActivity(intent);
                break;
            case R.id.btn_limited_card_check: //查看限次卡
                // A member with zero limited cards gets a "no cards" toast instead of the list
                // screen.
                if (mMember.getCount_card() == 0) {
                    toast("暂无次卡");
                } else {
                    bundle.putSerializable("PARAM_VIP_BEAN", mMember);
                    intent.putExtras(bundle);
                    intent.setClass(context, LimitedCardListActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.btn_deposit:
                // After a successful deposit, only the deposit count is reloaded, not the whole
                // record.
                new MemberDepositDialog(VIPDetailActivity.this, mMember.getCard_no()) {
                    @Override
                    public void onSucceed() {
                        refreshDepositCount();
                    }
                }.show();
                break;
        }
    }

    /**
     * Writes the card number through whichever reader is usable. When NFCReader reports POWERED, a
     * queued task writes cardNo to binary block "10" at offset 0. Otherwise ICWriter gets 16 and
     * App.getCardNo(cardNo). Outcomes go to onWriteSuc and onWriteFail; on the ICWriter path the
     * reported card number becomes the toast text.
     */
    private void write2Card(String cardNo) {
        if (NFCReader.get().getCurStatus() == ReaderStatus.POWERED) {
            TaskManager.get().addTask(new Task() {
                @Override
                public void exec() throws Exception {
                    boolean result = NFCReader.get().write2BinaryBlock("10", cardNo, 0);
                    if (result) {
                        onWriteSuc("写卡成功");
                    } else {
                        onWriteFail("写卡失败");
                    }
                }
            });
        } else {
            new ICWriter(16, App.getCardNo(cardNo), new ICWriter.IWriterListener() {
                @Override
                public void onWriteSuccess(String carNumber) {
                    onWriteSuc(carNumber);
                }

                @Override
                public void onWriteFailed(String carNumber) {
                    onWriteFail(carNumber);
                }
            });
        }
    }

    /**
     * Records a failed write. The toast is posted with runOnUiThread because the result can come
     * from the task callback rather than the UI thread.
     */
    private void onWriteFail(final String msg) {
        write_success = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(msg, false);
            }
        });
    }

    /**
     * Records a successful write and posts its toast with runOnUiThread, for the same reason as
     * onWriteFail.
     */
    private void onWriteSuc(final String msg) {
        write_success = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(msg, false);
            }
        });
    }

    /**
     * Posts the card number to /Vip/getDepositProNum and shows the returned count with the unit
     * "件", for example "3件". It reads mMember directly; refreshData reaches it only after its null
     * check.
     */
    private void refreshDepositCount() {
        ParamsMap params = map("vip_no", mMember.getCard_no());
        HttpRequest.post(App.getTP5URL() + "/Vip/getDepositProNum", params, "YOUR_API_KEY",
                new CallbackPro<GetDepositProCountResult>(GetDepositProCountResult.class) {
                    @Override
                    public void success(GetDepositProCountResult result) {
                        if (result.isSucceed()) {
                            tvDepositNum.setText(result.result + "件");
                        } else {
                            toast(result);
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A card write happens only when the rewrite button armed the flag and this device has the
        // mini NFC helper. The card number is read from the field at tap time and written at block
        // 4, offset 0, using the incoming Intent.
        if (t1miniNFC != null && prepare_to_write) {
            String cardNo = edtCode.getText().toString();
            if (t1miniNFC.writeCard(4, 0, cardNo, intent)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("写卡成功", false);
                        write_success = true;
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("写卡失败", false);
                        write_success = false;
                    }
                });
            }
        }
        // Cleared in every case, so each press of rewrite allows at most one card tap to write.
        prepare_to_write = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from recharge, refund or other child screens shows
        // current values.
        refreshData();
        if (t1miniNFC != null) {
            // Enabled here and disabled in onPause, so the mini NFC helper is active only while
            // this screen is in the foreground.
            t1miniNFC.enable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (t1miniNFC != null) {
            t1miniNFC.disable();
        }
    }

    @Override
    protected void onDestroy() {
        if(ShopConfUtils.get().syncViceScreenSpecialActivity()) {
            ViceScreenManager.getInstance().unStash();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen finishing with result 262 triggers a reload, and 262 is passed on to this
        // screen's caller.
        if (resultCode == 262) {
            refreshData();
            setResult(262);
        }
    }

    /**
     * Looks up every view into the fields and routes all clickable views to onViewClicked.
     * onCreate calls it before any field is used, so later steps can rely on the views being set.
     */
    private void bindView(View view) {
        btn_request_focus = view.findViewById(R.id.btn_request_focus);
        layoutWechat = view.findViewById(R.id.layout_wechat);
        layout_zhifubao = view.findViewById(R.id.layout_zhifubao);
        edtName = view.findViewById(R.id.edt_name);
        ivAliBind = view.findViewById(R.id.iv_ali_bind);
        tvBalancePrice = view.findViewById(R.id.tv_balance_price);
        btnGotoRecharge = view.findViewById(R.id.btn_goto_recharge);
        edtCode = view.findViewById(R.id.edt_code);
        edtTel = view.findViewById(R.id.edt_tel);
        edtDiscount = view.findViewById(R.id.edt_discount);
        edtBirthday = view.findViewById(R.id.edt_birthday);
        tvBonus = view.findViewById(R.id.tv_bonus);
        edtOncredit = view.findViewById(R.id.edt_oncredit);
        tvCreditNum = view.findViewById(R.id.tv_credit_num);
        tvLimitedCardNum = view.findViewById(R.id.tv_limited_card_num);
        tvDepositNum = view.findViewById(R.id.tv_deposit_num);
        tvGrade = view.findViewById(R.id.tv_grade);
        View llBack = view.findViewById(R.id.ll_back);
        View tvRechargeHistory = view.findViewById(R.id.tv_recharge_history);
        View tvSave = view.findViewById(R.id.tv_save);
        View tvRefund = view.findViewById(R.id.tv_refund);
        View btnRewrite = view.findViewById(R.id.btn_rewrite);
        View tvChargeOffs = view.findViewById(R.id.tv_charge_offs);
        TextView tvChargeDiffers = view.findViewById(R.id.tv_charge_differs);
        View btnLimitedCardCheck = view.findViewById(R.id.btn_limited_card_check);
        View btnLimitedCardBuy = view.findViewById(R.id.btn_limited_card_buy);
        View btnDeposit = view.findViewById(R.id.btn_deposit);
        View btnFetch = view.findViewById(R.id.btn_fetch);
        llBack.setOnClickListener(this::onViewClicked);
        tvRechargeHistory.setOnClickListener(this::onViewClicked);
        btnGotoRecharge.setOnClickListener(this::onViewClicked);
        tvSave.setOnClickListener(this::onViewClicked);
        ivAliBind.setOnClickListener(this::onViewClicked);
        tvRefund.setOnClickListener(this::onViewClicked);
        btnRewrite.setOnClickListener(this::onViewClicked);
        edtBirthday.setOnClickListener(this::onViewClicked);
        tvChargeOffs.setOnClickListener(this::onViewClicked);
        btnLimitedCardCheck.setOnClickListener(this::onViewClicked);
        btnLimitedCardBuy.setOnClickListener(this::onViewClicked);
        btnDeposit.setOnClickListener(this::onViewClicked);
        btnFetch.setOnClickListener(this::onViewClicked);
        tvGrade.setOnClickListener(this::onViewClicked);
        tvChargeDiffers.setOnClickListener(this::onViewClicked);
    }
}
