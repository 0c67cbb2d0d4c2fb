/*
 * Derives a payment method label from a view: its tag when set, else a TextView's text, with
 * 刷脸/刷码支付 mapped to 刷脸支付.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.view.View;
import android.widget.TextView;

public class PayAcHelper {
    /**
     * 依赖界面的内容来确定支付方式
     */
    public static String getPayMethodByView(View view){
        if(view.getTag()!=null){
            return view.getTag().toString();
        }

        if(view instanceof TextView){
            String text = ((TextView) view).getText().toString();
            if (text.contains("刷脸/刷码支付"))return "刷脸支付";
            return text;
        }

        // Views that have no tag and are not TextViews fall through to this label.
        return "未知的支付方式";
    }
}
