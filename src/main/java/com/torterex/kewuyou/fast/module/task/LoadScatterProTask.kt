/*
 * Refreshes the scatter-product list cached in KvDao. It first asks for the newest product version
 * and returns early when that equals the saved version and the cached list is not empty. Otherwise
 * it downloads getScatterProlist in pages of 500. It saves the list and version together only when
 * a version was received and every page succeeded, so a partial download never replaces the cache.
 */
package com.torterex.kewuyou.fast.module.task

import com.ke51.scale.model.ScatterPro
import com.torterex.kewuyou.fast.app.App
import com.torterex.kewuyou.fast.model.bean.GetNewestVersionResult
import com.torterex.kewuyou.fast.model.bean.ScatterProListResult
import com.torterex.kewuyou.fast.model.db.dao.DaoManager
import com.torterex.kewuyou.fast.model.db.table.KvKey
import com.torterex.kewuyou.fast.model.http.HttpRequest

class LoadScatterProTask(private val forceLoad: Boolean = false): Task() {


    override fun exec() {
        var version_id = ""
        val preVersionId = DaoManager.get().kvDao.get(KvKey.SCATTER_PRO_VERSION_ID)
        // A failed version check leaves version_id empty; the pages may still be fetched, but the
        // check before saving then stops them from being stored.
        val result: GetNewestVersionResult? = try {
            HttpRequest.syncPost(App.getTP5URL() + "/Product/getNewestProductVersion", this.map(), GetNewestVersionResult::class.java)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
        version_id = result?.result?.version_id?: ""
        val beanList: MutableList<ScatterPro> = ArrayList()
        var complete = true
        if (!forceLoad && preVersionId == version_id) {
            val list = DaoManager.get().kvDao.getObj<List<ScatterPro>>(KvKey.SCATTER_PRO_LIST)
            if (list.orEmpty().isNotEmpty()) return
        }

        if (forceLoad || preVersionId.isEmpty() || preVersionId != version_id || DaoManager.get().kvDao.getObj<List<ScatterPro>>(KvKey.SCATTER_PRO_LIST).orEmpty().isEmpty()) {//更新
            // Starting lastPage at 2 makes the loop run at least once; the first reply replaces it
            // with the real last_page.
            var lastPage = 2
            var currentPage = 1
            var step = 0
            // step caps the loop at 101 requests even if the server keeps raising last_page.
            while (currentPage <= lastPage && step++ <= 100) {
                val postData: Map<*, *> = mapOf(
                    "_page_size" to "500",
                    "_page" to currentPage.toString()
                )
                val result: ScatterProListResult? = HttpRequest.syncPost(App.getTP5URL() + "/Product/getScatterProlist", postData, ScatterProListResult::class.java)
                if (result != null && result.isSucceed) {
                    val pageResult = result.result
                    if (pageResult != null) {
                        lastPage = pageResult.last_page
                        // The page number follows the server's current_page and is then advanced
                        // by one, so with last_page 3 pages 1, 2 and 3 are requested. A failed
                        // page still advances, but it clears complete.
                        currentPage = pageResult.current_page
                        beanList.addAll(pageResult.data)
                    } else {
                        complete = false
                    }
                } else {
                    complete = false
                }
                currentPage += 1
            }
        }
        if (version_id.isNotEmpty() && complete) {
            DaoManager.get().kvDao.put(KvKey.SCATTER_PRO_VERSION_ID, version_id)
            DaoManager.get().kvDao.put(KvKey.SCATTER_PRO_LIST, beanList)
        }
    }

}
