/*
 * Shows a member's count cards in a list and lets staff deduct uses from one of them. onCreate
 * binds views, reads the Member from the launching intent and builds the adapter. onResume then
 * posts the member's card number to the list endpoint and hands the returned cards to the adapter.
 * Tapping a row's last column opens a quantity dialog; a confirmed non-zero count may first pass
 * an SMS code dialog, then goes to consume, which checks it against the remaining uses, posts the
 * deduction, optionally prints the order and closes the screen.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.LimitedCard;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BuyLimitedCardResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LimitedCardListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.dialog.InputConsumeNumDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyCodeDialog;

import java.util.ArrayList;

/**
 * The Member extra is required; mMember is set once in initDataAndView and read by both requests,
 * the code dialog and the confirm button.
 */
public class LimitedCardListActivity extends BaseActivity {
    private Button btHide;
    private RelativeLayout layoutBack;
    private TextView tvVipName;
    /**
     * Bound from the header row above the list; setupAdapter only changes their text and look,
     * while list rows use views looked up per holder.
     */
    private CheckBox itemCbLimitedCard;
    private TextView itemTvLimitedCardName;
    private TextView itemTvLimitedCardLimitDeadLineDate;
    private TextView itemTvLimitedCardLimitCount;
    private TextView itemTvLimitedCardNum;
    private TextView itemTvLimitedCardPrice;
    private RecyclerView rvLimitedCard;
    private SwitchButton sbPrintAfterConsume;
    private TextView tvConfirm;
    private TextView tvReturn;
    /**
     * Backing list given to the adapter; the header checkbox listener flips select on each card in
     * it.
     */
    private ArrayList<LimitedCard> mListLimitedCard = new ArrayList<>();
    private SimpleRecycleViewAdapter<LimitedCard> mAdapterLimitedCard;
    private Member mMember;

    /**
     * bindView must run before initDataAndView, because setupAdapter writes into the header views
     * and needs rvLimitedCard already found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited_card_list);
        bindView(getWindow().getDecorView());
        initDataAndView();
    }

    private void initDataAndView() {
        // The member arrives as a Serializable under PARAM_VIP_BEAN, the same key onViewClicked
        // uses when passing it on to BuyLimitedCardActivity.
        mMember = (Member) getIntent().getExtras().get("PARAM_VIP_BEAN");
        // Without a member there is no card number to query, so the screen shows an error toast
        // and closes before the adapter is built.
        if (mMember == null) {
            toast("会员数据错误");
            finish();
            return;
        }
        tvVipName.setText("会员姓名：" + mMember.getName());
        setupAdapter();
    }

    /**
     * Called from onResume, so the list is reloaded on first display and again each time the
     * screen returns to the front.
     */
    private void getLimitedCardList() {
        String api = "/getVipAccountCountCardList";
        HttpRequest.post(App.getWWJURL() + api, map("card_no", mMember.getCard_no()), new CallbackPro<LimitedCardListResult>(LimitedCardListResult.class) {
            @Override
            public void success(LimitedCardListResult result) {
                // On success the returned list goes to the adapter; otherwise only the server's
                // error message is shown.
                if (result.isSucceed()) {
                    mAdapterLimitedCard.notifyDataSetChanged(result.list);
                } else {
                    toast(result.getErrmsg());
                }
            }

            @Override
            public void failure(ErrorType type, int code) {
                super.failure(type, code);
            }
        });

    }

