/*
 * Looks up a shopping card and shows its balance, gift balance, expiry and account records. Cards
 * are found through a scan dialog; on devices with NFC, a card read arriving via onNewIntent is
 * fed into that same dialog while it is open. A barcode that is not found opens a bind dialog.
 * Every found, bound or recharged card goes through refresh, which stores it in mCard, sets the
 * recharge or sell button by permission, and reloads the first page of records. Recharge reads
 * mCard and may ask for a configured password first. Tapping a record that has a business number
 * fetches its order and shows it in a history dialog.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.ShopConfList;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ShoppingCardAccountListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.t1mini.nfc.T1miniNFC;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.dialog.BindShoppingCardDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.BindWriteShoppingCardDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HistoryDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ShoppingCardRechargeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ShoppingCardScanDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCardDetailActivity extends BaseActivity {

    private TextView tvBack;
    private TextView tvBalancePrice;
    private TextView tvGiftPrice;
    private TextView tvCardNo;
    private TextView tvLimitTime;
    private TextView tvDiscoverCard;
    private TextView tvRecharge;
    private RecyclerView rvShoppingCardRecord;
    /**
     * Null until refresh first runs; recharge checks for this and reopens the scan dialog instead.
     */
    private ShoppingCard mCard;
    /**
     * The adapter holds this same list, so it is always cleared and refilled in place, never
     * replaced.
     */
    private List<ShoppingCardAccountListResult.Data> mList;
    private SimpleRecycleViewAdapter<ShoppingCardAccountListResult.Data> mAdapter;
    /**
     * Holds the most recently created scan dialog; onNewIntent passes NFC reads only to this one.
     */
    private ShoppingCardScanDialog mDialogScan;
    /**
     * Stays null when App.isSupportNFC is false, and every use checks for null.
     */
    private T1miniNFC t1miniNFC;
    private TextView itemTvReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_card_detail);

        // bindView must come first, because init sets the adapter on the RecyclerView it finds.
        bindView(getWindow().getDecorView());
        init();
    }

    private void init() {
        mList = new ArrayList<>();
        mAdapter = new SimpleRecycleViewAdapter<ShoppingCardAccountListResult.Data>(this, mList, R.layout.item_shopping_card_account) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, ShoppingCardAccountListResult.Data item) {
                // Rows alternate: even positions are white and odd positions gray, so rows 0, 1, 2
                // are white, gray, white.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : context.getResources().getColor(R.color.gray));
                holder.setText(R.id.item_tv_time, item.create_time);
                holder.setText(R.id.item_tv_price, item.price);
                holder.setText(R.id.item_tv_balance_price, item.left_price);
                String price = item.handsel_price;
                // An empty gift amount is shown as "0.00" and not left blank; the left gift amount
                // below does the same.
                holder.setText(R.id.item_tv_gift_price, isEmpty(price) ? "0.00" : price);
                String leftHandSelPrice = item.left_handsel_price;
                holder.setText(R.id.item_tv_left_gift_price, isEmpty(leftHandSelPrice) ? "0.00" : leftHandSelPrice);
                holder.setText(R.id.item_tv_balance_price, item.left_price);
                holder.setText(R.id.item_tv_type,item.remark);
            }
        };

        mAdapter.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<ShoppingCardAccountListResult.Data>() {
            @Override
            public void onItemClick(ShoppingCardAccountListResult.Data item, int position) {
                // A record without a business number has no order to look up, so tapping it does
                // nothing.
                if (TextUtils.isEmpty(item.biz_no))
                    return;

                showProgressDialog();
                HttpRequest.post(App.getWWJURL() + "/historyOrderDetail",
                        map("no", item.biz_no),
                        new CallbackPro<OrderDetailResult>(OrderDetailResult.class) {
                            @Override
                            public void success(final OrderDetailResult result) {
                                dismissProgressDialog();
                                // The dialog is shown and then filled with the order only when the
                                // call succeeds and returns an order; otherwise the result's
                                // message is toasted.
                                if (result.isSucceed() && result.getOrder() != null) {
                                    HistoryDialog dialog = new HistoryDialog(ShoppingCardDetailActivity.this,null,null);
                                    dialog.show();

                                    dialog.refreshOrder(result.getOrder());
                                } else {
                                    toast(result);
                                }
                            }

                            @Override
                            public void failure(ErrorType type, int errorCode) {
                                // The base failure handling runs first, then the progress dialog
                                // is closed.
                                super.failure(type, errorCode);
                                dismissProgressDialog();
                            }
                        });
            }
        });

        rvShoppingCardRecord.setAdapter(mAdapter);
        rvShoppingCardRecord.setLayoutManager(new LinearLayoutManager(this));

        // Stash happens only under this setting, and onDestroy unstashes under the same check, so
        // the two calls stay paired.
        if (ShopConfUtils.get().syncViceScreenSpecialActivity())
            ViceScreenManager.getInstance().stash();


        if (App.isSupportNFC())
            t1miniNFC = new T1miniNFC(this);

        // Opens the scan dialog immediately, so the screen starts by asking for a card.
        queryShoppingCard();
        addHideView();
    }

    private View mTvWrite;
    private View mTvBack;
    private View mTvDiscoverCard;
    private View mTvRecharge;

    private BindShoppingCardDialog mDialogBindShoppingCard;
    private VerifyPswDialog mDialogVerifyPsw;



    /**
     * One handler for the write, back, discover-card and recharge views, chosen by view id.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_discover_card:
                queryShoppingCard();
                break;
            case R.id.tv_recharge:
                ShopConfList confList = ShopConfUtils.get().getConfList();
                // When the config requires authorisation, the typed input must equal the
                // configured password. On a match recharge runs and the callback returns true; on
                // a mismatch a toast is shown and it returns false. With no config, or no auth
                // required, recharge runs at once.
                if (confList != null && confList.shoppingCardRechargeNeedAuth()) {
                    String password = confList.getShoppingCardRechargePassword();
                    verifyPsw((input) -> {

                        if (input.equals(password)) {
                            recharge();
                        } else {
                            toast("密码错误");
                            return false;
                        }
                        return true;

                    });
                } else {
                    recharge();
                }
                break;
            case R.id.tv_write:
                new BindWriteShoppingCardDialog(this) {
                }.show();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * The dialog is created once and reused. If it is already showing, the new callback is not
     * installed and the earlier one stays. The value is reset to empty after show, so earlier
     * input is cleared.
     */
    public void verifyPsw(VerifyPswDialog.CallBack callBack) {
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = new VerifyPswDialog(this).setHint("输入密码以继续操作");
        }
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(callBack);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }

    private void recharge() {
        ShoppingCard card = mCard;
        // With no card loaded yet, a toast asks the user to swipe a card and the scan dialog opens
        // again.
        if (card == null){
            toast("请先刷卡");
            queryShoppingCard();
            return;
        }
        // A pre-sale card must have a positive amount; for example a pre-sale card with price 0
        // gets a toast and no recharge dialog.
        if (card.isPreSaleStatus() && card.getPrice() <= 0f) {
            toast("预售卡金额错误");
            return;
        }


      new ShoppingCardRechargeDialog(this,card) {
          @Override
          public void onRechargeSucceed(ShoppingCard result) {
              // Only a non-null result updates the screen, so mCard keeps the previous card
              // otherwise.
              if (result != null) {
                  refresh(result);
              }

          }
      }.show();
    }

    private void queryShoppingCard() {
        // A new dialog is built on every call and replaces the field, so NFC reads always go to
        // the latest one.
        mDialogScan = new ShoppingCardScanDialog(this) {

            @Override
            public void onLoadSucceed(ShoppingCard result) {
                refresh(result);
            }

            @Override
            public void onNotFound(String barcode) {
                // A barcode that is not found is offered for binding; a successfully bound card is
                // shown through refresh, just like a found card.
                mDialogBindShoppingCard = new BindShoppingCardDialog(ShoppingCardDetailActivity.this, barcode) {
                    @Override
                    public void onBindSucceed(ShoppingCard result) {
                        dismiss();
                        refresh(result);
                    }
                };
                mDialogBindShoppingCard.show();
            }
        };

        mDialogScan.show();
        mDialogScan.setTitle("购物卡查询");
    }

    private void refresh(ShoppingCard shoppingCard) {
        // The button is visible with the recharge label only with the recharge permission. A
        // pre-sale card with the sell permission then makes it visible with the sell label, so
        // that case needs no recharge permission.
        if (AuthManager.get().able("购物卡充值",true)){
            tvRecharge.setVisibility(View.VISIBLE);
            tvRecharge.setText("充值");
        }else {
            tvRecharge.setVisibility(View.GONE);
        }

        if (shoppingCard.isPreSaleStatus() && AuthManager.get().able("购物卡出售",true)){
            tvRecharge.setVisibility(View.VISIBLE);
            tvRecharge.setText("出售");
        }
        mCard = shoppingCard;
        tvCardNo.setText(shoppingCard.no);
        tvBalancePrice.setText(DecimalUtil.format(shoppingCard.getPrice()));
        tvGiftPrice.setText(DecimalUtil.format(shoppingCard.getGiftPrice()));
        tvLimitTime.setText(shoppingCard.end_time);
        // Old records are cleared before the request, so the previous card's rows do not show
        // while loading.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        showProgressDialog();
        // Only page 1 with a page size of 50 is requested, so at most the first 50 records are
        // listed.
        HttpRequest.post(App.getTP5URL() + "/ShoppingCard/getAccountList",
                map("shop_id", ShopConfUtils.get().getShopId())
                        .add("card_no", shoppingCard.no)
                        .add("page", "1")
                        .add("page_size", "50")
                        .add("appid", "YOUR_APP_ID"),
                "YOUR_APP_SECRET",
                new CallbackPro<ShoppingCardAccountListResult>(ShoppingCardAccountListResult.class) {
                    @Override
                    public void success(ShoppingCardAccountListResult result) {
                        dismissProgressDialog();
                        if (result.isSucceed()) {
                            mList.clear();
                            mList.addAll(result.result.data);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            toast(result);
                        }
                    }

                    @Override
                    public void failure(ErrorType type, int errorCode) {
                        // Any failure closes the progress dialog and shows a network toast; the
                        // list stays empty from the earlier clear.
                        dismissProgressDialog();
                        toast("网络不给力");
                    }
                }
        );

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An NFC intent is read only while the scan dialog is showing; otherwise it is ignored.
        if (mDialogScan != null && mDialogScan.isShowing()) {

            if (t1miniNFC != null) {
                final String code = t1miniNFC.readCard(0, intent);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty read result is dropped, so the dialog receives only non-empty
                        // codes.
                        if (!TextUtils.isEmpty(code)) {
                            mDialogScan.onScanForBarCode(code);
                        }
                    }
                });

            }

        }
    }

    @Override
    protected void onDestroy() {

        // Undoes the stash from init under the same condition, before the base class teardown.
        if (ShopConfUtils.get().syncViceScreenSpecialActivity())
            ViceScreenManager.getInstance().unStash();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // NFC is enabled only while the activity is resumed, and onPause disables it before the
        // base pause runs.
        if (t1miniNFC != null)
            t1miniNFC.enable();
    }

    @Override
    protected void onPause() {
        if (t1miniNFC != null)
            t1miniNFC.disable();
        super.onPause();
    }

    /**
     * Finds the views and sets the click listeners.
     */
    private void bindView(View view) {
        tvBack = (TextView) view.findViewById(R.id.tv_back);
        tvBalancePrice = (TextView) view.findViewById(R.id.tv_balance_price);
        tvGiftPrice = (TextView) view.findViewById(R.id.tv_gift_price);
        tvCardNo = (TextView) view.findViewById(R.id.tv_card_no);
        tvLimitTime = (TextView) view.findViewById(R.id.tv_limit_time);
        tvDiscoverCard = (TextView) view.findViewById(R.id.tv_discover_card);
        tvRecharge = (TextView) view.findViewById(R.id.tv_recharge);
        itemTvReturn = (TextView) view.findViewById(R.id.item_tv_type);
        rvShoppingCardRecord = (RecyclerView) view.findViewById(R.id.rv_shopping_card_record);

        mTvBack = view.findViewById(R.id.tv_back);
        mTvDiscoverCard = view.findViewById(R.id.tv_discover_card);
        mTvRecharge = view.findViewById(R.id.tv_recharge);
        mTvWrite = view.findViewById(R.id.tv_write);

        // All four clickable views route to onViewClicked, which picks the action by view id.
        mTvWrite.setOnClickListener(v -> onViewClicked(v));
        mTvBack.setOnClickListener(v -> onViewClicked(v));
        mTvDiscoverCard.setOnClickListener(v -> onViewClicked(v));
        mTvRecharge.setOnClickListener(v -> onViewClicked(v));

    }
}
