/*
 * Popup list of categories that passes the tapped one to onCateSelected and then closes. Width is
 * fixed at 180dp. Height grows by 45dp per item up to eight rows; beyond that the list scrolls
 * inside the window.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.view.adapter.CateListForSearchAdapter;

import java.util.ArrayList;

public class CateListWindow extends PopupWindow {

    private ListView lv;
    private CateListForSearchAdapter mAdapterCate;
    private ArrayList<Cate> data;

    public CateListWindow(Context context, ArrayList<Cate> list) {
        super(context);
        this.data = list;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window_cate_list, null);
        lv = (ListView) contentView.findViewById(R.id.lv_cate);

        //设置弹出窗体的View
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(DensityUtils.dp2px(180));
        //设置弹出窗体可获得焦点
        this.setFocusable(true);

        int maxLimit = 8;
        int itemHeight = DensityUtils.dp2px(45);
        int MAX_ITEM_HEIGHT = itemHeight * maxLimit;
        int tempHeight = itemHeight * data.size();

        // For example, 3 categories give 135dp and 12 give the eight-row cap of 360dp, each
        // converted with dp2px. An empty list gives height 0.
        int windowHeight = data.size() > maxLimit ? MAX_ITEM_HEIGHT : tempHeight;
        //设置弹出窗体可点击
        this.setTouchable(true);
        this.setHeight(windowHeight);
        //设置点击外关闭窗口
        this.setOutsideTouchable(true);

        mAdapterCate = new CateListForSearchAdapter(data, context);
        lv.setAdapter(mAdapterCate);
        lv.setDividerHeight(0);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the same list the adapter was built from. A null entry
                // is ignored and the window stays open.
                Cate cate = data.get(position);
                if (cate != null) {
                    onCateSelected(cate);
                    dismiss();
                }
            }
        });


    }

    /**
     * Empty hook for callers to override. It runs before the window is dismissed.
     */
    public void onCateSelected(Cate cate) {

    }
}
