/*
 * Shows handover records in a popup 250dp wide below an anchor view. Tapping a row parses that
 * record's print_data JSON as a list of string lists, sends it to the print manager and closes the
 * popup. The constructor builds the view and the adapter once, both over mListrecord.
 * showAsDropDown(View, List) refills that same list in place, notifies the adapter and sets the
 * height before showing, so data and height only change through that overload.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.HandOverRecord;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.adapter.listadapter.HandoverRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 交接记录弹窗
 */
public class HandoverRecordPopWindow extends PopupWindow{
    private Context mContext;
    private ListView lvHandoverRecord;
    /**
     * The adapter keeps this exact list instance, so it is cleared and refilled rather than
     * reassigned.
     */
    private List<HandOverRecord> mListrecord=new ArrayList<>();
    private HandoverRecordAdapter mAdapter;
    public HandoverRecordPopWindow(Context context) {
        mContext=context;
        initView();
    }
    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_list, null);
        int mWidth= DensityUtils.dp2px(250f);
        setContentView(view);
        lvHandoverRecord=view.findViewById(R.id.lv_popwindow);
        mAdapter=new HandoverRecordAdapter(mListrecord,mContext);
        lvHandoverRecord.setAdapter(mAdapter);
        setWidth(mWidth);
        setFocusable(true);

        //设置listview分割线样式
        lvHandoverRecord.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.deep_gray)));
        lvHandoverRecord.setDividerHeight(DensityUtils.dp2px(1f));
        lvHandoverRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListrecord directly, which stays valid because the adapter
                // shows this same list.
                List<ArrayList<String>> list = JsonUtil.fromJson(mListrecord.get(position).print_data, new TypeToken<List<ArrayList<String>>>() {}.getType());
                // A null parse result leaves the popup open and prints nothing.
                if (list!=null){
                    PrintManager.getInstance().printCustomData(mContext, list, false, false, true, false);
                    dismiss();
                }
            }
        });
        //触摸事件有效
        setTouchable(true);

        //加这个方法是为了让popwindow以外的区域 可以点击取消
        setOutsideTouchable(true);
    }
    public void showAsDropDown(View anchor,List<HandOverRecord> list) {
        mListrecord.clear();
        mListrecord.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Each row counts as 46dp, and the height is capped at ten rows. For example, 3 records
        // give 138dp, while 15 records give 460dp and the rest scroll; an empty list gives height
        // 0.
        int height = DensityUtils.dp2px(46f);
        int sumHeight=mListrecord.size()*height;
        //获取 lv 内容的 总高度 和 控件的规定高度。取小

        setHeight(mListrecord.size()>10? height*10:sumHeight);
        super.showAsDropDown(anchor);
    }
}
