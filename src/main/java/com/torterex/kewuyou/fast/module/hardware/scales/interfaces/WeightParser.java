/*
 * Adapts weight callbacks so each parsed weight is converted to the chosen unit with
 * ScalesManager.getWeightByUnit before it reaches onParsed. The default unit is "克". Floating
 * events are ignored, and subclasses still implement onWeightKeep.
 */
package com.torterex.kewuyou.fast.module.hardware.scales.interfaces;

import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;

/**
 * 按某一单位解析实时重量
 */

public abstract class WeightParser implements WeightParsedListener {

    public String unit;

    /**
     * 设置需要解析的重量单位
     */
    public WeightParser(String unit) {
        this.unit = unit;
    }

    public WeightParser() {
        this.unit = "克";
    }

    @Override
    public void onWeightParsed(float weight) {
        onParsed(ScalesManager.getWeightByUnit(weight, unit));
    }

    @Override
    public void onFloating() {

    }

    /**
     * 按给定的重量单位 回调重量
     */
    public abstract void onParsed(float weight);
}
