/*
 * Holds the prefix and suffix content of one EditText (an icon, else text) and its colours, and
 * turns them into drawables at the start and end of the field. Each content setter stores its
 * value and calls updateDrawables, which rebuilds both drawables at the current text size, sets
 * them on the view and recolours them; colour setters only recolour. init must run once, after
 * initAttrs if there are attributes: it installs the touch listener that maps a finger-up x
 * position onto the prefix or suffix area and builds the first drawables.
 */
package com.torterex.kewuyou.fast.view.widget.enhancedEditText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;
import com.torterex.kewuyou.fast.R;

/**
 * Does the work of an EnhancedText for the edit text it is given: builds the prefix and suffix
 * drawables (a text or an icon, sized like the edit text's text), colours them for the current
 * state, puts them left and right, and reports clicks on them or, in select mode, on the field.
 */
public class EnhancedTextDelegate implements EnhancedText {
    private final Context context;
    private final EditText view;

    private String prefixText;
    private String suffixText;
    private Icon prefixIcon;
    private Icon suffixIcon;
    private ColorStateList prefixColors;
    private ColorStateList suffixColors;
    /**
     * Current drawables; null when their side has neither an icon nor non-empty text, which also
     * turns off hit testing for that side.
     */
    private Drawable prefixDrawable;
    private Drawable suffixDrawable;

    private OnClickDrawableListener onClickDrawableListener;
    /**
     * Whether this delegate has put drawables on the view; until then the layout's own compound
     * drawables are left alone.
     */
    private boolean mApplied;

    public EnhancedTextDelegate(Context context, EditText view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Reads prefixText, prefixTextColor, suffixText and suffixTextColor from the layout. defStyle
     * is either a style resource or a style attribute.
     */
    public void initAttrs(AttributeSet attrs, int defStyle) {
        // A style resource must go in as defStyleRes and a style attribute as defStyleAttr; the
        // resource type name tells them apart, and 0 means neither.
        boolean isStyleRes = defStyle != 0 && "style".equals(context.getResources().getResourceTypeName(defStyle));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EnhancedEditText,
                isStyleRes ? 0 : defStyle, isStyleRes ? defStyle : 0);
        prefixText = a.getString(R.styleable.EnhancedEditText_prefixText);
        suffixText = a.getString(R.styleable.EnhancedEditText_suffixText);
        prefixColors = a.getColorStateList(R.styleable.EnhancedEditText_prefixTextColor);
        suffixColors = a.getColorStateList(R.styleable.EnhancedEditText_suffixTextColor);
        a.recycle();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        view.setOnTouchListener((v, event) -> {
            // Only finger-up is checked, and only when a listener is set; returning false leaves
            // every other touch to the EditText.
            if (event.getAction() != MotionEvent.ACTION_UP || onClickDrawableListener == null) {
                return false;
            }
            float x = event.getX();
            // The prefix area runs from the left edge to paddingLeft plus the drawable width: with
            // 12 px padding and a 30 px drawable, x up to 42 hits. The prefix is tested first, so
            // it wins where both areas overlap.
            if (prefixDrawable != null && x <= view.getPaddingLeft() + prefixDrawable.getBounds().width()) {
                onClickDrawableListener.onClickDrawable(prefixDrawable, DrawablePosition.PREFIX);
                return true;
            }
            // The suffix area mirrors that from the right: on a 300 px view with 12 px right
            // padding and a 24 px drawable, x from 264 up hits.
            if (suffixDrawable != null && x >= view.getWidth() - view.getPaddingRight() - suffixDrawable.getBounds().width()) {
                onClickDrawableListener.onClickDrawable(suffixDrawable, DrawablePosition.SUFFIX);
                return true;
            }
            return false;
        });
        updateDrawables();
    }

    /**
     * Rebuilds both drawables, e.g. after the text size changed.
     */
    public void updateTextSize() {
        updateDrawables();
    }

    /**
     * Colours both drawables for the edit text's current state (focused, enabled, ...).
     */
    public void updateTextColor() {
        int[] state = view.getDrawableState();
        if (prefixDrawable != null) {
            // getColorForState returns 0, which is transparent, when no entry in the list matches
            // the state.
            tint(prefixDrawable, colors(prefixColors).getColorForState(state, 0));
        }
        if (suffixDrawable != null) {
            tint(suffixDrawable, colors(suffixColors).getColorForState(state, 0));
        }
        view.invalidate();
    }

    private ColorStateList colors(ColorStateList colors) {
        // A side with no colours of its own follows the edit text's text colours.
        return colors != null ? colors : view.getTextColors();
    }

    private void tint(Drawable d, int color) {
        // build() makes only these two kinds, so anything that is not a TextDrawable is an
        // IconDrawable.
        if (d instanceof TextDrawable) {
            ((TextDrawable) d).paint.setColor(color);
        } else {
            ((IconDrawable) d).color(color);
        }
    }

