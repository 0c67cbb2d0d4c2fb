/*
 * Lists a member's count cards fetched from the server and lets the cashier consume a chosen
 * number of uses from one card. onCreate must bind the views, load the settings and create the
 * list before initView builds the adapter, and only then is the list requested. Consume requests
 * go out one at a time. On success a request may print the returned order, then either closes the
 * dialog and calls dismissAfterConsume or reloads the list, as chosen by two checkboxes whose
 * states are saved in OtherConfig.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.LimitedCard;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BuyLimitedCardResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LimitedCardListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.OtherConfig;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 次卡消费对话框
 */
public class LimitedCardConsumeDialog extends BaseDialog {

    private OtherConfig mConfig;
    private RelativeLayout layoutCancel;
    private RecyclerView rvLimitedCard;
    private TextView tvCancel;
    private List<LimitedCard> mListCard;
    private SimpleRecycleViewAdapter<LimitedCard> mAdapter;
    private Member mMember;
    /**
     * False while a consume request is in flight; both callbacks set it back to true.
     */
    private boolean consume_enable = true;
    private SmoothCheckBox cbPrintAfterConsume;
    private LinearLayout llPrintAfterFinish;
    private SmoothCheckBox cbDismissAfterConsume;
    private LinearLayout llCloseAfterConsume;

    private View mLayoutCancel;
    private View mTvCancel;
    private View mLlPrintAfterFinish;
    private View mLlDismissAfterConsume;

