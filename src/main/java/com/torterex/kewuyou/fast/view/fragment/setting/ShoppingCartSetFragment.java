/*
 * Settings screen for shopping-cart behaviour. Each switch writes its boolean to SPUtils the
 * moment it changes, and some also post the new value on LiveEventBus so open screens can react.
 * Three quick-product slots are filled by typing or scanning a barcode into a slot field;
 * searchPro runs a SearchProTask and stores the first match in QuickProConfig. initView and
 * refreshUI read the configs that initData loads. mCurFocusedInput is shared by the listeners: it
 * decides which slot receives a search result, and whether dispatchKeyEvent hands keys to the
 * scan-gun helper.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ActivityManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.QuickPro;
import com.torterex.kewuyou.fast.model.setting.QuickProConfig;
import com.torterex.kewuyou.fast.model.setting.ShoppingCartConfig;
import com.torterex.kewuyou.fast.module.event.GoodsSortEvent;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.SearchProTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.PrintSettingDialog;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Implements OnScanListener so the scan-gun helper created in initData can report decoded barcodes
 * back to this fragment through onScanForBarCode.
 */
public class ShoppingCartSetFragment extends BaseSettingFragment implements ScanGunKeyEventHelper.OnScanListener {

    private SwitchButton sbSplitProduct;
    private SwitchButton sbShowProImg;
    private SwitchButton sbSearchProContainsNo;
    private SwitchButton sbStockAlarm;
    private SwitchButton sbStayAfterSearch;
    private SwitchButton sbOldRetailUi;
    private SwitchButton sb_split_product_all_count;
    private SwitchButton sb_add_pro_match;
    private SwitchButton sb_use_myKeyboard;
    private RelativeLayout rlStockAlarm;
    private RelativeLayout rlGoodsSort;
    private TabControlView tabGoodsSort;
    private LinearLayout llStockAlarm;
    private RelativeLayout rlStayAfterSearch;
    private RelativeLayout rlOldRetailUi;

    private EditText etProInfo1;
    private EditText etProInfo2;
    private EditText etProInfo3;
    private EditText etStockAlarmNum;

    private TextView tvOp1;
    private TextView tvOp2;
    private TextView tvOp3;
    private TextView tvProductTitleFontSize;
    private TextView tvProductPriceFontSize;

