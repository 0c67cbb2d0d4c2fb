/*
 * Shows one member's details and a paged list of their account records. onCreate reads the Member
 * from the PARAM_MEMBER extra, fills the header labels and loads page 1. Pull-to-refresh resets
 * the shared page field to 1 and load-more increments it, and each then calls getListDate with the
 * new value. getListDate posts the request synchronously inside the first lambda of
 * RxTimerUtil.rxjavaThread and hands a non-null response to the second lambda. That lambda ends
 * the refresh and load-more animations and passes the rows to the adapter together with the page
 * they belong to.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.databinding.ActivityViplistDetailBinding;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.XfBean;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.activity.plus.VIPDListAdapter;

import java.util.List;

public class VIPListDetailActivity extends BaseActivity {

    private VIPDListAdapter adapter;
    /**
     * Page number for the next request; it starts at 1 and is shared by the initial load, refresh
     * and load-more.
     */
    private int page = 1;
    private ActivityViplistDetailBinding binding;
    private Member mMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_viplist_detail);
        mMember = (Member) getIntent().getSerializableExtra("PARAM_MEMBER");
        adapter = new VIPDListAdapter(this);
        binding.rvList.setAdapter(adapter);

        page = 1;
        getListDate(mMember, page);
        if (null != mMember) {
            String phone = mMember.getCard_no();
            String name = mMember.getName();
            String count = mMember.getTel();
            String money = mMember.getWallet();
            // The locals are named against their getters: tvCardNo gets the card number and
            // tvPhone gets the tel value.
            binding.tvName.setText("姓名：" + name);
            binding.tvPhone.setText("手机：" + count);
            binding.tvCardNo.setText("卡号：" + phone);
            binding.tvBalance.setText("余额：" + money);
        }
        binding.srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getListDate(mMember, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getListDate(mMember, page);
            }
        });
        binding.llBack.setOnClickListener(v -> finish());

    }

    private void getListDate(Member member, int page) {

        RxTimerUtil.rxjavaThread(
                (e) -> {

                    // The member is looked up by card number, falling back to the phone number
                    // when the card number is null or empty.
                    String account = TextUtils.isEmpty(member.getCard_no()) ? member.getTel() : member.getCard_no();
                    ParamsMap params = new ParamsMap()
                            .add("vip_no", account)
                            .add("page", page)
                            .add("page_size", "200");
                    String url = App.getTP5URL() + "/Vip/accountDetailList";
                    XfBean bean = HttpRequest.syncPost(url, params, XfBean.class);

                    if (null != bean) {
                        e.onNext(bean);
                    } else {
                        // On a null response nothing reaches the second lambda, so the refresh and
                        // load-more indicators are stopped here, posted to the UI thread with
                        // runOnUiThread.
                        toast("会员消费明细获取失败", false);
                        runOnUiThread(() -> {
                            binding.srf.finishRefresh();
                            binding.srf.finishLoadMore();
                        });
                    }
                }, (XfBean xfSmsBack) -> {
                    binding.srf.finishRefresh();
                    binding.srf.finishLoadMore();
                    Log.e("TAG_", "result = " + xfSmsBack.toString());
                    if (xfSmsBack.isSucceed()) {

                        List<XfBean.ListBean> list = xfSmsBack.getResult().getData();
                        if (null != list && !list.isEmpty()) {

                            // Uses the page this call was made for, not the current field, so a
                            // response is filed under the page it requested even if the field has
                            // changed since.
                            adapter.setIt(list, page);
                        }
                        // Checked after every successful reply, even one with no rows, so the
                        // empty notice appears whenever nothing has been loaded so far.
                        if (adapter.getItemCount() == 0) {
                            ToastUtils.showShort("暂无消费记录!");
                        }
                    }
                });
    }
}
