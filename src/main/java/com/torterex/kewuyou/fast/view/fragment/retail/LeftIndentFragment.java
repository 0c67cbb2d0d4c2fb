/*
 * Runs the left-hand panel where products are gathered into one document for the mode held in
 * MainActivity.leftOpMode: 2 order request, 3 transfer, 4 purchase, 5 stocktake, 6 sell-out, 7
 * return. Products come in through the addPro overloads, which open a quantity dialog and merge
 * entries by product id and style id into the shared pros list. refreshUI then recomputes the
 * per-mode totals and redraws the list and the marks in the right-hand product fragment. The next
 * button runs preConfirm, which gathers mode-specific extras through dialogs and passes a URL and
 * parameters to execCommit. When the server reports success, execCommit updates stock, prints, and
 * clears the list through backNormalMode.
 */
package com.torterex.kewuyou.fast.view.fragment.retail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMaker;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.StockUtils;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.model.bean.Supplier;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CommitIndentOrderResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.IndentOrderDetailResult;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.OrderRefreshEvent;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.task.PrintRefundOrderTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.activity.MainActivity;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.OnConfirmListener;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AddIndentProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.CompanyShopListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputNumDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RemarkDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ReturnGoodsConfirmDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SupplierPickForPurchaseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeftIndentFragment extends BaseFragment {

    private TextView tvBackIndent;
    private TextView tvCountAndNum;
    private ImageView ivDeleteProIndent;
    private RecyclerView rvOrderIndent;
    private TextView tvClearIndent;
    private TextView tvNextIndent;
    private ImageView ivEmptyIndent;

    private SimpleRecycleViewAdapter<IndentPro> mAdapterPro;
    /**
     * Working list of document lines. The adapter is built on this same object, so it is always
     * changed in place and then redrawn with notifyDataSetChanged rather than replaced.
     */
    private ArrayList<IndentPro> pros = new ArrayList<>();
    /**
     * Created on first use and reused; its confirm action clears pros.
     */
    private AlertDialog clearDialog;
    /**
     * Number of SKU rows in the local database, refreshed in onResume. It is the denominator shown
     * on the next button in stocktake and sell-out modes.
     */
    private int count;

    private TextView tvListViewPriceTitle;
    /**
     * Read once when the fragment object is constructed; transfer mode picks its source shop from
     * this list and never reloads it.
     */
    private List<Shop> shopList = ShopConfUtils.get().getCompanyShopList();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_left_indent, container, false);
        bindView(rootView);
        initView();
        return rootView;
    }

    /**
     * The adapter is created behind a null check, so repeated calls only re-run the header setup
     * and init.
     */
    private void initView() {
        if (mAdapterPro == null) {
            mAdapterPro = new SimpleRecycleViewAdapter<IndentPro>(getContext(), pros, R.layout.item_indent_pro_main) {
                @Override
                protected void setup(SimpleRecyclerHolder holder, int position, final IndentPro data) {
                    TextView tvProName = (TextView) holder.findView(R.id.item_tv_pro_name_indent_main);
                    TextView tvProNum = (TextView) holder.findView(R.id.item_tv_pro_num_indent_main);
                    TextView tvProPrice = (TextView) holder.findView(R.id.item_tv_pro_price_indent_main);

                    // Numbers rows from 1, e.g. position 0 with name "Cola" shows "1.Cola".
                    tvProName.setText((position + 1 + ".") + data.getName());
                    tvProNum.setText(DecimalUtil.trim(data.amount, 3) + data.unit_name);
                    // A line price, unit price times amount, is shown only in return mode. Other
                    // modes use INVISIBLE rather than GONE, so the row layout keeps the column's
                    // space.
                    if (MainActivity.leftOpMode == 7) {
                        tvProPrice.setVisibility(View.VISIBLE);
                        tvProPrice.setText("" + DecimalUtil.trim(data.getPrice() * data.amount));
                    } else {
                        tvProPrice.setVisibility(View.INVISIBLE);

                    }

                    // Removes this row's entry from pros; refreshUI then recomputes totals and
                    // redraws the list.
                    holder.findView(R.id.iv_delete_pro_indent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pros.remove(data);
                            refreshUI();
                        }
                    });

                    // Alternating stripes: even positions are white, odd positions use the gray
                    // colour resource.
                    holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : context.getResources().getColor(R.color.gray));
                }
            };
            // Tapping a row reopens the quantity dialog; addPro(IndentPro) finds the existing
            // entry and edits it instead of adding another.
            mAdapterPro.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<IndentPro>() {
                @Override
                public void onItemClick(IndentPro entry, int position) {
                    addPro(entry);
                }
            });
            rvOrderIndent.setAdapter(mAdapterPro);
            rvOrderIndent.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        ivDeleteProIndent.setVisibility(View.INVISIBLE);

        init();
    }

    /**
     * Sets the header title from the current mode, then refreshes. refreshUI sets the title again
     * for every mode from 2 to 7, so stocktake and sell-out end up with their own names, not the
     * shared one set here.
     */
    public void init() {
        String titleStr = "";
        switch (MainActivity.leftOpMode) {
            case 2:
                titleStr = "订货申请";
                break;
            case 3:
                titleStr = "调货";
                break;
            case 4:
                titleStr = "进货";
                break;
            case 5:
            case 6:
            case 7:
                titleStr = "退货";
                break;
        }
        tvBackIndent.setText(titleStr);
        refreshUI();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_indent:   //退出当前模式
                // Leaving the mode is refused while lines remain, so the user must clear or submit
                // them first.
                if (pros.size() > 0) {
                    toast("还有商品未处理");
                    return;
                }
                ((MainActivity) getActivity()).onIndentBack();
                break;
            case R.id.tv_clear_indent:  //清空已选中的商品
                if (pros.size() == 0) {
                    toast("暂未选中商品");
                    return;
                }
                // Built once and reused for later clear requests.
                if (clearDialog == null) {
                    clearDialog = (AlertDialog) new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            pros.clear();
                            refreshUI();
                        }
                    }.setTitle("确认清空所有商品？")
                            .setHint("若无需清空点击右上角关闭该窗口");
                }
                clearDialog.show();
                break;
            case R.id.tv_next_indent:   //提交当前模式的单据
                // Submitting an empty document is refused before any dialog opens.
                if (pros.size() == 0) {
                    toast("请先选择商品");
                    return;
                }

                preConfirm();
                break;
        }
    }

    /**
     * Serialises pros to JSON once, before any dialog opens. Every confirm callback below sends
     * this snapshot, so lines changed while a dialog is open are not included.
     */
    private void preConfirm() {
        final String proListJson = IndentPro.makeJson(pros);
        switch (MainActivity.leftOpMode) {
            // 订货申请模式下，下一步的点击逻辑
            case 2:
                // Order request: asks for a remark, then commits it together with the product
                // list.
                new RemarkDialog(getContext(), new OnConfirmListener() {
                    @Override
                    public void onConfirm(String remark) {
                        String url = App.getWWJURL() + "/addPrepurchaseOrder";
                        final ParamsMap params = map("remark", remark).add("prolist", proListJson);
                        execCommit(url, params);
                    }
                }).show();
                break;
            //调货
            case 3:
                // Transfer needs at least one company shop to pick from.
                if (shopList.size() == 0) {
                    toast("门店列表为空");
                    return;
                }
                new CompanyShopListDialog(getContext(), shopList, new OnListPickerConfirmListener<Shop>() {
                    @Override
                    public boolean onConfirm(Shop selData) {
                        // Returns false without committing when nothing is selected, and true once
                        // the commit has started.
                        if (selData == null) {
                            toast("未选中门店");
                            return false;
                        }
                        String url = App.getWWJURL() + "/addTransferGoodsOrder";
                        // from_shop_id is read back by printIndentOrder to print the shop name.
                        final ParamsMap params = map("from_shop_id", selData.getId()).add("prolist", proListJson);
                        execCommit(url, params);
                        return true;
                    }
                }).show();
                break;
            //进货
            case 4:
                // Purchase: with no suppliers configured, only a remark is asked for. Otherwise a
                // supplier and remark are picked first, then a prepayment amount.
                final List<Supplier> supplierList = ShopConfUtils.get().getSupplierList();
                if (supplierList.size() == 0) {
                    new RemarkDialog(getContext(), new OnConfirmListener() {
                        @Override
                        public void onConfirm(String remark) {
                            String url = App.getWWJURL() + "/addPurchaseOrder";
                            final ParamsMap params = map("remark", remark).add("prolist", proListJson);
                            execCommit(url, params);
                        }
                    }).show();
                } else {
                    new SupplierPickForPurchaseDialog(getContext(), supplierList) {
                        @Override
                        protected boolean onConfirm(final Supplier selData, final String remark) {
                            if (selData == null) {
                                toast("请选择供应商");
                                return false;
                            }
                            // The prepayment dialog opens from inside the supplier confirm. The
                            // supplier callback returns true right away, before any amount has
                            // been entered.
                            new InputNumDialog(getContext()) {
                                @Override
                                public boolean onConfirm(final String prePrice) {
                                    // An empty prepayment is refused; any other text is sent as
                                    // typed in pre_price.
                                    if (LeftIndentFragment.this.isEmpty(prePrice)) {
                                        toast("请输入正确的预付款金额");
                                        return false;
                                    } else {
                                        String url = App.getWWJURL() + "/addPurchaseOrder";
                                        final ParamsMap params = LeftIndentFragment.this.map("remark", remark)
                                                .add("supplier_id", selData.id)
                                                .add("prolist", proListJson)
                                                .add("pre_price", prePrice);
                                        LeftIndentFragment.this.execCommit(url, params);
                                        return true;
                                    }
                                }
                            }.show();
                            return true;
                        }
                    }.setTitle("进货").setDesc("请选择供应商").show();
                }

                break;
            // 盘点
            case 5:
                // Stocktake: a yes/no confirm, then the product list is sent to the inventory
                // endpoint.
                new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        String url = App.getWWJURL() + "/addInventoryOrder";
                        final ParamsMap params = LeftIndentFragment.this.map("prolist", proListJson);
                        LeftIndentFragment.this.execCommit(url, params);
                    }
                }.setTitle("确认提交盘点单吗？")
                        .setHint("若还未完成盘点点击右上角关闭该窗口")
                        .show();
                break;
            // 沽清
            case 6:
                new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        String url = App.getWWJURL() + "/addInventoryOrder";
                        // Sell-out uses the same inventory endpoint as stocktake and differs only
                        // by this fixed remark.
                        final ParamsMap params = LeftIndentFragment.this.map("prolist", proListJson).add("remark", "沽清");
                        LeftIndentFragment.this.execCommit(url, params);

                    }
                }.setTitle("确认提交沽清吗？")
                        .setHint("若还未完成沽清点击右上角关闭该窗口")
                        .show();
                break;
            // 退货
            case 7:
                // Return total is the sum of price times amount, e.g. lines of 3.5×2 and 10×1 give
                // 17. It is passed with pros.size(), which counts lines, not units.
                float totalPriceInt = 0;
                for (IndentPro pro : pros) {
                    totalPriceInt += pro.getPrice() * pro.amount;
                }
                new ReturnGoodsConfirmDialog(getContext(), "" + DecimalUtil.trim(totalPriceInt), pros.size()) {
                    @Override
                    public void onConfirm(final float price, final String payCodeName) {
                        final OrderDetail.PayMethod method = new OrderDetail.PayMethod();
                        method.price = "" + price;
                        method.name = payCodeName;

                        // When the chosen payment name contains the cash word, the cash drawer
                        // opens before the request is sent.
                        if (payCodeName.contains("现金")) {
                            CashBoxManager.openDrawer();
                        }

                        // Return parameters are built with ParamsMaker instead of map(). pay holds
                        // the JSON of a PayMethod whose price is the confirmed amount as a string.
                        final ParamsMap refundparams = ParamsMaker.get()
                                .make("prolist", proListJson)
                                .add("pay", JsonUtil.toJson(method));

                        // execCommit compares its URL against this exact string to pick the refund
                        // print path, so both must stay identical.
                        LeftIndentFragment.this.execCommit("https://shop-api.example/FastOrderApi/refund", refundparams);
                        dismiss();
                    }

                    // Every close of the return dialog, confirmed or not, posts OrderRefreshEvent.
                    @Override
                    public void dismiss() {
                        super.dismiss();
                        LiveEventBus.get("OrderRefreshEvent").post(new OrderRefreshEvent());
                    }
                }.show();
                break;
        }
    }

    /**
     * Runs only after a successful commit: it empties the list, redraws, updates the product
     * marks, and lets MainActivity leave the mode.
     */
    private void backNormalMode() {
        pros.clear();
        refreshUI();
        ((MainActivity) getActivity()).rightProductFragment.refreshIndentSign(pros);
        ((MainActivity) getActivity()).onIndentCommitSucceed();
    }


    /**
     * Recomputes totals for the current mode. Example in transfer mode: lines with amounts 2 and
     * 1.5 at prices 4 and 10 give a totalNum of 3.5 and a money total of 23, shown next to the
     * line count of 2.
     */
    public void refreshUI() {
        float totalNum = 0f, totalPriceInt = 0f;
        for (IndentPro pro : pros) {
            totalNum += pro.amount;
        }
        // Defaults are reset first, so a mode without its own branch shows an empty summary, a
        // plain next label and a hidden price column header.
        tvCountAndNum.setText("");
        tvNextIndent.setText("下一步");
        tvListViewPriceTitle.setVisibility(View.INVISIBLE);

        if (MainActivity.leftOpMode == 2) {
            tvBackIndent.setText("订货申请");
            String str = pros.size() + "款 / " + DecimalUtil.trim(totalNum) + "件";
            tvCountAndNum.setText(str);
        } else if (MainActivity.leftOpMode == 3) {
            tvBackIndent.setText("调货");
            for (IndentPro pro : pros) {
                totalPriceInt += pro.getPrice() * pro.amount;
            }
            tvCountAndNum.setText(pros.size() + "款 / " + DecimalUtil.trim(totalNum) + "件/" + DecimalUtil.trim(totalPriceInt) + "元");
        } else if (MainActivity.leftOpMode == 4) {
            tvBackIndent.setText("进货");
            for (IndentPro pro : pros) {
                // Purchase totals use cost_price, parsed from text, instead of the selling price
                // used in transfer and return modes.
                totalPriceInt += DecimalUtil.parse(pro.cost_price) * pro.amount;
            }
            tvCountAndNum.setText(pros.size() + "款 / " + DecimalUtil.trim(totalNum) + "件/" + DecimalUtil.trim(totalPriceInt) + "元");
        } else if (MainActivity.leftOpMode == 5) {
            tvBackIndent.setText("盘点");
            // Shows lines counted so far over the local SKU count loaded in onResume.
            tvNextIndent.setText("下一步  " + pros.size() + "/" + count);
        } else if (MainActivity.leftOpMode == 6) {
            tvBackIndent.setText("沽清");
            tvNextIndent.setText("下一步" + pros.size() + "/" + count);
        } else if (MainActivity.leftOpMode == 7) {
            tvBackIndent.setText("退货");
            for (IndentPro pro : pros) {
                totalPriceInt += pro.getPrice() * pro.amount;
            }
            // Return mode puts its summary on the next button and shows the price column header
            // that matches the per-row prices.
            tvNextIndent.setText("退货/共" + pros.size() + "件 " + DecimalUtil.trim(totalPriceInt) + "元");
            tvListViewPriceTitle.setVisibility(View.VISIBLE);
        }
        // Works because the adapter holds the pros object itself.
        mAdapterPro.notifyDataSetChanged();
        ((MainActivity) getActivity()).rightProductFragment.refreshIndentSign(pros);
        // The empty-state image is shown only when there are no lines.
        ivEmptyIndent.setVisibility(pros.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Wraps a catalogue product as a new line with a default quantity of 1, or 0 in sell-out mode,
     * then goes through the dialog path below.
     */
    public void addPro(Product pro) {
        IndentPro indentPro = new IndentPro(pro);
        indentPro.amount = 1;
        if (MainActivity.leftOpMode == 6) {
            indentPro.amount = 0;
        }
        addPro(indentPro);
    }

    /**
     * Chooses the dialog hint by mode, and uses the existing entry when one has the same proid and
     * style_id. This way the dialog edits that entry, and a product and style pair appears at most
     * once in pros.
     */
    public void addPro(IndentPro pro) {
        String hint = "请填写您要申请的订货数量";
        if (MainActivity.leftOpMode == 3) {
            hint = "请填写您要调货的数量";
        } else if (MainActivity.leftOpMode == 4) {
            hint = "请填写您要进货的数量";
        } else if (MainActivity.leftOpMode == 5) {
            hint = "请输入盘点的数量";
        } else if (MainActivity.leftOpMode == 6) {
            hint = "请输入沽清的数量";
        } else if (MainActivity.leftOpMode == 7) {
            hint = "请输入退货数量";
        }
        for (IndentPro localPro : pros) {
            if (pro.proid.equals(localPro.proid) && pro.style_id.equals(localPro.style_id)) {
                pro = localPro;
                break;
            }
        }

        // On confirm the ids are matched again. If an entry with the same product and style is
        // already listed, the new amount is copied into it and that object is kept, so contains()
        // prevents a duplicate add.
        final AddIndentProDialog dialog = new AddIndentProDialog(getContext(), pro, pro.style_list, new AddIndentProDialog.OnConfirmListener() {
            @Override
            public void onConfirm(IndentPro localPro, ProductItem selEntry) {
                for (IndentPro fakePro : pros) {
                    if (fakePro.proid.equals(localPro.proid) && fakePro.style_id.equals(localPro.style_id)) {
                        fakePro.amount = localPro.amount;
                        localPro = fakePro;
                        break;
                    }
                }
                if (!pros.contains(localPro)) {
                    pros.add(localPro);
                }
                // Stocktake and sell-out keep zero-quantity lines, because zero is a valid count
                // there. Every other mode drops any line whose amount is 0, including lines that
                // were already in the list.
                if (MainActivity.leftOpMode != 6 && MainActivity.leftOpMode != 5) {
                    //盘点和沽清允许数量为0，其他模式删除数量为0的商品
                    for (Iterator iterator = pros.iterator(); iterator.hasNext(); ) {
                        IndentPro p = (IndentPro) iterator.next();
                        if (p.amount == 0) {
                            iterator.remove();
                        }
                    }
                }
                refreshUI();
            }
        }).setHint(hint);
        dialog.show();

        // Return quantities may use up to three decimal places; this is set after show() is
        // called.
        if (MainActivity.leftOpMode == 7) {
            dialog.setMaxDecimalPlace(3);
        }
    }

    /**
     * Replaces the contents in place, keeping the adapter's reference. Any exception thrown by
     * refreshUI is swallowed, so the list is replaced even if the redraw fails.
     */
    public void addPro(List<IndentPro> pros) {
        this.pros.clear();
        this.pros.addAll(pros);
        try {
            refreshUI();
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a loading dialog and posts the document. On success it stores the returned number,
     * updates stock, prints, and clears the list. A server refusal or a network failure only shows
     * a toast and leaves pros unchanged, so the user can retry.
     */
    private void execCommit(final String URL, final ParamsMap params) {
        showLoadingDialog();
        HttpRequest.post(URL, params, new CallbackPro<CommitIndentOrderResult>(CommitIndentOrderResult.class) {
            @Override
            public void success(CommitIndentOrderResult result) {
                dismissLoadingDialog();
                if (result.isSucceed()) {
                    if (!TextUtils.isEmpty(result.no)) {
                        // Adds the server document number to the same params map, so
                        // printIndentOrder can print it.
                        params.put("no", result.no);
                    }

                    // Stock update and printing both read pros, so backNormalMode, which clears
                    // the list, has to run after them.
                    StockUtils.getInstance().updateStockSum(pros, MainActivity.leftOpMode);
                    // A refund that returns a refund_no is printed by a queued task using that
                    // number. Every other success, including a refund without a number, uses the
                    // local print.
                    if (URL.equals("https://shop-api.example/FastOrderApi/refund") && !TextUtils.isEmpty(result.refund_no)) {
                        TaskManager.get().addTask(new PrintRefundOrderTask(result.refund_no));
                    } else {
                        printIndentOrder(params);
                    }
                    backNormalMode();
                } else {
                    toast(result.getErrmsg());
                }
            }

            @Override
            public void failure(ErrorType type, int responseStatusCode) {
                super.failure(type, responseStatusCode);
                toast("网络不给力");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds the printed document from the submitted params and the current pros, with a title
     * chosen by mode and an extra line for transfer and purchase.
     */
    private void printIndentOrder(final ParamsMap params) {
        IndentOrderDetailResult.Detail orderDetail = new IndentOrderDetailResult.Detail();
        String remark = params.get("remark");
        if (MainActivity.leftOpMode == 2) {
            orderDetail.title = "订货申请单";

        } else if (MainActivity.leftOpMode == 3) {
            orderDetail.title = "调货单";
            String id = params.get("from_shop_id");
            if (!isEmpty(id)) {
                ShopConfUtils cfgUtil = ShopConfUtils.get();
                // The shop name is printed only when the id still resolves in the shop
                // configuration.
                final Shop shop = cfgUtil.getCompanyShopById(id);
                if (shop != null) {
                    orderDetail.extra = "出货到：" + shop.getName();
                }
            }
        } else if (MainActivity.leftOpMode == 4) {
            orderDetail.title = "进货单";

            String id = params.get("supplier_id");
            String prePrice = params.get("pre_price");
            if (!isEmpty(id)) {
                ShopConfUtils cfgUtil = ShopConfUtils.get();
                Supplier supplier = cfgUtil.getSupplierById(id);
                if (supplier != null) {
                    orderDetail.extra = "供应商：" + supplier.name;
                }
            }

            // The prepayment is appended after the supplier text.
            if (!isEmpty(prePrice)) {
                orderDetail.extra += " 预付款：" + prePrice;
            }
        } else if (MainActivity.leftOpMode == 5) {
            orderDetail.title = "盘点单";
        } else if (MainActivity.leftOpMode == 6) {
            orderDetail.title = "沽清单";
            orderDetail.remark = "";
        } else if (MainActivity.leftOpMode == 7) {
            orderDetail.title = "退货单";
            orderDetail.remark = "";
        }
        orderDetail.no = params.get("no");
        orderDetail.create_time = DateUtil.getCurSimpleDate();
        // Assigned after the mode branch, so this replaces the blank remark set for sell-out and
        // return; sell-out therefore prints its fixed remark.
        orderDetail.remark = remark;
        // Copies the lines before backNormalMode clears pros.
        orderDetail.prolist.addAll(pros);
        PrintManager.getInstance().printIndentOrder(getContext(), orderDetail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounted on every resume, so the stocktake and sell-out denominators follow changes to
        // the SKU table.
        count = new SkuDao().queryAll().size();
    }

    private void bindView(View rootView) {
        tvBackIndent = (TextView) rootView.findViewById(R.id.tv_back_indent);
        tvCountAndNum = (TextView) rootView.findViewById(R.id.tv_count_and_num);
        ivDeleteProIndent = (ImageView) rootView.findViewById(R.id.iv_delete_pro_indent);
        rvOrderIndent = (RecyclerView) rootView.findViewById(R.id.rv_order_indent);
        tvClearIndent = (TextView) rootView.findViewById(R.id.tv_clear_indent);
        tvNextIndent = (TextView) rootView.findViewById(R.id.tv_next_indent);
        ivEmptyIndent = (ImageView) rootView.findViewById(R.id.iv_empty_indent);
        // Looked up by the row price id inside the fragment layout; it acts as the price column
        // header shown only in return mode.
        tvListViewPriceTitle = (TextView) rootView.findViewById(R.id.item_tv_pro_price_indent_main);

        // Second references to the same three ids, used only to attach the click listeners below.
        mTvBackIndent = rootView.findViewById(R.id.tv_back_indent);
        mTvClearIndent = rootView.findViewById(R.id.tv_clear_indent);
        mTvNextIndent = rootView.findViewById(R.id.tv_next_indent);

        // All three buttons share onViewClicked, which switches on the view id.
        mTvBackIndent.setOnClickListener(v -> onViewClicked(v));
        mTvClearIndent.setOnClickListener(v -> onViewClicked(v));
        mTvNextIndent.setOnClickListener(v -> onViewClicked(v));
    }

    private View mTvBackIndent;
    private View mTvClearIndent;
    private View mTvNextIndent;
}
