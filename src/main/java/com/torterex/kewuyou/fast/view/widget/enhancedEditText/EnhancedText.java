package com.torterex.kewuyou.fast.view.widget.enhancedEditText;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.joanzapata.iconify.Icon;

/**
 * An edit text with a prefix drawable on the left and a suffix drawable on the right; each is a
 * text or an icon, in its own colours, and can be clicked.
 */
public interface EnhancedText {
    Drawable getPrefixDrawable();

    void setPrefixIcon(Icon prefixIcon);

    void setPrefixText(String prefixText);

    void setPrefixTextRes(int prefixTextId);

    void setPrefixColors(ColorStateList prefixColors);

    void setPrefixColors(int color);

    void setPrefixColor(int color);

    void setPrefixColorRes(int colorId);

    Drawable getSuffixDrawable();

    void setSuffixIcon(Icon suffixIcon);

    void setSuffixText(String suffixText);

    void setSuffixTextRes(int suffixTextId);

    void setSuffixColors(ColorStateList suffixColors);

    void setSuffixColors(int color);

    void setSuffixColor(int color);

    void setSuffixColorRes(int colorId);

    void setOnClickDrawableListener(OnClickDrawableListener listener);

    void setOnClickSelectListener(OnClickSelectListener listener);
}
