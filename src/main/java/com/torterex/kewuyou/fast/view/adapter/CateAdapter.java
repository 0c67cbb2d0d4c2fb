/*
 * ListView adapter for a category sidebar. The constructor drops any category whose id is in the
 * shop config's comma-separated hidden list. getView shows each category's name and a count badge.
 * The row at mSelectedPosition gets inverted colors: a white background with text in
 * bgColorResourceId, while other rows use the opposite. The badge comes from the category's own
 * count when MainActivity.leftOpMode is 1. Once setCounter has supplied a map, that map decides
 * instead: the badge shows the map's value when the id is present and is hidden otherwise.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CateAdapter extends BaseAdapter {
    private static final String TAG = CateAdapter.class.getName();
    private Context context;
    private List<Cate> data;
    public int mSelectedPosition = 0;
    private HashMap<String, Float> mCounter;
    private LayoutInflater inflater;
    private int bgColorResourceId;
    private int counterBgResourceId; // 角标背景

    public CateAdapter(Context context, List<Cate> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        bgColorResourceId = R.color.blue;
        this.counterBgResourceId = R.drawable.dot_red_shape;
        // 过滤掉配置为隐藏的类别
        String hiddenCateList = ShopConfUtils.get().getConfList().getHiddenCateList();
        if (TextUtils.isEmpty(hiddenCateList)) {
            // With nothing hidden, the caller's list object is used as is, so later changes to it
            // show up here. The filtered case builds a separate list.
            this.data = data;
        } else {
            // The commas make the match work on whole ids. With a hidden list of "1,12", the id
            // "2" is looked up as ",2," and kept, while "12" is found and dropped. Without the
            // commas, "2" would match inside "12".
            hiddenCateList = "," + hiddenCateList + ",";
            this.data = new ArrayList<>();
            for (Cate cate : data) {
                String cateId = cate.getId();
                // A category with an empty id is never hidden.
                if (!TextUtils.isEmpty(cateId) && hiddenCateList.contains("," + cateId + ",")) {
                    continue;
                }

                this.data.add(cate);
            }
        }
    }

    public void setBgColorResourceId(int bgColorResourceId) {
        this.bgColorResourceId = bgColorResourceId;
    }

    public void setCounterBgResourceId(int counterBgResourceId) {
        this.counterBgResourceId = counterBgResourceId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Cate cate = data.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cate, parent, false);
        }

        TextView tvTemplateName = convertView.findViewById(R.id.tv_cate);
        TextView tvCounter = convertView.findViewById(R.id.tv_count);

        if (cate != null) {
            tvTemplateName.setText(cate.getName());

            String count = cate.getCount();
            // The count is parsed as a double, so a non-numeric count throws
            // NumberFormatException. It is then formatted to two decimals and passed through
            // ArithUtil.subZeroAndDot for display.
            if (!TextUtils.isEmpty(count) && MainActivity.leftOpMode == 1) {
                double countd = Double.parseDouble(count);
                if (countd > 0) {
                    tvCounter.setVisibility(View.VISIBLE);
                } else {
                    tvCounter.setVisibility(View.GONE);
                }
                count = String.format("%.2f", countd);
                String tvStr = ArithUtil.subZeroAndDot(count);
                tvCounter.setText(tvStr);
            } else {
                tvCounter.setVisibility(View.GONE);
            }

            // When a counter map is set, it overrides the visibility and text decided above.
            if (mCounter != null) {
                if (mCounter.containsKey(cate.getId())) {
                    tvCounter.setBackgroundResource(counterBgResourceId);
                    tvCounter.setVisibility(View.VISIBLE);
                    // The Float is unboxed, so a key mapped to null would throw here.
                    String countF = DecimalUtil.subZeroAndDot(mCounter.get(cate.getId()).floatValue());
                    tvCounter.setText(countF);
                } else {
                    tvCounter.setVisibility(View.GONE);
                }
            }
        }
        setColor(position, convertView, tvTemplateName);
        return convertView;
    }

    private void setColor(int position, View convertView, TextView tvTemplateName) {
        if (position == mSelectedPosition) {
            convertView.setBackgroundColor(convertView.getResources().getColor(R.color.white));
            tvTemplateName.setTextColor(convertView.getResources().getColor(bgColorResourceId));
        } else {
            convertView.setBackgroundColor(convertView.getResources().getColor(bgColorResourceId));
            tvTemplateName.setTextColor(convertView.getResources().getColor(R.color.white));
        }
    }

    /**
     * Only the reference is stored; the new counts appear the next time getView runs.
     */
    public void setCounter(HashMap<String, Float> counter) {
        this.mCounter = counter;
    }
}
