/*
 * A multi-line EditText that hands all of its prefix and suffix behaviour to an
 * EnhancedTextDelegate. Each constructor first sets the view up for wrapped, top-aligned input,
 * then builds the delegate, reads attributes when an AttributeSet is given, and calls the
 * delegate's init. After that, each EnhancedText method forwards to the delegate, and text-size
 * and drawable-state changes are passed on so the delegate can refresh.
 */
package com.torterex.kewuyou.fast.view.widget.enhancedEditText;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.joanzapata.iconify.Icon;
import com.torterex.kewuyou.fast.R;

public class MultiLineEnhancedEditText extends EditText implements EnhancedText {

    /**
     * Assigned in each constructor only after the superclass constructor and init() have run;
     * every override below dereferences it.
     */
    private EnhancedTextDelegate enhancedTextDelegate;

    /**
     * Code-only construction: initAttrs is not called, so the delegate's init runs without any
     * attribute values read.
     */
    public MultiLineEnhancedEditText(Context context) {
        super(context);
        init();
        enhancedTextDelegate = new EnhancedTextDelegate(context, this);
        enhancedTextDelegate.init();
    }

    /**
     * Inflation path: attributes are read against the R.style.enhancedEditText style, passed where
     * the three-argument constructor passes the caller's defStyleAttr.
     */
    public MultiLineEnhancedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        enhancedTextDelegate = new EnhancedTextDelegate(context, this);
        enhancedTextDelegate.initAttrs(attrs, R.style.enhancedEditText);
        enhancedTextDelegate.init();
    }

    /**
     * Same order as the two-argument form, but the caller's defStyleAttr goes to initAttrs
     * instead.
     */
    public MultiLineEnhancedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        enhancedTextDelegate = new EnhancedTextDelegate(context, this);
        enhancedTextDelegate.initAttrs(attrs, defStyleAttr);
        enhancedTextDelegate.init();
    }

    /**
     * 多行文本输入框
     */
    private void init() {
        //输入法多行输入
        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        //设置左上方
        this.setGravity(Gravity.TOP);
        //禁用单行模式
        this.setSingleLine(false);
        //禁用横向滚动
        this.setHorizontallyScrolling(false);
    }

    /**
     * The superclass applies the new size first, and only then is the delegate's updateTextSize
     * called, so the delegate is told of every size change made through this method.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        enhancedTextDelegate.updateTextSize();
    }

    /**
     * Runs when the view's drawable state (pressed, focused, enabled) changes; once the superclass
     * has handled it, the delegate's updateTextColor runs so its colours can follow the new state.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        enhancedTextDelegate.updateTextColor();
    }

    /**
     * From here on, each EnhancedText method is a one-line forward to the delegate, which holds
     * the prefix and suffix state; the view keeps none of its own.
     */
    @Override
    public Drawable getPrefixDrawable() {
        return this.enhancedTextDelegate.getPrefixDrawable();
    }

    @Override
    public void setPrefixIcon(Icon prefixIcon) {
        this.enhancedTextDelegate.setPrefixIcon(prefixIcon);
    }

    @Override
    public void setPrefixText(String prefixText) {
        this.enhancedTextDelegate.setPrefixText(prefixText);
    }

    @Override
    public void setPrefixTextRes(int prefixTextId) {
        this.enhancedTextDelegate.setPrefixTextRes(prefixTextId);
    }

    @Override
    public void setPrefixColors(ColorStateList prefixColors) {
        this.enhancedTextDelegate.setPrefixColors(prefixColors);
    }

    @Override
    public void setPrefixColors(int color) {
        this.enhancedTextDelegate.setPrefixColors(color);
    }

    @Override
    public void setPrefixColor(int color) {
        this.enhancedTextDelegate.setPrefixColor(color);
    }

    @Override
    public void setPrefixColorRes(int colorId) {
        this.enhancedTextDelegate.setPrefixColorRes(colorId);
    }

    @Override
    public Drawable getSuffixDrawable() {
        return this.enhancedTextDelegate.getSuffixDrawable();
    }

    @Override
    public void setSuffixIcon(Icon suffixIcon) {
        this.enhancedTextDelegate.setSuffixIcon(suffixIcon);
    }

    @Override
    public void setSuffixText(String suffixText) {
        this.enhancedTextDelegate.setSuffixText(suffixText);
    }

    @Override
    public void setSuffixTextRes(int suffixTextId) {
        this.enhancedTextDelegate.setSuffixTextRes(suffixTextId);
    }

    @Override
    public void setSuffixColors(ColorStateList suffixColors) {
        this.enhancedTextDelegate.setSuffixColors(suffixColors);
    }

    @Override
    public void setSuffixColors(@ColorInt int color) {
        this.enhancedTextDelegate.setSuffixColors(color);
    }

    @Override
    public void setSuffixColor(@ColorInt int color) {
        this.enhancedTextDelegate.setSuffixColor(color);
    }

    @Override
    public void setSuffixColorRes(@ColorRes int colorId) {
        this.enhancedTextDelegate.setSuffixColorRes(colorId);
    }

    @Override
    public void setOnClickDrawableListener(OnClickDrawableListener listener) {
        this.enhancedTextDelegate.setOnClickDrawableListener(listener);
    }

    @Override
    public void setOnClickSelectListener(OnClickSelectListener listener) {
        this.enhancedTextDelegate.setOnClickSelectListener(listener);
    }
}
