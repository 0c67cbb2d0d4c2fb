/*
 * Binds the print settings screen to stored preferences through five switches and two pairs of
 * check marks, one pair for the label background style and one for the receipt style. Each switch
 * is loaded in initView and written back by its change listener, so every change is stored at once
 * and save has nothing to do. The background choice is stored under CF_BACKGROUND_PRINT_STYLE. The
 * receipt style is kept in a PrintConfig that initData loads and the receipt listeners save. Taps
 * on the rows, not on the check marks, drive both choices through onViewClicked.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.setting.PrintConfig;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

public class PrintSetFragment extends BaseSettingFragment {

    private LinearLayout llLabelPrintStyle;
    private SwitchButton sbQrCodePrintAuto;

    private SwitchButton sbTry;
    private SwitchButton sb_print_yh, sb_print_stock_total_count,sb_print_redaction_remember_inf;

    /**
     * initView reads this and its receipt listeners write it, so initData has to run before
     * initView.
     */
    private PrintConfig mCfg;

    //标签背景
    private SmoothCheckBox sbBackTicketStyle1, sbBackTicketStyle2;
    private ImageView imvBackgroundPrintStyle1, imvBackgroundPrintStyle2;

    //小票样式
    private SmoothCheckBox sbTicketStyle1, sbTicketStyle2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_print, container, false);
        bindView(view);
        return view;
    }

    @Override
    void initData() {
        mCfg = (PrintConfig) new PrintConfig().load();
    }

    @Override
    void initView() {
        // Each switch is set from its stored value before its listener is attached, so restoring
        // the saved state does not write the same value straight back.
        sbQrCodePrintAuto.setChecked(SPUtils.getBool("CF_QRCODE_PRINT_SET"));
        sbQrCodePrintAuto.setOnCheckedChangeListener((view, isChecked) -> SPUtils.put("CF_QRCODE_PRINT_SET", isChecked));

        sbTry.setChecked(SPUtils.getBool("CF_QRCODE_PRINT_TRY"));
        sbTry.setOnCheckedChangeListener((view, isChecked) -> {
            SPUtils.put("CF_QRCODE_PRINT_TRY", isChecked);
            // Besides storing the value, the new state is posted on the LiveEventBus channel of
            // the same key, so observers of that key receive it without re-reading preferences.
            LiveEventBus.get("CF_QRCODE_PRINT_TRY").post(isChecked);
        });
        sb_print_yh.setChecked(SPUtils.getBool("QT_PRINTER_IS_TH_SHOW"));
        sb_print_yh.setOnCheckedChangeListener((view, isChecked) -> SPUtils.put("QT_PRINTER_IS_TH_SHOW", isChecked));
        sb_print_stock_total_count.setChecked(SPUtils.getBool("qt_printer_is_stock_total_count_show"));
        sb_print_stock_total_count.setOnCheckedChangeListener((view, isChecked) -> SPUtils.put("qt_printer_is_stock_total_count_show", isChecked));
        sb_print_redaction_remember_inf.setChecked(SPUtils.getBool("qt_printer_is_redaction_of_member_inf"));
        sb_print_redaction_remember_inf.setOnCheckedChangeListener((view, isChecked) -> SPUtils.put("qt_printer_is_redaction_of_member_inf", isChecked));
        // Defaults to 1 when nothing is stored, so on a first run the second background style is
        // selected, and selectBackgroundStyle stores that value again.
        int ticketStyle = (int) SPUtils.get("CF_BACKGROUND_PRINT_STYLE", 1);
        selectBackgroundStyle(ticketStyle);

        // Receipt style 1 maps to the first check mark and 0 to the second, and any other value
        // leaves both unchecked; the marks are set before their listeners are attached, so loading
        // does not save.
        sbTicketStyle1.setChecked(mCfg.ticket_style == 1);
        sbTicketStyle2.setChecked(mCfg.ticket_style == 0);
        // Only a mark that becomes checked stores a value; being unchecked writes nothing, so the
        // config ends up holding the chosen style.
        sbTicketStyle1.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                mCfg.ticket_style = 1;
                mCfg.save();
            }
        });

        sbTicketStyle2.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                mCfg.ticket_style = 0;
                mCfg.save();
            }
        });
        // The check marks themselves take no clicks, so selection only happens through the row
        // handler, which sets both marks of a pair together.
        sbTicketStyle1.setClickable(false);
        sbTicketStyle2.setClickable(false);
        sbBackTicketStyle1.setClickable(false);
        sbBackTicketStyle2.setClickable(false);
        // In the supermarket configuration the label background section and the ll_print_qr row
        // are hidden, although their switches are still loaded above.
        if (ShopConfUtils.get().isSuperMarket()) {//超市版不显示
            llLabelPrintStyle.setVisibility(View.GONE);
            fvb(R.id.ll_print_qr).setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return "打印相关配置";
    }

    @Override
    public void save() {

    }

    /**
     * False because every control stores its value as soon as it changes.
     */
    @Override
    public boolean showSaveBtn() {
        return false;
    }


    /**
     * The first background row selects style 0 and the second selects style 1. The receipt rows
     * only flip the check marks and leave storing to the listeners set in initView.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_background_print_style_1:
                selectBackgroundStyle(0);
                break;
            case R.id.ll_background_print_style_2:
                selectBackgroundStyle(1);
                break;

            case R.id.ll_ticket_style_1:
                sbTicketStyle1.setChecked(true);
                sbTicketStyle2.setChecked(false);
                break;

            case R.id.ll_ticket_style_2:
                sbTicketStyle1.setChecked(false);
                sbTicketStyle2.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Resets both previews to the black border, stores i, then marks the chosen preview red and
     * checks its box. A value other than 0 or 1 is still stored, but it leaves both previews black
     * and the check marks unchanged.
     */
    private void selectBackgroundStyle(int i) {
        imvBackgroundPrintStyle1.setBackground(getResources().getDrawable(R.drawable.border_label_black_corner_shape));
        imvBackgroundPrintStyle2.setBackground(getResources().getDrawable(R.drawable.border_label_black_corner_shape));
        SPUtils.put("CF_BACKGROUND_PRINT_STYLE", i);
        switch (i) {
            case 0:
                sbBackTicketStyle1.setChecked(true);
                sbBackTicketStyle2.setChecked(false);
                imvBackgroundPrintStyle1.setBackground(getResources().getDrawable(R.drawable.border_label_red_corner_shape));
                break;
            case 1:
                sbBackTicketStyle1.setChecked(false);
                sbBackTicketStyle2.setChecked(true);
                imvBackgroundPrintStyle2.setBackground(getResources().getDrawable(R.drawable.border_label_red_corner_shape));
                break;

        }
    }

    /**
     * Looks up every control, then routes clicks from the two background rows and the two receipt
     * rows into onViewClicked, which tells them apart by view id.
     */
    private void bindView(View view) {
        sbQrCodePrintAuto = (SwitchButton) view.findViewById(R.id.sb_qr_code_print_auto);
        sb_print_yh = (SwitchButton) view.findViewById(R.id.sb_print_yh);
        sbTry = (SwitchButton) view.findViewById(R.id.sb_qr_code_print_try);
        sb_print_stock_total_count = (SwitchButton) view.findViewById(R.id.sb_print_stock_total_count);
        sb_print_redaction_remember_inf = (SwitchButton) view.findViewById(R.id.sb_print_redaction_remember_inf);
        imvBackgroundPrintStyle1 = (ImageView) view.findViewById(R.id.imv_background_print_style_1);
        imvBackgroundPrintStyle2 = (ImageView) view.findViewById(R.id.imv_background_print_style_2);
        sbBackTicketStyle1 = (SmoothCheckBox) view.findViewById(R.id.sb_back_ticket_style1);
        sbBackTicketStyle2 = (SmoothCheckBox) view.findViewById(R.id.sb_back_ticket_style2);
        LinearLayout llBackgroundPrintStyle1 = (LinearLayout) view.findViewById(R.id.ll_background_print_style_1);
        LinearLayout llBackgroundPrintStyle2 = (LinearLayout) view.findViewById(R.id.ll_background_print_style_2);
        llLabelPrintStyle = (LinearLayout) view.findViewById(R.id.ll_label_print_style);
        LinearLayout llTicketStyle = (LinearLayout) view.findViewById(R.id.ll_ticket_style);
        sbTicketStyle1 = (SmoothCheckBox) view.findViewById(R.id.sb_ticket_style1);
        sbTicketStyle2 = (SmoothCheckBox) view.findViewById(R.id.sb_ticket_style2);
        View vLlBackgroundPrintStyle1 = view.findViewById(R.id.ll_background_print_style_1);
        View vLlBackgroundPrintStyle2 = view.findViewById(R.id.ll_background_print_style_2);
        View vLlTicketStyle1 = view.findViewById(R.id.ll_ticket_style_1);
        View vLlTicketStyle2 = view.findViewById(R.id.ll_ticket_style_2);
        vLlBackgroundPrintStyle1.setOnClickListener(view1 -> onViewClicked(view1));
        vLlBackgroundPrintStyle2.setOnClickListener(view1 -> onViewClicked(view1));
        vLlTicketStyle1.setOnClickListener(view1 -> onViewClicked(view1));
        vLlTicketStyle2.setOnClickListener(view1 -> onViewClicked(view1));
    }
}
