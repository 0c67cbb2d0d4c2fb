/*
 * Shows one piece of text on a secondary screen. The constructor sets the layout, onCreate looks
 * up the TextView, and update writes into it.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.BasePresentation;

public class TextDisplay extends BasePresentation {
    private TextView tv;

    public TextDisplay(Context outerContext, Display display) {
        super(outerContext, display);
        setContentView(R.layout.vice_text_layout); // 设置布局
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv = findViewById(R.id.tv);
    }

    public void update(String text) {
        // Calls before onCreate are ignored because tv is still null.
        if (tv != null) {
            tv.setText(text);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
