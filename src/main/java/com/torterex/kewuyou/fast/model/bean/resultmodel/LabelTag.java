/*
 * One element of a label template, giving its position, font, size, colour, styling and the data
 * field it binds to.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

public class LabelTag {
    /**
     * status : 1
     * text : 2350000022222
     * width : 180
     * height : 30
     * x : 10
     * y : 10
     * font : 22
     * color : #000
     * active : true
     * bind : barcode
     * name : 条码
     * key : barcode
     */
    public boolean status;
    public String text;
    public String width;
    public String height;
    public String weight;
    public int x;
    public int y;
    public int font;
    public String decoration;
    public String color;
    public boolean active;
    public String bind;
    public String name;
    private String key;

    /**
     * Falls back to bind when key is null or empty, so a tag without a key still resolves to a
     * field name.
     */
    public String getKey() {
        if (TextUtils.isEmpty(key)) {
            return bind;
        } else {
            return key;
        }
    }

    /**
     * Never returns null, because a null or empty weight becomes an empty string.
     */
    public String getWeight() {
        return TextUtils.isEmpty(weight)?"" : weight;
    }

    /**
     * The parsed value is cast to int, which drops any fraction toward zero. If parse yields
     * 180.9, the width is 180. The same holds for getHeight.
     */
    public int getWidth() {
        return (int) DecimalUtil.parse(width);
    }

    public int getHeight() {
        return (int) DecimalUtil.parse(height);
    }

}
