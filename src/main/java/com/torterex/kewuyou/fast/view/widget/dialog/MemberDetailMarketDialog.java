/*
 * Shows a member's details like MemberDetailDialog, but the member can be swapped through
 * refresh(Member), which redraws the views. The membership-number view also opens
 * LimitedCardConsumeDialog for the current member. The layout's original birthday and
 * membership-number texts are saved before the first fill. Saving them lets a member with empty
 * values bring back those defaults instead of keeping the previous member's data.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Member;

public class MemberDetailMarketDialog extends BaseDialog {

    private Member mMember;
    private android.widget.ImageView ivCloseAlert;
    private android.widget.TextView tvNameMember;
    private android.widget.TextView tvWalletMember;
    private android.widget.TextView tvTelMember;
    private android.widget.TextView tvBonusMember;
    private android.widget.TextView tvBirthdayMember;
    private android.widget.TextView tvLimitedCardList;
    private android.widget.TextView tvCancelAlert;
    private android.widget.TextView tvConfirmAlert;
    /**
     * Original layout texts saved in the constructor and restored by refreshUI for empty member
     * values.
     */
    private CharSequence mDefaultBirthday;
    private CharSequence mDefaultMembershipNo;

    public MemberDetailMarketDialog(Context context, Member member) {
        super(context);
        mMember = member;
        setContentView(R.layout.dialog_member_detail_market);
        bindView(getWindow().getDecorView());
        // Must be read after bindView and before the first refreshUI. Once refreshUI has run,
        // these views hold member data, and a later refresh with empty fields would show the
        // previous member's values.
        mDefaultBirthday = tvBirthdayMember.getText();
        mDefaultMembershipNo = tvLimitedCardList.getText();
        refreshUI();
    }

    private void refreshUI() {
        // Every field is rewritten on each call, so refresh fully replaces what the last member
        // showed.
        tvNameMember.setText(mMember.getName());
        tvWalletMember.setText(mMember.getWallet());
        tvTelMember.setText(mMember.getTel());
        tvBonusMember.setText(mMember.getBonus() + "");
        // Empty values show the text the layout started with.
        if (!TextUtils.isEmpty(mMember.birthday)) {
            tvBirthdayMember.setText(mMember.birthday);
        } else {
            tvBirthdayMember.setText(mDefaultBirthday);
        }
        if (!TextUtils.isEmpty(mMember.bt_membership_no)) {
            tvLimitedCardList.setText(mMember.bt_membership_no);
        } else {
            tvLimitedCardList.setText(mDefaultMembershipNo);
        }
    }

    /**
     * Replaces the member and redraws. The new member must not be null, since refreshUI reads it
     * directly.
     */
    public void refresh(Member member) {
        mMember = member;
        refreshUI();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_alert:
            case R.id.tv_cancel_alert:
                dismiss();
                break;
            case R.id.tv_confirm_alert:
                onConfirm();
                dismiss();
                break;
            case R.id.tv_limited_card_list:
                // The consume dialog gets the member shown now. Its dismissAfterConsume override
                // closes this detail dialog too, so both close after a consumption.
                new LimitedCardConsumeDialog(getContext(), mMember) {
                    @Override
                    public void dismissAfterConsume() {
                        MemberDetailMarketDialog.this.dismiss();
                    }
                }.show();
                break;
        }
    }


    /**
     * 点击确认后的回调
     */
    public void onConfirm() {

    }


    /**
     * Views are found by id, and the untyped View fields repeat four of these lookups to attach
     * click listeners to onViewClicked.
     */
    private void bindView(View view) {
        ivCloseAlert = (ImageView) view.findViewById(R.id.iv_close_alert);
        tvNameMember = (TextView) view.findViewById(R.id.tv_name_member);
        tvWalletMember = (TextView) view.findViewById(R.id.tv_wallet_member);
        tvTelMember = (TextView) view.findViewById(R.id.tv_tel_member);
        tvBonusMember = (TextView) view.findViewById(R.id.tv_bonus_member);
        tvBirthdayMember = (TextView) view.findViewById(R.id.tv_birthday_member);
        tvLimitedCardList = (TextView) view.findViewById(R.id.tv_limited_card_list);
        tvCancelAlert = (TextView) view.findViewById(R.id.tv_cancel_alert);
        tvConfirmAlert = (TextView) view.findViewById(R.id.tv_confirm_alert);
        mIvCloseAlert = view.findViewById(R.id.iv_close_alert);
        mTvCancelAlert = view.findViewById(R.id.tv_cancel_alert);
        mTvConfirmAlert = view.findViewById(R.id.tv_confirm_alert);
        mTvLimitedCardList = view.findViewById(R.id.tv_limited_card_list);

        mIvCloseAlert.setOnClickListener(view1 -> onViewClicked(view1));
        mTvCancelAlert.setOnClickListener(view12 -> onViewClicked(view12));
        mTvConfirmAlert.setOnClickListener(view13 -> onViewClicked(view13));
        mTvLimitedCardList.setOnClickListener(view14 -> onViewClicked(view14));
    }

    /**
     * Untyped copies of the clickable views, used only for the listener wiring in bindView.
     */
    private View mIvCloseAlert;
    private View mTvCancelAlert;
    private View mTvConfirmAlert;
    private View mTvLimitedCardList;
}