    /**
     * Holds the three quick-product slots, quick_pro1 to quick_pro3, where null means the slot is
     * empty; it is saved right after every slot change.
     */
    private QuickProConfig mCfgQuickPro;
    /**
     * The slot field that most recently gained focus, set only by the focus listener in initView.
     * Search results are written into the slot matching this field, and while it is non-null
     * dispatchKeyEvent lets keys pass through. Nothing in this class resets it to null.
     */
    private EditText mCurFocusedInput;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    /**
     * Only sort_index is used here; it indexes the R.array.goods_sort strings.
     */
    private ShoppingCartConfig mCfgShoppingCart;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_shopping_cart, container, false);
        // Binds every view field before the view is returned, so the later init methods find them
        // non-null.
        bindView(rootView);
        return rootView;
    }

    @Override
    void initData() {
        mCfgQuickPro = (QuickProConfig) new QuickProConfig().load();
        mCfgShoppingCart = (ShoppingCartConfig) new ShoppingCartConfig().load();
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        // Barcodes decoded by the helper come back through onScanForBarCode on this fragment.
        mScanGunKeyEventHelper.setOnScanListener(this);
    }

    @Override
    void initView() {
        // Initial states are applied before the listeners below are attached.
        sbSplitProduct.setChecked(ShopConfUtils.get().isSplitPro());
        sbShowProImg.setChecked(ShopConfUtils.get().isShowProImg());
        sbSearchProContainsNo.setChecked(ShopConfUtils.get().isSearchProContainsNo());
        tvProductTitleFontSize.setText(ShopConfUtils.get().showProTitleFont());

        tvProductPriceFontSize.setText(ShopConfUtils.get().showProPriceFont());

        sbSplitProduct.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only stored; unlike the image and count switches, this value is not posted on
                // the bus.
                SPUtils.put("split_product", isChecked);
            }
        });
        sbShowProImg.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.put("SP_SHOW_PRO_IMG", isChecked);
                // Posted under the same key as the preference, so observers can apply the change
                // without reloading preferences.
                LiveEventBus.get("SP_SHOW_PRO_IMG")
                        .post(isChecked);
            }
        });
        sbSearchProContainsNo.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.put("SP_SEARCH_PRO_CONTAINS_NO", isChecked);
            }
        });

        // Every row in this block is shown and wired up only outside supermarket mode; otherwise
        // these rows keep whatever visibility the layout gives them.
        if (!ShopConfUtils.get().isSuperMarket()) {
            rlStockAlarm.setVisibility(View.VISIBLE);
            rlGoodsSort.setVisibility(View.VISIBLE);
            String[] sort_text = getContext().getResources().getStringArray(R.array.goods_sort);
            try {
                // The same strings serve as tab text and model text, so the listener below can map
                // a tab back to its array index. A sort_index outside the array throws before
                // setSelection, and the catch leaves the tab with no selection.
                tabGoodsSort.setItems(sort_text, sort_text);
                tabGoodsSort.setSelection(sort_text[mCfgShoppingCart.sort_index]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Finds the index by a linear search on the model text, and the first match wins. For
            // example, tapping the second entry sets sort_index to 1, posts GoodsSortEvent(1),
            // then saves.
            tabGoodsSort.setOnTabSelectionChangedListener((tabText, modelText) -> {
                for (int i = 0; i < sort_text.length; i++) {
                    if (sort_text[i].equals(modelText)) {
                        mCfgShoppingCart.sort_index = i;
                        LiveEventBus.get("GoodsSortEvent")
                                .post(new GoodsSortEvent(i));
                        mCfgShoppingCart.save();
                        break;
                    }
                }
            });

            // Defaults apply on first use: the alarm is on and the threshold is "20".
            boolean stock_alarm_enable = SPUtils.getBool("SP_STOCK_ALARM_ENABLE", true);
            sbStockAlarm.setChecked(stock_alarm_enable);
            llStockAlarm.setVisibility(stock_alarm_enable ? View.VISIBLE : View.GONE);
            String stock_alarm_num = SPUtils.getString("SP_STOCK_ALARM_NUM", "20");
            etStockAlarmNum.setText(DecimalUtil.format(stock_alarm_num));
            sbStockAlarm.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    SPUtils.put("SP_STOCK_ALARM_ENABLE", isChecked);
                    // Hiding the row only hides the threshold editor; the stored threshold changes
                    // only through tv_alarm_save.
                    llStockAlarm.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }
            });
            rlStayAfterSearch.setVisibility(View.VISIBLE);
            sbStayAfterSearch.setChecked(SPUtils.getBool("SP_STAY_AFTER_SEARCH", false));
            sbStayAfterSearch.setOnCheckedChangeListener((view, isChecked) -> SPUtils.put("SP_STAY_AFTER_SEARCH", isChecked));

            sb_split_product_all_count.setChecked(SPUtils.getBool("SB_GWC_NUMBER_TYPE"));
            sb_split_product_all_count.setOnCheckedChangeListener((view, isChecked) -> {
                SPUtils.put("SB_GWC_NUMBER_TYPE", isChecked);
                // Posted so listeners on "SB_GWC_NUMBER_TYPE" see the new value at once.
                LiveEventBus.get("SB_GWC_NUMBER_TYPE").post(isChecked);
            });

            sb_add_pro_match.setChecked(SPUtils.getBool("IS_MATCH_LOCAL_PRO_DB", true));
            sb_add_pro_match.setOnCheckedChangeListener((view, isChecked) -> SPUtils.put("IS_MATCH_LOCAL_PRO_DB", isChecked));

            sb_use_myKeyboard.setChecked(SPUtils.getBool("IS_USE_MY_KEYBOARD", false));
            sb_use_myKeyboard.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // The preference is stored before the dialog opens, so declining the restart
                    // still keeps the new value.
                    SPUtils.put("IS_USE_MY_KEYBOARD", isChecked);
                    alert("重启软件后应用修改，是否现在重启？", "重启", new OnSimpleConfirmListener() {
                        @Override
                        public void ok() {
                            // Closes every tracked activity before opening the login page, so the
                            // app starts again from login.
                            ActivityManager.get().finishAll();
                            LoginActivity3.toLoginPage(getContext(), false, true);
                        }
                    });
                }
            });

            rlOldRetailUi.setVisibility(View.VISIBLE);
            sbOldRetailUi.setChecked(SPUtils.getBool("SP_OLD_RETAIL_UI", false));
            sbOldRetailUi.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // Stored before the prompt, just like the keyboard switch above.
                    SPUtils.put("SP_OLD_RETAIL_UI", isChecked);
                    alert("重启软件后应用修改，是否现在重启？", "重启", new OnSimpleConfirmListener() {
                        @Override
                        public void ok() {
                            ActivityManager.get().finishAll();
                            LoginActivity3.toLoginPage(getContext(), false, true);
                        }
                    });
                }
            });
        }

        // Paints the slots from the saved config before the input listeners are attached.
        refreshUI();
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gain and loss of focus and repaints all three slots from the saved
                // config, before a newly focused slot is cleared.
                refreshUI();
                if (hasFocus) {
                    mCurFocusedInput = (EditText) v;
                    mCurFocusedInput.setText("");
                }
            }
        };
        // On ACTION_DOWN, a second press on the slot that already has focus turns
        // keyboard-on-focus on for all three slots. A press on any other slot turns it off for
        // that slot, so the first tap focuses without a keyboard and suits scan-gun input.
        // Returning false lets the field handle the touch as usual.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if ((mCurFocusedInput != null) && (mCurFocusedInput == v)) {
                        setShowSoftOnFocus(etProInfo1, true);
                        setShowSoftOnFocus(etProInfo2, true);
                        setShowSoftOnFocus(etProInfo3, true);
                    } else {
                        setShowSoftOnFocus(v, false);
                    }
                }
                return false;
            }
        };
        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search key submits the field's text, but only once a slot has been
                // focused; otherwise the action falls through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mCurFocusedInput != null) {
                    String barCode = v.getText().toString();
                    searchPro(barCode);
                    return true;
                }
                return false;
            }
        };

        etProInfo1.setOnFocusChangeListener(focusChangeListener);
        etProInfo2.setOnFocusChangeListener(focusChangeListener);
        etProInfo3.setOnFocusChangeListener(focusChangeListener);
        etProInfo1.setOnTouchListener(touchListener);
        etProInfo2.setOnTouchListener(touchListener);
        etProInfo3.setOnTouchListener(touchListener);
        etProInfo1.setOnEditorActionListener(onEditorActionListener);
        etProInfo2.setOnEditorActionListener(onEditorActionListener);
        etProInfo3.setOnEditorActionListener(onEditorActionListener);
        View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Scan guns usually end a code with Enter, so Enter in a slot field searches the
                // field's current text. The event is consumed so the field gets no newline.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (mCurFocusedInput != null)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        String barCode = mCurFocusedInput.getText().toString();
                        searchPro(barCode);
                    }
                    return true;
                }
                return false;
            }
        };
        etProInfo1.setOnKeyListener(keyListener);
        etProInfo2.setOnKeyListener(keyListener);
        etProInfo3.setOnKeyListener(keyListener);
    }

    /**
     * Empty text returns before any dialog or task is started. Results and errors come back to the
     * callbacks below, which dismiss the progress dialog.
     */
    private void searchPro(String where) {
        if (isEmpty(where)) {
            return;
        }
        showProgressDialog();
        TaskManager.get().addTask(new SearchProTask(where) {
            @Override
            public void onCompleted(List<ProductItem> itemProductList) {
                // The task can finish after the view is gone; the check stops the callback from
                // touching destroyed views or dialogs.
                if (isDestroyed()) {
                    return;
                }
                dismissProgressDialog();
                if (isEmpty(itemProductList)) {
                    toast("未找到相关商品");
                } else if ((itemProductList.size() > 0) && (mCurFocusedInput != null)) {
                    ProductItem productItem = itemProductList.get(0);
                    QuickPro quickPro = new QuickPro(productItem);
                    if (mCurFocusedInput == etProInfo1) {
                        mCfgQuickPro.quick_pro1 = quickPro;
                    } else if (mCurFocusedInput == etProInfo2) {
                        mCfgQuickPro.quick_pro2 = quickPro;
                    } else if (mCurFocusedInput == etProInfo3) {
                        mCfgQuickPro.quick_pro3 = quickPro;
                    }
                    mCfgQuickPro.save();
                    hideSoftInput(mCurFocusedInput);
                    // Replaces the typed barcode with the stored name and barcode. clearFocus then
                    // fires the focus listener with hasFocus false, which repaints the slots once
                    // more.
                    refreshUI();
                    mCurFocusedInput.clearFocus();
                    toast(productItem.getName() + " 已添加");
                }
            }

            @Override
            public void onError(String msg) {
                // Same destroyed-view guard as onCompleted; the task's message is shown as a
                // toast.
                if (isDestroyed()) {
                    return;
                }
                dismissProgressDialog();
                toast(msg);
            }
        }.setMaxLength(1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_op_1:
                // Tapping a slot's label focuses that slot only if it lacks focus, so tapping
                // again does not wipe text already typed.
                if (!etProInfo1.hasFocus()) {
                    setFocus(etProInfo1);
                    etProInfo1.setText("");
                }
                break;
            case R.id.ll_clear_quick_pro_1:
                // Clearing a slot nulls it and saves at once; refreshUI then shows the empty text
                // and the off colour.
                mCfgQuickPro.quick_pro1 = null;
                mCfgQuickPro.save();
                refreshUI();
                hideSoftInput(mCurFocusedInput);
                break;
            case R.id.tv_op_2:
                if (!etProInfo2.hasFocus()) {
                    setFocus(etProInfo2);
                    etProInfo2.setText("");
                }
                break;
            case R.id.ll_clear_quick_pro_2:
                mCfgQuickPro.quick_pro2 = null;
                mCfgQuickPro.save();
                refreshUI();
                hideSoftInput(mCurFocusedInput);
                break;
            case R.id.tv_op_3:
                if (!etProInfo3.hasFocus()) {
                    setFocus(etProInfo3);
                    etProInfo3.setText("");
                }
                break;
            case R.id.ll_clear_quick_pro_3:
                mCfgQuickPro.quick_pro3 = null;
                mCfgQuickPro.save();
                refreshUI();
                hideSoftInput(mCurFocusedInput);
                break;
            case R.id.rl_product_title_font_size:
                // The label's current text is passed as the dialog's starting value. On completion
                // the choice is shown, stored and posted under one key.
                new PrintSettingDialog(getContext(), 5, new PrintSettingDialog.OnCompleteListener() {
                    @Override
                    public void OnComplete(String text, int style) {
                        tvProductTitleFontSize.setText(text);
                        SPUtils.put("SP_SHOW_PRO_TITLE_FONT", text);
                        LiveEventBus.get("SP_SHOW_PRO_TITLE_FONT")
                                .post(text);
                    }
                }, tvProductTitleFontSize.getText().toString());
                break;
            case R.id.rl_product_price_font_size:
                // Same flow as the title font, using the price keys.
                new PrintSettingDialog(getContext(), 5, new PrintSettingDialog.OnCompleteListener() {
                    @Override
                    public void OnComplete(String text, int style) {
                        tvProductPriceFontSize.setText(text);
                        SPUtils.put("SP_SHOW_PRO_PRICE_FONT", text);
                        LiveEventBus.get("SP_SHOW_PRO_PRICE_FONT")
                                .post(text);
                    }
                }, tvProductPriceFontSize.getText().toString());
                break;
            case R.id.tv_alarm_save:
                String numStr = "";
                // Parsing and then formatting normalises the typed number. Empty or non-numeric
                // text, such as "abc", makes parseFloat throw NumberFormatException, which leaves
                // numStr empty and leads to the error toast.
                try {
                    numStr = DecimalUtil.format(Float.parseFloat(etStockAlarmNum.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(numStr)) {
                    toast("请输入正确的数量");
                } else {
                    SPUtils.put("SP_STOCK_ALARM_NUM", numStr);
                    // Writes the normalised string back so the field shows exactly what was
                    // stored.
                    etStockAlarmNum.setText(numStr);
                    toast("保存成功");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds all three slots from mCfgQuickPro. A filled slot shows its short name in blue and
     * its barcode in black, and its label gets the darker colour; an empty slot is cleared and
     * gets the pale colour. Any text being typed in a slot is overwritten.
     */
    private void refreshUI() {
        QuickPro quick_pro1 = mCfgQuickPro.quick_pro1;
        QuickPro quick_pro2 = mCfgQuickPro.quick_pro2;
        QuickPro quick_pro3 = mCfgQuickPro.quick_pro3;
        int op_on_bg_color = Color.parseColor("#0F7DFF");
        int op_off_bg_color = Color.parseColor("#BBD0E9");
        if (quick_pro1 != null) {
            tvOp1.setBackgroundColor(op_on_bg_color);
            etProInfo1.setText(Html.fromHtml("<font color='#0F7DFF'> " + quick_pro1.shortName + "</font>"
                    + "<font color='black'>    " + quick_pro1.barcode + "</font>"));
        } else {
            etProInfo1.setText("");
            tvOp1.setBackgroundColor(op_off_bg_color);
        }
        if (quick_pro2 != null) {
            tvOp2.setBackgroundColor(op_on_bg_color);
            etProInfo2.setText(Html.fromHtml("<font color='#0F7DFF'> " + quick_pro2.shortName + "</font>"
                    + "<font color='black'>    " + quick_pro2.barcode + "</font>"));
        } else {
            etProInfo2.setText("");
            tvOp2.setBackgroundColor(op_off_bg_color);
        }
        if (quick_pro3 != null) {
            tvOp3.setBackgroundColor(op_on_bg_color);
            etProInfo3.setText(Html.fromHtml("<font color='#0F7DFF'> " + quick_pro3.shortName + "</font>"
                    + "<font color='black'>    " + quick_pro3.barcode + "</font>"));
        } else {
            etProInfo3.setText("");
            tvOp3.setBackgroundColor(op_off_bg_color);
        }
    }

    /**
     * First forces the window's soft-input mode to always hidden. Then it calls the public
     * EditText method setShowSoftInputOnFocus through reflection. Any failure, such as a view that
     * is not an EditText making invoke throw, is printed and ignored.
     */
    private void setShowSoftOnFocus(View view, boolean showSoft) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> cls = EditText.class;
            Method method;
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(view, showSoft);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on focusable-in-touch-mode so requestFocus also works while the device is in touch
     * mode; the value findFocus returns is not used.
     */
    @Override
    public void setFocus(View target) {
        target.setFocusable(true);
        target.setFocusableInTouchMode(true);
        target.requestFocus();
        target.findFocus();
    }

    @Override
    public void onScanForBarCode(String code) {
        // searchPro applies the same empty check, so this guard only skips the call earlier.
        if (notEmpty(code)) {
            searchPro(code);
        }
    }

    @Override
    public void onScanForResult(Product product, String backend_msg) {

    }

    /**
     * Returns false while a slot has focus, so keys, including a scanner's digits and Enter, reach
     * that field. With no slot focused, keys that DevicesUtil recognises as scan-gun input go to
     * the helper and are reported as consumed.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mCurFocusedInput != null) {
            return false;
        }
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        // Title text for this settings page.
        return "购物车设置";
    }

    @Override
    public void save() {
    }

    @Override
    public boolean showSaveBtn() {
        return false;
    }

    /**
     * Every clickable row, label and clear button is routed to onViewClicked, which dispatches on
     * the view id; the casts assume the layout's view types.
     */
    private void bindView(View rootView) {
        sbSplitProduct = (SwitchButton) rootView.findViewById(R.id.sb_split_product);
        sbShowProImg = (SwitchButton) rootView.findViewById(R.id.sb_show_pro_img);
        sbSearchProContainsNo = (SwitchButton) rootView.findViewById(R.id.sb_search_pro_contains_no);
        sbStockAlarm = (SwitchButton) rootView.findViewById(R.id.sb_stock_alarm);
        sbStayAfterSearch = (SwitchButton) rootView.findViewById(R.id.sb_stay_after_search);
        sbOldRetailUi = (SwitchButton) rootView.findViewById(R.id.sb_old_retail_ui);
        sb_split_product_all_count = (SwitchButton) rootView.findViewById(R.id.sb_split_product_all_count);
        sb_add_pro_match = (SwitchButton) rootView.findViewById(R.id.sb_add_pro_match);
        sb_use_myKeyboard = (SwitchButton) rootView.findViewById(R.id.sb_use_myKeyboard);
        rlStockAlarm = (RelativeLayout) rootView.findViewById(R.id.rl_stock_alarm);
        rlGoodsSort = (RelativeLayout) rootView.findViewById(R.id.rl_goods_sort);
        tabGoodsSort = (TabControlView) rootView.findViewById(R.id.tab_goods_sort);
        llStockAlarm = (LinearLayout) rootView.findViewById(R.id.ll_stock_alarm);
        rlStayAfterSearch = (RelativeLayout) rootView.findViewById(R.id.rl_stay_after_search);
        rlOldRetailUi = (RelativeLayout) rootView.findViewById(R.id.rl_old_retail_ui);
        etStockAlarmNum = (EditText) rootView.findViewById(R.id.et_stock_alarm_num);
        etProInfo1 = (EditText) rootView.findViewById(R.id.et_pro_info_1);
        etProInfo2 = (EditText) rootView.findViewById(R.id.et_pro_info_2);
        etProInfo3 = (EditText) rootView.findViewById(R.id.et_pro_info_3);
        tvOp1 = (TextView) rootView.findViewById(R.id.tv_op_1);
        tvOp2 = (TextView) rootView.findViewById(R.id.tv_op_2);
        tvOp3 = (TextView) rootView.findViewById(R.id.tv_op_3);
        View llClearQuickPro1 = rootView.findViewById(R.id.ll_clear_quick_pro_1);
        View llClearQuickPro2 = rootView.findViewById(R.id.ll_clear_quick_pro_2);
        View llClearQuickPro3 = rootView.findViewById(R.id.ll_clear_quick_pro_3);
        View tvAlarmSave = rootView.findViewById(R.id.tv_alarm_save);
        View rlProductTitleFontSize = rootView.findViewById(R.id.rl_product_title_font_size);
        rlProductTitleFontSize.setOnClickListener(this::onViewClicked);
        View rlProductPriceFontSize = rootView.findViewById(R.id.rl_product_price_font_size);
        rlProductPriceFontSize.setOnClickListener(this::onViewClicked);
        tvProductTitleFontSize = (TextView) rootView.findViewById(R.id.tv_product_title_font_size);
        tvProductPriceFontSize = (TextView) rootView.findViewById(R.id.tv_product_price_font_size);
        tvOp1.setOnClickListener(this::onViewClicked);
        llClearQuickPro1.setOnClickListener(this::onViewClicked);
        tvOp2.setOnClickListener(this::onViewClicked);
        llClearQuickPro2.setOnClickListener(this::onViewClicked);
        tvOp3.setOnClickListener(this::onViewClicked);
        llClearQuickPro3.setOnClickListener(this::onViewClicked);
        tvAlarmSave.setOnClickListener(this::onViewClicked);
    }
}
