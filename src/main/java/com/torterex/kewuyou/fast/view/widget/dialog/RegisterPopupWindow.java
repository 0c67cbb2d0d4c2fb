/*
 * Popup that shows a registration QR code, which Glide loads from a fixed remote address into the
 * pop_qrcode layout. It takes focus and accepts touches outside itself, and baseInit runs last
 * once the content and flags are set.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.popupwindow.BasePopupWindow;

public class RegisterPopupWindow extends BasePopupWindow {


    public RegisterPopupWindow(Context mContext) {
        super(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_qrcode, null);
        setContentView(v);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);

        setElevation(10);
        ImageView ivRegisterQrCode = v.findViewById(R.id.iv_register_qr_code);

        Glide.with(mContext).load("http://shop.example/images/register_qr.jpg").into(ivRegisterQrCode);

        baseInit();

    }

}
