/*
 * A bare secondary-display window for the face-pay loading screen whose single text view can be
 * updated while it is shown.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

public class FacePayLoadingDisplay extends Presentation {
    private TextView tv;

    public FacePayLoadingDisplay(Context outerContext, Display display) {
        super(outerContext, display);
        setContentView(R.layout.vice_face_pay_loading_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv = findViewById(R.id.tv);
    }

    /**
     * Does nothing until onCreate has looked up tv, which happens when the window is first
     * created, not in the constructor.
     */
    public void update(String text) {
        if (tv != null) {
            tv.setText(text);
        }
    }
}
