/*
 * Looks up a member by a single keyword (member number, phone or card number) with a signed
 * blocking post and hands the member to ok() on the main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.resultmodel.VipDetailResult2;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 按会员号、手机号或卡号查询会员，结果在主线程交给 ok()，失败走 onError。
 */
public abstract class QueryMemberTask extends Task {

    private final String mKeyword;

    public QueryMemberTask(String keyword) {
        mKeyword = keyword;
    }

    @Override
    public void exec() throws Exception {
        // An empty keyword is rejected before any request is made.
        if (isEmpty(mKeyword)) {
            error("请输入会员号或手机号");
        }
        VipDetailResult2 result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.GET_VIP_DETAIL_BY_NO_OR_TEL,
                map("keyword", mKeyword).add("appid", "YOUR_APP_ID"), VipDetailResult2.class, "YOUR_APP_SECRET");
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        // A successful reply with a null result is reported as not found instead of being passed
        // on as null.
        if (result.result == null) {
            error("未找到该会员");
        }
        Member member = result.result;
        runOnMainThread(() -> ok(member));
    }

    public abstract void ok(Member member);
}
