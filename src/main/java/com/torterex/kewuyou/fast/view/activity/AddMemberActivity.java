/*
 * Screen for registering a new member. It collects phone, name, an optional card number, a
 * password and a grade, can bind an Alipay account through face login, and can write the card
 * number onto a physical card before the member is created. A card write always starts with a
 * server duplicate check. It then either waits for an NFC tap delivered to onNewIntent, or writes
 * at once through NFCReader or ICWriter, and the write_success and prepare_to_write flags and the
 * spinning status icon carry state between these steps. Creation is handed to the VIP create
 * presenter, whose callbacks either open ChargeValueActivity for the new member or re-enable the
 * add button.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Optional;
import com.torterex.kewuyou.fast.model.bean.VIPNO;
import com.torterex.kewuyou.fast.model.bean.VIPNoIsDuplicate;
import com.torterex.kewuyou.fast.model.bean.VipGrade;
import com.torterex.kewuyou.fast.model.bean.resultmodel.VipCreateResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.hardware.reader.NFCReader;
import com.torterex.kewuyou.fast.module.hardware.reader.ReaderStatus;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.sunmi.reader.ICWriter;
import com.torterex.kewuyou.fast.module.t1mini.nfc.T1miniNFC;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.presenter.impl.VipCreatePresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IVipCreatePresenter;
import com.torterex.kewuyou.fast.view.interfaces.IVipCreateResult;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.OptionalListDialogV2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Serves as the IVipCreateResult view for its presenter, so creation results arrive in the three
 * onVipCreate callbacks near the end.
 */
public class AddMemberActivity extends BaseActivity implements IVipCreateResult{
    private EditText edtCode;
    private EditText edtName;
    private EditText edtPassword;
    private EditText edtTel;
    private TextView tvGrade;
    private IVipCreatePresenter mIVipCreatePresenter;
    private TextView tvMemberAdd;

    /**
     * Created only on mini devices and null otherwise, which the null checks in onNewIntent,
     * onResume and onPause rely on.
     */
    private T1miniNFC t1miniNFC;

    private Button btn_rewrite;

    private ImageView iv_write_status_icon;
    private TextView tv_write_status_msg;

    /**
     * Set true after a card write succeeds. The next rewrite click then only resets the UI instead
     * of writing, so a second write takes two clicks.
     */
    private boolean write_success = false;
    /**
     * Rotation animation for the status icon. A new one replaces the old at each write start, and
     * every success or failure handler ends the current one.
     */
    private ObjectAnimator icon_anim;

    /**
     * Armed only on the NFC-tap path. When true, the next onNewIntent writes the card number, and
     * onNewIntent clears it either way, so one arm allows one write.
     */
    private boolean prepare_to_write = false;
    /**
     * Selected grade, or null when none is chosen or the id is not in the shop config; addAction
     * sends its id or an empty string.
     */
    private VipGrade mGrade;

    private LinearLayout layout_card_number;
    private RelativeLayout layout_write_card;

    private ImageView ivAliBind;
    /**
     * Alipay user id from face binding. It is null until bound, is cleared before a rebind, and is
     * passed to vipCreate as is.
     */
    private String mAliUId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        // Must run right after setContentView, because every later step and listener here reads
        // the fields it fills.
        bindView(getWindow().getDecorView());

        if(App.isMiniDevice()) {
            t1miniNFC = new T1miniNFC(this);
        }

        mIVipCreatePresenter = new VipCreatePresenterImpl(this);

