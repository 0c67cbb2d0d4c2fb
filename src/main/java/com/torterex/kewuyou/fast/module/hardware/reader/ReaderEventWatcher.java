/*
 * Callbacks that NFCReader fires to its watchers for card slot state changes and reader status
 * transitions.
 */
package com.torterex.kewuyou.fast.module.hardware.reader;

/**
 * Reader相关的事件监听：卡片状态和Reader状态的改变
 * */
public interface ReaderEventWatcher {
    void onCardStateChanged(int slotnum, int state);
    void onReaderStatusChanged(ReaderStatus oldStatus, ReaderStatus newStatus);
}
