package com.torterex.kewuyou.fast.module.event;

/**
 * 重新打印成功
 */
public class ReprintSucceedEvent {
}
