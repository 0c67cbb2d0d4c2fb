/*
 * Applies a whole-order discount, either as a rate in 折 (8 means paying 80%) or as a bargained new
 * total. currState holds the mode. The title tabs switch it and retarget the on-screen keyboard to
 * tvDiscountRate or tvDiscountPrice, and each keypress recomputes the savings line in
 * tvDiscountInfo from the order total. The preset grid fills the rate field directly. Confirming
 * checks the range and the cashier limits from AuthManager, then calls onDiscounted or
 * onDiscountedPrice and dismisses; both hooks are empty here, so any effect comes from a subclass
 * override.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

/**
 * 整单折扣
 *
 */
public class InputDiscountRateDialog extends BaseDialog {
    /**
     * Preset rates in 折 units, shown in the grid; a grid position indexes this array, so the order
     * here is the order on screen.
     */
    String[] datas = new String[]{"9", "8.5", "8", "7.5", "7", "6.5", "6", "5.5",};
    /**
     * 0:选折扣状态
     * 1:输入金额状态
     */
    public int currState = 0;
    private LayoutInflater inflater;
    private TextView tvDiscountInfo;
    private TextView tvDiscountPrice;
    private TextView tvTitleDiscountRate;
    private TextView tvTitleDiscountPrice;
    private LinearLayout llDiscountRate;
    private LinearLayout llDiscountPrice;
    private RelativeLayout rlBackground;
    private KeyboardViewForPay keyboard;
    private ImageView ivCloseInputDiscount;
    private TextView tvDiscountRate;
    private GridView gvPickDialog;
    private TextView tvConfirm;
    private Order order;
    private DiscountChooseGridAdapter mAdapterDiscount;
    private LinearLayout llDialog;
    private View mIvClose;
    private View mTvConfirm;
    private View mRlBackground;
    private View mLlDialogContent;

