/*
 * Tags the kind of payload sent to the secondary-screen app.
 */
package com.torterex.kewuyou.fast.module.sunmi.instruction;

/**
 * 发给副屏应用的数据种类：副屏按此决定如何显示随附的数据
 */
public enum DataModel {
    TEXT,
    SHOW_IMG_WELCOME,
    IMAGES,
    QRCODE,
    SHOW_IMG_LIST,
    REMOVE_FOLDERS
}
