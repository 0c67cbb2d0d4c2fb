/*
 * Shows a user's purchase orders and the products in the selected one. refreshData loads the order
 * list from "/prepurchaseList" and selects the first order. Picking an order loads its detail from
 * cacheMap or from "/prepurchaseDetail" into mListPro and the remark label. isCurrentOrder drops
 * detail responses for orders that are no longer selected. The detail last shown, mSelDetail, is
 * what the resubmit, return-to-caller and print buttons act on. onCreate must bind views and build
 * both adapters before any network callback touches them.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.StockUtils;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.IndentListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.IndentOrderDetailResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.OnConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.RemarkDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//进货单
public class IndentActivity extends BaseActivity {
    private TextView tvBackIndent;
    private TextView tvOrderNo;
    private RecyclerView rvIndent;
    private TextView tvRemarkIndent;
    private TextView itemTvProNameIndent;
    private TextView itemTvProNumIndent;
    private ImageView itemTvProMinusIndent;
    private ImageView itemTvProAddIndent;
    private TextView itemTvProUnitIndent;
    private RecyclerView rvProlistIndent;
    private TextView tvCreateIndent;
    private TextView tvCommitAgainIndent;
    private TextView tvRecycleIndent;
    private TextView tvPrint;
    private View mTvBackIndent;
    private View mTvCreateIndent;
    private View mTvCommitAgainIndent;
    private View mTvRecycleIndent;
    private View mTvPrintIndent;

    /**
     * Backing list of indentAdapter. It is cleared and refilled in place so the adapter keeps the
     * same list instance.
     */
    List<IndentListResult.IndentOrder> listIndentOrder = new ArrayList<>();
    /**
     * Backing list of mAdapterPro. showIndentOrderDetail and the detail callbacks refill it, and
     * each caller notifies the adapter itself.
     */
    List<IndentPro> mListPro = new ArrayList<>();

    private SimpleRecycleViewAdapter<IndentListResult.IndentOrder> indentAdapter;
    private SimpleRecycleViewAdapter<IndentPro> mAdapterPro;
    /**
     * Index into listIndentOrder that is highlighted and whose detail responses are accepted. It
     * is not reset when a reload returns an empty list, so readers other than isCurrentOrder do
     * not bounds-check it.
     */
    private int indentSelectedPosition = 0;

    /**
     * Order details keyed by order number. Entries are added only after a successful fetch, and
     * nothing in this class removes them, so details stay cached across reloads.
     */
    HashMap<String, IndentOrderDetailResult.Detail> cacheMap = new HashMap<>();
    /**
     * Detail currently shown, set only in showIndentOrderDetail. While it is null, the resubmit,
     * return and print buttons refuse to act.
     */
    private IndentOrderDetailResult.Detail mSelDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent);
        // Must run before initView, which dereferences the add and minus image fields found here.
        bindView(getWindow().getDecorView());
        initView();
        // Called after setupAdapter because its success callback calls
        // indentAdapter.notifyDataSetChanged.
        refreshData();
    }

    private void refreshData() {
        showLoadingDialog();
        // Asks for page 1 with up to 100 orders, so orders beyond the first 100 are not shown.
        ParamsMap paramsMap = map("page", "1").add("page_size", "100");
        HttpRequest.post(App.getWWJURL() + "/prepurchaseList", paramsMap,
                new CallbackPro<IndentListResult>(IndentListResult.class) {
                    @Override
                    public void success(IndentListResult result) {
                        dismissLoadingDialog();
                        // A successful result with a null list also falls through to the error
                        // toast.
                        if (result.isSucceed() && result.list != null) {
                            listIndentOrder.clear();
                            listIndentOrder.addAll(result.list);
                            // The first order becomes selected and its detail is loaded. On an
                            // empty list the product panel keeps whatever it showed before.
                            if (listIndentOrder.size() > 0) {
                                indentSelectedPosition = 0;
                                getIndentOrderDetail(listIndentOrder.get(0).no);
                            }
                            indentAdapter.notifyDataSetChanged();
                        } else {
                            toast(result.getErrmsg());
                        }
                    }

                    @Override
                    public void failure(ErrorType type, int code) {
                        // On failure the order list and selection are left as they were.
                        super.failure(type, code);
                        dismissLoadingDialog();
                    }
                });
    }

    private void initView() {
        // The product rows in this screen are read-only, so the quantity add and minus controls
        // are hidden.
        itemTvProAddIndent.setVisibility(View.INVISIBLE);
        itemTvProMinusIndent.setVisibility(View.INVISIBLE);
        setupAdapter();
    }

    private void setupAdapter() {
        if (indentAdapter == null) {
            indentAdapter = new SimpleRecycleViewAdapter<IndentListResult.IndentOrder>(this, listIndentOrder, R.layout.item_indent) {
                @Override
                protected void setup(SimpleRecyclerHolder holder, int position, IndentListResult.IndentOrder data) {
                    holder.setText(R.id.item_tv_time_indent, data.create_time)
                            .setText(R.id.item_tv_count_indent, "共" + data.product_num + "件");
                    // Highlight and text colour are recomputed on every bind, so changing
                    // indentSelectedPosition needs a full notifyDataSetChanged to repaint both the
                    // old and new rows.
                    boolean selected = indentSelectedPosition == position;
                    holder.getRootView().setSelected(selected);
                    int textColor = selected ? Color.BLACK : context.getResources().getColor(R.color.text_gray);
                    TextView tvTime = (TextView) holder.findView(R.id.item_tv_time_indent);
                    TextView tvCount = (TextView) holder.findView(R.id.item_tv_count_indent);
                    tvTime.setTextColor(textColor);
                    tvCount.setTextColor(textColor);
                }
            };
            rvIndent.setAdapter(indentAdapter);
            rvIndent.setLayoutManager(new LinearLayoutManager(this));
            indentAdapter.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<IndentListResult.IndentOrder>() {
                @Override
                public void onItemClick(IndentListResult.IndentOrder model, int position) {
                    indentSelectedPosition = position;
                    // On a cache hit the detail is shown inside this call, before the label below
                    // is set. A fetched detail arrives later and sets the same prefixed label.
                    getIndentOrderDetail(model.no);
                    tvOrderNo.setText("单号：" + model.no);
                    indentAdapter.notifyDataSetChanged();
                }
            });
        }
        if (mAdapterPro == null) {
            mAdapterPro = new SimpleRecycleViewAdapter<IndentPro>(this, mListPro, R.layout.item_prolist_indent) {
                @Override
                protected void setup(SimpleRecyclerHolder holder, int position, IndentPro data) {
                    holder.setText(R.id.item_tv_pro_name_indent, data.getName())
                            .setText(R.id.item_tv_pro_num_indent, "" + data.amount)
                            .setText(R.id.item_tv_pro_unit_indent, data.unit_name);
                    // Zebra striping: even positions are white and odd positions use the gray
                    // colour resource.
                    holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : context.getResources().getColor(R.color.gray));
                    TextView tvExtra = (TextView) holder.findView(R.id.item_tv_pro_extra_info_indent);
                    // Builds "(label：value，...", then swaps the last character for ")". With
                    // bar_code "6901" and an empty stock_num, "(商品条码：6901，" becomes "(商品条码：6901)".
                    // If both are empty the string stays "(", its length is 1, and the view is
                    // hidden.
                    String infoFormat = "(";
                    if (!TextUtils.isEmpty(data.bar_code)) {
                        infoFormat = "(商品条码：" + data.bar_code + "，";
                    }
                    if (!TextUtils.isEmpty(data.stock_num)) {
                        infoFormat = infoFormat + "现有库存：" + data.stock_num + "，";
                    }
                    if (infoFormat.length() > 1) {
                        tvExtra.setVisibility(View.VISIBLE);
                        tvExtra.setText(infoFormat.substring(0, infoFormat.length() - 1) + ")");
                    } else {
                        tvExtra.setVisibility(View.GONE);
                    }
                }
            };
            rvProlistIndent.setAdapter(mAdapterPro);
            rvProlistIndent.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    private void getIndentOrderDetail(String no) {
        // Cache hit path: the detail is shown at once and the early return skips the request and
        // the notify at the end.
        IndentOrderDetailResult.Detail cacheDetail = cacheMap.get(no);
        if (cacheDetail != null) {
            showIndentOrderDetail(cacheDetail);
            return;
        }
        HttpRequest.post(App.getWWJURL() + "/prepurchaseDetail", map("no", no),
                new CallbackPro<IndentOrderDetailResult>(IndentOrderDetailResult.class) {
                    @Override
                    public void success(IndentOrderDetailResult result) {
                        // While this request was in flight the user may have picked another order
                        // or the list may have reloaded. A response for a no that is no longer
                        // selected is discarded.
                        if (!isCurrentOrder(no)) {
                            return;
                        }
                        // The list is cleared before the success check, so an error response
                        // leaves the product list empty.
                        mListPro.clear();
                        if (result.isSucceed()) {
                            // The transformed product list replaces the original inside the detail
                            // before caching, so cache hits and later JSON or printing use the
                            // transformed list.
                            result.detail.prolist = StockUtils.getInstance().transform(result.detail.prolist);
                            showIndentOrderDetail(result.detail);
                            // Only successful details are cached, so an order whose fetch failed
                            // is requested again on its next selection.
                            cacheMap.put(no, result.detail);
                        } else {
                            toast(result.getErrmsg());
                        }
                        mAdapterPro.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(ErrorType type, int code) {
                        super.failure(type, code);
                        if (!isCurrentOrder(no)) {
                            return;
                        }
                        // A network failure for the selected order empties the product list.
                        // mSelDetail and the labels keep their previous values.
                        mListPro.clear();
                        mAdapterPro.notifyDataSetChanged();
                    }
                });
        // Reached only on the fetch path and runs right after the request is issued. mAdapterPro
        // is null-checked here, unlike in the callbacks.
        if (mAdapterPro != null) {
            mAdapterPro.notifyDataSetChanged();
        }
    }

    private void showIndentOrderDetail(IndentOrderDetailResult.Detail detail) {
        // Throws if detail.prolist is null, because ArrayList.addAll rejects a null collection.
        mListPro.clear();
        mListPro.addAll(detail.prolist);
        // An empty or null remark is shown as "无".
        tvRemarkIndent.setText(TextUtils.isEmpty(detail.remark) ? "无" : detail.remark);
        mSelDetail = detail;
        tvOrderNo.setText("单号：" + detail.no);
    }

    private boolean isCurrentOrder(String no) {
        // True only when the index is within the current list and that order's no equals the given
        // one. For example, if a reload moved another order to the selected index, a late response
        // for the old no is rejected.
        return indentSelectedPosition >= 0 && indentSelectedPosition < listIndentOrder.size()
                && TextUtils.equals(no, listIndentOrder.get(indentSelectedPosition).no);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_indent:
                finish();
                break;
            case R.id.tv_create_indent:
                // Finishes with result code 521 and no data intent. What happens next depends on
                // the caller's result handling.
                setResult(521);
                finish();
                break;
            case R.id.tv_commit_again_indent:
                if (mSelDetail == null || mSelDetail.prolist == null) {
                    toast("未选中订单");
                    return;
                }
                // Shows a remark dialog. On confirm, the remark and the selected detail's product
                // list, serialized by IndentPro.makeJson, are posted to "/addPrepurchaseOrder".
                new RemarkDialog(context, new OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        showLoadingDialog();
                        String prolistJson = IndentPro.makeJson(mSelDetail.prolist);
                        ParamsMap paramsMap = map("remark", content)
                                .add("prolist", prolistJson);
                        HttpRequest.post(App.getWWJURL() + "/addPrepurchaseOrder", paramsMap,
                                new CallbackPro<BaseResult>(BaseResult.class) {
                                    @Override
                                    public void success(BaseResult result) {
                                        dismissLoadingDialog();
                                        if (result.isSucceed()) {
                                            toast("提交成功");
                                            // Reloads the order list, which resets the selection
                                            // to the first order and reloads its detail.
                                            refreshData();
                                        } else {
                                            toast(result.getErrmsg());
                                        }
                                    }

                                    @Override
                                    public void failure(ErrorType type, int code) {
                                        super.failure(type, code);
                                        dismissLoadingDialog();
                                    }
                                });
                    }
                }).show();
                break;
            case R.id.tv_recycle_indent:
                if (mSelDetail == null || mSelDetail.prolist == null) {
                    toast("未选中订单");
                    return;
                }
                Intent intent = new Intent();
                // Returns the whole selected detail to the caller as JSON under "PARAM_INDENT",
                // with result code 529.
                String json = JsonUtil.toJson(mSelDetail);
                intent.putExtra("PARAM_INDENT", json);
                setResult(529, intent);
                finish();
                break;
            case R.id.tv_print_indent:
                if (mSelDetail == null || mSelDetail.prolist == null) {
                    toast("未选中订单");
                    return;
                }
                // Prints the selected detail, including its transformed product list.
                PrintManager.getInstance().printIndentOrder(context, mSelDetail);
                break;
            default:
                break;
        }
    }

    private void bindView(View view) {
        // tv* and mTv* fields look up the same ids. Only the mTv* references get click listeners
        // below.
        tvBackIndent = view.findViewById(R.id.tv_back_indent);
        tvOrderNo = view.findViewById(R.id.tv_order_no);
        rvIndent = view.findViewById(R.id.rv_indent);
        tvRemarkIndent = view.findViewById(R.id.tv_remark_indent);
        itemTvProNameIndent = view.findViewById(R.id.item_tv_pro_name_indent);
        itemTvProNumIndent = view.findViewById(R.id.item_tv_pro_num_indent);
        // These fields take the add and minus ImageViews whose ids name a return quantity.
        // initView hides them.
        itemTvProMinusIndent = view.findViewById(R.id.item_iv_minus_return_num);
        itemTvProAddIndent = view.findViewById(R.id.item_iv_add_return_num);
        itemTvProUnitIndent = view.findViewById(R.id.item_tv_pro_unit_indent);
        rvProlistIndent = view.findViewById(R.id.rv_prolist_indent);
        tvCreateIndent = view.findViewById(R.id.tv_create_indent);
        tvCommitAgainIndent = view.findViewById(R.id.tv_commit_again_indent);
        tvRecycleIndent = view.findViewById(R.id.tv_recycle_indent);
        tvPrint = view.findViewById(R.id.tv_print_indent);

        mTvBackIndent = view.findViewById(R.id.tv_back_indent);
        mTvCreateIndent = view.findViewById(R.id.tv_create_indent);
        mTvCommitAgainIndent = view.findViewById(R.id.tv_commit_again_indent);
        mTvRecycleIndent = view.findViewById(R.id.tv_recycle_indent);
        mTvPrintIndent = view.findViewById(R.id.tv_print_indent);

        // All five buttons route to onViewClicked, which dispatches on the view id.
        mTvBackIndent.setOnClickListener(v -> onViewClicked(v));
        mTvCreateIndent.setOnClickListener(v -> onViewClicked(v));
        mTvCommitAgainIndent.setOnClickListener(v -> onViewClicked(v));
        mTvRecycleIndent.setOnClickListener(v -> onViewClicked(v));
        mTvPrintIndent.setOnClickListener(v -> onViewClicked(v));
    }
}