    private void updateDrawables() {
        prefixDrawable = build(prefixIcon, prefixText);
        suffixDrawable = build(suffixIcon, suffixText);
        // Once applied, clearing both sides still sets null drawables, so stale ones are removed
        // from the view.
        if (prefixDrawable == null && suffixDrawable == null && !mApplied) {
            return;
        }
        mApplied = true;
        view.setCompoundDrawablesRelative(prefixDrawable, null, suffixDrawable, null);
        // New drawables start uncoloured, so they are tinted for the current state at once.
        updateTextColor();
    }

    private Drawable build(Icon icon, String text) {
        float size = view.getTextSize();
        Drawable d;
        // An icon wins over text when both are set; it is sized to the text size in px.
        if (icon != null) {
            d = new IconDrawable(context, icon).sizePx((int) size);
        } else if (text != null && text.length() > 0) {
            d = new TextDrawable(text, size, view.getPaint());
        } else {
            return null;
        }
        // The hit test in init reads these bounds, so they are set before the drawable is used.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    @Override
    public Drawable getPrefixDrawable() {
        return prefixDrawable;
    }

    @Override
    public void setPrefixIcon(Icon prefixIcon) {
        this.prefixIcon = prefixIcon;
        updateDrawables();
    }

    @Override
    public void setPrefixText(String prefixText) {
        // The icon is cleared so the text can show, since build prefers an icon.
        this.prefixIcon = null;
        this.prefixText = prefixText;
        updateDrawables();
    }

    @Override
    public void setPrefixTextRes(int prefixTextId) {
        setPrefixText(context.getString(prefixTextId));
    }

    @Override
    public void setPrefixColors(ColorStateList prefixColors) {
        this.prefixColors = prefixColors;
        updateTextColor();
    }

    @Override
    public void setPrefixColors(int color) {
        // Both int overloads wrap the colour in a one-colour list, so it applies in every state.
        setPrefixColors(ColorStateList.valueOf(color));
    }

    @Override
    public void setPrefixColor(int color) {
        setPrefixColors(ColorStateList.valueOf(color));
    }

    @Override
    public void setPrefixColorRes(int colorId) {
        setPrefixColors(context.getResources().getColorStateList(colorId, context.getTheme()));
    }

    @Override
    public Drawable getSuffixDrawable() {
        return suffixDrawable;
    }

    @Override
    public void setSuffixIcon(Icon suffixIcon) {
        this.suffixIcon = suffixIcon;
        updateDrawables();
    }

    @Override
    public void setSuffixText(String suffixText) {
        this.suffixIcon = null;
        this.suffixText = suffixText;
        updateDrawables();
    }

    @Override
    public void setSuffixTextRes(int suffixTextId) {
        setSuffixText(context.getString(suffixTextId));
    }

    @Override
    public void setSuffixColors(ColorStateList suffixColors) {
        this.suffixColors = suffixColors;
        updateTextColor();
    }

    @Override
    public void setSuffixColors(int color) {
        setSuffixColors(ColorStateList.valueOf(color));
    }

    @Override
    public void setSuffixColor(int color) {
        setSuffixColors(ColorStateList.valueOf(color));
    }

    @Override
    public void setSuffixColorRes(int colorId) {
        setSuffixColors(context.getResources().getColorStateList(colorId, context.getTheme()));
    }

    @Override
    public void setOnClickDrawableListener(OnClickDrawableListener listener) {
        this.onClickDrawableListener = listener;
    }

    /**
     * Select mode: the field takes no typing and a click anywhere on it calls the listener (e.g. to
     * open a picker that then sets the text).
     */
    @Override
    public void setOnClickSelectListener(OnClickSelectListener listener) {
        // Without focus the soft keyboard never opens, and hiding the cursor removes the typing
        // cue; the click listener keeps the field clickable.
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setCursorVisible(false);
        view.setOnClickListener(listener::onSelect);
    }

    /**
     * One line of text in the edit text's typeface, drawn on the text baseline.
     */
    private static class TextDrawable extends Drawable {
        private final String text;
        private final Paint paint;

        TextDrawable(String text, float size, Paint base) {
            this.text = text;
            // Copies the edit text's paint so the typeface matches, while the size, alignment and
            // later tints stay on this copy.
            this.paint = new Paint(base);
            this.paint.setTextSize(size);
            this.paint.setTextAlign(Paint.Align.LEFT);
        }

        @Override
        public void draw(Canvas canvas) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Centres the text vertically: ascent is negative, so subtracting the mean of ascent
            // and descent lowers the baseline; ascent -30 and descent 8 put it 11 px below
            // centerY.
            float y = getBounds().centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, getBounds().left, y, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) Math.ceil(paint.measureText(text));
        }

        @Override
        public int getIntrinsicHeight() {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Full font extent from ascent to descent, rounded up: ascent -30.2 and descent 7.9
            // give 39.
            return (int) Math.ceil(fm.descent - fm.ascent);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
