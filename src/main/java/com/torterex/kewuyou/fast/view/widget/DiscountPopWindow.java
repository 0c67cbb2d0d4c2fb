/*
 * A popup that shows itself from its constructor, just below the given layout, with a grid of
 * discount rates stored in SPUtils as a JSON list of strings. Tapping a rate sends that string to
 * the listener and dismisses the popup. Every dismissal, including a touch outside, then calls
 * onDiscountPopWindowDismiss.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.view.adapter.StringAdapter;

import java.util.List;

public class DiscountPopWindow extends PopupWindow {

    private GridView gridview_discount;
    private StringAdapter adapter;
    private List<String> data;

    private DiscountPopWindowListener mListener;

    public DiscountPopWindow(Context context, RelativeLayout layout, DiscountPopWindowListener listener) {
        super(context);
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_window_discount, null);
        setContentView(popView);
        gridview_discount= (GridView) popView.findViewById(R.id.gridview_discount);

        this.mListener=listener;

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setTouchable(true);

        // With NO_GRAVITY the coordinates are screen positions, so adding the layout's height
        // places the popup at its bottom edge, 30px right of its left side; a layout at (100, 400)
        // with height 80 shows the popup at (130, 480).
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        int height = layout.getHeight();

        showAtLocation(layout, Gravity.NO_GRAVITY, location[0]+30, location[1] + height);


        // "-1" is the fallback when nothing is stored; in that case no adapter is set and the grid
        // stays empty.
        String discountStr = (String) SPUtils.get("discount_rate_list", "-1");
        if (!"-1".equals(discountStr)){
            data = (List) JsonUtil.fromJson(discountStr, new TypeToken<List<String>>() {}.getType());
            adapter = new StringAdapter(context,data);
            gridview_discount.setAdapter(adapter);
        }

        gridview_discount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The rate comes from the grid's own adapter by position, not from the data field.
                StringAdapter adapter = (StringAdapter) parent.getAdapter();
                String rate =(String) adapter.getItem(position);
                mListener.onDiscountPopWindowClick(rate);
                // dismiss triggers the dismiss listener, so the listener gets the click callback
                // first and the dismiss callback second.
                DiscountPopWindow.this.dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null) {
                    mListener.onDiscountPopWindowDismiss();
                }
            }
        });

    }

    /**
     * Click receives the chosen rate exactly as stored; dismiss fires on every close, whether or
     * not a rate was chosen.
     */
    public interface DiscountPopWindowListener{
        public void onDiscountPopWindowClick(String rate);
        public void onDiscountPopWindowDismiss();
    }
}
