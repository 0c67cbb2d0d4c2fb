/*
 * Lists notices fetched from the server, shows the selected notice's product rows beside them, and
 * lets the user confirm or reject an unhandled notice after editing row quantities. refreshData
 * loads the list and selects the first entry; selectGoodsNotice updates the header and buttons,
 * then loadPros fills listPros from cacheMap or from a detail request. deal posts the decision,
 * and on pass updates local stock, then reselects the same notice. The adapters, the selected
 * notice and detail, mSelectedPosition and cacheMap are shared by all these steps, so setupAdapter
 * must run before anything calls notify on the adapters. A "NotifyEvent" whose type starts with
 * "goodsNotice" triggers a reload.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.StockUtils;
import com.torterex.kewuyou.fast.model.bean.GoodsNotice;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GoodsNoticeDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GoodsNoticeListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardPopWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//通知单
public class GoodsNoticeActivity extends BaseActivity {
    private TextView tvOrderNoGoodsNotice;
    private TextView tvRemarkGoodsNotice;
    private TextView tvRefuseGoodsNotice;
    private TextView tvConfirmGoodsNotice;
    private RecyclerView rvGoodsNotice;
    private RecyclerView rvProlistGoodsNotice;


    /**
     * Backs the notice list adapter; each successful refresh clears it and replaces its contents.
     */
    private final ArrayList<GoodsNotice> listGoodsNotice = new ArrayList<>();
    /**
     * Rows of the selected notice: amount is the quantity as loaded and realNum the edited
     * quantity, and deal sends only rows where the two differ.
     */
    private final ArrayList<IndentPro> listPros = new ArrayList<>();
    private SimpleRecycleViewAdapter<GoodsNotice> adapterGoodsNotice;
    private SimpleRecycleViewAdapter<IndentPro> adapterIndentPros;
    private GoodsNotice mSelGoodsNotice;
    /**
     * Index into listGoodsNotice of the highlighted row; -1 means nothing is selected, and the
     * notice adapter compares each bound position against it.
     */
    private int mSelectedPosition = -1;
    private RelativeLayout rlEmptyView;
    private LinearLayout llGoodsNoticeDetail;
    private ImageView itemTvProMinusIndent;
    private ImageView itemTvProAddIndent;
    /**
     * Maps a notice id to its loaded detail; an entry is added only after a successful detail
     * request with a non-null prolist, and deal removes it so the next selection fetches fresh
     * data.
     */
    private final Map<String, GoodsNotice> cacheMap = new HashMap<>();
    /**
     * Detail of the selected notice, or null while it is not loaded; printing refuses to run while
     * this or its prolist is null.
     */
    private GoodsNotice mSelDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_notice);
        bindView(this.getWindow().getDecorView());
        // These lookups use the same ids as the per-row add and minus buttons; hiding them here
        // keeps them out of view in the activity layout itself.
        itemTvProAddIndent.setVisibility(View.INVISIBLE);
        itemTvProMinusIndent.setVisibility(View.INVISIBLE);
        // Adapters must exist before refreshData, because its callback reaches refreshUI and
        // loadPros, which call notify on both adapters.
        setupAdapter();
        refreshData();
        // The observer follows the activity lifecycle; events of any other type are ignored.
        LiveEventBus.get("NotifyEvent", NotifyEvent.class).observe(this, event -> {
            if (event.getType().startsWith("goodsNotice")) {
                refreshData();
                return;
            }
        });
    }


    public void refreshData() {
        showLoadingDialog();
        // Only the first page of 50 notices is requested, so notices past that are not shown.
        HttpRequest.post(App.getWWJURL() + "/goodsNoticeList", map("page", "1").add("page_size", "50"), new CallbackPro<GoodsNoticeListResult>(GoodsNoticeListResult.class) {
            @Override
            public void success(GoodsNoticeListResult result) {
                dismissLoadingDialog();
                if (result.isSucceed()) {
                    listGoodsNotice.clear();
                    listGoodsNotice.addAll(result.list);
                    if (listGoodsNotice.size() > 0) {
                        rlEmptyView.setVisibility(View.GONE);
                        llGoodsNoticeDetail.setVisibility(View.VISIBLE);
                        // Every successful non-empty refresh moves the selection back to index 0,
                        // whatever was selected before.
                        selectGoodsNotice(listGoodsNotice.get(mSelectedPosition = 0));
                    } else {
                        rlEmptyView.setVisibility(View.VISIBLE);
                        llGoodsNoticeDetail.setVisibility(View.GONE);
                        // On an empty result the empty view is shown and the selection and the
                        // product rows are cleared.
                        mSelGoodsNotice = null;
                        mSelDetail = null;
                        mSelectedPosition = -1;
                        listPros.clear();
                        refreshUI();
                    }
                } else toast(result.getErrmsg());
            }

            @Override
            public void failure(ErrorType errorType, int errorCode) {
                super.failure(errorType, errorCode);
                // Failure hides the loading dialog and leaves the current list as it is.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * setupAdapter only creates adapters that are still null, so calling it here just rebinds both
     * lists.
     */
    private void refreshUI() {
        setupAdapter();
        adapterIndentPros.notifyDataSetChanged();
        adapterGoodsNotice.notifyDataSetChanged();
    }

    private void setupAdapter() {
        // Created once; later calls skip this block, so the click listener and layout manager are
        // attached only once.
        if (adapterGoodsNotice == null) {
            (adapterGoodsNotice = new SimpleRecycleViewAdapter<GoodsNotice>(this, listGoodsNotice, R.layout.item_goods_notice) {
                @Override
                protected void setup(SimpleRecyclerHolder holder, int position, GoodsNotice notice) {
                    // The highlight depends only on mSelectedPosition, so a selection change must
                    // rebind the whole list.
                    boolean selected = mSelectedPosition == position;
                    holder.getRootView().setSelected(selected);
                    TextView tvShop = (TextView) holder.findView(R.id.item_tv_from_shop_goods_notice);
                    TextView tvTime = (TextView) holder.findView(R.id.item_tv_time_goods_notice);
                    TextView tvSign = (TextView) holder.findView(R.id.item_tv_sign_goods_notice);
                    // Only these three status values set the badge; any other status leaves the
                    // badge as it was last bound.
                    if (notice.status.equals("未处理")) {
                        tvSign.setText("新到");
                        tvSign.setTextColor(Color.WHITE);
                        tvSign.setBackgroundResource(R.color.red);
                    } else if (notice.status.equals("已通过")) {
                        tvSign.setText("确认");
                        tvSign.setTextColor(Color.RED);
                        tvSign.setBackgroundResource(R.color.pick_thin);
                    } else if (notice.status.equals("已拒绝")) {
                        tvSign.setText("拒绝");
                        tvSign.setTextColor(context.getResources().getColor(R.color.blue));
                        tvSign.setBackgroundResource(R.drawable.border_background_blue_thin);
                    }

                    // The selected row uses HTML to colour the shop name red, other rows plain
                    // text; an empty shop_name leaves the text untouched.
                    if (notEmpty(notice.shop_name)) {
                        if (selected) {
                            tvShop.setText(Html.fromHtml(" <font color='black'>" + notice.type + "_来自 </font > <font color='red'>" + notice.shop_name + "</font >"));
                        } else tvShop.setText(notice.type + "_来自 " + notice.shop_name);
                    }
                    tvTime.setText(notice.create_time);
                }

            }).setOnItemClickListener((notice, position) -> {
                // The position is stored before the rebind so the highlight moves to the clicked
                // row, then the detail for that notice is loaded.
                mSelectedPosition = position;
                adapterGoodsNotice.notifyDataSetChanged();
                selectGoodsNotice(notice);
            });
            rvGoodsNotice.setAdapter(adapterGoodsNotice);
            rvGoodsNotice.setLayoutManager(new LinearLayoutManager(this));
        }

        if (adapterIndentPros == null) {
            adapterIndentPros = new SimpleRecycleViewAdapter<IndentPro>(this, listPros, R.layout.item_prolist_indent) {
                @Override
                protected void setup(SimpleRecyclerHolder holder, int position, IndentPro data) {
                    holder.setText(R.id.item_tv_pro_name_indent, data.getName())
                            .setText(R.id.item_tv_pro_num_indent, "" + DecimalUtil.trim(data.realNum))
                            .setText(R.id.item_tv_pro_unit_indent, data.unit_name);

                    // Rows alternate white at even positions and gray at odd positions.
                    holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : context.getResources().getColor(R.color.gray));
                    View vAdd = holder.findView(R.id.item_iv_add_return_num);
                    View vMinus = holder.findView(R.id.item_iv_minus_return_num);
                    // Quantities can be edited only for "进货单" and "调货入库单" notices still "未处理".
                    // This reads mSelGoodsNotice, so rows are bound only once a notice has been
                    // selected.
                    boolean showOp = (mSelGoodsNotice.type.equals("进货单") ||
                            mSelGoodsNotice.type.equals("调货入库单")) && mSelGoodsNotice.status.equals("未处理");
                    vAdd.setVisibility(showOp ? View.VISIBLE : View.INVISIBLE);
                    vMinus.setVisibility(showOp ? View.VISIBLE : View.INVISIBLE);
                    // At a quantity of zero the minus button starts disabled.
                    vMinus.setEnabled(data.realNum > 0);

                    TextView tvNum = (TextView) holder.findView(R.id.item_tv_pro_num_indent);
                    tvNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!showOp) return;
                            new KeyboardPopWindow(context, tvNum, true, 11, true) {
                                @Override
                                public void onConfirm(float inputNum) {
                                    // Negative keyboard input is clamped to 0, and the value is
                                    // written straight into realNum and the text view without
                                    // rebinding the row.
                                    if (inputNum < 0) {
                                        inputNum = 0;
                                    }
                                    tvNum.setText("" + (data.realNum = inputNum));
                                }
                            };
                        }
                    });

                    // One listener serves both buttons and tells them apart by view id. Add raises
                    // realNum by 1. Minus lowers it by 1 and clamps at 0, so 3 becomes 2 with
                    // minus still enabled, while 0.5 becomes -0.5, is set to 0, and minus is
                    // disabled.
                    View.OnClickListener l = v -> {
                        boolean canMinus = true;
                        if (v.getId() == R.id.item_iv_add_return_num) {
                            data.realNum++;
                            canMinus = true;
                        } else {
                            canMinus = data.realNum >= 0;
                            if (canMinus) data.realNum--;
                            if (data.realNum <= 0) {
                                canMinus = false;
                                data.realNum = 0;
                            }
                        }
                        vMinus.setEnabled(canMinus);
                        // Rebinding this row refreshes the quantity text. The position is the one
                        // captured when the row was bound.
                        adapterIndentPros.notifyItemChanged(position);
                    };
                    vAdd.setOnClickListener(l);
                    vMinus.setOnClickListener(l);

                }
            };
            rvProlistGoodsNotice.setAdapter(adapterIndentPros);
            rvProlistGoodsNotice.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    private void selectGoodsNotice(GoodsNotice notice) {
        // A null notice is ignored and leaves the current selection and rows unchanged.
        if (notice == null) return;
        mSelGoodsNotice = notice;
        // An empty remark is shown as "无".
        tvRemarkGoodsNotice.setText(isEmpty(notice.remark) ? "无" : mSelGoodsNotice.remark);
        tvOrderNoGoodsNotice.setText("单号：" + mSelGoodsNotice.trade_no);
        // Confirm and refuse stay enabled only while the notice is "未处理"; handled notices get
        // white text and disabled buttons.
        if (mSelGoodsNotice.status.equals("未处理")) {
            tvConfirmGoodsNotice.setTextColor(getResources().getColor(R.color.purple_red));
            tvRefuseGoodsNotice.setTextColor(getResources().getColor(R.color.purple_red));
            tvConfirmGoodsNotice.setEnabled(true);
            tvRefuseGoodsNotice.setEnabled(true);
        } else {
            tvConfirmGoodsNotice.setTextColor(Color.WHITE);
            tvRefuseGoodsNotice.setTextColor(Color.WHITE);
            tvConfirmGoodsNotice.setEnabled(false);
            tvRefuseGoodsNotice.setEnabled(false);
        }
        // Rebinds the rows still in listPros before loadPros replaces them, so their add and minus
        // buttons follow the newly selected notice's type and status.
        refreshUI();
        loadPros(mSelGoodsNotice.id);
    }

    private void loadPros(String id) {
        // mSelDetail becomes the cached entry, or null on a miss, so printing is blocked until the
        // detail request below succeeds.
        mSelDetail = cacheMap.get(id);
        if (mSelDetail != null && mSelDetail.prolist != null) {
            // On a cache hit the cached prolist objects are added directly and realNum is reset to
            // amount, so edits made before switching away are discarded.
            listPros.clear();
            listPros.addAll(mSelDetail.prolist);
            for (IndentPro listPro : listPros) {
                listPro.realNum = listPro.amount;
            }
            adapterIndentPros.notifyDataSetChanged();
            return;
        }
        // On a cache miss the detail is requested; listPros keeps the previous rows until the
        // response arrives.
        HttpRequest.post(App.getWWJURL() + "/goodsNoticeDetail", map("id", id),
                new CallbackPro<GoodsNoticeDetailResult>(GoodsNoticeDetailResult.class) {
                    @Override
                    public void success(GoodsNoticeDetailResult result) {
                        // Drops stale responses: if the user selected notice A and then B before
                        // A's detail returned, A's id no longer matches the selection and the
                        // result is ignored.
                        if (mSelGoodsNotice == null || !id.equals(mSelGoodsNotice.id)) return;
                        // Rows are cleared even when the result is unsuccessful, so an error
                        // leaves an empty product list alongside the toast.
                        listPros.clear();
                        if (result.isSucceed()) {
                            if (result.detail.prolist != null) {
                                // realNum starts equal to amount, so rows the user does not touch
                                // are left out of the pass request.
                                listPros.addAll(StockUtils.getInstance().transform(result.detail.prolist));
                                for (IndentPro listPro : listPros) {
                                    listPro.realNum = listPro.amount;
                                }
                                // The detail is cached and set as the current detail only when it
                                // has a prolist.
                                cacheMap.put(id, mSelDetail = result.detail);
                            }
                        } else
                            toast(result.getErrmsg());
                        adapterIndentPros.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(ErrorType errorType, int errorCode) {
                        super.failure(errorType, errorCode);
                        // A failed request clears the rows; mSelDetail stays null from the cache
                        // lookup, so printing stays blocked.
                        listPros.clear();
                        adapterIndentPros.notifyDataSetChanged();
                    }
                });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_goods_notice:
                finish();
                break;
            case R.id.tv_refuse_goods_notice:
            case R.id.tv_confirm_goods_notice:
                // Both buttons share this case, and the clicked view decides whether the operation
                // is "pass" or "reject".
                deal(view == tvConfirmGoodsNotice ? "pass" : "reject");
                break;
            case R.id.tv_print_goods_notice://打印
                // Printing needs a loaded detail with product rows, so it waits until the detail
                // request for the selection has succeeded.
                if (mSelDetail == null || mSelDetail.prolist == null) {
                    toast("未选中订单");
                    return;
                }
                PrintManager.getInstance().printGoodsNoticeOrder(context, mSelDetail);
                break;
        }
    }

    //处理单据
    private void deal(final String op) {
        // Without a selected notice there is no id to send, so the request is not made.
        if (mSelGoodsNotice == null) {
            toast("请先选中订单");
            return;
        }
        ParamsMap map = map("op", op).add("id", mSelGoodsNotice.id);
        // For a pass, only edited rows are sent, each as an id with the new amount. For example, a
        // row with amount 10 and realNum 8 is sent as amount 8. If nothing changed, an empty JSON
        // list is sent. A reject sends no prolist.
        if (op.equals("pass")) {
            List<IndentPro> list = new ArrayList<>();
            for (IndentPro data : listPros) {
                if (data.realNum == data.amount) continue;
                IndentPro pro = new IndentPro();
                pro.amount = data.realNum;
                pro.id = data.id;
                list.add(pro);
            }
            map.add("prolist", JsonUtil.toJson(list));
        }

        showLoadingDialog();
        HttpRequest.post(App.getWWJURL() + "/handleGoodsNotice", map, new CallbackPro<BaseResult>(BaseResult.class) {
            @Override
            public void success(BaseResult result) {
                dismissLoadingDialog();
                if (result.isSucceed()) {
                    if (op.equals("pass")) {
                        // Type 2 is the default, 4 (stock added) covers the two inbound types and 3
                        // (stock taken) covers "调货出库单". The value is passed unchanged to
                        // updateStockSum, with the loaded rows at the amounts as confirmed.
                        int type = 2;
                        if (mSelGoodsNotice.type.equals("进货单") || mSelGoodsNotice.type.equals("调货入库单")) {
                            type = 4;
                        } else if (mSelGoodsNotice.type.equals("调货出库单")) {
                            type = 3;
                        }
                        // Amounts are overwritten with the confirmed quantities before the stock
                        // update, so later comparisons in deal treat these rows as unchanged.
                        for (IndentPro pro : listPros) pro.amount = pro.realNum;
                        StockUtils.getInstance().updateStockSum(listPros, type);
                        toast("确认成功");
                        // The status is changed locally and the list row is redrawn by
                        // selectGoodsNotice's refreshUI, without a new list request.
                        mSelGoodsNotice.status = "已通过";
                    } else {
                        toast("拒绝成功");
                        mSelGoodsNotice.status = "已拒绝";
                    }
                    // Dropping the cache entry forces selectGoodsNotice to fetch the detail again,
                    // and it also redraws the buttons as disabled for the new status.
                    cacheMap.remove(mSelGoodsNotice.id);
                    selectGoodsNotice(mSelGoodsNotice);
                } else {
                    toast(result.getErrmsg());
                }

            }

            @Override
            public void failure(ErrorType errorType, int errorCode) {
                super.failure(errorType, errorCode);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 销毁时注销事件总线
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds every view in the decor view by id; the back, print, refuse and confirm views all
     * route their clicks to onViewClicked, which switches on the view id.
     */
    private void bindView(View view) {
        tvOrderNoGoodsNotice = (TextView) view.findViewById(R.id.tv_order_no_goods_notice);
        rvGoodsNotice = (RecyclerView) view.findViewById(R.id.rv_goods_notice);
        tvRemarkGoodsNotice = (TextView) view.findViewById(R.id.tv_remark_goods_notice);
        rvProlistGoodsNotice = (RecyclerView) view.findViewById(R.id.rv_prolist_goods_notice);
        tvRefuseGoodsNotice = (TextView) view.findViewById(R.id.tv_refuse_goods_notice);
        tvConfirmGoodsNotice = (TextView) view.findViewById(R.id.tv_confirm_goods_notice);
        llGoodsNoticeDetail = (LinearLayout) view.findViewById(R.id.ll_goods_notice_detail);
        rlEmptyView = (RelativeLayout) view.findViewById(R.id.rl_empty_view);
        itemTvProMinusIndent = (ImageView) view.findViewById(R.id.item_iv_minus_return_num);
        itemTvProAddIndent = (ImageView) view.findViewById(R.id.item_iv_add_return_num);

        View back = view.findViewById(R.id.tv_back_goods_notice);
        View print = view.findViewById(R.id.tv_print_goods_notice);
        back.setOnClickListener(this::onViewClicked);
        print.setOnClickListener(this::onViewClicked);
        tvRefuseGoodsNotice.setOnClickListener(this::onViewClicked);
        tvConfirmGoodsNotice.setOnClickListener(this::onViewClicked);
    }
}
