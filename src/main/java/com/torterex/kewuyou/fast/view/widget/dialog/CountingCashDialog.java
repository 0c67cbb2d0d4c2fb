/*
 * Cash-counting dialog: the user enters how many pieces of each denomination they hold, and the
 * dialog shows a subtotal for each row plus a total count and a total amount. The constructor sets
 * the layout, binds the views and wires the on-screen numeric keyboard, in that order. Each
 * keyboard edit calls refresh(), which reads every count field and rewrites every subtotal and
 * both totals. Save hands the total amount to the overridable confirm hook. Print sends the counts
 * and totals to PrintManager.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV4NumBorder;

import java.util.HashMap;

public class CountingCashDialog extends BaseDialog {

    /**
     * Count fields, one per denomination; refresh() treats empty text as zero.
     */
    protected TextView tvNum100;
    protected TextView tvNum50;
    protected TextView tvNum20;
    protected TextView tvNum10;
    protected TextView tvNum5;
    protected TextView tvNum1;
    protected TextView tvNumJiao1;
    protected TextView tvNumJiao5;
    protected TextView tvNumTotal;

    /**
     * Subtotal fields written by refresh() with two decimals; the amount total is added up by
     * reading these strings back.
     */
    protected TextView tvPrice100;
    protected TextView tvPrice50;
    protected TextView tvPrice20;
    protected TextView tvPrice10;
    protected TextView tvPrice5;
    protected TextView tvPrice1;
    protected TextView tvPriceJiao1;
    protected TextView tvPriceJiao5;
    protected TextView tvPriceTotal;

    protected KeyboardViewV4NumBorder keyboard;

    private Button btCancel;
    private Button btSave;
    private Button btClear;
    private Button btPrint;

    private View mIvClose;

    private String price;

    /**
     * Everything is bound and wired here, so the dialog is ready as soon as it is constructed.
     */
    public CountingCashDialog(Context context) {
        super(context);
        baseInit();
    }

    private void initView() {

        // The keyboard starts on the 100 field; the focus listeners below move it to whichever
        // count field gains focus.
        keyboard.attach(tvNum100);
        // Delete, number and clear keys all trigger a full recomputation; the confirm key does
        // nothing because saving is done by the save button.
        keyboard.setKeyboardOnClickListener(new KeyboardViewV4NumBorder.KeyboardOnClickListener() {
            @Override
            public void onClickDelete(String key) {
                refresh();
            }

            @Override
            public void onClickNum(String key) {
                refresh();
            }

            @Override
            public void onClickClear() {
                refresh();
            }

            @Override
            public void onClickConfirm() {}
        });

        tvNum100.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    keyboard.attach(tvNum100);
            }
        });

        tvNum50.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    keyboard.attach(tvNum50);
            }
        });
        tvNum20.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    keyboard.attach(tvNum20);
            }
        });
        tvNum10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    keyboard.attach(tvNum10);
            }
        });
        tvNum5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    keyboard.attach(tvNum5);
            }
        });
        tvNum1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    keyboard.attach(tvNum1);
            }
        });
        tvNumJiao1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    keyboard.attach(tvNumJiao1);
            }
        });
        tvNumJiao5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    keyboard.attach(tvNumJiao5);
            }
        });


    }



    private void onViewClicked(View view) {
        // Cancel and the close icon share one case and dismiss without calling confirm.
        switch (view.getId()) {
            case R.id.bt_cancel:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_save:
                // Passes the formatted total, such as "301.50", to confirm, which is empty here
                // and is overridden by subclasses to receive the amount.
                confirm(tvPriceTotal.getText().toString());
                dismiss();
                break;

            case R.id.bt_clear:
                clear();
                break;
            case R.id.bt_print:
                // Keys are face values as strings and values are piece counts, plus "num" and
                // "price" for the totals.
                HashMap<String, String> map = new HashMap<>();

                double num100 = (!tvNum100.getText().toString().isEmpty() && !tvNum100.getText().toString().equals("")) ? Double.valueOf(tvNum100.getText().toString()) : 0;
                double num50 = (!tvNum50.getText().toString().isEmpty() && !tvNum50.getText().toString().equals("")) ? Double.valueOf(tvNum50.getText().toString()) : 0;
                double num20 = (!tvNum20.getText().toString().isEmpty() && !tvNum20.getText().toString().equals("")) ? Double.valueOf(tvNum20.getText().toString()) : 0;
                double num10 = (!tvNum10.getText().toString().isEmpty() && !tvNum10.getText().toString().equals("")) ? Double.valueOf(tvNum10.getText().toString()) : 0;
                double num5 = (!tvNum5.getText().toString().isEmpty() && !tvNum5.getText().toString().equals("")) ? Double.valueOf(tvNum5.getText().toString()) : 0;
                double num1 = (!tvNum1.getText().toString().isEmpty() && !tvNum1.getText().toString().equals("")) ? Double.valueOf(tvNum1.getText().toString()) : 0;
                double numJiao1 = (!tvNumJiao1.getText().toString().isEmpty() && !tvNumJiao1.getText().toString().equals("")) ? Double.valueOf(tvNumJiao1.getText().toString()) : 0;
                double numJiao5 = (!tvNumJiao5.getText().toString().isEmpty() && !tvNumJiao5.getText().toString().equals("")) ? Double.valueOf(tvNumJiao5.getText().toString()) : 0;

                // The (int) cast truncates toward zero, so if a field held 2.9 the print shows 2,
                // while refresh() multiplied the full 2.9.
                map.put("100", String.valueOf((int) num100));
                map.put("50", String.valueOf((int) num50));
                map.put("20", String.valueOf((int) num20));
                map.put("10", String.valueOf((int) num10));
                map.put("5", String.valueOf((int) num5));
                map.put("1", String.valueOf((int) num1));
                // The "0.5" key takes the jiao-5 count and "0.1" the jiao-1 count.
                map.put("0.5", String.valueOf((int) numJiao5));
                map.put("0.1", String.valueOf((int) numJiao1));
                // The totals are the text refresh() last wrote, not recomputed here.
                map.put("num", tvNumTotal.getText().toString());
                map.put("price", tvPriceTotal.getText().toString());
                PrintManager.getInstance().printCountingPrice(mContext, map, true);
                break;
        }
    }

    /**
     * 计算清点
     */
    private void refresh() {
        // Each count must be empty or numeric text, because Double.valueOf throws
        // NumberFormatException on anything else.
        double num100 = tvNum100.getText().toString().isEmpty() ? 0 : Double.valueOf(tvNum100.getText().toString());
        double num50 = tvNum50.getText().toString().isEmpty() ? 0 : Double.valueOf(tvNum50.getText().toString());
        double num20 = tvNum20.getText().toString().isEmpty() ? 0 : Double.valueOf(tvNum20.getText().toString());
        double num10 = tvNum10.getText().toString().isEmpty() ? 0 : Double.valueOf(tvNum10.getText().toString());
        double num5 = tvNum5.getText().toString().isEmpty() ? 0 : Double.valueOf(tvNum5.getText().toString());
        double num1 = tvNum1.getText().toString().isEmpty() ? 0 : Double.valueOf(tvNum1.getText().toString());
        double numJiao1 = tvNumJiao1.getText().toString().isEmpty() ? 0 : Double.valueOf(tvNumJiao1.getText().toString());
        double numJiao5 = tvNumJiao5.getText().toString().isEmpty() ? 0 : Double.valueOf(tvNumJiao5.getText().toString());

        // Subtotal is face value times count, so 3 pieces of 100 give "300.00" and 3 pieces of 0.5
        // give "1.50".
        tvPrice100.setText(String.format("%.2f", 100 * num100));
        tvPrice50.setText(String.format("%.2f", 50 * num50));
        tvPrice20.setText(String.format("%.2f", 20 * num20));
        tvPrice10.setText(String.format("%.2f", 10 * num10));
        tvPrice5.setText(String.format("%.2f", 5 * num5));
        tvPrice1.setText(String.format("%.2f", 1 * num1));
        tvPriceJiao1.setText(String.format("%.2f", 0.1 * numJiao1));
        tvPriceJiao5.setText(String.format("%.2f", 0.5 * numJiao5));
        // Sums pieces across all denominations regardless of value; in the example above this
        // gives 6.
        tvNumTotal.setText(String.valueOf((int) (num100 + num50 + num20 + num10 + num5 + num1 + numJiao1 + numJiao5)));

        // Adds the rounded subtotal strings, not the raw products, so the total always matches the
        // displayed rows; 3 × 0.1 shows as 0.30 and adds in as 0.30. With the example this is
        // 301.50.
        double priceTotal =
                Double.valueOf(tvPrice100.getText().toString()) +
                Double.valueOf(tvPrice50.getText().toString()) +
                Double.valueOf(tvPrice20.getText().toString()) +
                Double.valueOf(tvPrice10.getText().toString()) +
                Double.valueOf(tvPrice5.getText().toString()) +
                Double.valueOf(tvPrice1.getText().toString()) +
                Double.valueOf(tvPriceJiao1.getText().toString()) +
                Double.valueOf(tvPriceJiao5.getText().toString());

        tvPriceTotal.setText(String.format("%.2f", priceTotal));

    }

    private void clear() {
        // Counts are reset to "0" rather than emptied, and refresh() then writes 0.00 into every
        // subtotal and the amount total.
        tvNum100.setText("0");
        tvNum50.setText("0");
        tvNum20.setText("0");
        tvNum10.setText("0");
        tvNum5.setText("0");
        tvNum1.setText("0");
        tvNumJiao1.setText("0");
        tvNumJiao5.setText("0");
        tvNumTotal.setText("0");
        refresh();
    }

    /**
     * Looks up views in the decor view, so it must run after setContentView, or every lookup would
     * find nothing. All five clickable views send their clicks to onViewClicked, which chooses the
     * action by view id.
     */
    private void bindView(View view) {
        tvNum100 = (TextView) view.findViewById(R.id.tv_num_100);
        tvNum50 = (TextView) view.findViewById(R.id.tv_num_50);
        tvNum20 = (TextView) view.findViewById(R.id.tv_num_20);
        tvNum10 = (TextView) view.findViewById(R.id.tv_num_10);
        tvNum5 = (TextView) view.findViewById(R.id.tv_num_5);
        tvNum1 = (TextView) view.findViewById(R.id.tv_num_1);
        tvNumJiao1 = (TextView) view.findViewById(R.id.tv_num_jiao_1);
        tvNumJiao5 = (TextView) view.findViewById(R.id.tv_num_jiao_5);
        tvNumTotal = (TextView) view.findViewById(R.id.tv_num_total);
        tvPrice100 = (TextView) view.findViewById(R.id.tv_price_100);
        tvPrice50 = (TextView) view.findViewById(R.id.tv_price_50);
        tvPrice20 = (TextView) view.findViewById(R.id.tv_price_20);
        tvPrice10 = (TextView) view.findViewById(R.id.tv_price_10);
        tvPrice5 = (TextView) view.findViewById(R.id.tv_price_5);
        tvPrice1 = (TextView) view.findViewById(R.id.tv_price_1);
        tvPriceJiao1 = (TextView) view.findViewById(R.id.tv_price_jiao_1);
        tvPriceJiao5 = (TextView) view.findViewById(R.id.tv_price_jiao_5);
        tvPriceTotal = (TextView) view.findViewById(R.id.tv_price_total);
        btCancel = (Button) view.findViewById(R.id.bt_cancel);
        btSave = (Button) view.findViewById(R.id.bt_save);
        btClear = (Button) view.findViewById(R.id.bt_clear);
        btPrint = (Button) view.findViewById(R.id.bt_print);
        btCancel.setOnClickListener(v -> {
            onViewClicked(v);
        });
        btSave.setOnClickListener(v -> {
            onViewClicked(v);
        });
        btClear.setOnClickListener(v -> {
            onViewClicked(v);
        });
        btPrint.setOnClickListener(v -> {
            onViewClicked(v);
        });
        keyboard = (KeyboardViewV4NumBorder) view.findViewById(R.id.keyboard);
        mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(v -> {
            onViewClicked(v);
        });
    }

    /**
     * Order matters: the layout must be set before bindView can find the views, and bindView must
     * fill the fields before initView uses them.
     */
    private void baseInit() {
        setContentView(R.layout.dialog_counting_cash_price);
        //设置无动画效果
        cancelAnim();
        bindView(getWindow().getDecorView());
        initView();
    }

    /**
     * Hook called by save with the total text just before dismiss; empty here.
     */
    public void confirm(String price) {

    }

}
