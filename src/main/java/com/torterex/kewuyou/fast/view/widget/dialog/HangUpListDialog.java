/*
 * A dialog that lists the held orders kept by HangUpManager and lets the user restore, delete or
 * clear them. The constructor copies the manager's orders into a local list and reads the edit
 * password. onCreate builds the list adapter and the buttons. Picking an order restores it
 * straight away when the current order is empty, otherwise a HangupMsgDialog offers replace or
 * cover. Delete, clear all and cover ask for the password first when one is set, and delete and
 * clear can print a slip first. In keyboard mode, keys scroll the list, pick an order by number
 * and trigger clear.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.task.HotKeyAction;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HangUpListDialog extends BaseDialog {

    private static final String TAG = HangUpListDialog.class.getName();

    /**
     * A copy of the manager's orders taken at construction, in the map's iteration order; remove()
     * keeps it in step with the manager.
     */
    private List<HangupOrder> mListHandUpOrder = new ArrayList<>();
    private SimpleRecycleViewAdapter<HangupOrder> mAdapterHangupOrder;

    private TextView tv_clear_hangup_product;
    private TextView tv_title;
    private RecyclerView rvOrder;
    private RelativeLayout rlCancel;
    private HangupListener mListener;
    private HangUpManager mHangUpMng;
    private VerifyPswDialog mDialogVerifyPsw;
    /**
     * An empty value means no password is asked. It is read once here, so a change to the shop
     * setting while the dialog is open is not seen.
     */
    private String mPasswordForEdit;
    private Context context;

    /**
     * Scroll anchor for the up and down hot keys, moved in steps of five.
     */
    private int mCurPosition = 0;

    public HangUpListDialog(Context context, HangupListener listener) {
        super(context);
        this.context = context;
        mListener = listener;
        mHangUpMng = HangUpManager.get();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);

        // Only the values are kept; the keys are the same ids the orders return from
        // getHang_up_id().
        for (Entry<String, HangupOrder> entry : mHangUpMng.getMap().entrySet())
            mListHandUpOrder.add(entry.getValue());

        mPasswordForEdit = ShopConfUtils.get().editShoppingCartPsw();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hangup_list_market);
        initView();
    }

    private void initView() {
        rlCancel = (RelativeLayout) findViewById(R.id.layout_cancel);
        rvOrder = (RecyclerView) findViewById(R.id.list_shop);
        tv_clear_hangup_product = (TextView) findViewById(R.id.tv_clear_hangup_order);
        tv_title = (TextView) findViewById(R.id.tv_title);

        // Read once so every row uses the same numbering choice.
        final boolean showSerialNo = Config.KEYBOARD_MODE_ENABLE;
        mAdapterHangupOrder = new SimpleRecycleViewAdapter<HangupOrder>(getContext(),
                mListHandUpOrder, R.layout.item_hangup_market) {
            @Override
            protected void
            setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, HangupOrder data) {

                // Even rows are white and odd rows light grey, giving striped rows.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F2F5F8"));

                final TextView tvTime = (TextView) holder.findView(R.id.tv_time);
                final TextView tvName = (TextView) holder.findView(R.id.item_tv_template_name);
                final TextView tvPrice = (TextView) holder.findView(R.id.tv_price);
                final ImageView btnDelete = (ImageView) holder.findView(R.id.btn_delete);

                final String hang_up_id = data.getHang_up_id();
                // The held-order id is parsed as epoch milliseconds and shown as hour and minute,
                // so a non-numeric id throws NumberFormatException. For example, at position 0
                // with the time 14:05 and numbering on, the cell reads "1. 14:05".
                final String time = App.date2String(new Date(Long.parseLong(hang_up_id)), "HH:mm");
                tvTime.setText(showSerialNo ? String.format("%s. %s", position + 1, time) : time);

                final String name = data.getName();
                // The order's serial number, when present, is put in front of the name.
                tvName.setText(TextUtils.isEmpty(data.getNo()) ? name : "序号：" + data.getNo() + "，" + name);

                tvPrice.setText(data.getPrice() + "元");
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no password the row is deleted at once; otherwise deletion waits
                        // for a matching entry in the password dialog.
                        if(TextUtils.isEmpty(mPasswordForEdit)){
                            if(ShopConfUtils.get().delHangupPrint()){
                                Order order = data.recover();
                                // The slip is printed from the order before it is removed from the
                                // manager.
                                PrintManager.getInstance().hangupPrintManager(context,order, "删除挂单");
                            }
                            HangUpListDialog.this.remove(data);
                        }else{
                            HangUpListDialog.this.verifyPsw(new VerifyPswDialog.CallBack() {
                                @Override
                                public boolean onConfirm(String s) {
                                    if (mPasswordForEdit.equals(s)) {
                                        if(ShopConfUtils.get().delHangupPrint()){
                                            Order order = data.recover();
                                            PrintManager.getInstance().hangupPrintManager(context,order, "删除挂单");
                                        }
                                        HangUpListDialog.this.remove(data);
                                        return true;
                                    } else {
                                        // A wrong password shows a toast, removes nothing and
                                        // returns false.
                                        HangUpListDialog.this.toast("密码错误");
                                        return false;
                                    }

                                }
                            });
                        }
                    }
                });
            }
        }.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<HangupOrder>() {
            @Override
            public void onItemClick(HangupOrder data, int position) {
                onSelectItem(data);
            }
        });

        rvOrder.setAdapter(mAdapterHangupOrder);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));

        tv_clear_hangup_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(mPasswordForEdit)){
                    // Inside this anonymous AlertDialog the bare dismiss() closes the alert and
                    // HangUpListDialog.this.dismiss() closes the list.
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            clearAll();
                            dismiss();
                            HangUpListDialog.this.dismiss();
                        }
                    }.setTitle("提示").setHint("确定要清空所有挂起订单吗").setHintTextSize(20).setCancelText("取消").setConfirmText("确定").show();
                }else{
                    verifyPsw(new VerifyPswDialog.CallBack() {
                        @Override
                        public boolean onConfirm(String s) {
                            // Clearing with a password needs the same match as deleting a single
                            // row.
                            if (s.equals(mPasswordForEdit)) {
                                clearAll();
                                dismiss();
                                HangUpListDialog.this.dismiss();
                                return true;
                            } else {
                                toast("密码错误");
                                return false;
                            }
                        }
                    });
                }

            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setupKeyboard();
    }

    /**
     * When the current order is empty the held order is fetched and restored directly. Otherwise
     * the user chooses between replace and cover in a HangupMsgDialog.
     */
    private void onSelectItem(final HangupOrder data) {
        if (!OrderManager.get().isEmpty()) {
            HangupMsgDialog dialogMsg = new HangupMsgDialog(context, new HangupMsgDialog.HangupRecoveryListener() {
                @Override
                public void onReplace() {
                    mListener.onReplace(mHangUpMng.fetch(data.getHang_up_id()));
                    dismiss();
                }

                @Override
                public void onCover() {
                    // Cover needs the edit password when one is set, while replace above does not.
                    if (!TextUtils.isEmpty(mPasswordForEdit)) {
                        verifyPsw(new VerifyPswDialog.CallBack() {
                            @Override
                            public boolean onConfirm(String s) {
                                if (s.equals(mPasswordForEdit)) {
                                    mListener.onRecover(mHangUpMng.fetch(data.getHang_up_id()));
                                    dismiss();
                                    return true;
                                } else {
                                    toast("密码错误");
                                    return false;
                                }
                            }
                        });
                    } else {
                        mListener.onRecover(mHangUpMng.fetch(data.getHang_up_id()));
                        dismiss();
                    }

                }
            });

        } else {
            mListener.onRecover(mHangUpMng.fetch(data.getHang_up_id()));
            dismiss();
        }
    }

    /**
     * Clears every held order, printing a slip for each first when the shop asks for one.
     */
    private void clearAll() {
        // Slips are printed while the entries still exist, then the manager is emptied and the
        // listener told.
        Map<String, HangupOrder> map = mHangUpMng.getMap();
        if(!map.isEmpty() && ShopConfUtils.get().delHangupPrint()){
            for (Entry<String, HangupOrder> entry : map.entrySet()) {
                HangupOrder order1 = entry.getValue();
                Order order = order1.recover();
                PrintManager.getInstance().hangupPrintManager(context, order, "清空挂单");
            }
        }
        mHangUpMng.clear();
        mListener.onClear();
    }

    private void setupKeyboard() {
        // All hot keys and the changed title exist only in keyboard mode.
        if (!Config.KEYBOARD_MODE_ENABLE) return;

        tv_title.setText("请输入序号或选择要恢复的订单");

        // The count is fixed here. With 12 orders the anchor starts at 5: down moves it to 10,
        // then to 11 as it is capped at size - 1, and up moves it back to 6.
        final int size = mListHandUpOrder.size();
        mCurPosition = 5;
        Map<Integer, HotKeyAction> hotKeys = new HashMap<>();
        // Android key codes 19 and 20 are the D-pad up and down keys.
        hotKeys.put(19, (HotKeyAction) () -> {
            if ((mCurPosition -= 5) < 0) mCurPosition = 0;
            rvOrder.scrollToPosition(mCurPosition);
            return true;
        });
        hotKeys.put(20, (HotKeyAction) () -> {
            if ((mCurPosition += 5) > size - 1) mCurPosition = size - 1;
            rvOrder.scrollToPosition(mCurPosition);
            return true;
        });
        // Key codes 8 to 16 are the digits 1 to 9, so pressing 1 picks index 0 and a digit past
        // the list's end does nothing.
        for (int i = 8; i <= 16; i++) {//左键盘1-9数字键
            final int index = i - 8;
            hotKeys.put(i, (HotKeyAction) () -> {
                if (mListHandUpOrder.size() > index)
                    onSelectItem(mListHandUpOrder.get(index));
                return true;
            });
        }
        // The hot keys are registered against this dialog as owner.
        HotKeyManager.get().register(this, hotKeys);

        HashMap<Integer, Integer> clickKeys = new HashMap<>();

        tv_clear_hangup_product.setText("全部清空(C)");
        // Pressing C clicks the clear-all view, running the same path as a tap.
        clickKeys.put(KeyEvent.KEYCODE_C, R.id.tv_clear_hangup_order);

        HotKeyManager.get().registerAndBindViewClickEvent(clickKeys, this);
    }

    /**
     * One password dialog is built lazily and reused. When it is already showing, the new callback
     * is not set and the request is dropped; otherwise the callback is set, the dialog shown and
     * its input reset to empty.
     */
    public void verifyPsw(VerifyPswDialog.CallBack callback) {
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = (new VerifyPswDialog(getContext()).setHint("输入密码以继续操作"));
        }
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(callback);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }

    /**
     * Removes the order from the manager and the local list and refreshes the rows. The list
     * dialog closes once the last order is gone, and the listener's onClear is called after every
     * single delete, not only after clear all.
     */
    private void remove(HangupOrder hangupOrder) {
        HangUpManager.get().remove(hangupOrder.getHang_up_id());
        this.mListHandUpOrder.remove(hangupOrder);
        mAdapterHangupOrder.notifyDataSetChanged();
        if (mListHandUpOrder.size() == 0)
            dismiss();

        if (mListener != null)
            mListener.onClear();
    }

    /**
     * Callbacks to the screen that owns the current order: onReplace and onRecover receive the
     * order fetched from the manager, and onClear follows every delete or clear.
     */
    public static interface HangupListener {
        abstract void onReplace(HangupOrder order);

        abstract void onRecover(HangupOrder order);

        abstract void onClear();
    }

}
