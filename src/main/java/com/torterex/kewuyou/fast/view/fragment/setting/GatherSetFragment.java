/*
 * Shows the cashier settings screen and stores each change as soon as the user makes it.
 * onCreateView inflates the layout, and bindView finds every control and sends the pay-method
 * tabs, the four rounding boxes and the three below-cost-sale boxes to onViewClicked. initData
 * loads the stored default pay method, a PayConfig and an AutoEraseConfig into fields, and
 * initView reads those fields, so initData has to run first. Switch listeners write to SPUtils
 * keys, to one of the two config objects, or to both. The default pay method goes to its own
 * SharedPreferences file instead. Rounding choices are kept both in AutoEraseConfig and in
 * SPUtils, and the SPUtils copy is reapplied when the screen opens.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ActivityManager;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.setting.AutoEraseConfig;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;

/**
 * Supplies the hooks BaseSettingFragment overrides here (initData, initView, getTitle,
 * showSaveBtn, save), while every control persists its own change.
 */
public class GatherSetFragment extends BaseSettingFragment {

    private TextView tvCash;
    private TextView tvCashTip;
    private TextView tvCard;
    private TextView tvCardTip;
    private TextView tvScanCode;
    private TextView tvScanCodeTip;
    private TextView tvVipPay;
    private TextView tvVipTip;
    private SwitchButton sbSelWalletAfterLogin;
    private SwitchButton sbScanQuickPayEnable;
    private SwitchButton sbQuickFacePayEnable;
    private SwitchButton sbPlayVoiceAfterPay;
    private SwitchButton sbQuickScanQrCode;
    private SwitchButton sbCashCouponListDisplay;
    private SwitchButton btnAutoRound;
    private CheckBox btnAutoRoundJiaoDown;
    private CheckBox btnAutoRoundJiaoUp;
    private CheckBox btnAutoRoundYuanDown;
    private CheckBox btnAutoRoundYuanUp;
    private SwitchButton sbOpenMoLin;
    private SwitchButton sbOpenDirectSXF;
    private RelativeLayout rlDirectSxf;
    private CheckBox btAllowNotTip;
    private CheckBox btAllowTip;
    private CheckBox btNotAllow;
    private LinearLayout llEraseChangeSet;
    private SwitchButton sbAutoFractionByDiscount;
    private SwitchButton sbAutoFractionByCash;
    private SwitchButton sbAutoFractionByMobile;
    private SwitchButton sbAutoFractionByMember;
    private SwitchButton sbAddShopCartErase;
    private RelativeLayout rlDefFacePayEnable;
    private SwitchButton sbDefFacePayEnable;
    private SwitchButton sbRemindMicroPay;
    private SwitchButton sbAlwaysOpenCashBox;
    private SwitchButton sbMainScanCodeToPayLoad;

