/*
 * Looks up a member by card number on the backend, converts the returned JSON into a Member, marks
 * it as a ZX member and hands it to ok() on the main thread. The checks run in a fixed order, and
 * each reports through error() with its own message: empty code, failed request, missing result,
 * then an unparsable member.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 查询中信（垃圾分类积分）会员，结果标记为中信会员后在主线程交给 ok()。
 */
public abstract class QueryZxMemberTask extends Task {

    private final String mCode;

    public QueryZxMemberTask(String code) {
        mCode = code;
    }

    @Override
    public void exec() throws Exception {
        if (isEmpty(mCode)) {
            error("请输入会员卡号");
        }
        ZxMemberResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.QUERY_ZX_MEMBER,
                map("card_no", mCode).add("appid", "YOUR_APP_ID"), ZxMemberResult.class, "YOUR_APP_SECRET");
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        if (result.result == null) {
            error("未找到该会员");
        }
        // The result object is serialized back to a JSON string and parsed again, which turns the
        // generic JSON object into a Member bean.
        Member member = JsonUtil.fromJson(result.result.toJSONString(), Member.class);
        if (member == null) {
            error("会员信息有误");
        }
        // When the backend leaves card_no blank, the queried code is filled in, so the Member
        // carries the number that was looked up.
        if (TextUtils.isEmpty(member.getCard_no())) {
            member.setCard_no(mCode);
        }
        member.isZxMember = true;
        runOnMainThread(() -> ok(member));
    }

    public abstract void ok(Member member);
}
