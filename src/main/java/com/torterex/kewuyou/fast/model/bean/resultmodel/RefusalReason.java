/*
 * Refusal reason entry with a code, display text and a seleted flag that starts false.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 拒绝原因
 */
public class RefusalReason {
    public String code;
    public String reason;
    public boolean seleted = false;
}
