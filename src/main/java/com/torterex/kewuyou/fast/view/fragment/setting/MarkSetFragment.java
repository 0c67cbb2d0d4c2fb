/*
 * The plate-number settings screen, with two switches and no save button. initView sets each
 * switch from ShopConfUtils and writes every change straight to storage. The plate switch writes
 * key CF_BRAND_SET in the SP_CF_SETTING preferences file. The serial-number switch writes
 * SP_TICKET_PRINT_SERIAL_NO through SPUtils. initData has nothing to load.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.FragmentSettingMarkBinding;

/**
 * 号牌设置: whether checkout asks for a plate number (read by ShopConfUtils.isSetBrand) and
 * whether the receipt prints the daily serial number (ShopConfUtils.printSerialNo). Both switches
 * save at once.
 */
public class MarkSetFragment extends BaseSettingFragment {

    private FragmentSettingMarkBinding binding;

    @Override
    public String getTitle() {
        return "号牌设置";
    }

    @Override
    public boolean showSaveBtn() {
        return false;
    }

    @Override
    public void save() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingMarkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    void initData() {
    }

    @Override
    void initView() {
        // The preferences file is opened once here, and the listener below captures it.
        SharedPreferences sp = getContext().getSharedPreferences("SP_CF_SETTING", Context.MODE_PRIVATE);
        binding.sbBrandSet.setChecked(ShopConfUtils.get().isSetBrand());
        binding.sbBrandSet.setOnCheckedChangeListener((view, isChecked) ->
                sp.edit().putBoolean("CF_BRAND_SET", isChecked).commit());

        binding.sbSerialNoPrint.setChecked(ShopConfUtils.get().printSerialNo());
        binding.sbSerialNoPrint.setOnCheckedChangeListener((view, isChecked) ->
                SPUtils.put("SP_TICKET_PRINT_SERIAL_NO", isChecked));
    }
}
