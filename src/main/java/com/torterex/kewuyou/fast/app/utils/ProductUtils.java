/*
 * Unit helpers for weighed goods: they decide whether a unit name is a weight and convert
 * quantities between a product's unit, grams and kilograms. They also decide whether the
 * five-digit field of a 13-character scale code holds an amount or a count.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.ProductItem;

public class ProductUtils {

    /**
     * 是否称重规格
     * @param unitName 根据单位名称，判断是否称重
     */
    public static boolean isUnitOfWeight(String unitName) {
        // Only the listed Chinese and metric names count as weight; matching is exact, except for
        // the Latin ones, which ignore case.
        if (TextUtils.isEmpty(unitName)) {
            return false;
        }

        return unitName.equals("斤") || unitName.equals("两") || unitName.equals("克") || unitName.equals("公斤") || unitName.equals("千克") ||
                unitName.equalsIgnoreCase("g") || unitName.equalsIgnoreCase("kg") ||
                unitName.equalsIgnoreCase("500g") || unitName.equalsIgnoreCase("500克");
    }

    public static boolean isUnitOfWeight(ProductItem productItem) {
        return isUnitOfWeight(productItem.getUnitName());
    }

    /**
     * 按商品单位换算数值
     * @param proNum 数值
     * @param unitName 商品单位
     */
    public static float getWeightByUnit(float proNum, String unitName) {

        //单位为空时直接返回
        if (TextUtils.isEmpty(unitName)) {
            return proNum;
        }

        float multiple;//unitName单位对应的计量值

        // Divides by the unit's size in grams, e.g. 750 with unit 斤 gives 750 / 500 = 1.5.
        if (unitName.equals("千克") || unitName.equals("公斤") || unitName.equalsIgnoreCase("kg")) {//值为1000
            multiple = 1000.00f;
        } else if (unitName.equals("斤") || "500g".equals(unitName) || "500G".equals(unitName) || "500克".equals(unitName)) {//值为500
            multiple = 500.00f;
        } else if ("两".equals(unitName)) {
            multiple = 50.00f;
        } else if ("克".equals(unitName) || unitName.equalsIgnoreCase("g")) {//值为1
            multiple = 1.00f;
        } else {//其他单位返回1
            // Any other non-empty unit returns 1 regardless of proNum, unlike getKgWeight, which
            // returns the input unchanged.
            return 1f;
        }
        proNum /= multiple;


        return proNum;
    }

    /**
     * 转 千克
     */
    public static float getKgWeight(float proNum, String unitName) {
        //单位为空时直接返回
        if (TextUtils.isEmpty(unitName)) {
            return proNum;
        }

        float multiple;//unitName单位对应的计量值

        // Divides by how many of the unit make one kilogram, e.g. 3 斤 gives 3 / 2 = 1.5 kg and 500
        // 克 gives 0.5 kg.
        if (unitName.equals("千克") || unitName.equals("公斤") || unitName.equalsIgnoreCase("kg")) {
            multiple = 1.00f;
        } else if (unitName.equals("斤") || "500g".equals(unitName) || "500G".equals(unitName) || "500克".equals(unitName)) {
            multiple = 2f;
        } else if ("两".equals(unitName)) {
            multiple = 20f;
        } else if ("克".equals(unitName) || unitName.equalsIgnoreCase("g")) {
            multiple = 1000f;
        } else {
            //无
            return proNum;
        }
        proNum /= multiple;


        return proNum;
    }

    /**
     * 插件解析结果为“金额”（13位）
     * @param weight 金额：商品金额（精确到分）
     * @param pricePerKg 单价：商品单价（精确到分）
     */
    public static boolean parseIs13CodeIsPrice(float weight, float pricePerKg) {
        // The amount in cents decides first: 0.50 or more, e.g. 0.80 giving 80 cents, is read as
        // an amount.
        float weightCent = DecimalUtil.trim(weight * 100);
        if (weightCent >= 50.00f) {//金额大于0.50，即为金额
            return true;
        }

        //以分为单位
        float price = DecimalUtil.trim(weightCent * pricePerKg);
        // Cents × unit price above 1000 also means an amount, e.g. 0.30 at 40.00 gives 30 × 40 =
        // 1200.
        if (price > 1000.00f) {//金额 大于10元，即为金额
            return true;
        }

        DecimalUtil.trim(weight / pricePerKg);
        // price / weight is about 100 × unit price, so this last test passes only for unit prices
        // below about 0.02; a zero weight gives NaN, which fails it.
        if (Math.abs(price / weight) < 2.00f) {
            return true;
        }
        return false;
    }
}
