/*
 * Lets the user pick one attached USB device, or a fixed closing entry, and passes the pick to
 * onConfirm, which callers override. initData builds mListUsbDeviceAll sorted so devices of class
 * USB_CLASS_CSCID come first, then preselects the entry named via setDefSelect; setShowAllDevice
 * copies either all of it or all except misc and printer class devices into mListUsbDeviceCur, the
 * list the adapter draws. A key press from a real input device selects the entry with the same
 * product id, widening the list if needed. Setters that only store fields take effect only if
 * called before the first show runs onCreate.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.printer.utils.CommonUtils;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 设备搜索列表
 */

public class DeviceListDialog extends BaseDialog {
    /**
     * The list the adapter draws; it is always cleared and refilled in place, never reassigned.
     */
    private ArrayList<Device> mListUsbDeviceCur;
    private ArrayList<Device> mListUsbDeviceAll;
    private RecyclerView rvDevice;
    private TextView itemOtherInfo;
    private TextView tvTitle;
    private TextView tvHint;
    private CheckBox itemCheckBox;
    private View itemTvRecommend;
    private SmoothCheckBox cbShowAllDevice;
    private SimpleRecycleViewAdapter<Device> mAdapter;
    /**
     * Devices of this USB class are sorted first and get the recommend badge.
     */
    private int RecommendClass = UsbConstants.USB_CLASS_CSCID;
    private List<Integer> mListRecommendPid;
    /**
     * Name matched against device names in initData to preselect an entry; empty means no
     * preselection.
     */
    private String mDefSelect = "";
    private boolean mShowAllDevice = false;
    /**
     * The checked entry; matched by reference, both in binding and in list contains checks, since
     * Device keeps the identity-based equals.
     */
    private Device mDevicesCur;
    private boolean mShowCloseItem = true;
    /**
     * The closing entry, with pid and class both -1, so it is never filtered out and shows no pid.
     */
    private Device mDeviceDef;
    private List<Integer> mListOtherDeviceClass;
    private String mDefDeviceName = "";

    public DeviceListDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        // Classes that are hidden unless show-all is on.
        mListOtherDeviceClass = Arrays.asList(UsbConstants.USB_CLASS_MISC, UsbConstants.USB_CLASS_PRINTER);
        ArrayList<UsbDevice> usbDevices = CommonUtils.getUsbDeviceList();
        this.mListUsbDeviceAll = new ArrayList<>();
        this.mListUsbDeviceCur = new ArrayList<>();
        for (UsbDevice usbDevice : usbDevices) {
            Device device = new Device(usbDevice);
            mListUsbDeviceAll.add(device);
        }
        // Product ids that get the recommend badge whatever their class.
        mListRecommendPid = Arrays.asList(0x1010);
        mDeviceDef = new Device("关闭快速登录", -1, -1);
        // Applies a name given through setDefDeviceName before onCreate, when mDeviceDef did not
        // exist yet.
        if (!TextUtils.isEmpty(mDefDeviceName)) {
            mDeviceDef.name = mDefDeviceName;
        }
        this.mListUsbDeviceAll.add(mDeviceDef);

