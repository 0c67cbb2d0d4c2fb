/*
 * A search keyboard with separate letter and number panels, each carrying its own delete, clear
 * and enter keys. It appends key labels to a bound TextView and reports changes to an
 * OnKeyboardClick listener. After inflation, findView walks the layout and treats every
 * SuperTextView other than the nine function keys as a character key. A character press rebuilds
 * the buffer from the view's current text plus the key's label, so text set on the view from
 * elsewhere is kept. Delete and clear work on the buffer alone, and enter only notifies the
 * listener.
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

public class KeyboardForSearchProduct3 extends FrameLayout {
    private final Context context;
    private final ArrayList<SuperTextView> mListTextView = new ArrayList<>();
    private OnKeyboardClick onKeyboardClick;
    private TextView outText;
    private View ll_letter;
    private View ll_num;
    /**
     * Starts empty and is replaced on bind, on clear and on every character press. Delete trims
     * its last character.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    public interface OnKeyboardClick {
        void clean();

        void del(String str);

        void enter();

        void input(String str);
    }

    public KeyboardForSearchProduct3(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardForSearchProduct3(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public KeyboardForSearchProduct3(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }

    public void setOnKeyboardClick(OnKeyboardClick onKeyboardClick) {
        this.onKeyboardClick = onKeyboardClick;
    }

    public void bindTextView(TextView textView) {
        this.outText = textView;
        this.stringBuilder = new StringBuilder();
    }

    private void init() {
        View rootView = inflate(getContext(), R.layout.layout_keyborad_for_search_product_3, this);
        ll_letter = rootView.findViewById(R.id.ll_letter);
        ll_num = rootView.findViewById(R.id.ll_num);
        SuperTextView stv_change = rootView.findViewById(R.id.stv_change);
        SuperTextView stv_change_n = rootView.findViewById(R.id.stv_change_n);
        SuperTextView stv_del = rootView.findViewById(R.id.stv_del);
        SuperTextView stv_clean = rootView.findViewById(R.id.stv_clean);
        SuperTextView stv_clean_n = rootView.findViewById(R.id.stv_clean_n);
        SuperTextView stv_del_n = rootView.findViewById(R.id.stv_del_n);
        SuperTextView stv_point = rootView.findViewById(R.id.stv_point);
        SuperTextView stv_enter = rootView.findViewById(R.id.stv_enter);
        SuperTextView stv_enter_n = rootView.findViewById(R.id.stv_enter_n);
        stv_point.setOnClickListener(view -> {
            //不做操作
        });
        // Each change key sets both panels explicitly rather than toggling, so pressing the same
        // key twice leaves the same panel shown.
        stv_change.setOnClickListener(view -> {
            ll_letter.setVisibility(View.GONE);
            ll_num.setVisibility(View.VISIBLE);
            invalidate();
        });
        stv_change_n.setOnClickListener(view -> {
            ll_letter.setVisibility(View.VISIBLE);
            ll_num.setVisibility(View.GONE);
            invalidate();
        });
        stv_clean.setOnClickListener(view -> clearAllData());
        stv_clean_n.setOnClickListener(view -> clearAllData());
        // Deletes from the buffer, not from the view's text. For example, right after bindTextView
        // on a view showing "AB", delete leaves the buffer empty and sets the view to an empty
        // string.
        stv_del.setOnClickListener(view -> {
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
        // The number panel's delete key uses the same buffer-based handling as stv_del.
        stv_del_n.setOnClickListener(view -> {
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
        stv_enter.setOnClickListener(view -> {
            OnKeyboardClick onKeyboardClick = this.onKeyboardClick;
            if (onKeyboardClick != null) {
                onKeyboardClick.enter();
            }
        });
        stv_enter_n.setOnClickListener(view -> {
            OnKeyboardClick onKeyboardClick = this.onKeyboardClick;
            if (onKeyboardClick != null) {
                onKeyboardClick.enter();
            }
        });
        findView(rootView);
        if (mListTextView != null && !mListTextView.isEmpty()) {
            for (SuperTextView superTextView : mListTextView) {
                superTextView.setOnClickListener(view -> {
                    // Rebuilt from the view's text on every press, so a view showing "AB" and key
                    // "3" give "AB3". With no bound view, the buffer stays empty and input()
                    // receives an empty string.
                    stringBuilder = new StringBuilder(); // 确保每次点击都创建新的StringBuilder
                    if (outText != null) {
                        stringBuilder.append(outText.getText().toString()); // 保留原有内容
                        stringBuilder.append(superTextView.getText().toString());
                        outText.setText(stringBuilder.toString());
                    }
                    if (onKeyboardClick != null) {
                        onKeyboardClick.input(stringBuilder.toString());
                    }
                });
            }
        }
    }

    /**
     * Empties the buffer and the bound view, then fires clean() whether or not there was any text.
     * Both clear keys route here.
     */
    public void clearAllData() {
        stringBuilder = new StringBuilder();
        if (outText != null) {
            outText.setText(stringBuilder.toString());
        }
        if (onKeyboardClick != null) {
            onKeyboardClick.clean();
        }
    }

    // collects the character keys, skipping the function keys
    private void findView(View view) {
        // Depth-first walk from the inflated root. The point key is excluded as well, so the click
        // handler set on it earlier is not replaced by the character handler.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                int id = child.getId();
                if ((child instanceof SuperTextView) && id != R.id.stv_del && id != R.id.stv_del_n && id != R.id.stv_change
                        && id != R.id.stv_change_n && id != R.id.stv_enter && id != R.id.stv_enter_n && id != R.id.stv_clean
                        && id != R.id.stv_clean_n && id != R.id.stv_point) {
                    this.mListTextView.add((SuperTextView) child);
                }
                findView(child);
            }
        }
    }
}
