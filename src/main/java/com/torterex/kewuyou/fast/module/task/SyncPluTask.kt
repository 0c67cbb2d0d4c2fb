/*
 * Pushes the cached scatter-product list to one barcode scale. It first runs LoadScatterProTask
 * inline to refresh the cache, then reads the list from KvDao. It copies the scale's ip, type and
 * model into the library's BarcodeScale and picks the sync tool by brand. Results reach the caller
 * only through syncListener, and errors arrive there as a SyncResult whose remark holds the
 * message.
 */
package com.torterex.kewuyou.fast.module.task

import android.content.Context
import com.ke51.scale.SyncListener
import com.ke51.scale.model.BarcodeScale
import com.ke51.scale.model.ScatterPro
import com.ke51.scale.model.SyncResult
import com.ke51.scale.util.BlsSyncTool
import com.ke51.scale.util.DaHuaSyncTool
import com.ke51.scale.util.DingJianSyncTool
import com.ke51.scale.util.TuoLiDuoSyncTool
import com.torterex.kewuyou.fast.app.App
import com.torterex.kewuyou.fast.model.bean.BarcodeScales
import com.torterex.kewuyou.fast.model.db.dao.DaoManager
import com.torterex.kewuyou.fast.model.db.table.KvKey

class SyncPluTask(val scaleLocal: BarcodeScales, private val syncListener: SyncListener): Task() {
    override fun exec() {
        // The Task listener must be left unset; a set one makes exec throw before any work.
        if(listener != null)throw IllegalStateException("该任务不支持Task的listener，用SyncListener代替")
        // This is a direct call on the same thread, so the download blocks here, and an exception
        // from a page request leaves this exec.
        LoadScatterProTask().exec()
        val pros = DaoManager.get().kvDao.getObj<List<ScatterPro>>(KvKey.SCATTER_PRO_LIST)
        val context: Context = App.getContext()
        val scale = BarcodeScale().apply {
            this.ip = scaleLocal.ip
            this.type = scaleLocal.type
            this.model = scaleLocal.model
        }
        // EditScalesDialog stores 托利多 with its model (bPlus/bCom) apart.
        when (if (scale.type == "托利多") scale.type + scale.model else scale.type) {
            "大华" -> DaHuaSyncTool.get().sync(
                    pros,
                    scale,
                    syncListener
            )
            "顶尖" -> DingJianSyncTool.get(context).sync(
                    pros,
                    scale,
                    syncListener
            )
            "托利多bPlus" -> {
                // The two 托利多 branches send different models: the bare "bPlus" here, and the
                // joined "托利多bCom" below.
                scale.model = "bPlus"
                TuoLiDuoSyncTool.get(context).sync(
                        pros,
                        scale,
                        syncListener
                )
            }
            "托利多bCom" -> {
                scale.model = "托利多bCom"
                TuoLiDuoSyncTool.get(context).sync(
                        pros,
                        scale,
                        syncListener
                )
            }
            "佰伦斯" -> BlsSyncTool.get(context).sync(
                    pros,
                    scale,
                    syncListener
            )
            else -> throw IllegalStateException("不支持的品牌: ${scale.type}")
        }
    }

    override fun onError(msg: String) {
        syncListener.onCompleted(SyncResult().apply { remark = msg })
    }
}
