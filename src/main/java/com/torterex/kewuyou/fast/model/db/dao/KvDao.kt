/*
 * Keeps string values in the Kv table by key. put writes numbers and booleans as their text,
 * strings unchanged and anything else as JSON through JsonUtil, then saves the row with
 * createOrUpdate. Every reader goes through get, and getBool and getObj parse its string, so a
 * value must be read back with the type it was stored as.
 */
package com.torterex.kewuyou.fast.model.db.dao

import com.google.gson.reflect.TypeToken
import com.torterex.kewuyou.fast.app.utils.JsonUtil
import com.torterex.kewuyou.fast.model.db.table.Kv

class KvDao : BaseDao<Kv>() {
    override fun getTableClass(): Class<*> {
        return Kv::class.java
    }

    fun put(key: String, value: Any) {
        val v = if (value is Int || value is Long || value is Float || value is Double || value is Boolean) {
            value.toString()
        } else if (value is String) {
            value
        } else {
            JsonUtil.toJson(value)
        }
        dao.createOrUpdate(Kv().apply {
            this.key = key
            this.value = v
        })
    }

    /**
     * A missing key returns an empty string, not def; def only replaces a null value in a row that
     * exists, so getBool on a missing key parses an empty string and gives false.
     */
    fun get(key: String, def: String = ""): String{
        return if (dao.queryBuilder().where().eq("key", key).countOf() > 0){
            val kv = (dao.queryBuilder().where().eq("key", key).queryForFirst() as Kv?)
            if(kv != null) (kv.value?: def) else def
        }else{
            ""
        }
    }

    fun get(key: String): String{
        return this.get(key, "")
    }

    fun getBool(key: String): Boolean {
        return this.get(key, "false").toBoolean()
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, such as List<ScatterPro>, so
     * the elements come back typed; that needs this overload to be inline with a reified T.
     */
    inline fun <reified T> getObj(key: String): T? {
        val json = this.get(key)
        return JsonUtil.fromJson(json, object : TypeToken<T>(){}.type)
    }

    fun <T> getObj(key: String, clazz:Class<T>): T? {
        val json = this.get(key)
        return JsonUtil.fromJson(json, clazz)
    }

    fun remove(key: String){
        val deleteBuilder = dao.deleteBuilder()
        deleteBuilder.where().eq("key", key)
        deleteBuilder.delete()
    }

}
