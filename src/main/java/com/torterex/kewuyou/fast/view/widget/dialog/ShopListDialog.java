/*
 * Non-cancelable dialog that lists shops for single selection and, on confirm, asks the server
 * through SetShopPresenterImpl to set the chosen shop. Clicking a row stores selectedShop.
 * Confirming sets App.IS_SUPERMARKET from the shop's industry, keeps the id in pendingShopId,
 * disables the button and calls setShop. The presenter answers through ISetShopResult, and both
 * answers re-enable the button. Only errcode "0" saves the id, resetting printers when it changed,
 * notifies ShopSelectedListener and closes; other errcodes show errmsg.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SetShopResult;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.presenter.impl.SetShopPresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.ISetShopPresenter;
import com.torterex.kewuyou.fast.view.adapter.ShopAdapter;
import com.torterex.kewuyou.fast.view.interfaces.ISetShopResult;
import com.torterex.kewuyou.fast.view.interfaces.NoDoubleClickListener;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.List;

public class ShopListDialog extends BaseLifeCycleDialog implements ISetShopResult {
    private static final String TAG = ShopListDialog.class.getName();
    private ListView listShop;

    /**
     * Kept for building the adapter and showing toasts.
     */
    private Context context;

    private List<Shop> shops;

    private ShopAdapter shopAdapter;

    private Button btnConfirm;

    /**
     * Last clicked row; null until a row is clicked, and confirm then reports that no shop was
     * chosen.
     */
    private Shop selectedShop;

    /**
     * The id sent to setShop, held until the server answers so that success saves the id that was
     * requested even if another row is clicked meanwhile.
     */
    private String pendingShopId;

    private ISetShopPresenter mISetShopPresenter;
    private ShopSelectedListener mShopSelectedListener;

    public interface ShopSelectedListener {
        void onShopSelected(SetShopResult setShopResult);
    }


    public ShopListDialog(Context context, List<Shop> shops, ShopSelectedListener listener) {
        super(context);

        this.context = context;
        this.shops = shops;
        mShopSelectedListener = listener;
    }

    public ShopListDialog(Context context, int themeResId, List<Shop> shops, ShopSelectedListener listener) {
        super(context, themeResId);

        this.context = context;

        this.shops = shops;
        mShopSelectedListener = listener;
    }

    protected ShopListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<Shop> shops, ShopSelectedListener listener) {
        super(context, cancelable, cancelListener);

        this.context = context;

        this.shops = shops;
        mShopSelectedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shop_list);

        listShop = (ListView) findViewById(R.id.list_shop);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        // Back press and outside touch do not close it; within this class it closes only after a
        // successful set-shop.
        setCancelable(false);
        listShop.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // With a null list no adapter is set and the list stays empty.
        if (shops != null) {
            shopAdapter = new ShopAdapter(context, shops);
            listShop.setAdapter(shopAdapter);
        }

        listShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopAdapter shopAdapter = (ShopAdapter) parent.getAdapter();
                selectedShop = (Shop) shopAdapter.getItem(position);
            }
        });

        btnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (selectedShop != null) {
                    // Stays disabled until a presenter callback re-enables it, so a second request
                    // cannot start while one is pending.
                    btnConfirm.setEnabled(false);
                    // Exact match on the industry string; any other value, including null, clears
                    // the flag.
                    if ("超市".equals(selectedShop.getIndustry())) {
                        App.IS_SUPERMARKET = true;
                    } else {
                        App.IS_SUPERMARKET = false;
                    }

                    String shopId = selectedShop.getId();
                    pendingShopId = shopId;
                    // A new presenter is created for each confirm.
                    mISetShopPresenter = new SetShopPresenterImpl(ShopListDialog.this);
                    mISetShopPresenter.setShop(shopId);
                } else {
                    MyToast.show(context, "未选择店铺", false);
                }
            }
        });
    }


    @Override
    public void onSetShopSuccess(SetShopResult setShopResult) {
        // Re-enabled first, so every success callback allows another try, including a null result.
        btnConfirm.setEnabled(true);
        if (setShopResult != null) {
            if ("0".equals(setShopResult.getErrcode())) {
                // The saved id defaults to "-1", so the first shop chosen always counts as a
                // change and resets the printers. This runs only once the server accepts the shop.
                String shopId1 = (String) SPUtils.get("my_shop_id", "-1");
                if (pendingShopId != null && !pendingShopId.equals(shopId1)) {
                    DaoManager.get().getPrinterDao().initPrinter();
                    SPUtils.put("my_shop_id", pendingShopId);
                }
                // The listener from the constructor is called without a null check, so it must be
                // set.
                mShopSelectedListener.onShopSelected(setShopResult);
                dismiss();
            } else {
                MyToast.show(context, setShopResult.getErrmsg(), true);
            }
        }
    }

    @Override
    public void onSetShopLoading() {

    }

    @Override
    public void onSetShopFailure(String error) {
        // A failure only re-enables the button; no message is shown here.
        btnConfirm.setEnabled(true);
    }
}
