/*
 * Base for setting pages: onViewCreated runs initData and then initView, so subclasses load their
 * config before widgets read it. Hosts use getTitle, showSaveBtn and save.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.os.Bundle;
import android.view.View;

import com.torterex.kewuyou.fast.view.fragment.BaseFragment;

public abstract class BaseSettingFragment extends BaseFragment {


    public abstract String getTitle();

    public abstract boolean showSaveBtn();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    abstract void initData();

    public abstract void save();


    abstract void initView();
}
