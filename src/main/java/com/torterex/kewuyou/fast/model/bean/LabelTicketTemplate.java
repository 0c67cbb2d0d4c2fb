/*
 * Label print template read from JSON: the fields to print come in android_config_value, and a
 * config block gives width and height as strings.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LabelTag;

import java.util.List;

public class LabelTicketTemplate {

    /**
     * id : r0y7e7zk
     * name : 默认标签
     * android_config_value : [{"field":"name","top":"","left":"","style":"","size":"","code":"","config":""},{"field":"spec","top":"","left":"","style":"","size":"","code":"","config":""},{"field":"barcode","top":"","left":"","style":"","size":"","code":"","config":""},{"field":"price","top":"","left":"","style":"","size":"","code":"","config":""},{"field":"add_time","top":"","left":"","style":"","size":"","code":"","config":""}]
     * img : /data/assets/ticket_template/default_label_android.png
     * config : {"width":45,"gap":2,"height":30}
     * reverse : false
     */

    public String id;
    public String name;
    public String img;
    public Config config;
    public boolean reverse;
    public int gap;
    public List<LabelTag> android_config_value;

    public int getWidth() {
        // With no config this gives 0; otherwise the string is parsed by DecimalUtil.parse and
        // cast to int, which drops any fraction, so "45.8" gives 45.
        return config != null ? (int) DecimalUtil.parse(config.width) : 0;
    }

    public int getHeight() {
        // Same rule as getWidth, applied to config.height.
        return config != null ? (int) DecimalUtil.parse(config.height) : 0;
    }

    /**
     * Only width and height are read from the config object; gap is a top-level field of the
     * template.
     */
    public static class Config {
        public String width;
        public String height;
    }
}
