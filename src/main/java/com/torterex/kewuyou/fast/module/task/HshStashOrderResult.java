package com.torterex.kewuyou.fast.module.task;

import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.model.bean.resultmodel.KwyResult;

/**
 * 提交暂存订单的返回：data 中 "data" 为订单 JSON，"qr_code" 为取单二维码
 */
public class HshStashOrderResult extends KwyResult<JSONObject> {
}
