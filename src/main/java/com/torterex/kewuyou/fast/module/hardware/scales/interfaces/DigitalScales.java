/*
 * Describes a scale driver: connection lifecycle, tare and zero commands, pausing reads, stability
 * status, and one listener plus a list of watchers that receive weight callbacks.
 */
package com.torterex.kewuyou.fast.module.hardware.scales.interfaces;

import java.util.List;

/**
 * 电子秤
 */
public interface DigitalScales {

    /**
     * 打开
     */
    void open();

    /**
     * 关闭
     */
    void close();

    /**
     * 销毁
     */
    void destroy();

    /**
     * 重新打开
     */
    void reset();

    /**
     * 去皮
     */
    void tare();

    /**
     * 调零
     */
    void zero();

    /**
     * 停止接收数据
     */
    void pause();

    /**
     * 重新开始接收数据
     */
    void keep();

    /**
     * 获取秤重稳定状态
     */
    boolean isWeighKeep();

    /**
     * 重置秤重稳定状态
     */
    void resetWeighKeep();

    /**
     * 设置重量解析回调
     */
    void setListener(WeightParsedListener listener);

    /**
     * 设置重量监听
     */
    void setWatcher(List<WeightParsedListener> watchers);

    /**
     * Reports whether a connection and read loop are currently active.
     */
    boolean isRunning();
}
