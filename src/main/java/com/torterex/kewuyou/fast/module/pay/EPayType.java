/*
 * Lists the three payment types the module distinguishes.
 */
package com.torterex.kewuyou.fast.module.pay;

/**
 * 枚举，支持的 付款类型
 */
public enum EPayType {
    MICRO_PAY,
    FACE_PAY,
    BANK_CARD_PAY
}
