/*
 * Shows a fixed payment-setup guide with two HTML-coloured text lines. It closes only through the
 * close icon, because outside touches are disabled.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

public class PayChannelGuideDialog extends BaseDialog {

    private TextView tvGuide1 ;
    private TextView tvGuide2 ;

    public PayChannelGuideDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_pay_channal_guide);
        bindView(getWindow().getDecorView());

        // Html.fromHtml turns the font tags into coloured spans.
        tvGuide1.setText(Html.fromHtml("开通移动收款需前往<font color='#FF6633'>商家助手小程序</font>完成移动支付进件"));
        tvGuide2.setText(Html.fromHtml(" 进件步骤（如需帮助请联系客服微信：<font color='#02B45E'>demo_service01</font>）"));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(false);
    }
     private void bindView(View view) {
         tvGuide1 = (TextView) view.findViewById(R.id.tv_guide_1);
         tvGuide2 = (TextView) view.findViewById(R.id.tv_guide_2);

    }

}
