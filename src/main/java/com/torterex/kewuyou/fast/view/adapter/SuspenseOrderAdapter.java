/*
 * Builds the rows of a list of pending orders: each row shows a number label, phone, price,
 * creation time, a type icon or pickup code, and a colored strip chosen by status. getView
 * inflates a row the first time a position is asked for and fills it from the order at that
 * position. It then stores the row in a map keyed by position. Later calls for that position
 * return the stored row unchanged, and the recycled view the list passes in is never used.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.OrderDeliveryList;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 悬挂订单
 */
public class SuspenseOrderAdapter extends BaseAdapter {
    /**
     * Holds one built row per position; entries are only added here, so a row keeps showing its
     * order as it was when first displayed.
     */
    HashMap<Integer, View> viewHashMap = new HashMap<>();
    private Context context;
    private LayoutInflater inflater;
    private List<OrderDeliveryList.List> data;

    public SuspenseOrderAdapter(Context context, List<OrderDeliveryList.List> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        final OrderDeliveryList.List orderList = data.get(position);
        View convertView;
        //从这个viewHashMap里找对应position的View对象,是不是已经加载过了，
        if (viewHashMap.get(position) == null) {
            convertView = inflater.inflate(R.layout.item_suspense_order, viewGroup, false);
            //加载 item view
            TextView tvPhone = (TextView)convertView.findViewById(R.id.tv_suspense_phone);
            TextView tvId = (TextView) convertView.findViewById(R.id.tv_id);
            TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            TextView tvCreateTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            TextView tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            // The code label and the type icon start hidden or empty, and only the order kinds
            // that need them fill them in below.
            tvCode.setVisibility(View.GONE);
            ImageView ivIdent = (ImageView) convertView.findViewById(R.id.iv_ident);
            ivIdent.setImageResource(0);

            View cateColor = convertView.findViewById(R.id.cate_color);

            if (orderList != null) {

                String day_serial_num = orderList.day_serial_num;
                String price = orderList.price;
                String create_time = orderList.create_time;

                // The number label, the type-specific parts and the phone text are all set only
                // when the day serial number is present; otherwise those views keep their layout
                // defaults.
                if (!TextUtils.isEmpty(day_serial_num)) {
                    // Types are checked in this order: in-store (which also hides the phone icon),
                    // delivery, mall, then third-party. A type that matches none leaves the number
                    // label unset but still shows the phone.
                    if (orderList.type.equals("店内订单")) {
                        tvId.setText("牌号：" + day_serial_num);
                        convertView.findViewById(R.id.iv_suspense_phone).setVisibility(View.INVISIBLE);
                    }else if(orderList.type.equals("外送订单")){
                        ivIdent.setImageResource(R.mipmap.ic_outside);
                        tvId.setText("外送号：" + day_serial_num);
                    }  else if (orderList.isMallOrder()){
                        tvId.setText("商城订单");
                        // The label starts from the mall delivery mode, and the pickup code is
                        // appended after a colon. For example, a self-pickup order with code A12
                        // shows 自提:A12, and a mall order with no mode but code A12 shows :A12.
                        // With neither, the label stays hidden.
                        String text = "";
                        if (orderList.isMallSelfPickupOrder()){
                            tvCode.setBackgroundResource(R.drawable.shape_green_radius1);
                            text = "自提";
                        }else if(orderList.isMallDeliveryOrder()){
                            tvCode.setBackgroundResource(R.drawable.shape_blue_radius1);
                            text = "外送";
                        }else if (!TextUtils.isEmpty(orderList.delivery_type)){
                            text = orderList.delivery_type;
                        }

                        if (!TextUtils.isEmpty(orderList.code)){
                            text += ":" + orderList.code;
                        }

                        if (!TextUtils.isEmpty(text)){
                            tvCode.setVisibility(View.VISIBLE);
                            tvCode.setText(text);
                        }


                    }else if (orderList.type.equals("第三方订单")){
                        tvId.setText("外送号：" + day_serial_num);
                        // The icon is picked by which of two platform names the order_type text
                        // contains; any other third-party source leaves the icon empty.
                        if (orderList.order_type.contains("美团")){
                            ivIdent.setImageResource(R.mipmap.ic_meituan);
                        }else if (orderList.order_type.contains("饿了么")){
                            ivIdent.setImageResource(R.mipmap.ic_eleme);
                        }
                    }
                    tvPhone.setText(orderList.tel);
                }

                if (!TextUtils.isEmpty(price)) {
                    tvPrice.setText(price + "元");
                }

                if (!TextUtils.isEmpty(create_time)) {
                    // create_time is passed with the pattern yyyy-MM-dd HH:mm:ss, and the result
                    // is shown with the pattern HH:mm, so only hours and minutes appear.
                    Date date = App.string2Date(create_time, "yyyy-MM-dd " +
                            "HH:mm:ss");
                    tvCreateTime.setText(App.date2String(date, "HH:mm"));
                }

                // Each of the five listed statuses maps to its own fixed opaque color for the side
                // strip; any other status leaves the strip with its layout color.
                switch (orderList.status) {
                    case "待确认":
                        cateColor.setBackgroundColor(0xFFFE6061);
                        break;
                    case "待售后":
                        cateColor.setBackgroundColor(0xFFF76535);
                        break;
                    case "配送中":
                        cateColor.setBackgroundColor(0xFF23D29A);
                        break;
                    case "制作中":
                        cateColor.setBackgroundColor(0xFF3DA1ED);
                        break;
                    case "待提货":
                        cateColor.setBackgroundColor(0xFF56A36C);
                        break;
                }
            }

            //加载过的View对象加入缓存
            viewHashMap.put(position, convertView);

        } else {
            convertView = viewHashMap.get(position);
        }

        return convertView;
    }
}
