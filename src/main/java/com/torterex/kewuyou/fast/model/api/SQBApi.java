/*
 * Declares a Retrofit service whose three calls share one shape. The caller passes the whole
 * endpoint through @Url together with a prepared RequestBody, fixed headers ask for JSON, and the
 * reply is parsed as a KwyResult wrapping an SQBResult.
 */
package com.torterex.kewuyou.fast.model.api;

import com.torterex.kewuyou.fast.model.bean.resultmodel.KwyResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SQBResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface SQBApi {

    /**
     * @param url 域名
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json, */*"})
    Call<KwyResult<SQBResult>> activate(@Url String url, @Body RequestBody reqBody);

    /**
     * 同{SQBApi#activate}，只是接口不同而已
     * @param url 域名
     * @param reqBody 具体JSON参数
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json, */*"})
    Call<KwyResult<SQBResult>> generateQRCode(@Url String url, @Body RequestBody reqBody);

    /**
     * 同{SQBApi#activate}，只是接口不同而已
     * @param url 域名
     * @param reqBody 具体JSON参数
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json, */*"})
    Call<KwyResult<SQBResult>> queryQRCode(@Url String url, @Body RequestBody reqBody);
}