    /**
     * The order is stored before init() because init() reads its total for the info line.
     */
    public InputDiscountRateDialog(Context context, Order order) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.order = order;
        init();
    }

    /**
     * Runs once from the constructor: it inflates the layout, binds views, starts in rate mode,
     * wires the keyboard and the watcher, and finally sets up the preset grid.
     */
    public void init() {
        setContentView(R.layout.dialog_input_discount_rate);
        bindView(getWindow().getDecorView());
        cancelAnim();
        currState = 0;

        // The keyboard writes into whichever TextView is set here; the title tabs and grid clicks
        // retarget it.
        this.keyboard.setTextView(this.tvDiscountRate);
        tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
        keyboard.setKeyboardOnClickListener(new KeyboardViewForPay.SimpleListener() {
            @Override
            public void onSimpleClickConfirm() {
                confirm();
            }

            @Override
            public void onClickNum(String content) {
                // Rate mode worked example: with total 100 and content "8", savings are 100 -
                // 100*8/10 = 20. A rate that is not positive or is above 10 shows just the plain
                // total.
                if (currState == 0) {
                    float tr = DecimalUtil.trim(content);
                    if (tr <= 0 || tr > 10) {
                        tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
                    } else {
                        float realPrice = DecimalUtil.trim(order.getTotalPrice() - order.getTotalPrice() * tr / 10);
                        tvDiscountInfo.setText(Html.fromHtml("应收：" + order.getTotalPrice() + "元，" + "    整单优惠：" + "<font color='red'>" + realPrice + "</font>" + "元"));
                    }
                } else {
                    //输入金额
                    float tr1 = DecimalUtil.trim(content);
                    // In amount mode the input is the new total, so total 100 and input 85 shows
                    // savings of 15. An input that is not positive or exceeds the total resets the
                    // line.
                    if (tr1 <= 0 || tr1 > order.getTotalPrice()) {
                        tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
                    } else {
                        float realPrice1 = DecimalUtil.trim(order.getTotalPrice() - tr1);
                        tvDiscountInfo.setText(Html.fromHtml("应收：" + order.getTotalPrice() + "元，" + "    整单优惠：" + "<font color='red'>" + realPrice1 + "</font>" + "元"));
                    }
                }

            }

            @Override
            public void onClickDelete() {
                // Deleting resets the line to the plain total without recomputing from the
                // remaining text.
                tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
            }
        });
        // Caps the rate field at 50 when isBoTingEnable is on, otherwise at 10. For example,
        // typing 12 with the option off replaces the text with "10" and calls setFirstClick(true)
        // on the keyboard.
        tvDiscountRate.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float value) {
                int maxRate;
                if (ShopConfUtils.get().isBoTingEnable()) {
                    maxRate = 50;
                } else {
                    maxRate = 10;
                }
                if (value > maxRate) {
                    tvDiscountRate.setText("" + maxRate);
                    keyboard.setFirstClick(true);
                }
            }
        });
        setupAdapter();
    }

    /**
     * A preset click fills the rate field, shows the savings, points the keyboard back at the rate
     * field and highlights the tile. It does not change currState.
     */
    private void setupAdapter() {
        mAdapterDiscount = new DiscountChooseGridAdapter();
        gvPickDialog.setAdapter(mAdapterDiscount);
        gvPickDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvDiscountRate.setText(DecimalUtil.parse(datas[position]) + "");
                // Worked example: total 200 and preset "7.5" gives 200 - 200*7.5/10 = 50 as the
                // savings.
                float realPrice = DecimalUtil.trim(order.getTotalPrice() - order.getTotalPrice() * DecimalUtil.parse(datas[position]) / 10);
                tvDiscountInfo.setText(Html.fromHtml("应收：" + order.getTotalPrice() + "元，" + "    整单优惠：" + "<font color='red'>" + realPrice + "</font>" + "元"));
                keyboard.setTextView(tvDiscountRate);

                // Only one tile is highlighted at a time; the adapter rebinds every visible cell
                // against this position.
                mAdapterDiscount.selectPosition = position;
                mAdapterDiscount.notifyDataSetChanged();
            }
        });
    }

    /**
     * Dispatches by view id: the close icon and the background dismiss, and the confirm button
     * validates. The content container is also routed here but matches neither branch, so its
     * clicks do nothing.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close || id == R.id.rl_background ) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            confirm();
        }
    }

    /**
     * The branch is chosen only by currState. Each failed check shows a toast and returns with the
     * dialog still open.
     */
    private void confirm() {
        if (currState == 0) {
            //折扣状态
            float discount = DecimalUtil.trim(tvDiscountRate.getText().toString());
            // A rate is refused if it is not positive, or if it is above 10 while isBoTingEnable
            // is off.
            if (discount <= 0 || discount > 10 && !ShopConfUtils.get().isBoTingEnable()) {
                this.toast("错误的折扣率");
                return;
            }
            // Rates below the cashier minimum are refused. For example, with a minimum of 8, a
            // rate of 7.5 shows a toast.
            float minDiscount = AuthManager.get().getMinDiscount();
            if (discount < minDiscount) {
                this.toast("当前收银员最低折扣为" + minDiscount + "折");
                return;
            }
            onDiscounted(discount);
            dismiss();
        } else {
            //输入金额状态
            float discountPrice = DecimalUtil.trim(tvDiscountPrice.getText().toString());
            if (discountPrice <= 0 || discountPrice > order.getTotalPrice()) {
                this.toast("议价金额高于或低于整单价格");
                return;
            }
            float maxBargain = AuthManager.get().getMaxBargain();
            // A maxBargain of -1 means no limit. Otherwise the new total may undercut the order
            // total by at most maxBargain, so total 100 with limit 10 accepts 90 and refuses 89.
            if (maxBargain != -1 && discountPrice < order.getTotalPrice() - maxBargain) {
                this.toast("当前收银员最高议价金额为" + maxBargain + "元");
                return;
            }
            onDiscountedPrice(discountPrice);
            dismiss();
        }
    }

    /**
     * Several ids are looked up twice: once into typed fields and once into plain View fields that
     * only carry click listeners. tvTitleDiscountPrice is read inside the first tab's listener,
     * which only runs after both are bound.
     */
    private void bindView(View view) {
        rlBackground = (RelativeLayout) view.findViewById(R.id.rl_background);
        keyboard = (KeyboardViewForPay) view.findViewById(R.id.keyboard);
        ivCloseInputDiscount = (ImageView) view.findViewById(R.id.iv_close);
        tvDiscountRate = (TextView) view.findViewById(R.id.tv_discount_rate);
        gvPickDialog = (GridView) view.findViewById(R.id.gv_pick_dialog);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        llDialog = (LinearLayout) view.findViewById(R.id.ll_dialog_content);

        mIvClose = view.findViewById(R.id.iv_close);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mRlBackground =  view.findViewById(R.id.rl_background);
        mLlDialogContent =  view.findViewById(R.id.ll_dialog_content);

        tvDiscountInfo = (TextView) view.findViewById(R.id.tv_discount_info);
        tvDiscountPrice = (TextView) view.findViewById(R.id.tv_discount_price);

        llDiscountRate = (LinearLayout) view.findViewById(R.id.ll_discount_rate);
        llDiscountPrice = (LinearLayout) view.findViewById(R.id.ll_discount_price);


        tvTitleDiscountRate = (TextView) view.findViewById(R.id.tv_title_discount_rate);
        // Switches to rate mode: bolds this tab, shows the rate panel, sets currState to 0,
        // retargets the keyboard and resets both the field ("0.00") and the info line. Any grid
        // highlight is kept.
        tvTitleDiscountRate.setOnClickListener(v -> {
            tvTitleDiscountPrice.setTextColor(getContext().getColor(R.color.text_gray));
            tvTitleDiscountPrice.setTypeface(Typeface.DEFAULT);
            tvTitleDiscountRate.setTextColor(getContext().getColor(R.color.black));
            tvTitleDiscountRate.setTypeface(Typeface.DEFAULT_BOLD);
            llDiscountRate.setVisibility(View.VISIBLE);
            llDiscountPrice.setVisibility(View.GONE);
            currState = 0;
            this.keyboard.setTextView(this.tvDiscountRate);
            tvDiscountRate.setText("0.00");
            tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
        });


        tvTitleDiscountPrice = (TextView) view.findViewById(R.id.tv_title_discount_price);
        // Switches to amount mode in the same way, and also clears the grid highlight so no preset
        // appears chosen while a total is being typed.
        tvTitleDiscountPrice.setOnClickListener(v -> {
            tvTitleDiscountPrice.setTextColor(getContext().getColor(R.color.black));
            tvTitleDiscountPrice.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitleDiscountRate.setTextColor(getContext().getColor(R.color.text_gray));
            tvTitleDiscountRate.setTypeface(Typeface.DEFAULT);
            llDiscountRate.setVisibility(View.GONE);
            llDiscountPrice.setVisibility(View.VISIBLE);
            currState = 1;
            this.keyboard.setTextView(this.tvDiscountPrice);
            tvDiscountPrice.setText("0.00");
            tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
            if (-1 != mAdapterDiscount.selectPosition) {
                mAdapterDiscount.selectPosition = -1;
                mAdapterDiscount.notifyDataSetChanged();
            }
        });

        mIvClose.setOnClickListener((v) -> {
            onViewClicked(v);
        });
        mTvConfirm.setOnClickListener((v) -> {
            onViewClicked(v);
        });
        mRlBackground.setOnClickListener((v) -> {
            onViewClicked(v);
        });
        mLlDialogContent.setOnClickListener((v) -> {
            onViewClicked(v);
        });
    }

    /**
     * Hides the soft keyboard before closing, so it does not stay up once the dialog is gone.
     */
    @Override
    public void dismiss() {
        View view = getWindow().getDecorView();
        SoftKeyboardUtils.hideSoftKeyboard(view, getContext());
        super.dismiss();
    }

    /**
     * Called by confirm() with a validated rate; it is empty here.
     */
    public void onDiscounted(float rate) {
    }

    /**
     * Called by confirm() with a validated new total; it is empty here.
     */
    public void onDiscountedPrice(float price) {
    }

    /**
     * Grid adapter over datas. A selectPosition of -1 means no tile is highlighted.
     */
    public class DiscountChooseGridAdapter extends BaseAdapter {
        private int selectPosition = -1;

        @Override
        public int getCount() {
            return datas.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView when given, labels the tile with the rate plus "折", and marks only
         * selectPosition as selected, so after notifyDataSetChanged at most one tile looks chosen.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String content = datas[position];

            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_grid_normal, parent, false);
            }
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content_grid_pick);
            tvContent.setText(content + "折");
            tvContent.setSelected(position == selectPosition);
            return convertView;
        }
    }
}
