/*
 * Lets the user pick single units from an order's product lines and hands the chosen units to a
 * listener. During onCreate, initData splits each product into num rows of quantity 1 in
 * mNewProlist. initView then shows those rows in a RecyclerView with one checkbox each. Checkbox
 * changes add or remove the row object in mChooseProlist, and rebinding reads that list to restore
 * the checked state. Confirm passes mChooseProlist to the listener and dismisses; return and
 * cancel only dismiss.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;

import java.util.ArrayList;

public class TuanGouProChooseDialog extends BaseDialog {


    private Button btCancel;
    private Button btConfirm;
    private RecyclerView rvProlist;
    /**
     * Replaced by the constructor argument; initData only reads it and never changes it.
     */
    public ArrayList<OrderPro> mProlist = new ArrayList<>();
    /**
     * Filled once in onCreate and used as the adapter's backing list.
     */
    public ArrayList<OrderPro> mNewProlist = new ArrayList<>();
    private SimpleRecycleViewAdapter<OrderPro> mAdapterTuanGouChoose;
    /**
     * Holds the same objects that are in mNewProlist, so a checkbox can be undone with
     * remove(data).
     */
    public ArrayList<OrderPro> mChooseProlist = new ArrayList<>();
    private LinearLayout llReturn;


    public interface onConfirmListener {

        void onConfirm(ArrayList<OrderPro> prolist);
    }

    private final TuanGouProChooseDialog.onConfirmListener onConfirmListener;

    /**
     * The list must not be null, because initData iterates it; the listener is called without a
     * null check on confirm.
     */
    public TuanGouProChooseDialog(Context context, TuanGouProChooseDialog.onConfirmListener onConfirmListener, ArrayList<OrderPro> mProlist) {
        super(context);
        this.mProlist = mProlist;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tuangou_list);

        initData();
        initView();
    }

    private void initData() {
        // 按数量拆分成单件商品
        for (OrderPro pro : mProlist) {
            // The cast truncates: num 2.7 gives 2 rows, and num 0 or less gives none.
            int num = (int) pro.num;
            for (int i = 0; i < num; i++) {
                // Only num, name, price and bar_code are copied; every other OrderPro field keeps
                // its default.
                OrderPro newpro = new OrderPro();
                newpro.num = 1;
                newpro.name = pro.name;
                newpro.price = pro.price;
                newpro.bar_code = pro.bar_code;
                mNewProlist.add(newpro);
            }
        }
    }


    private void initView() {
        llReturn = (LinearLayout) findViewById(R.id.ll_return);
        btCancel = (Button) findViewById(R.id.bt_cancel);
        btConfirm = (Button) findViewById(R.id.bt_confirm);
        rvProlist = (RecyclerView) findViewById(R.id.list_pro);

        mAdapterTuanGouChoose = new SimpleRecycleViewAdapter<OrderPro>(getContext(), mNewProlist, R.layout.item_tuangou_pro) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, final OrderPro data) {
                final CheckBox cbChoose;

                TextView tvName;
                TextView tvBarcode;
                TextView tvPrice;
                TextView tvNum;
                TextView totalPrice;

                LinearLayout allLl;

                cbChoose = holder.findView(R.id.check_one);
                tvName = holder.findView(R.id.tv_name);
                tvBarcode = holder.findView(R.id.tv_barcode);
                tvPrice = holder.findView(R.id.tv_price);
                tvNum = holder.findView(R.id.tv_num);
                totalPrice = holder.findView(R.id.tv_total_price);
                allLl = holder.findView(R.id.ll_all);

                // A tap anywhere on the row flips the checkbox, which in turn fires the change
                // listener below and updates the selection.
                allLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isChecked = cbChoose.isChecked();
                        cbChoose.setChecked(!isChecked);
                    }
                });


                tvName.setText(data.name);
                tvBarcode.setText(data.bar_code);
                tvPrice.setText(String.valueOf(data.price));
                tvNum.setText(String.valueOf(data.num));
                // Each row has quantity 1, so the row total is the unit price.
                totalPrice.setText(String.valueOf(data.price));

                // Holders are recycled, so the previous listener is removed first; otherwise
                // setChecked would add or remove the item the holder showed before.
                cbChoose.setOnCheckedChangeListener(null);
                // The checked state is rebuilt from the selection list with contains, which uses
                // OrderPro's equals.
                cbChoose.setChecked(mChooseProlist.contains(data));
                cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mChooseProlist.add(data);
                        } else {
                            mChooseProlist.remove(data);
                        }
                    }
                });
            }
        };
        rvProlist.setAdapter(mAdapterTuanGouChoose);
        rvProlist.setLayoutManager(new LinearLayoutManager(getContext()));


        llReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the live selection list, not a copy; it is empty if
                // nothing was ticked.
                onConfirmListener.onConfirm(mChooseProlist);
                dismiss();
            }
        });
    }
}
