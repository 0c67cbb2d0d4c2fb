/*
 * A popup listing delivery members by name and phone in a vertical RecyclerView. The adapter wraps
 * mList, which replace refills in place before notifying, so new data arrives only through
 * replace. Item clicks go to whatever listener setClickListener installs on the adapter.
 * getDataSize reports the current count.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.DeliveryMember;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖员列表
 */
public class HomeDeliveryMemberListPopupWindow extends BasePopupWindow {

    private final Context mContext;
    private List<DeliveryMember> mList;
    private RecyclerView rv;
    SimpleRecycleViewAdapter<DeliveryMember> mAdapter;
    /**
     * 13 is treated as the default, at which the layout's own sizes stay. Any other value sets the
     * name to that size and the phone to two less; for example, 16 gives 16 and 14.
     */
    private int mTextSize = 13;

    public HomeDeliveryMemberListPopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        mList = new ArrayList<>();
        View viewRoot = LayoutInflater.from(mContext).inflate(R.layout.pop_delivery_member_list, null);

        rv = viewRoot.findViewById(R.id.rv);

        mAdapter = new SimpleRecycleViewAdapter<DeliveryMember>(mContext, mList, R.layout.item_delivery_member_info) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, DeliveryMember data) {
                TextView tvName = (TextView) holder.findView(R.id.item_tv_name);
                TextView tvPhone = (TextView) holder.findView(R.id.item_tv_phone);
                tvName.setText(data.name);
                tvPhone.setText(data.phone);
                if (mTextSize != 13) {
                    tvName.setTextSize(mTextSize);
                    tvPhone.setTextSize(mTextSize - 2);
                }
            }
        };

        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        setContentView(viewRoot);
        setTouchable(true);
        setOutsideTouchable(true);

        baseInit();
    }


    /**
     * Entries are copied into the adapter's list. A null argument makes addAll throw.
     */
    public void replace(List<DeliveryMember> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void setClickListener(SimpleRecycleViewAdapter.OnItemClickListener<DeliveryMember> listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public int getDataSize() {
        return mList.size();
    }

    /**
     * No refresh is triggered, so only rows bound after this call use the new size.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }
}
