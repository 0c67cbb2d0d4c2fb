/*
 * The three connection levels tracked for the secondary screen.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen;

/**
 * 与副屏的连接状态：本地服务、副屏服务、副屏应用
 */
public enum ConnState {
    AIDL_CONN,
    VICE_SERVICE_CONN,
    VICE_APP_CONN
}
