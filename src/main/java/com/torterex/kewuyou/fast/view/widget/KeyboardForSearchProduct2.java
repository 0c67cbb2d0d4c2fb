/*
 * A search keyboard with a letter panel and a number panel that swap in place. It keeps its own
 * StringBuilder buffer and mirrors it into a bound TextView. Character keys are found by walking
 * the view tree after inflation: any SuperTextView that is not one of the four function keys
 * appends its label. Delete, clear and character keys update the buffer and the view, then notify
 * the OnKeyboardClick listener. bindTextView creates the buffer, so it has to run before the first
 * delete or character press.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.torterex.kewuyou.fast.R;

import java.util.ArrayList;

public class KeyboardForSearchProduct2 extends FrameLayout {
    private SuperTextView change;
    private SuperTextView clean;
    private SuperTextView del;
    private SuperTextView enter;
    private Context context;
    private View keyboard;
    private View number;
    private OnKeyboardClick onKeyboardClick;
    private TextView outText;
    /**
     * Created by bindTextView and replaced by the clear key. It stays null until bindTextView
     * runs.
     */
    private StringBuilder stringBuilder;
    private ArrayList<SuperTextView> mListTextView = new ArrayList<>();

    public interface OnKeyboardClick {
        void clean();

        void del(String str);

        void enter();

        void input(String str);
    }

    public KeyboardForSearchProduct2(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardForSearchProduct2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public KeyboardForSearchProduct2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }

    public void setOnKeyboardClick(OnKeyboardClick onKeyboardClick) {
        this.onKeyboardClick = onKeyboardClick;
    }

    /**
     * Binding starts a new, empty buffer, so text already in the view is not picked up. The next
     * key press overwrites the view with the buffer's content.
     */
    public void bindTextView(TextView textView) {
        this.outText = textView;
        this.stringBuilder = new StringBuilder();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_keyborad_for_search_product_2, this);
        this.keyboard = findViewById(R.id.ll_keyboard);
        this.number = findViewById(R.id.ll_num);
        this.change = (SuperTextView) findViewById(R.id.stv_change);
        this.del = (SuperTextView) findViewById(R.id.stv_del);
        this.clean = (SuperTextView) findViewById(R.id.stv_clear);
        this.enter = (SuperTextView) findViewById(R.id.stv_enter);
        // Each press shows the other panel and swaps the button's label to match.
        this.change.setOnClickListener(view -> {
            if (keyboard.getVisibility() == VISIBLE) {
                keyboard.setVisibility(GONE);
                number.setVisibility(VISIBLE);
                change.setText("字母");
            } else {
                keyboard.setVisibility(VISIBLE);
                number.setVisibility(GONE);
                change.setText("数字");
            }
            invalidate();
        });
        this.del.setOnClickListener(view -> {
            // The length guard means deleting from an empty buffer leaves it empty. The empty text
            // is still pushed to the view, and del still fires.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            TextView outView = outText;
            if (outView != null) {
                outView.setText(stringBuilder.toString());
            }
            OnKeyboardClick onKeyboardClick = this.onKeyboardClick;
            if (onKeyboardClick != null) {
                onKeyboardClick.del(stringBuilder.toString());
            }
        });
        this.clean.setOnClickListener(view -> {
            stringBuilder = new StringBuilder();
            TextView outView = outText;
            if (outView != null) {
                outView.setText(stringBuilder.toString());
            }
            OnKeyboardClick onKeyboardClick = this.onKeyboardClick;
            if (onKeyboardClick != null) {
                onKeyboardClick.clean();
            }
        });
        this.enter.setOnClickListener(view -> {
            OnKeyboardClick onKeyboardClick = this.onKeyboardClick;
            if (onKeyboardClick != null) {
                onKeyboardClick.enter();
            }
        });
        // While the constructor runs, this view has no parent yet. getRootView therefore returns
        // this widget, and the search covers only the inflated keyboard layout.
        findView(getRootView());
        ArrayList<SuperTextView> arrayList = this.mListTextView;
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        for (SuperTextView superTextView : this.mListTextView) {
            superTextView.setOnClickListener(view -> {
                // Appends the pressed key's label and shows the whole buffer. For example, a
                // buffer of "A1" plus key "B" displays "A1B" and passes "A1B" to input().
                stringBuilder.append(superTextView.getText().toString());
                TextView outView = this.outText;
                if (outView != null) {
                    outView.setText(stringBuilder.toString());
                }
                OnKeyboardClick onKeyboardClick = this.onKeyboardClick;
                if (onKeyboardClick != null) {
                    onKeyboardClick.input(stringBuilder.toString());
                }
            });
        }
    }

    // collects the character keys, skipping the function keys
    private void findView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                int id = child.getId();
                // A matching child is added before the walk descends into it, so keys are
                // collected depth first, in layout order.
                if ((child instanceof SuperTextView) && id != R.id.stv_clear && id != R.id.stv_del && id != R.id.stv_change && id != R.id.stv_enter) {
                    this.mListTextView.add((SuperTextView) child);
                }
                findView(child);
            }
        }
    }
}
