package com.torterex.kewuyou.fast.module.event;

/**
 * 打印完成
 */
public class PrintCompletedEvent {
}
