/*
 * A popup numeric keypad tied to a TextView. The constructor configures GoodManagerKeyboardView,
 * highlights the target view and links the keypad to it. It then shows itself at once, centered
 * horizontally just below the view. On confirm, non-empty text goes to IClick and the popup
 * dismisses. On any dismissal, IClick.onClickDismiss runs and the view goes back to black text on
 * a transparent background, or on the resource from backgroundId.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.popupwindow.BasePopupWindow;

public class SupermarketKeyboard extends BasePopupWindow {
    GoodManagerKeyboardView keyboard;

    private IClick mIClick;
    private TextView textView;

    public SupermarketKeyboard(final Context ctx, final TextView textView, boolean isDotEnable, boolean isDoubleZeroEnable, boolean isDiscount, IClick iClick) {
        super(ctx);

        View v = LayoutInflater.from(ctx).inflate(R.layout.pop_window_keyboard_input, null);
        this.setContentView(v);

        // The dot, double-zero and discount options are set before the keypad is linked to the
        // text view.
        keyboard = v.findViewById(R.id.keyboard_code);
        //设置键盘上面的小数点按钮是否存在
        keyboard.isDotEnable(isDotEnable);
        //设置键盘上面的双零按钮是否存在
        keyboard.isDoubleZeroEnable(isDoubleZeroEnable);
        //设置折扣模式
        keyboard.isDiscount(isDiscount);
        // The white-on-blue highlight lasts while the keypad is open and is undone in the dismiss
        // listener.
        textView.setTextColor(ctx.getResources().getColor(R.color.white));
        textView.setBackgroundColor(ctx.getResources().getColor(R.color.blue));

        keyboard.setTextView(textView);
        this.mIClick = iClick;
        this.textView = textView;


        setOutsideTouchable(true);


        setTouchable(true);

        baseInit();

        int[] loc = new int[2];
        textView.getLocationOnScreen(loc);

        int width = textView.getWidth();

        int x = loc[0];
        int y = loc[1];

        // Measuring with UNSPECIFIED gives the content's natural width before it is shown, which
        // the centering needs.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int vWidth = v.getMeasuredWidth();

        // For example, an anchor at x=100 and 200 wide with a 300-wide popup gives x = 100 + 100 -
        // 150 = 50, and y sits 5 px below the anchor's bottom edge.
        showAtLocation(textView, Gravity.NO_GRAVITY, x + width / 2 - vWidth / 2, y + textView.getHeight() + 5);

        // 当popWindow消失时恢复TextView初始样式
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs on every dismissal, whether from confirm or an outside touch.
                if (mIClick != null) {
                    mIClick.onClickDismiss();
                }
                textView.setTextColor(ctx.getResources().getColor(R.color.black));
                // A return of 0 means no drawable, so the background falls back to the transparent
                // color.
                int backgroundId = backgroundId();
                if (backgroundId == 0) {
                    textView.setBackgroundColor(ctx.getResources().getColor(R.color.transparent));
                } else {
                    textView.setBackgroundResource(backgroundId);
                }
            }
        });

        keyboard.setKeyboardOnClickListener(new GoodManagerKeyboardView.KeyboardOnClickListener() {
            @Override
            public void onClickNum(String number) {

            }

            @Override
            public void onClickDelete(String curText) {

            }

            @Override
            public void onClickConfirm() {
                String text = textView.getText().toString();
                // Empty text is not reported, but the popup still dismisses.
                if (mIClick != null && !TextUtils.isEmpty(text)) {
                    mIClick.onClickConfirm(text);
                }
                dismiss();
            }
        });

    }


    public void setMaxDecimalPlace(int maxDecimalPlace) {
        if (keyboard != null) {
            keyboard.setMaxDecimalPlace(maxDecimalPlace);
        }
    }

    public void setMaxDiscountValue(float maxDiscountValue) {
        keyboard.setMaxDiscountValue(maxDiscountValue);
    }


    /**
     * Hook for subclasses: 0 restores a transparent background, and any other value is used as the
     * drawable resource restored on dismiss.
     */
    public int backgroundId() {
        return 0;
    }

    public interface IClick {
        void onClickConfirm(String s);

        void onClickDismiss();
    }
}
