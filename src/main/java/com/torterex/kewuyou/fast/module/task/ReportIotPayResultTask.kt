/*
 * Reports one order's payment result to an external endpoint. The order is wrapped in a
 * SyncOrderModel when the task is built. exec marks the model as a failed barcode payment, sends
 * it and logs the reply, and onError logs any failure.
 */
package com.torterex.kewuyou.fast.module.task

import com.torterex.kewuyou.fast.app.utils.JsonUtil
import com.torterex.kewuyou.fast.app.utils.Logger
import com.torterex.kewuyou.fast.model.bean.Order
import com.torterex.kewuyou.fast.model.bean.SyncOrderModel
import com.torterex.kewuyou.fast.model.bean.resultmodel.IotResult
import com.torterex.kewuyou.fast.model.http.HttpRequest

class ReportIotPayResultTask(order: Order): Task() {
    private var model:SyncOrderModel
    init {
        this.model = SyncOrderModel(order)
    }

    override fun exec() {
        val list = ArrayList<SyncOrderModel>()
        // The status sent from here is "fail" whatever state the order is in.
        model.iot_params.pay_status = "fail"
        model.iot_params.trade_source = "barcode"
        list.add(model)
        val postData = HashMap<String, String>()
        // The single model goes as a one-element JSON array in the order_list form field.
        postData["order_list"] = JsonUtil.toJson(list)
        val result = HttpRequest.syncPost("https://api.vendor.example/index/DoublePos/iotReceiptSend", postData, IotResult::class.java)
        Logger.FLog("上报iot支付结果：" + JsonUtil.toJson(result))
    }

    override fun onError(msg: String) {
        Logger.get().commit("上报iot支付结果失败：$msg")
    }


}