    private void setupAdapter() {
        // The header row reuses the item layout's views as column titles
        itemTvLimitedCardPrice.setText("操作");
        // The action column loses its button background and takes a dark text colour; the checkbox
        // is hidden and the deadline column gets its title.
        itemTvLimitedCardPrice.setBackgroundResource(0);
        itemTvLimitedCardPrice.setTextColor(0xFF444444);
        itemCbLimitedCard.setVisibility(View.GONE);
        itemCbLimitedCard.setClickable(true);
        itemCbLimitedCard.setChecked(false);
        itemTvLimitedCardLimitDeadLineDate.setText("有效期至");
        // Checking the header box copies its state into every card's select flag and redraws the
        // rows.
        itemCbLimitedCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (LimitedCard card : mListLimitedCard) {
                    card.select = isChecked;
                }
                mAdapterLimitedCard.notifyDataSetChanged();
            }
        });
        mAdapterLimitedCard = new SimpleRecycleViewAdapter<LimitedCard>(this, mListLimitedCard, R.layout.item_limited_card) {

            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, LimitedCard data) {
                // Alternates row colours by position: 0 white, 1 gray, 2 white, and so on.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? 0xffffffff : context.getResources().getColor(R.color.gray));
                CheckBox cb = (CheckBox) holder.findView(R.id.item_cb_limited_card);
                TextView tvName = (TextView) holder.findView(R.id.item_tv_limited_card_name);
                // The deadline date is written into the view with id item_tv_price, matching the
                // header's deadline column bound to the same id in bindView.
                TextView tvLimitDeadLineDate = (TextView) holder.findView(R.id.item_tv_price);
                TextView tvLimitCount = (TextView) holder.findView(R.id.item_tv_limited_card_limit_count);
                TextView tvNum = (TextView) holder.findView(R.id.item_tv_limited_card_num);
                TextView tvPrice = (TextView) holder.findView(R.id.item_tv_limited_card_price);
                cb.setVisibility(View.GONE);
                tvName.setText(data.name);
                tvLimitDeadLineDate.setText(data.deadline_date);
                // The limit-count column shows num, and the next column shows surplus_num, the
                // remaining uses that consume checks against.
                tvLimitCount.setText("" + data.num);
                tvNum.setText("" + data.surplus_num);
                cb.setChecked(data.select);
                // The last column acts as this row's consume button.
                tvPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputConsumeNumDialog dialog = new InputConsumeNumDialog(LimitedCardListActivity.this, data) {
                            @Override
                            public void onConfirm(final int num) {
                                // A count of zero ends the flow with no request.
                                if (num == 0) {
                                    return;
                                }

                                // The SMS check applies only when the stored setting is exactly Y;
                                // any other value, including the empty default, goes straight to
                                // consume.
                                Object code = SPUtils.get("CF_CHECK_VIP_SMSCODE", "");
                                if(code.equals("Y")) {
                                    // Even with the setting on, the code dialog appears only when
                                    // the member's password is non-empty and, lower-cased, differs
                                    // from the MD5 of an empty string; otherwise consume runs
                                    // directly.
                                    if (!TextUtils.isEmpty(mMember.getPassword()) && !MD5.md5("").equals(mMember.getPassword().toLowerCase())) {
                                        new VerifyCodeDialog(LimitedCardListActivity.this, mMember, new VerifyCodeDialog.OnInputVerificationCodeListener() {
                                            @Override
                                            public void onCodeMatched(String inputPhoneNum) {
                                                // Deduction happens only after the dialog reports a
                                                // matching code; the dismiss callback here is empty.
                                                consume(data, num);
                                            }

                                            @Override
                                            public void onDismiss() {

                                            }

                                            @Override
                                            public void resendVerificationCode() {

                                            }
                                        }).show();
                                    }else{
                                        consume(data, num);
                                    }
                                }else{
                                    consume(data, num);
                                }

                            }
                        };
                        dialog.show();
                    }
                });

            }
        };
        rvLimitedCard.setAdapter(mAdapterLimitedCard);
        rvLimitedCard.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Deducts num uses from data on the server and, on success, mirrors the deduction in the local
     * card.
     */
    private void consume(final LimitedCard data, final int num) {
        // Guards against over-deduction before any request: with surplus_num 3, asking for 5 shows
        // the remaining count 3 and stops, while asking for 3 proceeds.
        if (num > data.surplus_num) {
            toast("剩余次数：" + data.surplus_num);
            return;
        }
        mAdapterLimitedCard.notifyDataSetChanged();
        showLoadingDialog();
        String api = "/consumeCountCard";
        // The request names the card by id and the member by card number, together with the count
        // to deduct.
        HttpRequest.post(App.getWWJURL() + api, map("id", data.id).add("num", num).add("card_no", mMember.getCard_no()), new CallbackPro<BuyLimitedCardResult>(BuyLimitedCardResult.class) {
            @Override
            public void success(BuyLimitedCardResult result) {
                // The loading dialog is dismissed on both the success and failure paths.
                dismissLoadingDialog();
                if (result.isSucceed()) {
                    // Example: 5 remaining and 2 consumed leaves 5 - 2 = 3 in the local card.
                    data.surplus_num -= num;
                    // Printing depends on the switch; the returned order is filled with the
                    // member, card name and count before it is printed.
                    if (sbPrintAfterConsume.isChecked()) {
                        result.order.member = mMember;
                        result.order.count_card_name = data.name;
                        result.order.num = num;
                        PrintManager.getInstance().printLimitedCardOrder(LimitedCardListActivity.this, result.order, 1);
                    }
                    // The screen closes after every successful deduction, printed or not; a failed
                    // result keeps it open with the error shown.
                    finish();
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

    /**
     * Shared click handler for the views wired in bindView: back and return close the screen,
     * confirm opens the purchase screen.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back || id == R.id.tv_return) {
            finish();
        } else if (id == R.id.tv_confirm) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("PARAM_VIP_BEAN", mMember);
            intent.putExtras(bundle);
            // The member is forwarded so the purchase screen serves the same person, and this list
            // closes so it is not left behind it.
            intent.setClass(context, BuyLimitedCardActivity.class);
            context.startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLimitedCardList();
    }

    private void bindView(View view) { btHide = view.findViewById(R.id.bt_hide);
        layoutBack = view.findViewById(R.id.ll_back);
        tvVipName = view.findViewById(R.id.tv_vip_name);
        itemCbLimitedCard = view.findViewById(R.id.item_cb_limited_card);
        itemTvLimitedCardName = view.findViewById(R.id.item_tv_limited_card_name);
        itemTvLimitedCardLimitDeadLineDate = view.findViewById(R.id.item_tv_price);
        itemTvLimitedCardLimitCount = view.findViewById(R.id.item_tv_limited_card_limit_count);
        itemTvLimitedCardNum = view.findViewById(R.id.item_tv_limited_card_num);
        itemTvLimitedCardPrice = view.findViewById(R.id.item_tv_limited_card_price);
        rvLimitedCard = view.findViewById(R.id.rv_limited_card);
        sbPrintAfterConsume = view.findViewById(R.id.sb_print_after_buy);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvReturn = view.findViewById(R.id.tv_return);
// The clickable views are also held as plain View fields, through which the click listeners are
// attached.
this.mBtHide = btHide;
this.mLlBack = layoutBack;
this.mTvConfirm = tvConfirm;
this.mTvReturn = tvReturn;
this.mBtHide.setOnClickListener(view1 -> onViewClicked(view1));
this.mLlBack.setOnClickListener(view1 -> onViewClicked(view1));
this.mTvConfirm.setOnClickListener(view1 -> onViewClicked(view1));
        this.mTvReturn.setOnClickListener(view1 -> onViewClicked(view1));
}private View mBtHide;


    private View mLlBack;


    private View mTvConfirm;


    private View mTvReturn;
}
