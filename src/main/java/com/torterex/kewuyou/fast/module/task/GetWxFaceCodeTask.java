/*
 * Gets a WeChat face-pay code through WxPayHelper. It first fetches auth parameters from the
 * server using the helper's raw data. It checks that face pay is enabled, posts the raw data in a
 * blocking request, and validates the reply in three steps. Only then does it ask the helper for a
 * face code. The code and the parameter map, with screen_index added, go to onGetFaceCode, and
 * every failure goes to onError.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.WxPayHelper;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetWxAuthInfoResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.util.HashMap;

public class GetWxFaceCodeTask extends Task {

    @Override
    public void exec() throws Exception {
        // When face pay is off, the task stops here and makes no network call.
        if (!WxPayHelper.get().facePayEnable()) {
            onError("刷脸不可用，请重启应用后再试");
            return;
        }
        String rawData = WxPayHelper.get().getRawData();
        HashMap<String, String> params = new HashMap<>();
        params.put("raw_data", rawData);

        // Any exception from the request leaves result null, which is reported below as a network
        // failure.
        GetWxAuthInfoResult result = null;
        try {
            result = HttpRequest.syncPost(
                    App.getTP5URL() + "/Pay/wechatFacePayParams",
                    params,
                    GetWxAuthInfoResult.class,
                    "YOUR_API_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result == null) {
            onError("获取人脸参数失败：网络异常");
        } else if (!result.isSucceed()) {
            onError(result.getErrmsg());
        } else if (result.result == null) {
            onError("获取人脸参数失败：参数为空");
        } else {
            // map is the same object as result.result, so the screen_index added next is also in
            // the map passed to getWxpayfaceCode.
            final HashMap<String, String> map = result.result;
            map.put("screen_index" , "1");
            WxPayHelper.get().getWxpayfaceCode(result.result, new WxPayHelper.GetFaceCodeListener() {
                @Override
                public void onSucceed(String faceCode) {
                    onGetFaceCode(faceCode, map);
                }

                @Override
                public void onError(String msg) {
                    // The explicit outer reference is needed because this listener has its own
                    // onError, which would otherwise call itself.
                    GetWxFaceCodeTask.this.onError(msg);
                }
            });
        }
    }

    public void onGetFaceCode(String code, HashMap<String, String> authInfo) {

    }

    /**
     * Empty here, so every error in this task, including the early checks above, is silent unless
     * a subclass overrides it.
     */
    @Override
    public void onError(String msg) {

    }
}
