/*
 * Pay dialog tied to a MarketShopCartFragment: closing it sends a clear event through the
 * fragment's event hub, and its login and recharge buttons open member screens with request code
 * 290.
 */
package com.torterex.kewuyou.fast.view.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.view.activity.ChargeValueActivity;
import com.torterex.kewuyou.fast.view.widget.dialog.ShoppingPayDialog;

class MarketShopCartPayDialog extends ShoppingPayDialog {
    final MarketShopCartFragment fragment;

    MarketShopCartPayDialog(MarketShopCartFragment fragment, Context context, Order order, boolean allowSwipe) {
        super(context, order, allowSwipe);
        this.fragment = fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs on every dismiss, paid or not, so watchers redraw after the dialog closes.
        fragment.mEventHub.notifyForClear();
    }

    @Override
    public void onLoginBtnClick() {
        IntentUtil.memberObt(fragment.getActivity(), false, -1.0F, 290);
    }

    @Override
    public void onRechargeBtnClick(Member member) {
        // A null member does nothing. Otherwise the fragment starts the activity, so the result
        // comes back through it.
        if(member != null) {
            Intent intent = new Intent(getContext(), ChargeValueActivity.class);
            Bundle args = new Bundle();
            args.putSerializable("PARAM_MEMBER", member);
            intent.putExtras(args);
            fragment.startActivityForResult(intent, 290);
        }
    }
}
