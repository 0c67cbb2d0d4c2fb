/*
 * Shopping-cart panel for self-service checkout. It lists the lines of the single order held by
 * OrderManager and lets the user change quantities, delete lines, log in a member, clear the cart
 * and open payment. Each edit changes the shared Order, either through OrderManager or on the
 * OrderPro itself, then usually calls refreshUI to redraw the totals and the vice screen, and then
 * notifies the ShopCartOpListener. mListPro is the order's own prolist, so the adapter reads the
 * same list the order keeps. onCreateView must bind views before initData and initView run,
 * because refreshUI writes to those views.
 */
package com.torterex.kewuyou.fast.view.fragment.selfserver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.view.activity.PrintSettingActivity;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.fragment.ProductOpListener;
import com.torterex.kewuyou.fast.view.fragment.ShopCartOpListener;
import com.torterex.kewuyou.fast.view.widget.KeyboardPopWindow;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputPassWordDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MemberLoginDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ShoppingPayDialog;

import java.util.ArrayList;

public class ShopCartFragment extends BaseFragment implements ProductOpListener {
    private OrderManager mOrderManager;
    /**
     * Same list object as mOrder.prolist and the adapter's data; its size is the line count that
     * drives the empty hint and the pay button.
     */
    private ArrayList<OrderPro> mListPro;
    private Order mOrder;
    /**
     * Optional receiver of edit and clear events; may stay null, which most call sites check for.
     */
    private ShopCartOpListener mListener;
    /**
     * These four hold the same views as llMemberLogin, llClearPro, rlPay and llPay, and are used
     * only to attach click listeners in bindView.
     */
    private View mLlMemberLogin;
    private View mLlClearPro;
    private View mRlPay;
    private View mLlPay;
    private SimpleRecycleViewAdapter<OrderPro> mAdapterPros;

