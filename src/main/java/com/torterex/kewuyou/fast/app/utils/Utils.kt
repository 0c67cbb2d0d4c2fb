package com.torterex.kewuyou.fast.app.utils

/**
 * Helpers for scanned codes.
 */
object Utils {

    /**
     * Whether the code is a customer's payment code rather than a product barcode: WeChat
     * (18 digits, 10-15…), Alipay (16-24 digits, 25-30…), UnionPay (19 digits, 62…) or
     * digital RMB (19 digits, 01…).
     */
    fun isPayAuthCode(code: String?): Boolean {
        if (code == null) return false
        val c = code.trim()
        return Regex("^1[0-5]\\d{16}$").matches(c)
                || Regex("^(2[5-9]|30)\\d{14,22}$").matches(c)
                || Regex("^62\\d{17}$").matches(c)
                || Regex("^01\\d{17}$").matches(c)
    }
}
