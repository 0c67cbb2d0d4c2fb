/*
 * A search field made of an edit text, a clear icon, a search button and a leading icon, which
 * reports queries through one Action<String>. By default the button is hidden and every text
 * change invokes the action as a live search. setShowSearchButton(true) shows the button and turns
 * live triggering off, so the action fires only on a button click or the keyboard's search key.
 * afterInit is a hook that runs last in init for subclasses to restyle the found views.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.task.Action;

public class SearchBar extends FrameLayout {
    protected ImageView ivImage;
    protected LastInputEditText etSearch;
    protected ImageView ivClear;
    protected TextView tvSearch;
    /**
     * This only decides whether non-empty text shows the icon; empty text hides the icon either
     * way.
     */
    protected boolean mShowClearButton = true;
    /**
     * True while the search button is hidden; setShowSearchButton keeps it the inverse of the
     * button's visibility.
     */
    protected boolean mTriggerTextChanged = true;
    protected Action<String> mActionSearch;

    public SearchBar(Context context) {
        super(context);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_search_bar, this);
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_search_clean);
        tvSearch = findViewById(R.id.tv_search);
        ivImage = findViewById(R.id.iv_search);

        // Setting "" fires both text watchers, so the icon hides and, in live mode, the action
        // gets "".
        ivClear.setOnClickListener(v -> {
            etSearch.setText("");
        });

        // This first watcher only toggles the clear icon; live searching is handled by the second
        // one.
        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                if (TextUtils.isEmpty(text)) {
                    ivClear.setVisibility(GONE);
                } else {
                    if (mShowClearButton) {
                        ivClear.setVisibility(VISIBLE);
                    }
                }
            }
        });
        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                if (mTriggerTextChanged && mActionSearch != null) {
                    mActionSearch.invoke(text);
                }
            }
        });

        // The IME search key goes through the button's click, so it gets the same action and
        // keyboard hiding; returning false leaves default handling in place.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tvSearch.callOnClick();
                }
                return false;
            }
        });
        // A click invokes the action whatever mTriggerTextChanged is, then hides the soft
        // keyboard.
        tvSearch.setOnClickListener(v -> {
            if (mActionSearch != null) {
                mActionSearch.invoke(etSearch.getText().toString());
            }
            SoftKeyboardUtils.hideSoftKeyboard(etSearch, getContext());
        });

        // Starts in live mode with the button hidden; this runs before afterInit so subclasses can
        // change it.
        setShowSearchButton(false);
        afterInit();
    }

    public void setShowClearButton(boolean showClearButton) {
        mShowClearButton = showClearButton;
    }

    /**
     * For example, true shows the button and disables live triggering; a later
     * setTriggerWhenTextChanged call can still override that.
     */
    public void setShowSearchButton(boolean showSearchButton) {
        tvSearch.setVisibility(showSearchButton ? VISIBLE : GONE);
        setTriggerWhenTextChanged(!showSearchButton);
    }

    public void setTriggerWhenTextChanged(boolean triggerWhenTextChanged) {
        mTriggerTextChanged = triggerWhenTextChanged;
    }

    public void setHint(String hint) {
        etSearch.setHint(hint);
    }


    public void setSearchAction(Action<String> actionSearch) {
        mActionSearch = actionSearch;
    }

    public LastInputEditText getSearchEditText() {
        return etSearch;
    }

    /**
     * Like the clear icon, this fires the text watchers.
     */
    public void clearText() {
        etSearch.setText("");
    }

    /**
     * Runs from the constructor, before any subclass field initializers have run.
     */
    protected void afterInit() {

    }
}
