/*
 * A two-part search keyboard, with letters on the left and a numeric pad on the right, that writes
 * into a TextView supplied through attachTextView. Letter keys append the letter in upper case to
 * that view and move the cursor to the end when the view is an EditText. The pad's confirm key
 * hands the view's current text to the Action given alongside it. A text watcher removes focus
 * from the view whenever its text becomes empty. Letters and confirm both check the bound view for
 * null, so they have no effect until attachTextView has been called.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.task.Action;

public class KeyboardForSearchProduct extends FrameLayout {
    private TextView mTextView;
    private boolean shouldRender;
    private KeyboardViewFullV4 left;
    private Action<String> mActionDone;
    private KeyboardViewV4Num right;
    private String TAG = "KB";

    /**
     * attachTextView moves this one watcher from view to view. It clears focus only when the text
     * is empty and the bound view currently has focus.
     */
    private SimpleTextChangedListener watcher = new SimpleTextChangedListener() {
        @Override
        public void onTextChanged(String str) {
            if (TextUtils.isEmpty(str) && KeyboardForSearchProduct.this.mTextView.hasFocus()) {
                KeyboardForSearchProduct.this.mTextView.clearFocus();
            }
        }
    };

    public KeyboardForSearchProduct(Context context) {
        super(context);
        init();
    }

    public KeyboardForSearchProduct(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public KeyboardForSearchProduct(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_keyborad_for_search_product, this);
        this.left = (KeyboardViewFullV4) findViewById(R.id.keyboard_left);
        this.right = (KeyboardViewV4Num) findViewById(R.id.keyboard_right);
        this.left.setKeyboardOnClickListener(new KeyboardViewFullV4.KeyboardOnClickListener() {
            @Override
            public void onClickBackspace() {
                KeyboardForSearchProduct.this.back();
            }

            @Override
            public void onClickNext() {
            }

            @Override
            public void onClickLetter(String str) {
                if (KeyboardForSearchProduct.this.mTextView != null) {
                    // Builds the new text from the current content plus the upper-cased letter
                    // rather than inserting at the cursor, so the letter always lands at the end.
                    // Earlier text keeps its case, so "ab" plus "c" gives "abC".
                    KeyboardForSearchProduct.this.mTextView.setText(KeyboardForSearchProduct.this.mTextView.getText().toString() + str.toUpperCase());
                    if (KeyboardForSearchProduct.this.mTextView instanceof EditText) {
                        ((EditText) KeyboardForSearchProduct.this.mTextView).setSelection(KeyboardForSearchProduct.this.mTextView.getText().length());
                    }
                }
            }
        });
        this.right.setKeyboardOnClickListener(new KeyboardViewV4Num.KeyboardOnClickListener() {
            @Override
            public void onClickNum(String str) {
            }

            @Override
            public void onClickDelete(String str) {
                KeyboardForSearchProduct.this.back();
            }

            @Override
            public void onClickConfirm() {
                if (KeyboardForSearchProduct.this.mActionDone == null || KeyboardForSearchProduct.this.mTextView == null) {
                    return;
                }
                // The text is read at the moment of the press, so the action receives whatever the
                // view holds then.
                KeyboardForSearchProduct.this.mActionDone.invoke(KeyboardForSearchProduct.this.mTextView.getText().toString());
            }
        });
    }

    /**
     * Takes the watcher off the previously bound view before binding the new one. It also removes
     * the watcher from the new view first, so calling this twice with the same view does not
     * register it twice. The numeric pad is attached to the same view.
     */
    public void attachTextView(TextView textView, Action<String> action) {
        if (this.mTextView != null) {
            this.mTextView.removeTextChangedListener(this.watcher);
        }
        this.mTextView = textView;
        textView.removeTextChangedListener(this.watcher);
        this.mTextView.addTextChangedListener(this.watcher);
        this.mActionDone = action;
        this.right.attach(textView);
    }

    private void back() {
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // shouldRender is true only while the window is visible.
        if (visibility == VISIBLE) {
            this.shouldRender = true;
        } else {
            this.shouldRender = false;
        }
    }

    @Override
    protected void measureChild(View view, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(view, parentWidthMeasureSpec, parentHeightMeasureSpec);
        // Logs every child measurement pass, with its specs, under the KB tag.
        Log.d(this.TAG, "measureChild() called with: child = [" + view + "], parentWidthMeasureSpec = [" + parentWidthMeasureSpec + "], parentHeightMeasureSpec = [" + parentHeightMeasureSpec + "]");
    }

    @Override
    protected void measureChildWithMargins(View view, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(view, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        Log.d(this.TAG, "measureChildWithMargins() called with: child = [" + view + "], parentWidthMeasureSpec = [" + parentWidthMeasureSpec + "], widthUsed = [" + widthUsed + "], parentHeightMeasureSpec = [" + parentHeightMeasureSpec + "], heightUsed = [" + heightUsed + "]");
    }
}
