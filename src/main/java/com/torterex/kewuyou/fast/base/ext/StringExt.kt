package com.torterex.kewuyou.fast.base.ext

/**
 * Lenient String to Int: blank or non-numeric text gives 0, and a decimal is cut to its whole part.
 */
fun String?.toIntValue(): Int {
    if (this.isNullOrBlank()) return 0
    return this.trim().toIntOrNull() ?: (this.trim().toDoubleOrNull()?.toInt() ?: 0)
}
