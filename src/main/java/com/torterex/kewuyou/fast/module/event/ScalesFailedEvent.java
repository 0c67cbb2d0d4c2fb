package com.torterex.kewuyou.fast.module.event;

/**
 * 电子称秤台故障
 */
public class ScalesFailedEvent {
}
