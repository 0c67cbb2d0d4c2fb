/*
 * A popup that shows one prompt string in the pop_text layout on a transparent background and
 * closes when its content is tapped. Outside touches are enabled as well, and the parent's
 * baseInit runs after these settings.
 */
package com.torterex.kewuyou.fast.view.widget.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

public class TextPopupWindow extends BasePopupWindow {

    public TextPopupWindow(Context mContext, String prompt) {
        super(mContext);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_text, null);
        final PopupWindow popupWindow = this;

        // 设置PopupWindow的View
        ((TextView) contentView.findViewById(R.id.tv_text)).setText(prompt);

        this.setContentView(contentView);

        // A background drawable must be set for PopupWindow to dismiss on outside touches.
        this.setBackgroundDrawable(mContext.getDrawable(R.color.transparent));
        // 基础设置
        this.setTouchable(true);         // 设置PopupWindow可触摸
        this.setOutsideTouchable(true);  // 设置非PopupWindow区域可触摸
        this.baseInit();                 // 调用父类的初始化方法

        contentView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }
}
