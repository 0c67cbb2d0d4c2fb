/*
 * Shows a dialog that records one product deposit for the member number given at construction,
 * then posts it to the server. A product can come from three paths. Text search runs from the
 * Enter key or the enter icon. A scan-gun barcode arrives through dispatchKeyEvent and
 * onScanForBarCode. When several products match, the user picks one from a list. Each path ends by
 * replacing mCurPro with a new DepositPro and calling refreshUI, which redraws the fields, empties
 * the search box and closes the search popup. ShopConfUtils.isSuperMarket() picks the product
 * source: the SkuDao table, or the in-memory ProPoolSuper pool. After a successful submit the
 * dialog either closes or clears itself for the next product, and the onSucceed hook runs first in
 * both cases.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.DepositPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardPopWindow;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;
import com.torterex.kewuyou.fast.view.widget.ProListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class MemberDepositDialog extends BaseDialog implements
        ScanGunKeyEventHelper.OnScanListener {

    /**
     * Member number sent as vip_no with every submission; set once in the constructor.
     */
    private final String mVipNo;

    /**
     * Picker for a barcode that matches several supermarket products. It is built on the first
     * such scan and reused after that.
     */
    private ProListDialog mDialogProList;

    private ScanGunKeyEventHelper mScanGunKeyEventHelper;

    /**
     * The single product being deposited, with its quantity in num. Null means nothing is
     * selected, and the quantity buttons, the keypad and onConfirm all refuse to act then.
     */
    private DepositPro mCurPro;
    /**
     * Search pool, null until the first search. initProData fills it once and keeps it for the
     * dialog's lifetime, so products added later are not found.
     */
    private List<ProductItem> mListProAll;
    private ProListPopupWindow mPopWindowProList;
    /**
     * Used only for barcode lookups outside supermarket mode; created on the first such scan.
     */
    private SkuDao skuDao;

    private android.widget.ImageView ivCloseAlert;
    private android.widget.EditText etSearch;
    private android.widget.TextView tvBarcode;
    private android.widget.TextView tvName;
    private android.widget.TextView tvUnitName;
    private android.widget.ImageView ivMinus;
    private android.widget.TextView tvDepositNum;
    private android.widget.ImageView ivEnter;

    private View mIvAdd;
    private View mIvCloseAlert;
    private View mIvEnter;
    private View mIvMinus;
    private View mTvConfirm;
    private View mTvContinue;
    private View mTvDepositNum;


    public MemberDepositDialog(Context context, String vipNo) {
        super(context);
        mVipNo = vipNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindView must run before initView, because initView attaches a key listener to etSearch
        // and refreshUI writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_deposit);
        bindView(getWindow().getDecorView());
        initData();
        initView();
    }

    private void initData() {
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
        // Registers this dialog as the helper's scan listener before any scan-gun key can reach
        // dispatchKeyEvent.
        mScanGunKeyEventHelper.setOnScanListener(this);
    }

    private void initView() {
        // The popup is created only once, so repeated initView calls keep the same list window and
        // listener.
        if (mPopWindowProList == null) {
            mPopWindowProList = new ProListPopupWindow(getContext());
            mPopWindowProList.setClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<ProductItem>() {
                @Override
                public void onItemClick(ProductItem item, int position) {
                    // Picking a row from the popup selects that product with a fresh DepositPro;
                    // refreshUI then closes the popup.
                    mCurPro = new DepositPro(item);
                    refreshUI();
                }
            });
            mPopWindowProList.setTvTitle("寄存商品");
        }

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up so the search box gets no default
                // Enter handling. The search runs only on ACTION_UP, so one press searches once.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        onViewClicked(ivEnter);
                    }
                    return true;
                }
                return false;
            }
        });
        // Shows the placeholders "-", "0" and an empty barcode until a product is chosen.
        refreshUI();
    }

    /**
     * 提交寄存商品
     *
     * @param continued true 连续
     */
    public void onConfirm(final boolean continued) {
        // A submission needs a selected product and a quantity above zero; otherwise it only shows
        // a toast.
        if (mCurPro == null) {
            toast("请先录入商品");
            return;
        }
        if (mCurPro.num <= 0) {
            toast("请输入寄存数量");
            return;
        }
        // The server call takes a JSON list of products, so the single current product is wrapped
        // in a one-element list.
        ArrayList<DepositPro> depositPros = new ArrayList<>();
        depositPros.add(mCurPro);
        ParamsMap map = map("vip_no", mVipNo).add("prolist", JsonUtil.toJson(depositPros));
        // The progress dialog is dismissed again in both the success and the failure callbacks.
        showProgressDialog();
        String token = "YOUR_API_TOKEN";
        HttpRequest.post(App.getTP5URL() + "/Vip/saveDepositPro",
                map, token, new CallbackPro<BaseResult>(BaseResult.class) {
                    @Override
                    public void success(BaseResult result) {
                        dismissProgressDialog();
                        if (result.isSucceed()) {
                            toast("提交成功");
                            onSucceed();
                            // In continue mode the selection is cleared and the form reset for the
                            // next product; otherwise the dialog closes. onSucceed runs before
                            // either branch.
                            if (continued) {
                                mCurPro = null;
                                refreshUI();
                            } else {
                                dismiss();
                            }
                        } else {
                            // A response that arrives but reports failure is passed whole to toast
                            // so its message is shown.
                            toast(result);
                        }
                    }

                    @Override
                    public void failure(ErrorType errorType, int errorCode) {
                        toast("网络不给力");
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 提交成功的回调
     */
    public void onSucceed() {
    }

    private void onViewClicked(View view) {
        // Receives clicks from the views wired in bindView. The Enter key listener also calls it
        // with ivEnter to reuse the search branch.
        switch (view.getId()) {
            case R.id.iv_close_alert:
                dismiss();
                break;
            case R.id.iv_minus:
                if (mCurPro == null) {
                    toast("请先录入商品");
                    return;
                }
                // Lowers the quantity by one and clamps it at zero, e.g. 2.5 becomes 1.5, and 0.5
                // becomes -0.5 and then 0.
                mCurPro.num -= 1;
                if (mCurPro.num < 0) {
                    mCurPro.num = 0;
                }
                refreshUI();
                break;
            case R.id.iv_enter:
                // The pool is loaded before searching so the first search already has data. Empty
                // text loads the pool but searches nothing.
                initProData();
                String searchStr = etSearch.getText().toString();
                if (!TextUtils.isEmpty(searchStr)) {
                    search(searchStr);
                }
                break;
            case R.id.iv_add:
                if (mCurPro == null) {
                    toast("请先录入商品");
                    return;
                }
                // Raises the quantity by one; the zero clamp matches the minus branch.
                mCurPro.num += 1;
                if (mCurPro.num < 0) {
                    mCurPro.num = 0;
                }
                refreshUI();
                break;
            case R.id.tv_deposit_num:
                if (mCurPro == null) {
                    toast("请先录入商品");
                    return;
                }
                // Opens a keypad anchored on the quantity view; its onConfirm replaces the
                // quantity with the typed value instead of adding to it.
                new KeyboardPopWindow(getContext(), tvDepositNum, true,
                        11, false) {
                    @Override
                    public void onConfirm(float num) {
                        mCurPro.num = num;
                        refreshUI();
                    }
                };
                break;
            case R.id.tv_continue:
                onConfirm(true);
                break;
            case R.id.tv_confirm:
                onConfirm(false);
                break;
            default:
                break;
        }
    }

    private void search(String searchStr) {
        // Does nothing until the pool has been built or when the text is empty.
        if (mListProAll == null || TextUtils.isEmpty(searchStr)) {
            return;
        }
        ArrayList<ProductItem> productItems = new ArrayList<>();
        // Matches either the text as typed or its upper-case copy, so typing "ab" also finds a
        // product whose joined text contains "AB".
        String s = searchStr.toUpperCase();
        for (ProductItem product : mListProAll) {
            // Barcode, name, CnPy and number are joined into one string, so a match may also span
            // the boundary between two fields.
            String con = product.getBarcode() + product.getName() +
                    product.getCnPy() + product.getNo();
            if (con.contains(searchStr) || con.contains(s)) {
                productItems.add(product);
                // Stops after 20 matches so the popup list stays bounded.
                if (productItems.size() == 20) {
                    break;
                }
            }
        }
        if (productItems.isEmpty()) {
            toast("找不到商品");
            return;
        }
        // A single match is selected at once. Several matches open the popup below the search box
        // at the box's width.
        if (productItems.size() == 1) {
            mCurPro = new DepositPro(productItems.get(0));
            refreshUI();
        } else {
            mPopWindowProList.setWidth(etSearch.getMeasuredWidth());
            mPopWindowProList.showAsDropDown(etSearch);
            mPopWindowProList.setListPro(productItems);
        }

    }

    private void initProData() {
        // The pool is built only once. A Sku can be added to this List<ProductItem>, so it is a
        // ProductItem. Supermarket mode copies the current values of the pool's map.
        if (mListProAll == null) {
            mListProAll = new ArrayList<>();
            if (!ShopConfUtils.get().isSuperMarket()) {
                SkuDao skuDao = new SkuDao();
                ArrayList<Sku> listProduct = skuDao.queryAll();
                mListProAll.addAll(listProduct);
            } else {
                List<ProductItem> listSuperPro = new ArrayList<ProductItem>(ProPoolSuper.get().getProMap()
                        .values());
                mListProAll.addAll(listSuperPro);
            }
        }
    }

    private void refreshUI() {
        String name = "-";
        String num = "0";
        String unitName = "-";
        String barStr = "";
        // With no product selected, the placeholders set above are shown.
        if (mCurPro != null) {
            barStr = mCurPro.bar_code;
            name = mCurPro.name;
            unitName = mCurPro.unit;
            num = DecimalUtil.trim2Str(mCurPro.num);
        }
        // The search box is emptied on every refresh, so after a selection the next search starts
        // from blank text.
        etSearch.setText("");
        tvBarcode.setText(barStr);
        tvName.setText(name);
        tvUnitName.setText(unitName);
        tvDepositNum.setText(num);
        if (mPopWindowProList != null && mPopWindowProList.isShowing()){
            mPopWindowProList.dismiss();
        }
    }


    @Override
    public void onScanForResult(Product product, String bar_code) {

    }

    @Override
    public void onScanForBarCode(final String bar_code) {
        // Scans are ignored once isStopped() reports true; the supermarket callbacks check this
        // again before they touch any views.
        if (isStopped()) {
            return;
        }
        if (ShopConfUtils.get().isSuperMarket()) {
            ProPoolSuper.get().findProByCode(bar_code, new ProPoolSuper.GetProductListener() {
                @Override
                public void onGetProduct(SuperProduct product) {
                    if (isStopped()) {
                        return;
                    }
                    // Focus leaves the search box before the scanned product is shown.
                    etSearch.clearFocus();
                    mCurPro = new DepositPro(product);
                    refreshUI();
                }

                @Override
                public void onNeedQueryOnline(String barcode) {

                }

                @Override
                public void onGetProductByMultiCode(ArrayList<SuperProduct> products) {
                    // One product for the code is taken directly; with more, the user must pick
                    // one in mDialogProList.
                    if (products.size() == 1) {
                        onGetProduct(products.get(0));
                    } else {
                        if (mDialogProList == null) {
                            mDialogProList = new ProListDialog(MemberDepositDialog.this.getContext(),
                                    new ArrayList<>(), new OnListPickerConfirmListener<SuperProduct>() {
                                @Override
                                public boolean onConfirm(SuperProduct superProduct) {
                                    // Choosing a product reuses onGetProduct. Confirming with
                                    // nothing chosen returns false and shows a toast.
                                    if (superProduct != null) {
                                        onGetProduct(superProduct);
                                        return true;
                                    } else {
                                        toast("请选择商品");
                                        return false;
                                    }

                                }
                            });
                        }
                        // While the picker is open, a new multi-match scan is refused so the
                        // pending choice is not replaced.
                        if (mDialogProList.isShowing()) {
                            toast("请确认后再继续操作");
                        } else {
                            mDialogProList.show();
                            // The title carries the scanned barcode, and replace loads the
                            // matching products into the list.
                            mDialogProList.setTitle("商品列表（" + bar_code + "）");
                            mDialogProList.replace(products);
                        }
                    }
                }

                @Override
                public void onProductNotFind(String message) {
                    if (isStopped()) {
                        return;
                    }
                    toast(message);
                }
            });
        } else {
            if (skuDao == null) {
                skuDao = new SkuDao();
            }
            // Outside supermarket mode the lookup is a direct barcode query on the SKU table.
            Product product = skuDao.queryByBarCode(bar_code);
            if (product != null) {
                mCurPro = new DepositPro(product);
                refreshUI();
            } else {
                toast("找不到该条码商品");
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan-gun keys go only to the helper and return false without calling super, so they
        // never reach the search box or other views.
        if (DevicesUtil.isScanGun(event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return false;
        }
        return super.dispatchKeyEvent(event);
    }



    /**
     * Views are found by id. The untyped View fields repeat some of these lookups for the click
     * wiring, and iv_add is reached only through mIvAdd.
     */
    private void bindView(View view) {
        ivCloseAlert = (ImageView) view.findViewById(R.id.iv_close_alert);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        tvBarcode = (TextView) view.findViewById(R.id.tv_bar_code);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvUnitName = (TextView) view.findViewById(R.id.tv_unit_name);
        ivMinus = (ImageView) view.findViewById(R.id.iv_minus);
        tvDepositNum = (TextView) view.findViewById(R.id.tv_deposit_num);
        ivEnter = (ImageView) view.findViewById(R.id.iv_enter);
        mIvCloseAlert = view.findViewById(R.id.iv_close_alert);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvContinue = view.findViewById(R.id.tv_continue);
        mTvDepositNum = view.findViewById(R.id.tv_deposit_num);
        mIvMinus = view.findViewById(R.id.iv_minus);
        mIvAdd = view.findViewById(R.id.iv_add);
        mIvEnter = view.findViewById(R.id.iv_enter);


        mIvCloseAlert.setOnClickListener(view1 -> onViewClicked(view1));
        mTvConfirm.setOnClickListener(view12 -> onViewClicked(view12));
        mTvContinue.setOnClickListener(view13 -> onViewClicked(view13));
        mTvDepositNum.setOnClickListener(view14 -> onViewClicked(view14));
        mIvMinus.setOnClickListener(view15 -> onViewClicked(view15));
        mIvAdd.setOnClickListener(view16 -> onViewClicked(view16));
        mIvEnter.setOnClickListener(view17 -> onViewClicked(view17));
    }

}
