/*
 * Asks the server for the retail products changed between two version numbers for the current
 * shop, with a blocking JSON POST, and passes them to the subclass's ok. beginVer counts as
 * already held, so it is raised by one before the request: (5, 8) asks for 6 to 8, and (8, 8)
 * stops at the version check.
 */
package com.torterex.kewuyou.fast.module.task

import com.torterex.kewuyou.fast.app.App
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils
import com.torterex.kewuyou.fast.base.ext.toIntValue
import com.torterex.kewuyou.fast.model.bean.Product
import com.torterex.kewuyou.fast.model.bean.resultmodel.RetailDiffProListResult
import com.torterex.kewuyou.fast.model.http.HttpRequest

abstract class FetchRetailDiffProTask(var beginVer:Int, var endVer:Int) : Task() {
    constructor(beginVer: String, endVer:String): this(beginVer.toIntValue(), endVer.toIntValue())

    override fun exec() {
        // The field itself is raised, so each further exec on the same object starts one version
        // later.
        beginVer += 1
        if(beginVer > endVer)error("版本号错误")
        val postData:Map<String, String?> = mapOf(
            "version_begin" to beginVer.toString(),
            "version_end" to endVer.toString(),
            "shop_id" to ShopConfUtils.get().shopId
        )
        val result:RetailDiffProListResult? = HttpRequest.postJsonSync(
            App.getKWYURL() + "/Product/Product/fetchDiffRetailPro",
            postData,
            RetailDiffProListResult::class.java
        )
        if(result == null) error("网络不给力，请重试")
        if(!result!!.isSucceed) error(result.errmsg)
        // Null data becomes an empty list, so ok is never handed null.
        ok(result.data ?: arrayListOf())
    }

    /**
     * JvmSuppressWildcards lets Java subclasses override this with List<Product> rather than
     * List<? extends Product>.
     */
    abstract fun ok(products:List<@JvmSuppressWildcards Product>)
}
