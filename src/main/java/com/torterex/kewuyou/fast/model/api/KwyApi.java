package com.torterex.kewuyou.fast.model.api;

import com.torterex.kewuyou.fast.model.bean.resultmodel.KwyResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Kwy 接口的Api服务
 */
public interface KwyApi {

    /**
     * 检查并请求备用域名
     * @return 多个域名
     */
    @POST("Client/Pos/spareDomainNameList")
    Call<KwyResult<HashMap<String, List<String>>>> spareDomainNameList(@Body HashMap<String, String> params);

}
