/*
 * Shows one member's name, wallet, phone, bonus, birthday and membership number, with close,
 * cancel and confirm buttons. Everything is bound and filled in the constructor, so the content is
 * fixed when the dialog is built. Confirm calls the empty onConfirm hook, which a subclass can
 * override, and then closes the dialog.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Member;

public class MemberDetailDialog extends BaseDialog {

    private Member mMember;

    private android.widget.ImageView ivCloseAlert;
    private android.widget.TextView tvNameMember;
    private android.widget.TextView tvWalletMember;
    private android.widget.TextView tvTelMember;
    private android.widget.TextView tvBonusMember;
    private android.widget.TextView tvBirthdayMember;
    private android.widget.TextView tvNoMember;
    private android.widget.TextView tvCancelAlert;
    private android.widget.TextView tvConfirmAlert;


    public MemberDetailDialog(Context context, Member member) {
        super(context);
        mMember = member;
        // Layout, binding and filling happen in the constructor rather than onCreate. The member
        // must not be null, because initView reads it at once.
        setContentView(R.layout.dialog_member_detail);
        bindView(getWindow().getDecorView());
        initView();
    }

    private void initView() {

        tvNameMember.setText(mMember.getName());
        tvWalletMember.setText(mMember.getWallet());
        tvTelMember.setText(mMember.getTel());
        // Appending "" turns the bonus into a String before it is shown.
        tvBonusMember.setText(mMember.getBonus() + "");
        // An empty birthday or membership number leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(mMember.birthday)) {
            tvBirthdayMember.setText(mMember.birthday);
        }
        if (!TextUtils.isEmpty(mMember.bt_membership_no)) {
            tvNoMember.setText(mMember.bt_membership_no);
        }

    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_alert:
            case R.id.tv_cancel_alert:
                dismiss();
                break;
            // The hook runs before dismiss, so an override still sees the open dialog.
            case R.id.tv_confirm_alert:
                onConfirm();
                dismiss();
                break;
        }
    }


    /**
     * 点击确认后的回调
     */
    public void onConfirm() {

    }


    private void bindView(View view) {
        ivCloseAlert = (ImageView) view.findViewById(R.id.iv_close_alert);
        tvNameMember = (TextView) view.findViewById(R.id.tv_name_member);
        tvWalletMember = (TextView) view.findViewById(R.id.tv_wallet_member);
        tvTelMember = (TextView) view.findViewById(R.id.tv_tel_member);
        tvBonusMember = (TextView) view.findViewById(R.id.tv_bonus_member);
        tvBirthdayMember = (TextView) view.findViewById(R.id.tv_birthday_member);
        tvNoMember = (TextView) view.findViewById(R.id.tv_no_member);
        tvCancelAlert = (TextView) view.findViewById(R.id.tv_cancel_alert);
        tvConfirmAlert = (TextView) view.findViewById(R.id.tv_confirm_alert);
        mIvCloseAlert = view.findViewById(R.id.iv_close_alert);
        mTvCancelAlert = view.findViewById(R.id.tv_cancel_alert);
        mTvConfirmAlert = view.findViewById(R.id.tv_confirm_alert);


        mIvCloseAlert.setOnClickListener(view1 -> onViewClicked(view1));
        mTvCancelAlert.setOnClickListener(view12 -> onViewClicked(view12));
        mTvConfirmAlert.setOnClickListener(view13 -> onViewClicked(view13));
    }

    /**
     * These untyped views exist only to attach the click listeners in bindView.
     */
    private View mIvCloseAlert;
    private View mTvCancelAlert;
    private View mTvConfirmAlert;
}
