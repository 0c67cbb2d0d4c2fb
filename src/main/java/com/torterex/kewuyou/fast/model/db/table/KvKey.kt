/*
 * Names the KvDao keys, each string equal to its constant's name.
 */
package com.torterex.kewuyou.fast.model.db.table

object KvKey {
    const val BARCODE_SCALE_LIST = "BARCODE_SCALE_LIST"
    const val SCATTER_PRO_VERSION_ID = "SCATTER_PRO_VERSION_ID"
    const val SCATTER_PRO_LIST = "SCATTER_PRO_LIST"
    const val AI_ACTIVE_CODE = "AI_ACTIVE_CODE"
    const val AI_STORE_CODE = "AI_STORE_CODE"
}
