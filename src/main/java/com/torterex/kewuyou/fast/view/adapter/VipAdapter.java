/*
 * Shows members in a list with masked phone and card numbers, balance and points, plus recharge
 * and recharge-history buttons. The adapter keeps its own copy of the member list, which
 * notifyDataSetChanged(List) replaces. Rows reuse the recycled view and are rebound on every call.
 * Button taps go back to the caller through the Action2 callback with a code and the member, and
 * whether the buttons appear depends on a permission read once when the adapter is created.
 */
package com.torterex.kewuyou.fast.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.module.task.Action2;

import java.util.ArrayList;
import java.util.List;

public class VipAdapter extends BaseAdapter {
    private static final String TAG = VipAdapter.class.getName();
    private Context context;
    private LayoutInflater inflater;
    private List<Member> mListData = new ArrayList<>();
    /**
     * Receives 0 with the member for a recharge tap, and 1 with the member for a recharge-history
     * tap.
     */
    private final Action2<Integer,Member> action;
    /**
     * Read once in the constructor, so a change in the permission takes effect only in a new
     * adapter.
     */
    private final boolean allowRecharge;

    public VipAdapter(Context context, List<Member> list, Action2<Integer,Member> action) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The given list is copied, so later changes to the caller's list do not show until
        // notifyDataSetChanged(List) is called.
        mListData.addAll(list);
        this.action = action;
        allowRecharge = AuthManager.get().able("会员充值");
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View viewConvert, ViewGroup viewGroup) {
        final Member member = mListData.get(position);
        View view_tag = viewConvert;
        if (view_tag == null) {
            view_tag = inflater.inflate(R.layout.item_vip, viewGroup, false);
        }

        TextView tvName = (TextView) view_tag.findViewById(R.id.item_tv_template_name);
        TextView tvTel = (TextView) view_tag.findViewById(R.id.tv_tel);
        TextView tvCardNo = (TextView) view_tag.findViewById(R.id.tv_card_no);
        TextView tvWallet = (TextView) view_tag.findViewById(R.id.tv_wallet);
        TextView tvBonus = (TextView) view_tag.findViewById(R.id.tv_bonus);

        TextView tvRecharge = (TextView) view_tag.findViewById(R.id.tv_recharge);
        TextView tvRechargeRecord = (TextView) view_tag.findViewById(R.id.tv_recharge_record);
        // Listeners are set on each bind so that a recycled row always acts on its current member.
        // Since allowRecharge never changes, a recycled row never needs its buttons made visible
        // again.
        if(allowRecharge) {
            tvRecharge.setOnClickListener(v -> action.invoke(0,member));

            tvRechargeRecord.setOnClickListener(v -> action.invoke(1,member));
        }else {
            tvRecharge.setVisibility(View.GONE);
            tvRechargeRecord.setVisibility(View.GONE);
        }

        if(member!=null){
            tvName.setText(member.getName());
            String tel = member.getTel();
            // Numbers of 11 or more characters keep the first three and characters 8 to 11, so
            // 12345678901 shows as 123****8901. Anything past the eleventh character is dropped,
            // and shorter numbers are shown whole.
            if(tel.length() >= 11) {
                tel = tel.substring(0,3)+"****"+tel.substring(7,11);
            }
            String cardNo = member.getCard_no();
            // Card numbers of 7 or more characters keep the first three and everything from the
            // seventh on, so ABCDEFGH shows as ABC***GH; shorter numbers are shown whole.
            if(cardNo.length() >= 7){
                cardNo = cardNo.substring(0,3)+"***"+cardNo.substring(6);
            }
            tvTel.setText("手机："+ tel);
            tvCardNo.setText("卡号："+cardNo);
            tvWallet.setText("余额：¥"+member.getWallet());
            tvBonus.setText("积分："+member.getBonus());
        }

        return view_tag;
    }


    /**
     * Replaces the whole copy with the new list, then asks the list view to redraw.
     */
    public void notifyDataSetChanged(List<Member> list) {
        mListData.clear();
        mListData.addAll(list);
        notifyDataSetChanged();
    }

}