        // Collections.sort is stable, so only recommended-class devices move to the front and the
        // rest keep their order with the closing entry last; for example [printer A, CSCID B,
        // close] becomes [B, A, close].
        Collections.sort(mListUsbDeviceAll, new Comparator<Device>() {
            @Override
            public int compare(Device d1, Device d2) {
                if (d1.deviceClazz == RecommendClass)
                    return d2.deviceClazz == RecommendClass ? 0 : -1;
                if (d2.deviceClazz == RecommendClass)
                    return 1;//d2更小 排在前
                return 0;
            }
        });
        if (!TextUtils.isEmpty(mDefSelect)) {

            // Takes the first match by name after sorting, so with duplicate names the earlier
            // entry wins.
            for (Device device : mListUsbDeviceAll) {
                if (mDefSelect.equals(device.name)) {
                    mDevicesCur = device;
                    break;
                }
            }
        }
        this.mListUsbDeviceCur.addAll(mListUsbDeviceAll);

    }

    private void initView() {
        setContentView(R.layout.dialog_device_list);
        bindView(getWindow().getDecorView());
        setupAdapter();
        this.itemOtherInfo.setText("其他信息");
        this.itemCheckBox.setVisibility(View.GONE);
        this.itemTvRecommend.setVisibility(View.GONE);
        // The checkbox state is set before its listener is attached, so this does not fire it; the
        // explicit call then fills the visible list.
        this.cbShowAllDevice.setChecked(mShowAllDevice);
        setShowAllDevice(mShowAllDevice);

        cbShowAllDevice.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                setShowAllDevice(isChecked);
            }
        });
    }

    private void setupAdapter() {
        mAdapter = new SimpleRecycleViewAdapter<Device>(getContext(), mListUsbDeviceCur, R.layout.item_device) {

            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, Device d) {
                TextView itemTvDeviceName = (TextView) holder.findView(R.id.item_tv_device_name);
                TextView itemTvRecommend = (TextView) holder.findView(R.id.item_tv_recommend);
                TextView itemTvDevicePid = (TextView) holder.findView(R.id.item_tv_device_pid);
                TextView itemOtherInfo = (TextView) holder.findView(R.id.item_other_info);
                CheckBox itemCheckBox = (CheckBox) holder.findView(R.id.item_check_box);
                String name = d.name;
                int pid = d.pid;

                if (TextUtils.isEmpty(name)) {
                    name = "未知设备名";
                }
                // The closing entry's pid of -1 shows as blank.
                itemTvDevicePid.setText(pid == -1 ? "" : pid + "");
                itemTvDeviceName.setText(name);
                if (d.deviceClazz == RecommendClass || mListRecommendPid.contains(pid)) {
                    itemTvRecommend.setVisibility(View.VISIBLE);
                } else {
                    itemTvRecommend.setVisibility(View.GONE);
                }
                itemOtherInfo.setText(getDeviceDescription(pid));
                // Each rebind recomputes the check from mDevicesCur, so a single notify moves the
                // mark.
                itemCheckBox.setChecked(mDevicesCur != null && mDevicesCur == d);
                holder.getRootView().setBackgroundColor((position % 2 == 0) ? Color.WHITE : getContext().getResources().getColor(R.color.gray));
            }
        };
        mAdapter.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<Device>() {
            @Override
            public void onItemClick(Device device, int position) {
                mDevicesCur = device;
                mAdapter.notifyDataSetChanged();
            }
        });
        rvDevice.setAdapter(mAdapter);
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_cancel:
                dismiss();
                break;
            // The dialog closes even with nothing selected, and then onConfirm is not called.
            case R.id.tv_confirm:
                dismiss();
                if (mDevicesCur == null) {
                    return;
                }
                onConfirm(mDevicesCur);
                break;
            case R.id.ll_show_all_device:
                // Toggling the checkbox fires its listener, which reapplies the filter.
                cbShowAllDevice.setChecked(!cbShowAllDevice.isChecked());
                break;
        }
    }

    private View mLayoutCancel;
    private View mTvConfirm;
    private View mLlShowAllDevice;

    private void bindView(View view) {
        rvDevice = (RecyclerView) view.findViewById(R.id.rv_device);
        itemOtherInfo = (TextView) view.findViewById(R.id.item_other_info);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        itemCheckBox = (CheckBox) view.findViewById(R.id.item_check_box);
        itemTvRecommend = view.findViewById(R.id.item_tv_recommend);
        cbShowAllDevice = (SmoothCheckBox) view.findViewById(R.id.cb_show_all_device);
        mLayoutCancel = view.findViewById(R.id.layout_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mLlShowAllDevice = view.findViewById(R.id.ll_show_all_device);
        mLayoutCancel.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
        mLlShowAllDevice.setOnClickListener(v -> onViewClicked(v));
    }

    public DeviceListDialog setDefSelect(String name) {
        this.mDefSelect = name;
        return this;
    }

    public DeviceListDialog setShowAllDeviceDef(boolean mShowAllDevice) {
        this.mShowAllDevice = mShowAllDevice;
        return this;
    }

    public void setShowAllDevice(boolean mShowAllDevice) {
        this.mShowAllDevice = mShowAllDevice;
        mListUsbDeviceCur.clear();
        // Example: with a printer, a CSCID reader and the closing entry, unchecking leaves the
        // reader and the closing entry.
        if (mShowAllDevice) {
            mListUsbDeviceCur.addAll(mListUsbDeviceAll);
        } else {
            for (Device d : mListUsbDeviceAll) {
                if (mListOtherDeviceClass.contains(d.deviceClazz)) {
                    continue;
                }
                mListUsbDeviceCur.add(d);
            }
        }
        // A selection hidden by the filter is dropped, so confirm cannot return an entry the user
        // cannot see.
        if (!mListUsbDeviceCur.contains(mDevicesCur)) {
            mDevicesCur = null;
        }

        if (!mListUsbDeviceCur.contains(mDeviceDef)) {
            mListUsbDeviceCur.add(mDeviceDef);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        InputDevice device = event.getDevice();
        // Events with no device, or from a device reporting the name Virtual, skip matching.
        if (device != null && !"Virtual".equals(device.getName())) {
            int pid = device.getProductId();
            // A key from the already selected device changes nothing and just passes on.
            if (mDevicesCur != null && mDevicesCur.pid == pid) {

                return super.dispatchKeyEvent(event);
            }
            boolean isExit = false;
            // The closing entry has pid -1, so only a device reporting that id could match it; the
            // first entry with the same pid wins.
            for (Device d : mListUsbDeviceAll) {
                if (d.pid == pid) {
                    mDevicesCur = d;
                    isExit = true;
                    toast("已匹配设备：" + d.name);
                    break;
                }
            }
            if (isExit) {
                // If the matched device is hidden by the filter, the full list is shown and the
                // checkbox ticked, which fires its listener for a second identical refill.
                if (!mListUsbDeviceCur.contains(mDevicesCur)) {
                    setShowAllDevice(true);
                    cbShowAllDevice.setChecked(true);
                }
            }
            if (isExit) {
                mAdapter.notifyDataSetChanged();
            }
        }

        // Every key event still reaches the default handling after matching.
        return super.dispatchKeyEvent(event);
    }

    public void onConfirm(Device device) {
    }

    public DeviceListDialog setTitle(String title) {
        // Needs the views bound by onCreate, so call it after the dialog has been shown.
        tvTitle.setText(title);
        return this;
    }

    public DeviceListDialog setHint(String hint) {
        tvHint.setText(hint);
        return this;
    }

    public DeviceListDialog setDefDeviceName(String name) {
        this.mDefDeviceName = name;
        // Before onCreate mDeviceDef is null, so the exception is caught and the stored name is
        // applied later in initData; afterwards the entry is renamed in place and redrawn.
        try {
            mDeviceDef.name = name;
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public DeviceListDialog showCloseItem(boolean show) {
        this.mShowCloseItem = show;
        return this;
    }

    /**
     * Only pid 0x1010 gets a description; every other pid gets an empty string.
     */
    private String getDeviceDescription(int pid) {
        String des = "";
        if (pid == 0x1010) {
            des = "小袋鼠磁条卡读卡器";
        }
        return des;
    }

    /**
     * Plain holder for a list entry; equality is by reference.
     */
    public static class Device {
        public String name;
        public int pid;
        public int deviceClazz;

        public Device(String name, int pid, int deviceClazz) {
            this.name = name;
            this.pid = pid;
            this.deviceClazz = deviceClazz;
        }

        public Device(UsbDevice usbDevice) {
            // A null product name is shown as 未知设备名 when bound.
            this(usbDevice.getProductName(), usbDevice.getProductId(), usbDevice.getDeviceClass());
        }
    }
}
