package com.torterex.kewuyou.fast.module.hardware.scales.interfaces;

/**
 * 重量解析回调
 */
public interface WeightParsedListener {
    /**
     * 重量变化回调
     */
    void onWeightParsed(float weight);

    /**
     * 浮动重量
     */
    void onFloating();

    /**
     * 检测到重量回调
     */
    void onWeightKeep(float weight);
}
