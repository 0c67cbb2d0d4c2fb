/*
 * BaseResult subclass that keeps the response's result as an untyped fastjson JSONObject.
 */
package com.torterex.kewuyou.fast.module.task;

import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.io.Serializable;

public class ZxMemberResult extends BaseResult implements Serializable {
    public JSONObject result;

}
