/*
 * Tells the server which product version a barcode scale was synced to, with a remark that starts
 * with the current time to the minute.
 */
package com.torterex.kewuyou.fast.module.task

import android.util.Log
import com.ke51.scale.model.SyncResult
import com.torterex.kewuyou.fast.app.App
import com.torterex.kewuyou.fast.model.bean.BarcodeScales
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult
import com.torterex.kewuyou.fast.model.http.HttpRequest
import java.text.SimpleDateFormat
import java.util.Date

class ReportPluSyncResultTask(val scale: BarcodeScales, val version_id: String, val result: SyncResult):Task() {
    override fun exec() {
        val postData = HashMap<String, String>().apply {
            // A scale without an id throws here, before anything is sent.
            put("id", scale.id!!)
            val timeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
            // On success the caller's SyncResult is changed: its remark becomes the sync time, so
            // the sent remark shows the time twice.
            if(result.succeed){result.remark = "最近同步：$timeStr"}
            put("version", version_id)
            put("remark", timeStr + "，" + result.remark)
            Log.i("updateScaleVersion", scale.name + "," + result)
        }
        // The reply is not checked.
        HttpRequest.syncPost(App.getTP5URL() + "/Product/updateElectronicScaleProVersion", postData, BaseResult::class.java)
    }
}
