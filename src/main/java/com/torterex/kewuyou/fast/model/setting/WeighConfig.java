/*
 * Scale and AI recognition settings for weighed goods, persisted by LocalConfig. The AI region is
 * kept as four corner points that are rebuilt with defaults when absent, and activation is judged
 * from the stored code.
 */
package com.torterex.kewuyou.fast.model.setting;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.torterex.kewuyou.fast.app.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能设置 - 称重
 */
public class WeighConfig extends LocalConfig {
    /**
     * 是否启用
     */
    public boolean enable = false;
    /**
     * 是否开启快捷模式
     */
    public boolean quick_mode = false;
    /**
     * 2个及以上相同编码称重商品是否显示选择列表
     * 默认 false, 显示，选择列表
     */
    public boolean auto_pick_if_match_one = false;
    /**
     * 称重单位：千克，斤
     */
    public String unit_name = "kg";

    public boolean ai_enable = false;

    public int camera_id = 0;
    public boolean ai_standard_goods = true;
    public boolean ai_recognize_check = false;
    public boolean ai_beep = false;
    public boolean ai_match_when_keep = false;
    public String scale_brand = "未选择";
    public String scale_serial_port = "";
    public String code_less_unit = "jin";
    public String ai_active_code;
    public List<Pair<Integer, Integer>> aiRect;
    public String ai_store_code;

    @Override
    public void reset() {
        new WeighConfig().save();
    }

    @Override
    String getSPKey() {
        return SPUtils.CF_WEIGH_CONFIG;
    }

    public List<Pair<Integer, Integer>> getAiRect() {
        if (aiRect == null) {
            // A null list, as when the stored JSON lacks it, is filled with the default corners
            // before it is returned.
            resetAiRect();
        }
        return aiRect;
    }

    public void resetAiRect() {
        if (aiRect != null) {
            // Clears the old list in place, so a caller still holding it from getAiRect sees it
            // emptied.
            aiRect.clear();
        }
        final int padding = 20;
        aiRect = new ArrayList<>();
        // Corners in order (20,20), (620,20), (20,460), (620,460): a 600 by 440 area inset 20 from
        // the origin.
        aiRect.add(new Pair<>(padding, padding));
        aiRect.add(new Pair<>(620, padding));
        aiRect.add(new Pair<>(padding, 460));
        aiRect.add(new Pair<>(620, 460));
    }

    public boolean isActive() {
        // Active means an activation code is set; both null and "" count as inactive.
        return !TextUtils.isEmpty(ai_active_code);
    }
}
