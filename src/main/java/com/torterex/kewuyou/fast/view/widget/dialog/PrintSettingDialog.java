/*
 * Builds one printer-settings dialog whose body depends on style. The body is either a text field
 * (name, IP, port, extra line feeds) or a radio group (font size, copies, receipt type, paper
 * width, brand, USB channel). The constructor does all the work in order: it inflates the shared
 * frame, inflates and labels the chosen body, prefills it from precheck, shows the dialog and then
 * wires the buttons. On OK, the trimmed field text or the checked button's trimmed label goes to
 * OnCompleteListener with style, and the dialog closes.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.view.activity.PrintSettingActivity;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

/**
 * 打印设置选项
 */
public class PrintSettingDialog extends BaseLifeCycleDialog {
    /**
     * Values for style, chosen by the caller and passed back unchanged in OnComplete.
     */
    public static final int SETTING_PRINT_USB_DEVICENAME = 0;//打印机usb设备名称
    public static final int SETTING_PRINT_IP = 1;//打印机ip
    public static final int SETTING_FOOD_SORT = 2;
    public static final int SETTING_PRINT_COUNT = 3;
    public static final int SETTING_PRINT_NOTETYPE = 4;
    public static final int SETTING_PRINT_FONTSIZE = 5;
    public static final int SETTING_PRINT_SPE = 6;
    public static final int SETTING_PRINT_NAME = 7;//打印机名称
    public static final int SETTING_PRINT_PORT = 8;//打印机端口号
    public static final int SETTING_PRINT_DELETE = 9;
    public static final int SETTING_PRINT_BRAND = 10;
    public static final int SETTING_PRINT_LINE_FEED = 11;//打印后额外换行
    public static final int SETTING_PRINT_USB_CHANNEL = 12;//USB通信通道
    private Button btOk;
    private Button btCancel;
    /**
     * 标题区域
     */
    private TextView title;
    /**
     * 内容区域
     */
    private RelativeLayout dialogContent;
    private RadioGroup rg;
    public RadioButton rb1;
    public RadioButton rb2;
    public RadioButton rb3;
    public int[] ids = new int[]{R.id.dialog_radio1, R.id.dialog_radio2, R.id.dialog_radio3};
    /**
     * Text field for the free-text styles; the OK handler reads its text for them.
     */
    private EditText ip;
    private OnCompleteListener onCompleteListener;

    //根据style渲染不同的内容区域选项
    public int style = -1;

