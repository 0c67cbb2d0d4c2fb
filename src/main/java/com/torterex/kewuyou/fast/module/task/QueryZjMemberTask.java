/*
 * Looks up a member by card number on the Zj endpoint and hands the member to ok() on the main
 * thread with isZjMember set.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.resultmodel.VipDetailResult2;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 查询中金会员，结果标记为中金会员后在主线程交给 ok()。
 */
public abstract class QueryZjMemberTask extends Task {

    private final String mCode;

    public QueryZjMemberTask(String code) {
        mCode = code;
    }

    @Override
    public void exec() throws Exception {
        if (isEmpty(mCode)) {
            error("请输入会员卡号");
        }
        // The card goes out as card_no, and the reply is parsed as VipDetailResult2, the same type
        // the keyword lookup uses.
        VipDetailResult2 result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.QUERY_ZJ_MEMBER,
                map("card_no", mCode).add("appid", "YOUR_APP_ID"), VipDetailResult2.class, "YOUR_APP_SECRET");
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        // A successful reply with no result is reported as not found.
        if (result.result == null) {
            error("未找到该会员");
        }
        Member member = result.result;
        member.isZjMember = true;
        runOnMainThread(() -> ok(member));
    }

    public abstract void ok(Member member);
}