    private ImageView ivMenu;
    private RecyclerView rvProlistShopping;
    private TextView tvEmptyPro;
    private TextView tvMemberLogin;
    private LinearLayout llMemberLogin;
    private TextView tvProCount;
    private LinearLayout llClearPro;
    private TextView tvProSum;
    private TextView tvPaid;
    private TextView tvDiscount;
    private RelativeLayout rlPay;
    private LinearLayout llPay;
    private ImageView ivPrint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopcart, container,false);
        // Views are bound first because initView ends in refreshUI, which writes to them.
        bindView(view);

        view.findViewById(R.id.item_iv_reduce).setVisibility(View.GONE);
        view.findViewById(R.id.item_iv_add).setVisibility(View.GONE);

        // The print settings entry appears only when AppUtil.isSQB() holds.
        if (AppUtil.isSQB()) {
            ivPrint.setVisibility(View.VISIBLE);
        } else {
            ivPrint.setVisibility(View.GONE);
        }

        // initData must come before initView, since setupAdapter hands mListPro to the adapter.
        initData();
        initView();
        return view;
    }




    /**
     * Only a reference to the order's list is taken, so the adapter and the order read the same
     * list.
     */
    private void initData() {
        mOrderManager = OrderManager.get();
        mOrder = mOrderManager.getOrder();
        mListPro = mOrder.prolist;
    }

    private void initView() {
        setupAdapter();
        refreshUI();
    }

    /**
     * Builds the row adapter only once; later calls reuse it but still reattach it and install a
     * new LinearLayoutManager.
     */
    private void setupAdapter() {
        if (mAdapterPros == null) {
            mAdapterPros = new SimpleRecycleViewAdapter<OrderPro>(getContext(), mListPro, R.layout.item_orderpro_shopping) {
                @Override
                protected void setup(SimpleRecyclerHolder holder, int position, final OrderPro data) {
                    TextView tvName = (TextView) holder.findView(R.id.item_tv_orderpro_name);
                    final TextView tvNum = (TextView) holder.findView(R.id.item_tv_orderpro_num);
                    TextView tvTotalPrice = (TextView) holder.findView(R.id.item_tv_orderpro_total_price);
                    ImageView ivReduce = (ImageView) holder.findView(R.id.item_iv_reduce);
                    ImageView ivAdd = (ImageView) holder.findView(R.id.item_iv_add);

                    View rootView = holder.getRootView();

                    // Rows are numbered from 1, so position 0 shows as "1. name".
                    tvName.setText((position + 1) + ". " + data.getName());
                    tvNum.setText(DecimalUtil.subZeroAndDot(data.num));
                    tvTotalPrice.setText(DecimalUtil.subZeroAndDot(data.getRealPrice()));

                    // The minus button is disabled below a quantity of 1, so a line holding 0.5
                    // cannot be reduced with it.
                    ivReduce.setEnabled(data.num >= 1);

                    ivReduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            minusPro(data);
                        }
                    });

                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            append(data);
                        }
                    });

                    tvNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saved so that an invalid entry can be rolled back.
                            final float originalNum = data.num;

                            new KeyboardPopWindow(context, tvNum, true, 11, true) {
                                @Override
                                public void onConfirm(float inputVal) {
                                    // Zero or negative input leaves the quantity as it was and
                                    // instead asks whether to delete the line.
                                    if (inputVal <= 0) {
                                        data.num = originalNum;
                                        tvNum.setText(DecimalUtil.subZeroAndDot(data.num));

                                        new AlertDialog(context) {
                                            @Override
                                            public void onConfirm() {
                                                delPro(data);
                                            }
                                        }.setTitle("提示").setConfirmText("删除").setCancelText("取消").setHint(Html.fromHtml("是否删除该商品：<font color='red' size='18'>" + data.name + "</font>")).show();
                                    } else {
                                        // A positive value replaces the quantity outright, for
                                        // example typing 2.5 on a line of 1 sets it to 2.5.
                                        data.num = inputVal;
                                        refreshUI();
                                    }
                                    // The listener is told in both branches, including before the
                                    // user has answered the delete dialog.
                                    if (mListener != null) {
                                        mListener.onOrderProEdited(data);
                                    }
                                }
                            };
                        }
                    });

                    // Alternating stripes: even positions are white and odd positions light gray.
                    rootView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : 0xFFF2F5F8);

                    rootView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            new AlertDialog(context) {
                                @Override
                                public void onConfirm() {
                                    delPro(data);
                                }
                            }.setTitle("提示").setConfirmText("删除").setCancelText("取消").setHint(Html.fromHtml("是否删除该商品：<font color='red' size='18'>" + data.name + "</font>")).show();
                            // Returning false leaves the long press unconsumed under Android's
                            // listener contract.
                            return false;
                        }
                    });
                }
            };
        }
        rvProlistShopping.setAdapter(mAdapterPros);
        rvProlistShopping.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Raises the quantity by exactly 1, so 2 becomes 3 and 0.5 becomes 1.5. The line only drops to
     * zero or below if it started at -1 or less, and then it is deleted.
     */
    private void append(OrderPro orderPro) {
        ++orderPro.num;

        if (orderPro.num > 0) {
            refreshUI();

            if (mListener != null) {
                mListener.onOrderProEdited(orderPro);
            }
        } else {
            delPro(orderPro);
        }
    }

    /**
     * Removes the line through the manager, redraws, then reports the removed line to the
     * listener.
     */
    private void delPro(OrderPro orderPro) {
        mOrderManager.delPro(orderPro);
        refreshUI();

        if (mListener != null) {
            mListener.onOrderProEdited(orderPro);
        }
    }

    /**
     * A non-positive quantity is sent to delPro instead of being added to the order.
     */
    private void addPro(OrderPro product) {
        setFocusOnBtn();

        if (product.num > 0) {
            mOrderManager.addPro(product);
            refreshUI();

            if(mListener != null){
                mListener.onOrderProEdited(product);
            }
        } else {
            delPro(product);
        }
    }

    /**
     * Subtracts 1 and deletes the line once the result is zero or below: 1 goes to 0 and is
     * removed, while 2.5 becomes 1.5. Discounts are recounted only for a line that remains and has
     * discounts.
     */
    private void minusPro(OrderPro op) {
        float num = op.num - 1;
        if (num <= 0) {
            mOrderManager.delPro(op);
        } else {
            op.num = num;

            if (op.hasDiscounts()) {
                mOrder.recountDiscountPrice();
            }
        }

        refreshUI();

        if(mListener != null){
            mListener.onOrderProEdited(op);
        }
    }

    /**
     * Dispatches every click wired in bindView by view id; ll_pay and rl_pay both lead to pay.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_print: {
                new InputPassWordDialog(context, inputPsw -> {
                    // A stored SQB_LOGIN_PSW takes priority. When none is stored, the saved shop
                    // id is the accepted input, and if that is empty too the settings stay closed.
                    String sqbPsw = (String) SPUtils.get("SQB_LOGIN_PSW", "");

                    if (TextUtils.isEmpty(sqbPsw)) {
                        String loginShopId = SPUtils.getString("my_shop_id");
                        if (TextUtils.isEmpty(loginShopId) || !loginShopId.equals(inputPsw)) {
                            MyToast.show(context, "请退出后重新登录打开设置");
                        } else {
                            enterPrintSettingActivity();
                        }
                    } else {
                        if (sqbPsw.equals(inputPsw)) {
                            enterPrintSettingActivity();
                        } else {
                            MyToast.show(context, "登录密码输入错误无法打开设置\"");
                        }
                    }


                }, "请输入登录密码打开打印机设置").show();
                break;
            }

            case R.id.ll_clear_pro: {
                clear();
                break;
            }

            case R.id.ll_member_login: {
                new MemberLoginDialog(context, new MemberLoginDialog.MemberLoginedListener() {

                    @Override
                    public void onMemberLogined(Member member) {
                        // Attaches the member to the order; refreshUI then shows the member's
                        // phone number in place of the login prompt.
                        mOrder.loginMember(member);
                        refreshUI();
                    }
                }).show();
                break;
            }

            case R.id.ll_pay:
            case R.id.rl_pay: {
                pay();
                break;
            }
        }
    }

    /**
     * Opens print settings with the isSQBSelf extra set to true.
     */
    private void enterPrintSettingActivity() {
        Intent intent = new Intent(context, PrintSettingActivity.class);
        intent.putExtra("isSQBSelf",true);
        context.startActivity(intent);
    }

    /**
     * Stops early on an empty cart. The dialog works on the shared order, and when it closes the
     * totals are redrawn and the listener receives a null line instead of a specific one.
     */
    private void pay() {
        if (mListPro.size() == 0) {
            toast("请先选购或扫码录入商品");
            return;
        }

        new ShoppingPayDialog(getContext(), mOrder, false) {
            @Override
            public void dismiss() {
                super.dismiss();
                ShopCartFragment.this.refreshUI();
                mListener.onOrderProEdited(null);
            }
        }.show();
    }

    /**
     * Empties the order through the manager and sends onOrderCleared instead of an edit event.
     */
    private void clear() {
        mOrderManager.clear();
        refreshUI();

        if (mListener != null) {
            mListener.onOrderCleared();
        }
    }

    public void setListener(ShopCartOpListener listener) {
        this.mListener = listener;
    }


    /**
     * Each click builds a fresh OrderPro from the product and hands it to addPro.
     */
    @Override
    public void onProClicked(Product product) {
        addPro(new OrderPro(product));
    }

    /**
     * Rebuilds every cart display from the order: rows, member label, empty hint, line count, unit
     * count, discount, amount due, pay button state and vice screen.
     */
    private void refreshUI() {
        if (mAdapterPros == null) {
            setupAdapter();
        } else {
            mAdapterPros.notifyDataSetChanged();
        }

        if (mOrder.isLogined()) {
            tvMemberLogin.setText(mOrder.mMember.getTel());
        } else {
            tvMemberLogin.setText("点击登录会员");
        }

        tvEmptyPro.setVisibility(mListPro.size() > 0 ? View.GONE : View.VISIBLE);

        // proCount counts lines, not units; the unit total comes from getProCount below, so two
        // lines holding 3 and 1.5 units show "(2)" here.
        int proCount = mListPro.size();
        float realPrice = mOrder.getUnpaidPrice();

        tvProCount.setText("(" + proCount + ")");

        // The amount due is passed once through trimByStrValue with 2 places, and that value feeds
        // both the pay label and the vice screen.
        realPrice = DecimalUtil.trimByStrValue(realPrice, 2);
        float num = mOrder.getProCount();
        tvProSum.setText("共 " + ArithUtil.subZeroAndDot("" + DecimalUtil.trimByStrValue(num, 2)) + " 件商品");

        float discountPrice = mOrder.getDiscountsPrice();
        // The discount label is shown only for a positive discount.
        if (discountPrice > 0) {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("优惠 ¥" + DecimalUtil.trimByStrValue(discountPrice, 2));
        } else {
            tvDiscount.setVisibility(View.GONE);
        }

        tvPaid.setText("支付 ¥" + realPrice + "元");

        // Payment is highlighted red and enabled only while the cart holds at least one line.
        if (proCount > 0) {
            rlPay.setBackgroundColor(getResources().getColor(R.color.red));
            llPay.setEnabled(true);
        } else {
            rlPay.setBackgroundColor(getResources().getColor(R.color.menu_gray));
            llPay.setEnabled(false);
        }

        // With items in the cart the ad flag is turned off and the vice screen shows the order:
        // the full menu view when is14() holds, otherwise just the amount due.
        if (proCount > 0) {
            App.is_show_ad = false;
            if (ViceScreenManager.getInstance().is14()) {
                ViceScreenManager.getInstance().showMenuT1(mOrder);
            } else {
                ViceScreenManager.getInstance().showText("应付：", "¥" + (realPrice));
            }
        } else if ((!App.isSingleScreen() || !ShopConfUtils.get().showViceScreen()) || !App.isMiniDevice()) {
            App.is_show_ad = true;
        }
    }


    /**
     * Looks up each widget once. Each clickable area is stored twice, in a typed field used for
     * display and in a View field used for its listener, and both point to the same view.
     */
    private void bindView(View view) {
        ivMenu = view.findViewById(R.id.iv_menu);
        rvProlistShopping =view.findViewById(R.id.rv_prolist_shopping);
        tvEmptyPro =view.findViewById(R.id.tv_empty_pro);
        tvMemberLogin = view.findViewById(R.id.tv_member_login);
        llMemberLogin = view.findViewById(R.id.ll_member_login);
        tvProCount =view.findViewById(R.id.tv_pro_count);
        llClearPro =view.findViewById(R.id.ll_clear_pro);
        tvProSum =view.findViewById(R.id.tv_pro_sum);
        tvPaid =view.findViewById(R.id.tv_paid);
        tvDiscount =view.findViewById(R.id.tv_discount);
        rlPay =view.findViewById(R.id.rl_pay);
        llPay = view.findViewById(R.id.ll_pay);

        mLlMemberLogin = view.findViewById(R.id.ll_member_login);
        mLlClearPro = view.findViewById(R.id.ll_clear_pro);
        mRlPay = view.findViewById(R.id.rl_pay);
        mLlPay = view.findViewById(R.id.ll_pay);

        ivPrint = view.findViewById(R.id.iv_print);

        // All five listeners go to onViewClicked, which tells them apart by view id.
        mLlMemberLogin.setOnClickListener(view1 -> onViewClicked(view1));
        mLlClearPro.setOnClickListener(view1 -> onViewClicked(view1));
        mRlPay.setOnClickListener(view1 -> onViewClicked(view1));
        mLlPay.setOnClickListener(view1 -> onViewClicked(view1));
        ivPrint.setOnClickListener(view1 -> onViewClicked(view1));
    }



}