        // Only when the stored is_company flag is exactly N are the card number and card-writing
        // sections hidden; any other value, including the empty default, keeps them.
        if("N".equals(SPUtils.get("is_company", ""))) {
            layout_card_number.setVisibility(View.GONE);
            layout_write_card.setVisibility(View.GONE);
        }

        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Five characters is the same minimum the rewrite click enforces, so the red
                // background marks when a write can be tried. Text set by the auto-generate button
                // also passes through here.
                if(s.length() >= 5) {
                    btn_rewrite.setBackgroundResource(R.color.button_red);
                } else {
                    btn_rewrite.setBackgroundResource(R.color.dark_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Finishes this screen when an ActivityManagerEvent with finish type 1 or -1 is posted;
        // the observer is bound to this activity's lifecycle.
        LiveEventBus.get("ActivityManagerEvent", ActivityManagerEvent.class).observe(this,(t) -> {
            if(t.getFinishType() == 1 || t.getFinishType() == -1) {
                finish();
            }
        });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.tv_member_cancle:
                finish();
                break;
            case R.id.btn_rewrite:
                //点击触发重写读取的标记
                prepare_to_write = false;

                // Final because the server callback and write2Card read it later, after this
                // method has returned.
                final String card_no = edtCode.getText().toString();
                if(TextUtils.isEmpty(card_no)) {
                    toast("卡号不能为空");
                    return;
                }

                if(card_no.length() < 5) {
                    toast("卡号长度不足");
                    return;
                }

                // The server is asked whether the number is taken before anything is written. If
                // the request fails or the data is null, no write starts and the UI stays as it
                // was.
                final HashMap map = new HashMap();

                map.put("vip_no", card_no);
                HttpRequest.post(App.getWWJURL() + "/vipNoIsDuplicate", map, new CallbackPro<VIPNoIsDuplicate>(VIPNoIsDuplicate.class) {
                    @Override
                    public void success(final VIPNoIsDuplicate data) {
                        if(data != null) {
                            // The result is moved to the main thread because every following step
                            // changes views.
                            MainThreadExecutor.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // An errcode other than "0" shows the server message and
                                    // stops. After that, only a result of N continues to the
                                    // write; any other result is reported as an existing card
                                    // number.
                                    if(!"0".equals(data.getErrcode())) {
                                        toast(data.getErrmsg());
                                        return;
                                    }
                                    // N means the number is free. On a mini device whose NFC is
                                    // enabled, and whose App.getSn() does not match the one listed
                                    // serial, the write waits for a card tap; every other device
                                    // writes at once in the else branch.
                                    if("N".equals(data.getResult())) {
                                        //T1mini 设备且其 NFC 可用时，等待贴卡后在 onNewIntent 中写卡
                                        if(App.isMiniDevice() && t1miniNFC.isEnable() && !App.getSn().equals("TM19184W00007")) {
                                            //可以写卡
                                            prepare_to_write = !write_success;

                                            // Toggle shared by both branches: after a success,
                                            // this click only unlocks the field and restores the
                                            // button. For example: write, success, click once to
                                            // reset, click again to write.
                                            if(write_success) {
                                                edtCode.setEnabled(true);
                                                btn_rewrite.setVisibility(View.VISIBLE);
                                                iv_write_status_icon.setVisibility(View.GONE);
                                                tv_write_status_msg.setVisibility(View.GONE);
                                                btn_rewrite.setText("写卡");
                                                write_success = false;
                                            } else {
                                                // Locks the code field so the number checked on the
                                                // server cannot change before onNewIntent reads it
                                                // from the field.
                                                edtCode.setEnabled(false);
                                                btn_rewrite.setVisibility(View.GONE);
                                                iv_write_status_icon.setImageResource(R.mipmap.ic_write_progress);
                                                iv_write_status_icon.setVisibility(View.VISIBLE);
                                                tv_write_status_msg.setVisibility(View.VISIBLE);
                                                tv_write_status_msg.setText("等待写卡...");

                                                icon_anim = ObjectAnimator.ofFloat(iv_write_status_icon, "rotation", new float[]{0.0F, 360.0F});
                                                //无限循环旋转
                                                icon_anim.setRepeatCount(-1);
                                                //一次旋转的时间
                                                icon_anim.setDuration(1500L);
                                                LinearInterpolator lin = new LinearInterpolator();
                                                icon_anim.setInterpolator(lin);
                                                //启动动画
                                                icon_anim.start();
                                            }
                                        } else {
                                            // Same toggle as the tap path, except that a fresh
                                            // write starts immediately through write2Card.
                                            if(write_success) {
                                                edtCode.setEnabled(true);
                                                btn_rewrite.setVisibility(View.VISIBLE);
                                                iv_write_status_icon.setVisibility(View.GONE);
                                                tv_write_status_msg.setVisibility(View.GONE);
                                                btn_rewrite.setText("写卡");
                                                write_success = false;
                                            } else {
                                                edtCode.setEnabled(false);
                                                btn_rewrite.setVisibility(View.GONE);
                                                iv_write_status_icon.setImageResource(R.mipmap.ic_write_progress);
                                                iv_write_status_icon.setVisibility(View.VISIBLE);
                                                tv_write_status_msg.setVisibility(View.VISIBLE);
                                                tv_write_status_msg.setText("正在写卡...");

                                                icon_anim = ObjectAnimator.ofFloat(iv_write_status_icon, "rotation", new float[]{0.0F, 360.0F});
                                                //无限循环旋转
                                                icon_anim.setRepeatCount(-1);
                                                //一次旋转的时间
                                                icon_anim.setDuration(1500L);
                                                LinearInterpolator lin = new LinearInterpolator();
                                                icon_anim.setInterpolator(lin);
                                                //启动动画
                                                icon_anim.start();

                                                //读卡器写卡
                                                write2Card(card_no);
                                            }
                                        }
                                    } else {
                                        toast("该卡号已存在");
                                    }
                                }
                            });
                        }
                    }

                    // Only defers to the base callback, so the write UI is left as it was.
                    @Override
                    public void failure(ErrorType errorType, int code) {
                        super.failure(errorType, code);
                    }
                });

                break;
            case R.id.iv_ali_bind:
                // When an account is already bound, asks for confirmation. On OK it clears the id
                // and replays the same click, which now goes on to a new face login.
                if(!TextUtils.isEmpty(mAliUId)) {
                    alert("已经刷脸绑定支付宝账号，是否重新刷脸绑定？", new OnSimpleConfirmListener() {
                        @Override
                        public void ok() {
                            setAliUid(null);
                            onViewClicked(view);
                        }
                    });
                    return;
                }
                // The progress dialog is dismissed for both outcomes. Success stores the returned
                // id and swaps the bind icon, and failure shows the message.
                showProgressDialog();
                BpsUtils.get().callFaceLogin("bind", (success, msg, aliUid) -> {
                    dismissProgressDialog();
                    if(success) {
                        setAliUid(aliUid);
                    } else {
                        toast(msg);
                    }
                });
                break;
            case R.id.tv_member_add:
                // Stays disabled until the request ends. addAction and the presenter callbacks
                // re-enable it on each rejection or failure, but not on success, because the
                // screen then finishes.
                tvMemberAdd.setEnabled(false);
                addAction();
                break;

            case R.id.tv_auto_create_card_no:
                // Requests a server-generated number with no body. Setting the text fires the
                // TextWatcher, which recolours the write button, and the cursor is then moved to
                // the end.
                HttpRequest.post(App.getWWJURL() + "/generateVipNo", null, new CallbackPro<VIPNO>(VIPNO.class) {
                    @Override
                    public void success(final VIPNO data) {
                        if(data != null) {
                            runOnUiThread(() -> {
                                edtCode.setText(data.getVip_no());
                                edtCode.setSelection(edtCode.length());
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        super.onFailure(call, e);
                    }
                });
                break;

            case R.id.tv_grade:
                // Copies the shop's configured grades into a searchable picker. The listener
                // returns false when nothing is selected, and true after applying the chosen grade
                // id.
                ArrayList<Optional> list = new ArrayList<Optional>(ShopConfUtils.get().getVipGradeList());
                OptionalListDialogV2 dialog = new OptionalListDialogV2(context, list, itemData -> {
                    if(itemData == null) {
                        toast("请先选中数据");
                        return false;
                    }
                    refreshVipGrade(itemData.getId());
                    return true;
                });

                dialog.setSearchable(true);
                dialog.setTitle("选择会员等级");
                dialog.show();

                break;

            default:
                break;
        }
    }

    /**
     * Clears the label and the selection first, so an empty id leaves no grade. An id missing from
     * the shop config still shows a label with the raw id, but mGrade stays null, so addAction
     * then sends an empty grade id.
     */
    private void refreshVipGrade(String grade_id) {
        tvGrade.setText("");
        mGrade = null;
        if(TextUtils.isEmpty(grade_id)) {
            return;
        }
        //根据 ID 查找grade对象
        mGrade = ShopConfUtils.get().getVipGradeById(grade_id);
        if(mGrade != null) {
            tvGrade.setText(mGrade.vip_name);
        } else {
            tvGrade.setText("会员等级id：" + grade_id);
        }
    }

    /**
     * Keeps the stored id and the bind icon in step; a null or empty id shows the unbound image.
     */
    private void setAliUid(String mAliUId) {
        this.mAliUId = mAliUId;
        if(isEmpty(mAliUId)) {
            ivAliBind.setImageResource(R.mipmap.img_ali_member_nobind);
        } else {
            ivAliBind.setImageResource(R.mipmap.img_ali_member_bind);
        }
    }

    /**
     * Picks the writer by reader state. A POWERED NFCReader gets a queued task calling
     * write2BinaryBlock with "10", the raw number and 0, and reports through onWriteSuc or
     * onWriteFail. Otherwise ICWriter is given 16 and the value from App.getCardNo and updates the
     * views itself.
     */
    private void write2Card(String card_no) {
        if(NFCReader.get().getCurStatus() == ReaderStatus.POWERED) {
            TaskManager.get().addTask(new Task() {
                @Override
                public void exec() throws Exception {
                    if(NFCReader.get().write2BinaryBlock("10", card_no,0)) {
                        onWriteSuc();
                    } else {
                        onWriteFail();
                    }
                }
            });
        } else {
            // Unlike onWriteSuc, this path shows the writer's own message and does not re-show the
            // status views, which the click handler has already made visible.
            new ICWriter(16, App.getCardNo(card_no), new ICWriter.IWriterListener() {
                @Override
                public void onWriteSuccess(final String msg) {
                    // Set on the callback's thread before the UI update is posted, so the flag
                    // changes ahead of the views.
                    write_success = true;

                    AddMemberActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            icon_anim.end();
                            edtCode.setEnabled(false);
                            iv_write_status_icon.setImageResource(R.mipmap.ic_write_success);
                            tv_write_status_msg.setText(msg);
                            btn_rewrite.setText("重新写卡");
                            btn_rewrite.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onWriteFailed(final String errMsg) {
                    write_success = false;

                    AddMemberActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            icon_anim.end();
                            edtCode.setEnabled(true);
                            iv_write_status_icon.setImageResource(R.mipmap.ic_write_fail);
                            tv_write_status_msg.setText(errMsg);
                            btn_rewrite.setText("重新写卡");
                            btn_rewrite.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
    }


    /**
     * Receives the card tap on the mini-device path. The code field was locked when the write was
     * armed, so its text is the number that passed the duplicate check. The flag is cleared after
     * every intent, whether or not a write ran.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(t1miniNFC != null && prepare_to_write) {
            final String card_no = edtCode.getText().toString();

            if(t1miniNFC.writeCard(4, 0, card_no, intent)) {
                onWriteSuc();
            } else {
                onWriteFail();
            }
        }

        prepare_to_write = false;
    }

    /**
     * Shared by the NFCReader task and the tap path. Everything, including write_success, runs on
     * the UI thread, and the status views are made visible explicitly before the success state is
     * shown.
     */
    private void onWriteSuc() {
        runOnUiThread(() -> {
            icon_anim.end();
            edtCode.setEnabled(false);
            iv_write_status_icon.setVisibility(View.VISIBLE);
            tv_write_status_msg.setVisibility(View.VISIBLE);
            iv_write_status_icon.setImageResource(R.mipmap.ic_write_success);
            tv_write_status_msg.setText("写卡成功");
            btn_rewrite.setText("重新写卡");
            btn_rewrite.setVisibility(View.VISIBLE);
            write_success = true;
        });
    }

    /**
     * Failure unlocks the code field so the number can be edited before the next attempt, and the
     * button offers a rewrite.
     */
    private void onWriteFail() {
        runOnUiThread(() -> {
            icon_anim.end();
            edtCode.setEnabled(true);
            iv_write_status_icon.setVisibility(View.VISIBLE);
            tv_write_status_msg.setVisibility(View.VISIBLE);
            iv_write_status_icon.setImageResource(R.mipmap.ic_write_fail);
            tv_write_status_msg.setText("写卡失败");
            btn_rewrite.setText("重新写卡");
            btn_rewrite.setVisibility(View.VISIBLE);
            write_success = false;
        });
    }

    /**
     * Mini-device NFC is enabled only while this screen is in front, paired with the disable in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (t1miniNFC != null) {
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

    /**
     * Validates by length only. A phone under 11 characters or an empty name is rejected: a
     * 10-digit number fails while any 12 characters pass. Each rejection re-enables the add
     * button, because the click disabled it. Empty optional fields go as empty strings, and
     * mAliUId may be null.
     */
    private void addAction() {
        if (edtTel.getText().length() < 11) {
            toast("请输入合法手机号", false);
            tvMemberAdd.setEnabled(true);
            return;
        }
        if (edtName.getText().length() <= 0) {
            toast("请输入姓名", false);
            tvMemberAdd.setEnabled(true);
            return;
        }
        String vipCode = edtCode.getText().length() > 0 ? edtCode.getText().toString() : "";
        String password = edtPassword.getText().length() > 0 ? edtPassword.getText().toString() : "";
        String grade_id = mGrade != null ? mGrade.id : "";
        mIVipCreatePresenter.vipCreate(edtName.getText().toString(), edtTel.getText().toString(), vipCode, mAliUId, password, grade_id);
    }

    /**
     * Returns early when the activity is already destroyed. An errcode of "0" opens
     * ChargeValueActivity with the new member under PARAM_MEMBER and request code 262 through
     * context, then finishes this screen. Any other code shows the server message and re-enables
     * the add button.
     */
    @Override
    public void onVipCreateSuccess(VipCreateResult result)  {
        if (isDestroyed()) {
            return;
        }

        if (result.getErrcode().equals("0")) {
            toast("会员添加成功", false);
            Intent intent = new Intent();
            intent.setClass(context, ChargeValueActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PARAM_MEMBER", result.getVip());
            intent.putExtras(bundle);
            context.startActivityForResult(intent, 262);
            finish();
        } else {
            toast(result.getErrmsg(), false);
            tvMemberAdd.setEnabled(true);
        }
    }

    /**
     * Uses the same destroyed guard, and re-enables the add button so the user can retry.
     */
    @Override
    public void onVipCreateFailure(String errMsg) {
        if (isDestroyed()) {
            return;
        }
        toast(errMsg, false);
        tvMemberAdd.setEnabled(true);
    }

    @Override
    public void onVipCreateLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up each view in the inflated layout and routes every clickable one to onViewClicked,
     * which branches on the view id.
     */
    private void bindView(View source){
        edtCode = (EditText) source.findViewById(R.id.edt_code);
        edtName = (EditText) source.findViewById(R.id.edt_name);
        edtTel = (EditText) source.findViewById(R.id.edt_tel);
        edtPassword = (EditText) source.findViewById(R.id.edt_password);
        tvGrade = (TextView) source.findViewById(R.id.tv_grade);
        tvMemberAdd = (TextView) source.findViewById(R.id.tv_member_add);
        iv_write_status_icon = (ImageView) source.findViewById(R.id.iv_write_status_icon);
        tv_write_status_msg = (TextView) source.findViewById(R.id.tv_write_status_msg);
        btn_rewrite = (Button) source.findViewById(R.id.btn_rewrite);
        layout_card_number = (LinearLayout) source.findViewById(R.id.layout_card_number);
        layout_write_card = (RelativeLayout) source.findViewById(R.id.layout_write_card);
        ivAliBind = (ImageView) source.findViewById(R.id.iv_ali_bind);


        View backView = source.findViewById(R.id.ll_back);
        View cancelView = source.findViewById(R.id.tv_member_cancle);
        View tv_auto_create_card_no = source.findViewById(R.id.tv_auto_create_card_no);


        backView.setOnClickListener(this::onViewClicked);
        cancelView.setOnClickListener(this::onViewClicked);
        btn_rewrite.setOnClickListener(this::onViewClicked);
        tvMemberAdd.setOnClickListener(this::onViewClicked);
        tv_auto_create_card_no.setOnClickListener(this::onViewClicked);
        ivAliBind.setOnClickListener(this::onViewClicked);
        tvGrade.setOnClickListener(this::onViewClicked);
    }

}
