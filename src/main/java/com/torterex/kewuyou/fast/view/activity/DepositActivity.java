/*
 * Shows one member's stored goods and lets staff pick quantities to hand back, over two tabs:
 * goods still in storage (mode 1) and goods already collected (mode 2). switchTo loads a tab,
 * either from a per-tab cache list or by posting the member number to the server. It then refills
 * the single list that backs the adapter, so every row redraws from the shared DepositPro objects
 * and the current mode. Row controls edit each item's fetch_num and isChecked in place. fetch
 * sends the checked items, and after a successful deposit or fetch the caches are emptied and the
 * tab is forced to reload.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.DepositPro;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetDepositProListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardPopWindow;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.DepositRecordDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MemberDepositDialog;

import java.util.ArrayList;
import java.util.List;

public class DepositActivity extends BaseActivity {

    private Button btnRequestFocus;
    private TextView tvBackDeposit;
    private TextView itemTvNum;
    private CheckBox itemCbDeposit;
    private TextView tvDeposit;
    private TextView tvFetch;
    private RecyclerView rvDepositPro;
    private TextView itemTvRecord;
    private TextView tvDepositPro;
    private TextView tvAlreadyFetch;
    private RelativeLayout rlBottom;
    /**
     * Member number taken from the launching intent; onCreate finishes the screen before any list
     * work if it is empty.
     */
    private String mVipNo;
    /**
     * Cache for the stored-goods tab; switchTo reuses it while non-empty, and it is cleared after
     * a successful deposit or fetch.
     */
    private ArrayList<DepositPro> mListDepositPro;
    /**
     * Cache for the collected tab, filled and reused the same way; only a successful fetch clears
     * it.
     */
    private ArrayList<DepositPro> mListFetchedPro;
    /**
     * Backing list handed to the adapter, so it is cleared and refilled in place and never
     * replaced; the cache lists hold the same DepositPro objects, so row edits show up in both.
     */
    private ArrayList<DepositPro> mListCurPro;
    private SimpleRecycleViewAdapter<DepositPro> mAdapter;
    private int mColorGray;
    /**
     * Current tab: 0 before the first switchTo, 1 stored, 2 collected, and 3 set briefly so that
     * switchTo(who) does not return early and reloads the same tab.
     */
    private int mCurMode;
    private TextView itemTvFetchTime;
    private TextView itemTvFetchNumTag;
    private RelativeLayout itemRlFetchNum;
    private RelativeLayout itemRlDepositPick;
    private View mTvBackDeposit;
    private View mItemRlDepositPick;
    private View mTvDeposit;
    private View mTvFetch;
    private View mTvDepositPro;
    private View mTvAlreadyFetch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        bindView(getWindow().getDecorView());

        // An empty member number shows an error toast, and the screen closes before the lists or
        // adapter are built.
        mVipNo = getStringExtra("PARAM_VIP_NO");
        if (isEmpty(mVipNo)) {
            toast("错误的会员号");
            finish();
            return;
        }
        // initData must run first, because setupAdapter captures mListCurPro and switchTo reads
        // the caches.
        initData();
        initView();
    }

    private void initData() {
        mListCurPro = new ArrayList<>();
        mListDepositPro = new ArrayList<>();
        mListFetchedPro = new ArrayList<>();
        mColorGray = Color.parseColor("#F2F5F8");
    }

    private void initView() {
        // The header row uses the same view ids as a list item, so its record cell is turned into
        // a plain column title here.
        itemTvRecord.setBackground(null);
        itemTvRecord.setText("存取记录");
        itemTvRecord.setTextColor(Color.parseColor("#444444"));
        // Header select-all box: ticking or unticking it copies the state onto every row of the
        // current tab and redraws. Calling setChecked in code also fires this listener.
        itemCbDeposit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (DepositPro proInfo : mListCurPro) {
                    proInfo.isChecked = isChecked;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        setupAdapter();
        // mCurMode is still 0 here, so this call is not skipped and the first load runs.
        switchTo(1);
    }

    private void switchTo(int who) {
        // Tapping the tab that is already shown does nothing; callers that need a reload set
        // mCurMode to 3 first.
        if (mCurMode == who) return;
        mCurMode = who;
        // Cleared before the cache check or network call, so the list shows empty until new data
        // arrives.
        mListCurPro.clear();

        // Both tab buttons are first reset to the unselected style; the branch below then
        // highlights only the chosen one.
        int colorBlue = Color.parseColor("#0F7DFF");
        tvDepositPro.setTextColor(colorBlue);
        tvDepositPro.setBackgroundResource(R.drawable.shape_border_blue);
        tvDepositPro.setElevation(0);
        tvAlreadyFetch.setTextColor(colorBlue);
        tvAlreadyFetch.setBackgroundResource(R.drawable.shape_border_blue);
        tvAlreadyFetch.setElevation(0);

        String url = App.getTP5URL() + "/Vip/getDepositWarehouseProlist";
        if (who == 1) {
            //寄存商品
            tvDepositPro.setElevation(3);
            tvDepositPro.setTextColor(Color.WHITE);
            tvDepositPro.setBackgroundColor(colorBlue);

            // Stored tab shows the bottom action bar and the header's count, pick and quantity
            // columns, and hides the time column; the collected tab does the reverse.
            rlBottom.setVisibility(View.VISIBLE);
            itemTvNum.setVisibility(View.VISIBLE);
            itemRlFetchNum.setVisibility(View.VISIBLE);
            itemRlDepositPick.setVisibility(View.VISIBLE);
            itemTvFetchTime.setVisibility(View.GONE);

        } else {
            //已取货商品
            url = App.getTP5URL() + "/Vip/getDepositAquiredProlist";
            tvAlreadyFetch.setElevation(3);
            tvAlreadyFetch.setTextColor(Color.WHITE);
            tvAlreadyFetch.setBackgroundColor(colorBlue);

            rlBottom.setVisibility(View.GONE);
            itemTvNum.setVisibility(View.GONE);
            itemRlFetchNum.setVisibility(View.GONE);
            itemRlDepositPick.setVisibility(View.GONE);
            itemTvFetchTime.setVisibility(View.VISIBLE);
        }
        // Cache hit: a non-empty cached list is reused without a request. An empty cache always
        // falls through to the server, so a tab with no goods is fetched again each time it is
        // opened.
        if (mCurMode == 1 && notEmpty(mListDepositPro)) {
            mListCurPro.addAll(mListDepositPro);
            mAdapter.notifyDataSetChanged();
            return;
        }
        if (mCurMode == 2 && notEmpty(mListFetchedPro)) {
            mListCurPro.addAll(mListFetchedPro);
            mAdapter.notifyDataSetChanged();
            return;
        }

        ParamsMap paramsMap = map("vip_no", mVipNo).add("appid", "YOUR_APP_ID");
        showProgressDialog();
        HttpRequest.post(url, paramsMap, "YOUR_APP_KEY", new CallbackPro<GetDepositProListResult>(GetDepositProListResult.class) {
            @Override
            public void success(GetDepositProListResult result) {
                // The reply can arrive after the screen is gone; stopping here avoids touching
                // dismissed views.
                if (isDestroyed()) return;
                dismissProgressDialog();
                if (result.isSucceed()) {
                    List<DepositPro> data = result.result;
                    // Empty result: nothing is cached, so the next visit to this tab asks the
                    // server again. The notify shows the list that switchTo already cleared.
                    if (isEmpty(data)) {
                        toast("列表为空");
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    // who is the tab that started this request, so the data goes into that tab's
                    // cache even though it is then shown in mListCurPro.
                    switch (who) {
                        case 1:
                            //寄存商品
                            mListDepositPro.addAll(data);
                            break;
                        case 2:
                            //已取货商品
                            mListFetchedPro.addAll(data);
                            break;
                        default:
                            break;
                    }
                    mListCurPro.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    toast(result);
                }
            }

            @Override
            public void failure(CallbackPro.ErrorType errorType, int code) {
                dismissProgressDialog();
                toast("网络不给力");
            }
        });
    }

    private void setupAdapter() {
        // Every bind reads the item's fields and mCurMode, so every change below is made to the
        // DepositPro object and then shown through notifyDataSetChanged.
        mAdapter = new SimpleRecycleViewAdapter<DepositPro>(this, mListCurPro, R.layout.item_deposit_pro) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, final int position, final DepositPro depositInfo) {
                TextView tvName = (TextView) holder.findView(R.id.item_tv_name);
                TextView tvBarcode = (TextView) holder.findView(R.id.item_barcode);
                TextView tvUnitName = (TextView) holder.findView(R.id.item_tv_unit_name);
                TextView tvNum = (TextView) holder.findView(R.id.item_tv_num);
                TextView tvFetchNum = (TextView) holder.findView(R.id.item_tv_fetch_num);
                CheckBox cbFetch = (CheckBox) holder.findView(R.id.item_cb_fetch);
                ImageView ivAdd = (ImageView) holder.findView(R.id.iv_add);
                ImageView ivMinus = (ImageView) holder.findView(R.id.iv_minus);
                TextView tvFetchTime = (TextView) holder.findView(R.id.item_tv_fetch_time);
                View rlFetchNum = holder.findView(R.id.item_rl_fetch_num);
                View rlDepositPick = holder.findView(R.id.item_rl_deposit_pick);
                TextView tvRecord = (TextView) holder.findView(R.id.item_tv_record);
                tvRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the history for this single item of this member.
                        new DepositRecordDialog(DepositActivity.this, mVipNo, depositInfo).show();
                    }
                });
                // Alternate row shading by position: even rows white, odd rows use mColorGray.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : mColorGray);
                holder.findView(R.id.item_tv_fetch_num_tag).setVisibility(View.GONE);
                // Stored tab shows the pick box and quantity controls; collected tab hides them
                // and shows the record time, with "-" when create_time is empty.
                if (mCurMode == 1) {
                    rlDepositPick.setVisibility(View.VISIBLE);
                    rlFetchNum.setVisibility(View.VISIBLE);
                    cbFetch.setVisibility(View.VISIBLE);
                    ivAdd.setVisibility(View.VISIBLE);
                    ivMinus.setVisibility(View.VISIBLE);
                    tvNum.setVisibility(View.VISIBLE);
                    tvFetchTime.setVisibility(View.GONE);
                } else {
                    rlDepositPick.setVisibility(View.GONE);
                    rlFetchNum.setVisibility(View.GONE);
                    cbFetch.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.GONE);
                    ivMinus.setVisibility(View.GONE);
                    tvNum.setVisibility(View.GONE);
                    tvFetchTime.setVisibility(View.VISIBLE);

                    String fetchTime = depositInfo.create_time;
                    tvFetchTime.setText(TextUtils.isEmpty(fetchTime) ? "-" : fetchTime);
                }

                rlDepositPick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the pick cell flips only this row's selection; the header
                        // select-all box is left as it is.
                        depositInfo.isChecked = !depositInfo.isChecked;
                        notifyDataSetChanged();
                    }
                });

                tvFetchNum.setText(DecimalUtil.subZeroAndDot(depositInfo.fetch_num));
                tvFetchNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Typing a quantity selects the row, then keeps the value between 0 and
                        // num. A negative entry becomes 0 and unselects the row. For example, with
                        // num 5, entering 8 stores 5 and entering -2 stores 0 unchecked.
                        new KeyboardPopWindow(DepositActivity.this, tvFetchNum, true, 11, false) {
                            @Override
                            public void onConfirm(float amount) {
                                depositInfo.isChecked = true;
                                if (amount < 0) {
                                    depositInfo.isChecked = false;
                                    amount = 0;
                                }
                                if (amount > depositInfo.num) {
                                    amount = depositInfo.num;
                                }
                                depositInfo.fetch_num = amount;
                                notifyDataSetChanged();
                            }
                        };
                    }
                });
                cbFetch.setChecked(depositInfo.isChecked);
                tvName.setText(depositInfo.name);
                tvBarcode.setText(depositInfo.bar_code);
                tvNum.setText(DecimalUtil.subZeroAndDot(depositInfo.num));
                tvUnitName.setText(depositInfo.unit);
                // One listener serves both buttons and tells them apart by the view. Plus adds 1,
                // selects the row and caps at num: with num 5 and fetch_num 4.5, plus gives 5.5,
                // which is capped to 5. Minus subtracts 1 and floors at 0 without changing the
                // selection.
                View.OnClickListener onClickAmountListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v == ivAdd) {
                            depositInfo.fetch_num += 1;
                            depositInfo.isChecked = true;
                            if (depositInfo.fetch_num > depositInfo.num) {
                                depositInfo.fetch_num = depositInfo.num;
                            }
                        } else {
                            depositInfo.fetch_num -= 1;
                            if (depositInfo.fetch_num < 0) {
                                depositInfo.fetch_num = 0;
                            }
                        }
                        notifyDataSetChanged();
                    }
                };
                // Plus is enabled only while fetch_num is below num, and minus only while it is
                // above 0. At the limits the buttons are already disabled, so the clamps above are
                // rarely reached.
                ivAdd.setEnabled(depositInfo.fetch_num < depositInfo.num);
                ivMinus.setEnabled(depositInfo.fetch_num > 0);
                ivAdd.setOnClickListener(onClickAmountListener);
                ivMinus.setOnClickListener(onClickAmountListener);
            }
        };
        // The adapter is attached before switchTo fills the list, so the first load only needs
        // notifyDataSetChanged.
        rvDepositPro.setAdapter(mAdapter);
        rvDepositPro.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_deposit:
                finish();
                break;
            case R.id.tv_deposit:
                // After a successful deposit only the stored cache is emptied. Setting mCurMode to
                // 3 makes switchTo reload the tab that is showing. Unticking the header box also
                // resets the selection on the rows still in the list.
                new MemberDepositDialog(this, mVipNo) {
                    @Override
                    public void onSucceed() {
                        //存入成功，清空寄存商品数据
                        mListDepositPro.clear();
                        int who = mCurMode;
                        mCurMode = 3;
                        switchTo(who);
                        itemCbDeposit.setChecked(false);
                    }
                }.show();
                break;
            case R.id.tv_deposit_pro:
                switchTo(1);
                break;
            case R.id.tv_already_fetch:
                switchTo(2);
                break;
            case R.id.tv_fetch:
                // Collecting is allowed only from the stored tab, which is also the only tab that
                // shows the bottom bar.
                if (mCurMode != 1) return;
                new AlertDialog(this) {
                    @Override
                    public void onConfirm() {
                        fetch();
                    }
                }.setTitle("会员取货")
                        .setHint("是否确认取货？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .show();
                break;
            case R.id.item_rl_deposit_pick:
                // Tapping the header pick cell toggles the select-all box, and its listener then
                // applies the new state to all rows.
                itemCbDeposit.setChecked(!itemCbDeposit.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the selected rows of the current tab. Each row is copied and the
     * copy's num is set to fetch_num, so the shown stock count is not overwritten. For example, a
     * row with num 5 and fetch_num 2 is sent as num 2 while the row still shows 5.
     */
    private void fetch() {
        ArrayList<DepositPro> proList = new ArrayList<>();
        for (DepositPro proInfo : mListCurPro) {
            if (proInfo.isChecked) {
                DepositPro pro = proInfo.copy();
                pro.num = pro.fetch_num;
                proList.add(pro);
            }
        }

        // With nothing selected the user is prompted and no request is made.
        if (isEmpty(proList)) {
            toast("请选择要取货商品");
            return;
        }

        // The selection is sent as one JSON string under prolist, together with the member number.
        ParamsMap paramsMap = map("vip_no", mVipNo).add("prolist", JsonUtil.toJson(proList));
        String url = App.getTP5URL() + "/Vip/aquireDepositPro";
        HttpRequest.post(url, paramsMap, "YOUR_APP_KEY", new CallbackPro<BaseResult>(BaseResult.class) {
            @Override
            public void success(BaseResult result) {
                if (result.isSucceed()) {
                    toast("取货成功");
                    // Stock and collected lists both change after a collection, so both caches are
                    // dropped. The header box is unticked before the reload, and mCurMode 3 makes
                    // switchTo fetch the current tab again.
                    mListDepositPro.clear();
                    mListFetchedPro.clear();
                    itemCbDeposit.setChecked(false);
                    int who = mCurMode;
                    mCurMode = 3;
                    switchTo(who);
                } else {
                    toast(result);
                }
            }

            @Override
            public void failure(CallbackPro.ErrorType errorType, int code) {
                toast("网络不给力");
            }
        });

    }

    // 绑定布局中的控件并设置点击事件
    private void bindView(View view) {
        // These lookups run on the decor view before the list has any items, so the item-style ids
        // (item_cb_fetch, item_tv_num and others) find the header row in the activity layout, not
        // a list row.
        btnRequestFocus = (Button) view.findViewById(R.id.btn_request_focus);
        tvBackDeposit = (TextView) view.findViewById(R.id.tv_back_deposit);
        itemRlFetchNum = (RelativeLayout) view.findViewById(R.id.item_rl_fetch_num);
        itemTvNum = (TextView) view.findViewById(R.id.item_tv_num);
        itemTvFetchNumTag = (TextView) view.findViewById(R.id.item_tv_fetch_num_tag);
        itemCbDeposit = (CheckBox) view.findViewById(R.id.item_cb_fetch);
        itemRlDepositPick = (RelativeLayout) view.findViewById(R.id.item_rl_deposit_pick);
        tvDeposit = (TextView) view.findViewById(R.id.tv_deposit);
        tvFetch = (TextView) view.findViewById(R.id.tv_fetch);
        rvDepositPro = (RecyclerView) view.findViewById(R.id.rv_deposit_pro);
        itemTvRecord = (TextView) view.findViewById(R.id.item_tv_record);
        tvDepositPro = (TextView) view.findViewById(R.id.tv_deposit_pro);
        tvAlreadyFetch = (TextView) view.findViewById(R.id.tv_already_fetch);
        rlBottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        itemTvFetchTime = (TextView) view.findViewById(R.id.item_tv_fetch_time);
        mTvBackDeposit = view.findViewById(R.id.tv_back_deposit);
        mItemRlDepositPick = view.findViewById(R.id.item_rl_deposit_pick);
        mTvDeposit = view.findViewById(R.id.tv_deposit);
        mTvFetch = view.findViewById(R.id.tv_fetch);
        mTvDepositPro = view.findViewById(R.id.tv_deposit_pro);
        mTvAlreadyFetch = view.findViewById(R.id.tv_already_fetch);
        // All six clickable views go through onViewClicked, which picks the action by view id.
        mTvBackDeposit.setOnClickListener(v -> onViewClicked(v));
        mItemRlDepositPick.setOnClickListener(v -> onViewClicked(v));
        mTvDeposit.setOnClickListener(v -> onViewClicked(v));
        mTvFetch.setOnClickListener(v -> onViewClicked(v));
        mTvDepositPro.setOnClickListener(v -> onViewClicked(v));
        mTvAlreadyFetch.setOnClickListener(v -> onViewClicked(v));
    }

}
