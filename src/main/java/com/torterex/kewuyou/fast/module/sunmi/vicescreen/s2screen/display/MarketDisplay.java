/*
 * Customer-facing secondary screen for a sale: a header shows the product currently selected, and
 * a list shows every line of the order with the line count and total. The constructor inflates the
 * layout, binds the views and builds the list adapter over mListOrderPro. Callers then push data
 * through refreshHead and refreshOrder. refreshOrder refills that list, updates the totals,
 * notifies the adapter and passes the order on to BpsUtils.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.BasePresentation;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;

import java.util.ArrayList;

public class MarketDisplay extends BasePresentation {


    private TextView tvNameCurPro;
    private TextView tvNumCurPro;
    private TextView tvPriceCurPro;
    private TextView tvTotalPriceCurPro;
    /**
     * These item-prefixed views are the column-header row inside vice_market_layout, which reuses
     * the row ids; initView turns their text white and hides their delete controls.
     */
    private TextView itemTvOrderproName;
    private TextView itemTvOrderproNum;
    private ImageView itemIvReduce;
    private TextView itemTvOrderproPrice;
    private ImageView itemIvAdd;
    private TextView itemTvOrderproTotalPrice;
    private LinearLayout itemLlClear;
    private ImageView itemTvOrderproDel;
    private RecyclerView rvOrderPro;
    private TextView tvCount;
    private TextView tvTotalPrice;
    private TextView tvEmpty;
    private OrderPro mCurOpPro;
    private SimpleRecycleViewAdapter<OrderPro> mAdapterPro;
    /**
     * The list given to the adapter in initView; refreshOrder clears and refills this same
     * instance before calling notifyDataSetChanged.
     */
    private ArrayList<OrderPro> mListOrderPro = new ArrayList<>();
    private Order mOrder;

    public MarketDisplay(Context outerContext, Display display) {
        super(outerContext, display);
        setContentView(R.layout.vice_market_layout);
        // bindView must run before initView, because initView uses the fields that bindView fills.
        bindView(getWindow().getDecorView());
        initView();
    }


    private void initView() {
        itemTvOrderproName.setTextColor(Color.WHITE);
        itemTvOrderproNum.setTextColor(Color.WHITE);
        itemTvOrderproPrice.setTextColor(Color.WHITE);
        itemTvOrderproTotalPrice.setTextColor(Color.WHITE);

        itemTvOrderproDel.setVisibility(View.GONE);
        itemLlClear.setVisibility(View.GONE);


        mAdapterPro = new SimpleRecycleViewAdapter<OrderPro>(getContext(), mListOrderPro, R.layout.item_orderpro_market) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, OrderPro item) {
                // Rows alternate by position: even positions (0, 2, ...) are white and odd
                // positions use #F2F5F8.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F2F5F8"));
                TextView itemTvOrderproName = (TextView) holder.findView(R.id.item_tv_orderpro_name);
                TextView itemTvOrderproNum = (TextView) holder.findView(R.id.item_tv_orderpro_num);
                TextView itemTvOrderproPrice = (TextView) holder.findView(R.id.item_tv_orderpro_price);
                TextView itemTvOrderproTotalPrice = (TextView) holder.findView(R.id.item_tv_orderpro_total_price);
                // Numbering is 1-based, so position 0 shows "1." before the name.
                itemTvOrderproName.setText((position + 1) + "." + item.name);
                // The quantity text from DecimalUtil.trim2Str(num, 3) is followed by the unit name
                // with no space between them.
                itemTvOrderproNum.setText(DecimalUtil.trim2Str(item.num,3) + item.unit_name);
                itemTvOrderproPrice.setText(item.getSingleOriginalPrice() + "");
                itemTvOrderproTotalPrice.setText(item.getRealPrice() + "");
                // Each row hides its divider and delete area, so the customer screen shows no edit
                // controls.
                holder.getRootView().findViewById(R.id.item_line).setVisibility(View.GONE);
                holder.getRootView().findViewById(R.id.item_ll_del).setVisibility(View.GONE);
            }

        };

        rvOrderPro.setAdapter(mAdapterPro);
        rvOrderPro.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * A null product blanks all four header fields instead of leaving the previous product's
     * values.
     */
    public void refreshHead(OrderPro curPro) {
        mCurOpPro = curPro;
        String name = "";
        String price = "";
        String num = "";
        String total = "";

        if (mCurOpPro != null) {
            name = mCurOpPro.name;
            price = mCurOpPro.getSingleOriginalPrice() + "";
            num = DecimalUtil.trim2Str(mCurOpPro.num,3) + mCurOpPro.unit_name;
            total = mCurOpPro.getRealPrice() + "";
        }
        tvNameCurPro.setText(name);
        tvPriceCurPro.setText(price);
        tvNumCurPro.setText(num);
        tvTotalPriceCurPro.setText(total);
    }

    /**
     * A null order empties the list, shows the empty label and displays count 0 and total 0.0.
     */
    public void refreshOrder(Order order) {
        mOrder = order;
        mListOrderPro.clear();
        if (order != null) {
            mListOrderPro.addAll(order.prolist);
        }
        tvEmpty.setVisibility(mListOrderPro.size() == 0 ? View.VISIBLE : View.GONE);
        int count = 0;
        float total = 0;
        if (mOrder != null) {
            // The count is the number of order lines, not the sum of their quantities.
            count = mOrder.prolist.size();
            total = mOrder.getTotalRealPrice();
        }
        tvCount.setText(count + "");
        // The float total goes through string concatenation, so 12.5f shows as "12.5" with no
        // fixed number of decimals.
        tvTotalPrice.setText(total + "");
        if(mAdapterPro!=null) {
            mAdapterPro.notifyDataSetChanged();
        }
        // The order is forwarded even when it is null.
        BpsUtils.get().showProMenu(order);
    }

    /**
     * Looks up every widget by id in the decor view; the main layout must contain all of these ids
     * for initView to run.
     */
    private void bindView(View rootView) {
        tvNameCurPro = (TextView)rootView.findViewById(R.id.tv_name_cur_pro);
        tvNumCurPro = (TextView)rootView.findViewById(R.id.tv_num_cur_pro);
        tvPriceCurPro = (TextView)rootView.findViewById(R.id.tv_price_cur_pro);
        tvTotalPriceCurPro = (TextView)rootView.findViewById(R.id.tv_total_price_cur_pro);
        itemTvOrderproName = (TextView)rootView.findViewById(R.id.item_tv_orderpro_name);
        itemTvOrderproNum = (TextView)rootView.findViewById(R.id.item_tv_orderpro_num);
        itemIvReduce = (ImageView)rootView.findViewById(R.id.item_iv_reduce);
        itemTvOrderproPrice = (TextView)rootView.findViewById(R.id.item_tv_orderpro_price);
        itemIvAdd = (ImageView)rootView.findViewById(R.id.item_iv_add);
        itemTvOrderproTotalPrice = (TextView)rootView.findViewById(R.id.item_tv_orderpro_total_price);
        itemLlClear = (LinearLayout)rootView.findViewById(R.id.item_ll_del);
        itemTvOrderproDel = (ImageView)rootView.findViewById(R.id.item_tv_orderpro_del);
        rvOrderPro = (RecyclerView)rootView.findViewById(R.id.rv_order_pro);
        tvCount = (TextView)rootView.findViewById(R.id.tv_count);
        tvTotalPrice = (TextView)rootView.findViewById(R.id.tv_total_price);
        tvEmpty = (TextView)rootView.findViewById(R.id.tv_empty_order_pro);
    }

}