    /**
     * Only stores the member; views and data are set up in onCreate.
     */
    public LimitedCardConsumeDialog(Context context, Member member) {
        super(context);
        mMember = member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_limited_card_list);
        bindView(getWindow().getDecorView());
        initData();
        initView();
        refreshLimitedCardList();
    }

    private void refreshLimitedCardList() {
        // Posts the member's card_no; on success the shared list is cleared and refilled in place,
        // so the adapter built on it sees the new cards.
        HttpRequest.post(App.getWWJURL() + "/getVipAccountCountCardList",
                map("card_no", mMember.getCard_no()),
                new CallbackPro<LimitedCardListResult>(LimitedCardListResult.class) {
                    @Override
                    public void success(LimitedCardListResult result) {
                        // Results arriving after the dialog has stopped are dropped.
                        if (isStopped()) {
                            return;
                        }
                        if (result.isSucceed()) {
                            mListCard.clear();
                            mListCard.addAll(result.list);
                            for (LimitedCard card : mListCard) {
                                // Every reload resets each card's chosen count to 1.
                                card.consume_num = 1;
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            toast(result.getErrmsg());
                        }
                    }

                    @Override
                    public void failure(ErrorType errorType, int errorCode) {
                        toast("网络不给力");
                    }
                });
    }

    private void initData() {
        // Loads the saved settings that drive the two checkboxes and the steps after a consume.
        mConfig = (OtherConfig) new OtherConfig().load();
        mListCard = new ArrayList<>();
    }

    private void initView() {
        //初始化配置
        cbPrintAfterConsume.setChecked(mConfig.print_after_consume_limited_card);
        cbDismissAfterConsume.setChecked(mConfig.dismiss_after_consume_limited_card);
        // Each change is saved at once, so the choice carries over to later dialogs.
        cbDismissAfterConsume.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                mConfig.dismiss_after_consume_limited_card = isChecked;
                mConfig.save();
            }
        });
        cbPrintAfterConsume.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                mConfig.print_after_consume_limited_card = isChecked;
                mConfig.save();
            }
        });
        //设置adapter
        setupAdapter();
    }

    private void setupAdapter() {
        // The minus, plus and consume listeners capture each row's card, so chosen counts live on
        // the LimitedCard objects and survive redraws.
        mAdapter = new SimpleRecycleViewAdapter<LimitedCard>(getContext(), mListCard, R.layout.item_limited_card_market) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, final LimitedCard data) {
                TextView itemTvNameLimitedCard = (TextView) holder.findView(R.id.item_tv_name_limited_card);
                TextView itemTvSurplusNumLimitedCard = (TextView) holder.findView(R.id.item_tv_surplus_num_limited_card);
                TextView itemTvUseNumLimitedCard = (TextView) holder.findView(R.id.item_tv_use_num_limited_card);
                ImageView ivMinus = (ImageView) holder.findView(R.id.iv_minus);
                ImageView ivAdd = (ImageView) holder.findView(R.id.iv_add);
                TextView tvConsume = (TextView) holder.findView(R.id.item_tv_consume_limited_card);
                // The row shows the chosen count and the remaining uses over the total, such as
                // 3/10.
                itemTvUseNumLimitedCard.setText(data.consume_num + "");
                itemTvNameLimitedCard.setText(data.name);
                itemTvSurplusNumLimitedCard.setText(data.surplus_num + "/" + data.num);
                ivMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count never goes below 1.
                        if (data.consume_num > 1) {
                            data.consume_num -= 1;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The count stops at the remaining uses: with 3 left it runs 1, 2, 3. With
                        // none left it stays at 1.
                        if (data.consume_num < data.surplus_num) {
                            data.consume_num += 1;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                tvConsume.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the count currently shown on this row.
                        consume(data, data.consume_num);
                    }
                });
            }
        };

        rvLimitedCard.setAdapter(mAdapter);
        rvLimitedCard.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void consume(final LimitedCard data, final int consume_num) {
        // A second tap while a request is pending is ignored.
        if (consume_enable == false) return; //避免重复提交
        consume_enable = false;
        HttpRequest.post(App.getWWJURL() + "/consumeCountCard",
                map("id", data.id)
                        .add("num", consume_num)
                        .add("card_no", mMember.getCard_no()),
                new CallbackPro<BuyLimitedCardResult>(BuyLimitedCardResult.class) {
                    @Override
                    public void success(BuyLimitedCardResult result) {
                        // The guard is released before the stopped check, so a late reply still
                        // unblocks later consumes.
                        consume_enable = true;
                        if (isStopped()) {
                            return;
                        }
                        if (result.isSucceed()) {
                            // The success toast and printing both depend on the print setting; the
                            // returned order gets the member, card name and count before it is
                            // printed.
                            if (mConfig.print_after_consume_limited_card){
                                toast("成功消费次卡：" + data.name + " " + consume_num + "次");
                                result.order.member = mMember;
                                result.order.count_card_name=data.name;
                                result.order.num=consume_num;
                                PrintManager.getInstance().printLimitedCardOrder(getContext(), result.order, 1);
                            }
                            // Closing also runs the dismissAfterConsume hook; otherwise the list
                            // is reloaded to show the new remaining uses and reset counts.
                            if (mConfig.dismiss_after_consume_limited_card){
                                dismiss();
                                dismissAfterConsume();
                            }else {
                                refreshLimitedCardList();
                            }
                        } else {
                            toast(result.getErrmsg());
                        }
                    }

                    @Override
                    public void failure(ErrorType errorType, int errorCode) {
                        consume_enable = true;
                        toast("网络不给力");
                    }
                });
    }


    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layout_cancel:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_print_after_finish:
                // Tapping either option row flips its checkbox.
                cbPrintAfterConsume.setChecked(!cbPrintAfterConsume.isChecked());
                break;
            case R.id.ll_dismiss_after_consume:
                cbDismissAfterConsume.setChecked(!cbDismissAfterConsume.isChecked());
                break;
        }
    }

    private void bindView(View rootView) {
        layoutCancel = (RelativeLayout) rootView.findViewById(R.id.layout_cancel);
        rvLimitedCard = (RecyclerView) rootView.findViewById(R.id.rv_limited_card);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        cbPrintAfterConsume = (SmoothCheckBox) rootView.findViewById(R.id.cb_print_after_consume);
        llPrintAfterFinish = (LinearLayout) rootView.findViewById(R.id.ll_print_after_finish);
        cbDismissAfterConsume = (SmoothCheckBox) rootView.findViewById(R.id.cb_dismiss_after_consume);
        llCloseAfterConsume = (LinearLayout) rootView.findViewById(R.id.ll_dismiss_after_consume);
        mLayoutCancel = rootView.findViewById(R.id.layout_cancel);
        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mLlPrintAfterFinish = rootView.findViewById(R.id.ll_print_after_finish);
        mLlDismissAfterConsume = rootView.findViewById(R.id.ll_dismiss_after_consume);
        mLayoutCancel.setOnClickListener(v -> onViewClicked(v));
        mTvCancel.setOnClickListener(v -> onViewClicked(v));
        mLlPrintAfterFinish.setOnClickListener(v -> onViewClicked(v));
        mLlDismissAfterConsume.setOnClickListener(v -> onViewClicked(v));
    }

    /**
     * Empty hook called after the dialog closes itself following a consume; callers override it.
     */
    public void dismissAfterConsume(){

    }

}
