/*
 * Auto-accept settings page with three switches for inside, outside and mall orders. initData
 * loads an AutoConfirmConfig before initView fills the switches. Each toggle is written straight
 * away, so there is no save button and save() is empty. Inside and outside states go both to
 * SPUtils keys and to the config, while the mall switch lives only in the config.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.setting.AutoConfirmConfig;

/**
 * 接单设置
 */
public class AutoAcceptSetFragment extends BaseSettingFragment {


    private SwitchButton sbInsideOrderAuto;
    private SwitchButton sbOutsideOrderAuto;
    private SwitchButton sbMallOrderAuto;

    /**
     * Replaced by the result of load() in initData; the instance created here only serves to call
     * load().
     */
    AutoConfirmConfig cfg=new AutoConfirmConfig();

    @Override
    public boolean showSaveBtn() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_auto_accept, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void save() {

    }

    @Override
    void initData() {
        cfg = cfg.load();
    }

    @Override
    void initView() {
        // Inside and outside switches take their start state from SPUtils rather than from cfg;
        // only the mall switch reads cfg.
        sbInsideOrderAuto.setChecked(SPUtils.getBool("CF_ORDER_INSIDE"));
        sbOutsideOrderAuto.setChecked(SPUtils.getBool("CF_ORDER_OUTSIDE"));
        sbMallOrderAuto.setChecked(cfg.mall_print);

        // One listener serves all three switches and picks the field by view id. It is attached
        // only after the start states are set, and it saves the whole config after every change.
        SwitchButton.OnCheckedChangeListener listener = (view, isChecked) -> {
            switch (view.getId()) {
                case R.id.sb_inside_order_auto: {
                    SPUtils.put("CF_ORDER_INSIDE", isChecked);
                    cfg.inside=isChecked;
                } break;
                case R.id.sb_outside_order_auto: {
                    SPUtils.put("CF_ORDER_OUTSIDE", isChecked);
                    cfg.outside =isChecked;
                } break;
                case R.id.sb_mall_order_auto:{
                    // The mall state is not mirrored into SPUtils.
                    cfg.mall_print =isChecked;
                } break;
            }
            cfg.save();
        };

        sbInsideOrderAuto.setOnCheckedChangeListener(listener);
        sbOutsideOrderAuto.setOnCheckedChangeListener(listener);
        sbMallOrderAuto.setOnCheckedChangeListener(listener);
    }

    private void bindView(View view) {
        sbInsideOrderAuto = view.findViewById(R.id.sb_inside_order_auto);
        sbOutsideOrderAuto = view.findViewById(R.id.sb_outside_order_auto);
        sbMallOrderAuto = view.findViewById(R.id.sb_mall_order_auto);
    }

    @Override
    public String getTitle() {
        return "自动接单";
    }
}
