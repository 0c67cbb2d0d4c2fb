/*
 * Looks up an Fh member by card code for the current shop and passes it to ok() on the main thread
 * with isFhMember set.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.util.HashMap;

/**
 * 查询外部（Fhxm）会员，结果标记后在主线程交给 ok()。
 */
public abstract class QueryFhMemberTask extends Task {

    private final String mCode;

    public QueryFhMemberTask(String code) {
        mCode = code;
    }

    @Override
    public void exec() throws Exception {
        if (isEmpty(mCode)) {
            error("请输入会员卡号");
        }
        // Unlike the other member lookups, the code and the shop id from ShopConfUtils go out as a
        // JSON body through postJsonSync to the KWY server.
        HashMap<String, String> data = new HashMap<>();
        data.put("code", mCode);
        data.put("shop_id", ShopConfUtils.get().getShopId());
        FhMemberResult result = HttpRequest.postJsonSync(App.getKWYURL() + ApiClient.QUERY_FH_MEMBER, data, FhMemberResult.class);
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        // A successful reply with no data is still treated as not found.
        if (result.data == null) {
            error("未找到该会员");
        }
        Member member = result.data;
        member.isFhMember = true;
        runOnMainThread(() -> ok(member));
    }

    public abstract void ok(Member member);
}
