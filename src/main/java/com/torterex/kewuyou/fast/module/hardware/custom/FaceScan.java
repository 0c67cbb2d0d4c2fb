package com.torterex.kewuyou.fast.module.hardware.custom;

/**
 * 扫脸功能接口
 */

public interface FaceScan {

    /**
     * 启动扫脸
     */
    void start();
}
