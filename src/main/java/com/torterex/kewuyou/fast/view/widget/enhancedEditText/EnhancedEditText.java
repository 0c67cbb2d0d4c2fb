/*
 * EditText that hands its prefix and suffix work to an EnhancedTextDelegate. Each constructor
 * builds the delegate for this view, reads layout attributes when there are any, and then calls
 * init, which sets up touch handling and builds the first drawables. Two View callbacks, for a
 * text size change and a drawable state change, are passed on so the drawables are rebuilt at the
 * new size or recoloured for the new state.
 */
package com.torterex.kewuyou.fast.view.widget.enhancedEditText;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.joanzapata.iconify.Icon;
import com.torterex.kewuyou.fast.R;

/**
 * Single-line EditText with a prefix and a suffix (text or icon), kept by an
 * EnhancedTextDelegate; this view only forwards to it.
 */
public class EnhancedEditText extends EditText implements EnhancedText {

    /**
     * Each constructor creates a delegate bound to this view; it holds all prefix and suffix
     * state.
     */
    private EnhancedTextDelegate enhancedTextDelegate;

    public EnhancedEditText(Context context) {
        super(context);
        // With no AttributeSet, initAttrs is skipped, so the delegate starts with no prefix or
        // suffix text and no colours of its own.
        enhancedTextDelegate = new EnhancedTextDelegate(context, this);
        enhancedTextDelegate.init();
    }

    public EnhancedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        enhancedTextDelegate = new EnhancedTextDelegate(context, this);
        // R.style.enhancedEditText is passed as the default; initAttrs sees that its resource type
        // is style and uses it as a default style resource, not as an attribute.
        enhancedTextDelegate.initAttrs(attrs, R.style.enhancedEditText);
        // init comes after initAttrs so the first drawables are built from the layout's text and
        // colours.
        enhancedTextDelegate.init();
    }

    public EnhancedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enhancedTextDelegate = new EnhancedTextDelegate(context, this);
        // initAttrs checks the resource type of defStyleAttr and passes it on as a style
        // attribute, or as a style resource if it is a style.
        enhancedTextDelegate.initAttrs(attrs, defStyleAttr);
        enhancedTextDelegate.init();
    }

    /**
     * The delegate is null while the super constructor runs, so these two skip it then.
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (enhancedTextDelegate != null) {
            // A new text size rebuilds both drawables so they match the text height.
            enhancedTextDelegate.updateTextSize();
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (enhancedTextDelegate != null) {
            // Recolours prefix and suffix for the new state, e.g. when focus or the enabled flag
            // changes.
            enhancedTextDelegate.updateTextColor();
        }
    }

    /**
     * The EnhancedText methods below keep no state here; each one forwards straight to the
     * delegate.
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