    /**
     * precheck is the current value: it prefills the text field or selects the button whose label
     * equals it. Its methods are called for the text, brand and channel styles, so it must be
     * non-null there.
     */
    public PrintSettingDialog(Context context, int style, OnCompleteListener onCompleteListener, String precheck) {
        super(context);
        // The title feature is removed before setContentView, the order Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.onCompleteListener = onCompleteListener;
        this.style = style;
        setContentView(R.layout.dialog_print_setting);
        btOk = (Button) findViewById(R.id.dialog_btn_ok);
        btCancel = (Button) findViewById(R.id.dialog_btn_cancel);
        dialogContent = (RelativeLayout) findViewById(R.id.dialog_content);
        title = (TextView) findViewById(R.id.dialog_title);
        switch (style) {
            // Name, IP and port share one text layout and differ only in the title and, for IP,
            // the prefill.
            case SETTING_PRINT_NAME:
            case SETTING_PRINT_IP:
            case SETTING_PRINT_PORT:
                String s = "";
                if (style == SETTING_PRINT_NAME)
                    s = "打印机名称";
                else if (style == SETTING_PRINT_IP)
                    s = "打印机IP地址";
                else
                    s = "打印机端口号";
                title.setText(s);
                View.inflate(context, R.layout.dialog_inner_ip_or_name, dialogContent);
                ip = (EditText) dialogContent.findViewById(R.id.tv_print_ip_setting);
                ip.setText(precheck);
                // Places the cursor after the prefilled text.
                ip.setSelection(precheck.length());
                //初始化列表选择打印机IP地址
                if (style == SETTING_PRINT_IP) {
                    // This cast requires the context to be PrintSettingActivity for the IP style.
                    // When adding a printer, the field is prefilled with the device's own IP up to
                    // and including its last dot, so the user types only the final part. If the
                    // device IP is empty, precheck is kept.
                    if (((PrintSettingActivity) context).currentModif == PrintSettingActivity.PRINTER_ADD) {
                        precheck = TextUtils.isEmpty(App.getIpAddress(context)) ? precheck : App.getIpAddress(context).substring(0, App.getIpAddress(context).lastIndexOf(".") + 1);
                        ip.setText(precheck);
                        ip.setSelection(precheck.length());
                    }
                }
                break;
            case SETTING_PRINT_LINE_FEED:
                View.inflate(context, R.layout.dialog_inner_ip_or_name, dialogContent);
                title.setText("打印后额外换行");
                ip = (EditText) dialogContent.findViewById(R.id.tv_print_ip_setting);
                // Allows at most two characters on a numeric keyboard, so the extra line count is
                // entered as 0 to 99.
                ip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                ip.setInputType(InputType.TYPE_CLASS_NUMBER);
                ip.setText(precheck);
                ip.setSelection(precheck.length());
                break;
            case SETTING_PRINT_FONTSIZE:
                //根据style渲染不同的内容区域选项
                View.inflate(context, R.layout.dialog_inner_notetype_or_count_or_fontsize, dialogContent);
                title.setText("字号大小");
                rg = (RadioGroup) dialogContent.findViewById(R.id.dialog_radiogroup);
                rb1 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio1);
                rb2 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio2);
                rb3 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio3);
                // The third button is shown for sizes, hidden again when the current printer's
                // notetype is "前台", and forced back for two specific shop ids.
                rb3.setVisibility(View.VISIBLE);
                rb1.setText("小号");
                rb2.setText("中号");
                rb3.setText("大号");
                if (context instanceof PrintSettingActivity) {
                    if (((PrintSettingActivity) context).currentPrint.notetype.equals("前台")) {
                        rb3.setVisibility(View.GONE);
                    }
                }
                // This check runs last, so for those shops the large size is offered even when the
                // receipt-type check hid it.
                String shop_id = ShopConfUtils.get().getShopId();
                if (shop_id.equals("128914") || shop_id.equals("83890")) {
                    rb3.setVisibility(View.VISIBLE);
                }
                break;
            case SETTING_PRINT_COUNT:
                //根据style渲染不同的内容区域选项
                View.inflate(context, R.layout.dialog_inner_notetype_or_count_or_fontsize, dialogContent);
                title.setText("打印份数");
                rg = (RadioGroup) dialogContent.findViewById(R.id.dialog_radiogroup);
                rb1 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio1);
                rb2 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio2);
                rb3 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio3);
                rb3.setVisibility(View.VISIBLE);
                rb1.setText("1份");
                rb2.setText("2份");
                rb3.setText("3份");
                break;
            case SETTING_PRINT_NOTETYPE:
                //根据style渲染不同的内容区域选项
                View.inflate(context, R.layout.dialog_inner_notetype_or_count_or_fontsize, dialogContent);
                title.setText("小票类型");
                rg = (RadioGroup) dialogContent.findViewById(R.id.dialog_radiogroup);
                // Button labels for receipt type come from the layout, since none are set here.
                rb1 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio1);
                rb2 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio2);
                break;
            case SETTING_PRINT_SPE:
                //根据style渲染不同的内容区域选项
                View.inflate(context, R.layout.dialog_inner_notetype_or_count_or_fontsize, dialogContent);
                title.setText("打印纸张规格");
                rg = (RadioGroup) dialogContent.findViewById(R.id.dialog_radiogroup);
                rb1 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio1);
                rb2 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio2);
                rb1.setText("58mm");
                rb2.setText("80mm");
                break;
            //打印机品牌
            case SETTING_PRINT_BRAND:
                //根据style渲染不同的内容区域选项
                View.inflate(context, R.layout.dialog_inner_notetype_or_count_or_fontsize, dialogContent);
                TextView hintExp = (TextView) findViewById(R.id.dialog_hint);
                title.setText("打印机品牌");
                hintExp.setText("(打印异常时，可尝试更改此设置)");
                rg = (RadioGroup) dialogContent.findViewById(R.id.dialog_radiogroup);
                rb1 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio1);
                rb2 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio2);
                rb1.setText("芯烨");
                rb2.setText("佳博");
                // Brand and channel preselect the second button directly; the label match after
                // the switch can also check a button whose text equals precheck.
                if (precheck.equals("佳博"))
                    rb2.setChecked(true);
                break;
            case SETTING_PRINT_USB_CHANNEL:
                //根据style渲染不同的内容区域选项
                View.inflate(context, R.layout.dialog_inner_notetype_or_count_or_fontsize, dialogContent);
                TextView hintExp1 = (TextView) findViewById(R.id.dialog_hint);
                title.setText("USB通信通道");
                hintExp1.setText("(打印异常时，可尝试更改此设置)");
                rg = (RadioGroup) dialogContent.findViewById(R.id.dialog_radiogroup);
                rb1 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio1);
                rb2 = (RadioButton) dialogContent.findViewById(R.id.dialog_radio2);
                rb1.setText("0");
                rb2.setText("1");
                if (precheck.equals("1"))
                    rb2.setChecked(true);
                break;
        }
        // Only the radio styles set rg. The loop casts children 0, 2 and 4 to RadioButton, so it
        // relies on the buttons sitting at even positions in the group. It checks the one whose
        // label equals precheck; for copies, precheck "2份" checks the second button.
        if (rg != null) {
            for (int i = 0; i < 5; i += 2) {
                if (((RadioButton) rg.getChildAt(i)).getText().equals(precheck)) {
                    ((RadioButton) rg.getChildAt(i)).setChecked(true);
                }
            }
        }


        // The dialog is shown before the button listeners are attached; both are set later in this
        // same constructor.
        show();

        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCompleteListener != null) {
                    // Text styles return the trimmed field text; every other style returns the
                    // checked button's trimmed label.
                    if (style == SETTING_PRINT_IP || style == SETTING_PRINT_NAME || style == SETTING_PRINT_PORT
                            || style == SETTING_PRINT_LINE_FEED) {
                        onCompleteListener.OnComplete(ip.getText().toString().trim(), style);
                    } else {
                        RadioButton radioButton = (RadioButton) dialogContent.findViewById(rg.getCheckedRadioButtonId());
                        // With no button checked nothing is reported, but the dialog still closes.
                        if (radioButton != null) {
                            onCompleteListener.OnComplete(radioButton.getText().toString().trim(), style);
                        }
                    }
                }
                dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * selectStr is the field text or the button label as displayed, such as "80mm" or "1份".
     */
    public interface OnCompleteListener {
        /**
         * 设置后
         *
         * @param selectStr 选择后
         * @param style     当前选中类型
         */
        void OnComplete(String selectStr, int style);
    }
}