    /**
     * Only the codes 0 to 3 have a branch in refreshPaySelect, showText and onViewClicked, so any
     * other stored value leaves the tabs as laid out. This is the int committed under
     * CF_PAY_METHOD.
     */
    private int SELECT_PAY_CODE = 0; //默认0现金, 1是银行卡， 2是扫码 3会员储值
    /**
     * Mirrors the rounding unit last passed to updateCheckAutoEraser, which writes the same value
     * to the SP_SELECT_ERASE_CHANGE_CODE key.
     */
    private int SELECT_ERASE_CHANGE_CODE = 0;
    /**
     * Loaded once in initData and changed in place by the switch listeners. Some listeners call
     * save() right after, while others only set a field.
     */
    private PayConfig mConfigPay;
    /**
     * Loaded in initData. Every rounding control changes it and then calls save(), either directly
     * or through updateCheckAutoEraser.
     */
    private AutoEraseConfig mConfigAutoErase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_setting_gather, container, false);
        // Must run here, because initView dereferences every view field that bindView assigns.
        bindView(view);
        return view;
    }

    @Override
    void initData() {
        // Reads from the SP_CF_SETTING file, not from SPUtils, and saveForDefPayMethod writes the
        // same file and key. When nothing is stored, the default is 2 under IOT_VICE_SCHEME_V2 and
        // 0 otherwise.
        SELECT_PAY_CODE = getContext().getSharedPreferences("SP_CF_SETTING",
                Context.MODE_PRIVATE).getInt("CF_PAY_METHOD",
                Config.IOT_VICE_SCHEME_V2 ? 2 : 0);

        // The cast expects an Integer, which is what updateCheckAutoEraser stores under this key.
        SELECT_ERASE_CHANGE_CODE = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", 0);
        mConfigPay = (PayConfig) new PayConfig().load();
        mConfigAutoErase = (AutoEraseConfig) new AutoEraseConfig().load();
    }

    @Override
    void initView() {
        // Paints the tabs from the SELECT_PAY_CODE that initData loaded.
        refreshPaySelect();
        // Each switch gets its stored state before its listener is attached, so setting the
        // initial state cannot fire a listener and rewrite storage.
        sbSelWalletAfterLogin.setChecked(ShopConfUtils.get().selWalletAfterLogin());
        sbSelWalletAfterLogin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.put("SP_SEL_WALLET_AFTER_LOGIN", isChecked);
            }
        });

        sbScanQuickPayEnable.setChecked(ShopConfUtils.get().quickScanPayEnable());
        sbScanQuickPayEnable.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.put("SP_SCAN_QUICK_PAY_ENABLE", isChecked);
                // Only the in-memory PayConfig field changes here. No save() follows in this
                // listener, unlike the face-pay, coupon, remind and cash-box listeners.
                mConfigPay.quick_micro_pay_enable = isChecked;
            }
        });
        // The two face-pay switches are wired, and the default-face-pay row is shown, only under
        // IOT_VICE_SCHEME. Otherwise the row is hidden, and both switches keep their layout state
        // with no listener.
        if (Config.IOT_VICE_SCHEME) {
            sbQuickFacePayEnable.setChecked(mConfigPay.quick_face_pay_enable);
            sbQuickFacePayEnable.setOnCheckedChangeListener(new
                                                                    SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    SPUtils.put("SP_QUICK_FACE_PAY_ENABLE", isChecked);
                    mConfigPay.quick_face_pay_enable = isChecked;
                    // Updates both the SPUtils key and PayConfig, and saves the config, so the two
                    // copies agree.
                    mConfigPay.save();
                }
            });

            rlDefFacePayEnable.setVisibility(View.VISIBLE);
            sbDefFacePayEnable.setChecked(mConfigPay.def_face_pay);
            sbDefFacePayEnable.setOnCheckedChangeListener(new SwitchButton
                    .OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    SPUtils.put("SP_DEF_FACE_PAY_ENABLE", isChecked);
                    mConfigPay.def_face_pay = isChecked;
                    mConfigPay.save();
                }
            });
        } else {
            rlDefFacePayEnable.setVisibility(View.GONE);
        }
        // This setting lives only in PayConfig, with no SPUtils key.
        sbRemindMicroPay.setChecked(mConfigPay.remind_when_micro_pay);
        sbRemindMicroPay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mConfigPay.remind_when_micro_pay = isChecked;
                mConfigPay.save();
            }
        });

        sbAlwaysOpenCashBox.setChecked(mConfigPay.always_open_cash_box);
        // Read and written only through the SPUtils key, never through PayConfig.
        sbMainScanCodeToPayLoad.setChecked(SPUtils.getBool("DIRECT_PAYMENT_BY_SCANNING_CODE"));
        sbMainScanCodeToPayLoad.setOnCheckedChangeListener((view, isChecked) -> SPUtils.put("DIRECT_PAYMENT_BY_SCANNING_CODE", isChecked));
        sbAlwaysOpenCashBox.setOnCheckedChangeListener((view, isChecked) -> {
            mConfigPay.always_open_cash_box = isChecked;
            mConfigPay.save();
        });

        sbPlayVoiceAfterPay.setChecked(ShopConfUtils.get().playVoiceAfterPay());
        sbPlayVoiceAfterPay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.put("SP_PLAY_VOICE_AFTER_PAY", isChecked);
                // Like the quick-pay switch, this sets the PayConfig field without a save() in
                // this listener.
                mConfigPay.play_voice_after_pay = isChecked;
            }
        });

        sbQuickScanQrCode.setChecked(ShopConfUtils.get().quickScanQrCode());
        sbQuickScanQrCode.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.put("SP_QUICK_SCAN_QR_CODE", isChecked);
                // Same pattern: the SPUtils key plus an in-memory PayConfig field, with no save()
                // call.
                mConfigPay.quick_scan_qr_code = isChecked;
            }
        });

        sbCashCouponListDisplay.setChecked(ShopConfUtils.get().payCouponListDisplay());
        sbCashCouponListDisplay.setOnCheckedChangeListener(new SwitchButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.put("SP_PAY_COUPON_LIST_DISPLAY", isChecked);
                // Unlike the three switches above, this one saves PayConfig straight away.
                mConfigPay.pay_coupon_list_display = isChecked;
                mConfigPay.save();
            }
        });

        sbOpenMoLin.setChecked(ShopConfUtils.get().openMolin());
        sbOpenMoLin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The value is stored before the dialog opens, so it stays stored whatever the
                // dialog answer. The prompt appears both when the switch is turned on and when it
                // is turned off.
                SPUtils.put("SP_OPEN_MAIN_MOLIN", isChecked);
                alert("重启软件后应用修改，是否现在重启？", "重启", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        // Closes every activity the manager tracks and reopens the login page,
                        // which acts as the restart the dialog asks for.
                        ActivityManager.get().finishAll();
                        LoginActivity3.toLoginPage(getContext(), false, true);
                    }
                });
            }
        });

        sbOpenDirectSXF.setChecked(ShopConfUtils.get().openDirectSXF());
        sbOpenDirectSXF.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Follows the same store-then-prompt flow as the switch above.
                SPUtils.put("SP_OPEN_DIRECT_SXF", isChecked);
                alert("重启软件后应用修改，是否现在重启？", "重启", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        ActivityManager.get().finishAll();
                        LoginActivity3.toLoginPage(getContext(), false, true);
                    }
                });
            }
        });

        // A stored 0 is written back explicitly, and 1 or 2 is only displayed. For example,
        // saleBelow() = 2 checks only btNotAllow. Any other value leaves all three boxes
        // unchanged.
        if (ShopConfUtils.get().saleBelow() == 0) {
            setSaleInt(0);
            SPUtils.put("SP_SALE_BELOW_PURCHASE", 0);
        } else {
            setSaleInt(ShopConfUtils.get().saleBelow());
        }

        //自动抹零
        boolean bRound = SPUtils.getBool("SP_IS_AUTO_ROUND");
        // bRound decides both the switch's first state and whether refreshAutoErase runs at the
        // end of initView.
        btnAutoRound.setChecked(bRound);
        btnAutoRound.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.put("SP_IS_AUTO_ROUND", isChecked);
                mConfigAutoErase.enable = isChecked;
                // Turning the switch on restores the last direction and unit from SPUtils through
                // updateCheckAutoEraser, which also saves the config with enable set to true.
                // Turning it off saves directly, so both paths persist enable.
                if (isChecked) {
                    llEraseChangeSet.setVisibility(View.VISIBLE);
                    updateCheckAutoEraser(SPUtils.getBool("SP_IS_AUTO_ROUND_UP", false), (Integer) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", 0));
                } else {
                    llEraseChangeSet.setVisibility(View.GONE);
                    mConfigAutoErase.save();
                }
            }
        });

        // This flag is read from SPUtils rather than from AutoEraseConfig, but the listener writes
        // and saves both.
        boolean enableEraseAfterDiscount = (boolean) SPUtils.get("auto_fraction_by_discount", false);
        sbAutoFractionByDiscount.setChecked(enableEraseAfterDiscount);
        sbAutoFractionByDiscount.setOnCheckedChangeListener((view, isChecked) -> {
            SPUtils.put("auto_fraction_by_discount", isChecked);
            mConfigAutoErase.erase_after_discount = isChecked;
            mConfigAutoErase.save();
        });

        /* 按配置情况决定是否默认打钩 */
        boolean erase_only_cash = mConfigAutoErase.erase_only_cash;
        // This switch and the three below read and write only AutoEraseConfig, saving on every
        // change.
        sbAutoFractionByCash.setChecked(erase_only_cash);
        sbAutoFractionByCash.setOnCheckedChangeListener((view, isChecked) -> {
            mConfigAutoErase.erase_only_cash = isChecked;
            mConfigAutoErase.save();
        });

        boolean erase_only_mobile = mConfigAutoErase.erase_only_mobile;
        sbAutoFractionByMobile.setChecked(erase_only_mobile);
        sbAutoFractionByMobile.setOnCheckedChangeListener((view, isChecked) -> {
            mConfigAutoErase.erase_only_mobile = isChecked;
            mConfigAutoErase.save();
        });

        boolean erase_only_member = mConfigAutoErase.erase_only_member;
        sbAutoFractionByMember.setChecked(erase_only_member);
        sbAutoFractionByMember.setOnCheckedChangeListener((view, isChecked) -> {
            mConfigAutoErase.erase_only_member = isChecked;
            mConfigAutoErase.save();
        });

        sbAddShopCartErase.setChecked(mConfigAutoErase.add_shopping_cart_erase);
        sbAddShopCartErase.setOnCheckedChangeListener((view, isChecked) -> {
            mConfigAutoErase.add_shopping_cart_erase = isChecked;
            mConfigAutoErase.save();
        });

        // Runs only when rounding was on at open. Through updateCheckAutoEraser it overwrites the
        // config's round and fraction_unit with the SPUtils copies and saves them.
        if (bRound) {
            refreshAutoErase();
        }
        refreshPaySelect();
    }

    /**
     * Maps the round and fraction_unit pair to exactly one checked box. fraction_unit 1 counts as
     * yuan and any other value as jiao. For example, round=false with unit 0 checks only JiaoDown.
     */
    private void setRoundConfig() {
        if (mConfigAutoErase.round) {
            if (1 == mConfigAutoErase.fraction_unit) {
                btnAutoRoundJiaoDown.setChecked(false);
                btnAutoRoundJiaoUp.setChecked(false);
                btnAutoRoundYuanUp.setChecked(true);
                btnAutoRoundYuanDown.setChecked(false);
            } else {
                btnAutoRoundJiaoDown.setChecked(false);
                btnAutoRoundJiaoUp.setChecked(true);
                btnAutoRoundYuanUp.setChecked(false);
                btnAutoRoundYuanDown.setChecked(false);
            }
        } else {
            if (1 == mConfigAutoErase.fraction_unit) {
                btnAutoRoundJiaoDown.setChecked(false);
                btnAutoRoundJiaoUp.setChecked(false);
                btnAutoRoundYuanUp.setChecked(false);
                btnAutoRoundYuanDown.setChecked(true);
            } else {
                btnAutoRoundJiaoDown.setChecked(true);
                btnAutoRoundJiaoUp.setChecked(false);
                btnAutoRoundYuanUp.setChecked(false);
                btnAutoRoundYuanDown.setChecked(false);
            }
        }
    }

    /**
     * Checks exactly one box for 0, 1 or 2, and leaves all three as they are for any other value.
     */
    private void setSaleInt(int saleBelow) {
        if (saleBelow == 0) {
            btAllowTip.setChecked(true);
            btAllowNotTip.setChecked(false);
            btNotAllow.setChecked(false);
        } else if (saleBelow == 1) {
            btAllowTip.setChecked(false);
            btAllowNotTip.setChecked(true);
            btNotAllow.setChecked(false);
        } else if (saleBelow == 2) {
            btAllowTip.setChecked(false);
            btAllowNotTip.setChecked(false);
            btNotAllow.setChecked(true);
        }
    }

    @Override
    public String getTitle() {
        return "收银设置";
    }

    @Override
    public boolean showSaveBtn() {
        // There is no save button, because each control persists its own change and save() below
        // is empty.
        return false;
    }

    @Override
    public void save() {

    }

    /**
     * Handles the eleven clicks registered in bindView. A CheckBox has already toggled itself
     * before this runs, so clicking a checked box unchecks it. setRoundConfig or setSaleInt then
     * checks it again and clears the others, so each group behaves like a radio group.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cash:
                // Each tab sets the code first, so that refreshPaySelect and saveForDefPayMethod
                // both see the new value.
                SELECT_PAY_CODE = 0;
                refreshPaySelect();
                saveForDefPayMethod();
                break;
            case R.id.tv_card:
                SELECT_PAY_CODE = 1;
                refreshPaySelect();
                saveForDefPayMethod();
                break;
            case R.id.tv_scan_code:
                SELECT_PAY_CODE = 2;
                refreshPaySelect();
                saveForDefPayMethod();
                break;
            case R.id.tv_vip_pay:
                SELECT_PAY_CODE = 3;
                refreshPaySelect();
                saveForDefPayMethod();
                break;
            // For example, jiao down gives round=false and fraction_unit=0, and setRoundConfig
            // then checks only btnAutoRoundJiaoDown.
            case R.id.btn_auto_round_jiao_down:
                updateCheckAutoEraser(false, 0);
                break;
            case R.id.btn_auto_round_jiao_up:
                updateCheckAutoEraser(true, 0);
                break;
            case R.id.btn_auto_round_yuan_down:
                updateCheckAutoEraser(false, 1);
                break;
            case R.id.btn_auto_round_yuan_up:
                updateCheckAutoEraser(true, 1);
                break;
            // Sale codes: 0 checks btAllowTip, 1 checks btAllowNotTip and 2 checks btNotAllow,
            // matching setSaleInt.
            case R.id.btn_allow_tip:
                //小于进价允许销售，提示
                updateCheckSalePrice(0);
                break;
            case R.id.btn_allow_notTip:
                //小于进价允许销售，不提示
                updateCheckSalePrice(1);
                break;
            case R.id.btn_not_allow:
                //小于进价不允许销售
                updateCheckSalePrice(2);
                break;
        }
    }

    /**
     * 设置自动抹零的取整方向和单位
     *
     * @param isChange   true:上调，false:下调
     * @param changeCode 0:角，1:元
     */
    private void updateCheckAutoEraser(boolean isChange, int changeCode) {
        mConfigAutoErase.round = isChange;
        mConfigAutoErase.fraction_unit = changeCode;
        // The boxes are redrawn from the config, so the two fields must be set before this call.
        setRoundConfig();
        mConfigAutoErase.save();
        // This SPUtils mirror is what the auto-round listener and refreshAutoErase read back, so
        // it must stay in step with the config.
        SPUtils.put("SP_IS_AUTO_ROUND_UP", isChange);
        //0:角，1:元
        SELECT_ERASE_CHANGE_CODE = changeCode;
        SPUtils.put("SP_SELECT_ERASE_CHANGE_CODE", changeCode);

    }

    private void updateCheckSalePrice(int saleInt) {
        // Updates the boxes first, then stores the same code under SP_SALE_BELOW_PURCHASE, the key
        // initView also writes for 0.
        setSaleInt(saleInt);
        SPUtils.put("SP_SALE_BELOW_PURCHASE", saleInt);
    }

    private void saveForDefPayMethod() {
        // Uses the same file and key that initData reads.
        SharedPreferences sp = getContext().getSharedPreferences("SP_CF_SETTING", Context
                .MODE_PRIVATE);
        // refreshPaySelect has already called showText, so this call produces the same visibility
        // again.
        showText();
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked.
        sp.edit().putInt("CF_PAY_METHOD", SELECT_PAY_CODE).commit();
    }

    private void refreshAutoErase() {
        // Reads the switch rather than bRound. During initView the switch has just been set from
        // bRound, so the two agree.
        if (btnAutoRound.isChecked()) {
            llEraseChangeSet.setVisibility(View.VISIBLE);
            updateCheckAutoEraser(SPUtils.getBool("SP_IS_AUTO_ROUND_UP", false), (Integer) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", 0));
        } else {
            llEraseChangeSet.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新操作配色和提示
     */
    private void refreshPaySelect() {
        // The selected tab turns red and the other three turn dark gray. A code outside 0 to 3
        // leaves every background unchanged, but showText still runs.
        switch (SELECT_PAY_CODE) {
            case 0:
                tvCash.setBackgroundColor(getResources().getColor(R.color.red));
                tvCard.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                tvScanCode.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                tvVipPay.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                break;
            case 1:
                tvCash.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                tvCard.setBackgroundColor(getResources().getColor(R.color.red));
                tvScanCode.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                tvVipPay.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                break;
            case 2:
                tvCash.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                tvCard.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                tvScanCode.setBackgroundColor(getResources().getColor(R.color.red));
                tvVipPay.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                break;
            case 3:
                tvCash.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                tvCard.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                tvScanCode.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                tvVipPay.setBackgroundColor(getResources().getColor(R.color.red));
                break;
        }

        showText();
    }

    /**
     * 显示提示
     */
    private void showText() {
        // Shows only the tip that belongs to the selected code and hides the other three. A code
        // outside 0 to 3 changes nothing.
        switch (SELECT_PAY_CODE) {
            case 0:
                tvCashTip.setVisibility(View.VISIBLE);
                tvCardTip.setVisibility(View.GONE);
                tvScanCodeTip.setVisibility(View.GONE);
                tvVipTip.setVisibility(View.GONE);
                break;
            case 1:
                tvCashTip.setVisibility(View.GONE);
                tvCardTip.setVisibility(View.VISIBLE);
                tvScanCodeTip.setVisibility(View.GONE);
                tvVipTip.setVisibility(View.GONE);
                break;
            case 2:
                tvCashTip.setVisibility(View.GONE);
                tvCardTip.setVisibility(View.GONE);
                tvScanCodeTip.setVisibility(View.VISIBLE);
                tvVipTip.setVisibility(View.GONE);
                break;
            case 3:
                tvCashTip.setVisibility(View.GONE);
                tvCardTip.setVisibility(View.GONE);
                tvScanCodeTip.setVisibility(View.GONE);
                tvVipTip.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void bindView(View view) {
        // Every id must exist in fragment_setting_gather. A missing id leaves its field null, and
        // the later calls on that field in initView would throw.
        tvCash = (TextView) view.findViewById(R.id.tv_cash);
        tvCashTip = (TextView) view.findViewById(R.id.tv_cash_tip);
        tvCard = (TextView) view.findViewById(R.id.tv_card);
        tvCardTip = (TextView) view.findViewById(R.id.tv_card_tip);
        tvScanCode = (TextView) view.findViewById(R.id.tv_scan_code);
        tvScanCodeTip = (TextView) view.findViewById(R.id.tv_scan_code_tip);
        tvVipPay = (TextView) view.findViewById(R.id.tv_vip_pay);
        tvVipTip = (TextView) view.findViewById(R.id.tv_vip_tip);
        sbSelWalletAfterLogin = (SwitchButton) view.findViewById(R.id.sb_sel_wallet_after_login);
        sbScanQuickPayEnable = (SwitchButton) view.findViewById(R.id.sb_scan_quick_pay_enable);
        sbQuickFacePayEnable = (SwitchButton) view.findViewById(R.id.sb_quick_face_pay_enable);
        sbPlayVoiceAfterPay = (SwitchButton) view.findViewById(R.id.sb_play_voice_after_pay);
        sbQuickScanQrCode = (SwitchButton) view.findViewById(R.id.sb_quick_scan_qr_code);
        sbCashCouponListDisplay = (SwitchButton) view.findViewById(R.id.sb_pay_coupon_list_display);
        btnAutoRound = (SwitchButton) view.findViewById(R.id.btn_auto_round);
        btnAutoRoundJiaoDown = (CheckBox) view.findViewById(R.id.btn_auto_round_jiao_down);
        btnAutoRoundJiaoUp = (CheckBox) view.findViewById(R.id.btn_auto_round_jiao_up);
        btnAutoRoundYuanDown = (CheckBox) view.findViewById(R.id.btn_auto_round_yuan_down);
        btnAutoRoundYuanUp = (CheckBox) view.findViewById(R.id.btn_auto_round_yuan_up);
        sbOpenMoLin = (SwitchButton) view.findViewById(R.id.sb_open_molin);
        sbOpenDirectSXF = (SwitchButton) view.findViewById(R.id.sb_open_direct_sxf);
        rlDirectSxf = (RelativeLayout) view.findViewById(R.id.rl_direct_sxf);
        btAllowNotTip = (CheckBox) view.findViewById(R.id.btn_allow_notTip);
        btAllowTip = (CheckBox) view.findViewById(R.id.btn_allow_tip);
        btNotAllow = (CheckBox) view.findViewById(R.id.btn_not_allow);
        llEraseChangeSet = (LinearLayout) view.findViewById(R.id.ll_erase_change_set);
        sbAutoFractionByDiscount = (SwitchButton) view.findViewById(R.id.sb_auto_fraction_by_discount);
        sbAutoFractionByCash = (SwitchButton) view.findViewById(R.id.sb_auto_fraction_by_cash);
        sbAutoFractionByMobile = (SwitchButton) view.findViewById(R.id.sb_auto_fraction_by_mobile);
        sbAutoFractionByMember = (SwitchButton) view.findViewById(R.id.sb_auto_fraction_by_member);
        // The shopping-cart erase switch is bound to the sb_add_cut id.
        sbAddShopCartErase = (SwitchButton) view.findViewById(R.id.sb_add_cut);
        rlDefFacePayEnable = (RelativeLayout) view.findViewById(R.id.rl_def_face_pay);
        sbDefFacePayEnable = (SwitchButton) view.findViewById(R.id.sb_def_face_pay_enable);
        sbRemindMicroPay = (SwitchButton) view.findViewById(R.id.sb_remind_micro_pay);
        sbAlwaysOpenCashBox = (SwitchButton) view.findViewById(R.id.sb_always_open_cash_box);
        sbMainScanCodeToPayLoad = (SwitchButton) view.findViewById(R.id.sb_main_scan_code_to_pay_load);
        // Only these eleven controls get click listeners, and the switches rely on the
        // checked-change listeners set in initView.
        tvCash.setOnClickListener(this::onViewClicked);
        tvCard.setOnClickListener(this::onViewClicked);
        tvScanCode.setOnClickListener(this::onViewClicked);
        tvVipPay.setOnClickListener(this::onViewClicked);
        btnAutoRoundJiaoDown.setOnClickListener(this::onViewClicked);
        btnAutoRoundJiaoUp.setOnClickListener(this::onViewClicked);
        btnAutoRoundYuanDown.setOnClickListener(this::onViewClicked);
        btnAutoRoundYuanUp.setOnClickListener(this::onViewClicked);
        btAllowTip.setOnClickListener(this::onViewClicked);
        btNotAllow.setOnClickListener(this::onViewClicked);
        btAllowNotTip.setOnClickListener(this::onViewClicked);
    }

}
