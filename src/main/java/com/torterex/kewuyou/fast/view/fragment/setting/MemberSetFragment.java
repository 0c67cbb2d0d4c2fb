/*
 * The member card-reader screen. initData loads an ExternalDeviceConfig, and initView shows the
 * saved device name. Tapping the device row opens a DeviceListDialog preset with the current name
 * and the show-all flag. Confirming a device stores its name and pid and saves the config.
 * Toggling show-all in the dialog saves only that flag.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torterex.kewuyou.fast.databinding.FragmentSettingMemberBinding;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;
import com.torterex.kewuyou.fast.view.widget.dialog.DeviceListDialog;

/**
 * 会员设置: the card-swipe device used to log members in (quick swipe on the pay and sale
 * screens). The choice is saved as soon as it is confirmed.
 */
public class MemberSetFragment extends BaseSettingFragment {

    private FragmentSettingMemberBinding binding;
    /**
     * This instance only serves to call load(); initData replaces it with the result.
     */
    private ExternalDeviceConfig mCfg = new ExternalDeviceConfig();

    @Override
    public String getTitle() {
        return "会员设置";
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
        binding = FragmentSettingMemberBinding.inflate(inflater, container, false);
        // The listener is attached at inflation, but chooseDevice reads mCfg only when tapped, so
        // it sees the loaded config.
        binding.rlIcReaderDevice.setOnClickListener(v -> chooseDevice());
        return binding.getRoot();
    }

    @Override
    void initData() {
        mCfg = mCfg.load();
    }

    @Override
    void initView() {
        // Shows the stored name as it is, so an empty name leaves the label blank.
        binding.tvSwipeDevice.setText(mCfg.quick_swipe_device_name);
    }

    private void chooseDevice() {
        DeviceListDialog dialog = new DeviceListDialog(getContext()) {
            @Override
            public void onConfirm(Device device) {
                String deviceName = device.name;
                int devicePid = device.pid;
                // pid -1 means no specific device was chosen
                if (device.pid == -1) {
                    // Example: confirming the no-device entry (pid -1) saves an empty name and pid
                    // 0, and the label then shows 未选择设备.
                    deviceName = "";
                    devicePid = 0;
                }
                mCfg.quick_swipe_device_name = deviceName;
                mCfg.quick_swipe_device_pid = devicePid;
                mCfg.save();
                // A null or empty name shows the placeholder text.
                binding.tvSwipeDevice.setText(deviceName == null || deviceName.isEmpty() ? "未选择设备" : deviceName);
            }

            @Override
            public void setShowAllDevice(boolean isOpen) {
                // Writes only when the flag actually changes.
                if (mCfg.show_all_device != isOpen) {
                    mCfg.show_all_device = isOpen;
                    mCfg.save();
                }
            }
        }.setDefSelect(mCfg.quick_swipe_device_name).setShowAllDeviceDef(mCfg.show_all_device);
        dialog.show();
        dialog.setTitle("请选择会员刷卡设备");
    }
}
