/*
 * Settings page for payment terminals and input hardware. It covers MIS POS, cloud MIS and S70
 * switches with their merchant and terminal ids, IC card reader and keyboard selection, keyboard
 * mode, and a vice mode that needs an IoT hub app. Both configs are loaded in initData before
 * initView fills the widgets. PosConfig changes stay in the widgets until save() validates and
 * writes them, while ExternalDeviceConfig is saved at once on device picks and on the
 * keyboard-mode and vice-mode switches. Turning on vice mode without the hub app offers a download
 * that installs the APK when done.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ActivityManager;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.TpMisUtil;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;
import com.torterex.kewuyou.fast.model.setting.PosConfig;
import com.torterex.kewuyou.fast.module.task.IotIoHubApkDownloadTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.DeviceListDialog;

public class ExternalDeviceSetFragment extends BaseSettingFragment {

    /**
     * Loaded in initData and written only by save().
     */
    private PosConfig mPosCfg = new PosConfig();
    /**
     * Saved immediately by the device dialogs and by the keyboard-mode and vice-mode listeners;
     * save() does not touch it.
     */
    private ExternalDeviceConfig mExternalDeviceCfg = new ExternalDeviceConfig();

    private SwitchButton sbS70PosEnable;
    private SwitchButton sbMisPosEnable;
    private SwitchButton sbCloudMisEnable;
    private SwitchButton sbKeyboardModeEnable;
    private SwitchButton sbQtViceModeEnable;
    private SwitchButton sbPrintSalesSlip;
    private EditText etMisMid;
    private EditText etMisTermId;
    private LinearLayout llSetMisPos;
    private EditText etCloudMisMid;
    private EditText etCloudMisUid;
    private LinearLayout llSetCloudMis;
    private TextView tvReaderDevice;
    private TextView tvKeyboardDevice;

    /**
     * Created on the first download request and then reused, so isLoading() can tell whether a
     * download is already running and keep it from being queued twice.
     */
    private IotIoHubApkDownloadTask mIoHubApkDownloadTask;
    /**
     * Created once and reused for every download. It is cancelable, and dismissing it does not
     * touch the download task.
     */
    private ProgressDialog mDialogProgress;
    private View mRlIcReaderDevice;
    private View mRlKeyboardDevice;

    @Override
    public boolean showSaveBtn() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_external_device, container, false);
        bindView(view);
        return view;
    }

    @Override
    void initData() {
        mPosCfg = mPosCfg.load();
        mExternalDeviceCfg = mExternalDeviceCfg.load();
    }

    /**
     * Opens a device picker for the clicked row, either the IC reader or the external keyboard.
     * The picker preselects the stored device name and the stored show-all flag.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ic_reader_device: {
                DeviceListDialog mReaderDialog = new DeviceListDialog(getContext()) {
                    @Override
                    public void onConfirm(Device device) {
                        String deviceName = device.name;
                        int devicePid = device.pid;
                        // pid -1 means no specific device was chosen
                        if (device.pid == -1) {
                            deviceName = "";
                            devicePid = 0;
                        }
                        // The pid -1 case is stored as an empty name and pid 0, so a cleared
                        // choice persists.
                        mExternalDeviceCfg.ic_reader_device_name = deviceName;
                        mExternalDeviceCfg.ic_reader_device_pid = devicePid;
                        mExternalDeviceCfg.save();
                        // Empty or null names are shown as 未选择设备 instead of a blank label.
                        deviceName = deviceName == null || deviceName.isEmpty() ? "未选择设备" : deviceName;
                        tvReaderDevice.setText(deviceName);
                    }

                    @Override
                    public void setShowAllDevice(boolean isOpen) {
                        // Writes only when the flag actually changes; the same show_all_device
                        // flag is shared by both pickers.
                        if (mExternalDeviceCfg.show_all_device != isOpen) {
                            mExternalDeviceCfg.show_all_device = isOpen;
                            mExternalDeviceCfg.save();
                        }
                    }
                }.setDefSelect(mExternalDeviceCfg.ic_reader_device_name).setShowAllDeviceDef(mExternalDeviceCfg.show_all_device);
                mReaderDialog.show();
                mReaderDialog.setDefDeviceName("不知道哪款设备")
                        .setTitle("请选择读卡设备")
                        .setHint("(如不知道设备名称，则使用默认读卡器设置)");
                break;
            }
            case R.id.rl_keyboard_device: {
                DeviceListDialog mKeyboardDialog = new DeviceListDialog(getContext()) {
                    @Override
                    public void onConfirm(Device device) {
                        String deviceName = device.name;
                        int devicePid = device.pid;
                        // pid -1 means no specific device was chosen
                        if (device.pid == -1) {
                            deviceName = "";
                            devicePid = 0;
                        }
                        // The keyboard choice goes to the extend_keyboard fields, kept apart from
                        // the reader choice, and follows the same pid -1 rule of empty name and id
                        // 0.
                        mExternalDeviceCfg.extend_keyboard_device_id = devicePid;
                        mExternalDeviceCfg.extend_keyboard_device_name = deviceName;
                        mExternalDeviceCfg.save();
                        deviceName = deviceName == null || deviceName.isEmpty() ? "未选择设备" : deviceName;
                        tvKeyboardDevice.setText(deviceName);
                    }

                    @Override
                    public void setShowAllDevice(boolean isOpen) {
                        if (mExternalDeviceCfg.show_all_device != isOpen) {
                            mExternalDeviceCfg.show_all_device = isOpen;
                            mExternalDeviceCfg.save();
                        }
                    }
                }.setDefSelect(mExternalDeviceCfg.extend_keyboard_device_name).setShowAllDeviceDef(mExternalDeviceCfg.show_all_device);
                mKeyboardDialog.show();
                mKeyboardDialog.setDefDeviceName("不知道哪款设备")
                        .setTitle("请选择外接键盘设备")
                        .setHint("(输入键盘上任意一个键，程序将自动识别");
                break;
            }
        }
    }

    @Override
    void initView() {

        // Text fields and switches are filled from PosConfig; each detail layout is visible only
        // while its switch is on.
        etMisMid.setText(mPosCfg.mid);
        etMisTermId.setText(mPosCfg.term_id);
        etCloudMisMid.setText(mPosCfg.cloud_mis_mid);
        etCloudMisUid.setText(mPosCfg.cloud_mis_uid);
        sbS70PosEnable.setChecked(mPosCfg.s70_enable);
        sbMisPosEnable.setChecked(mPosCfg.enable);
        sbPrintSalesSlip.setChecked(mPosCfg.print_sales_slip);
        llSetMisPos.setVisibility(mPosCfg.enable ? View.VISIBLE : View.GONE);

        // This listener, like the cloud MIS one, only toggles its detail panel; new values reach
        // PosConfig only through save().
        sbMisPosEnable.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                llSetMisPos.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        sbCloudMisEnable.setChecked(mPosCfg.cloud_mis_enable);
        llSetCloudMis.setVisibility(mPosCfg.cloud_mis_enable ? View.VISIBLE : View.GONE);

        sbCloudMisEnable.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                llSetCloudMis.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // cfg is the same object as mExternalDeviceCfg, so listener writes land where the device
        // dialogs save.
        ExternalDeviceConfig cfg = mExternalDeviceCfg;
        tvReaderDevice.setText(cfg.ic_reader_device_name);
        tvKeyboardDevice.setText(cfg.extend_keyboard_device_name);

        // Value at page setup, captured by the listener, which offers a restart only when the new
        // state differs from it. For example, starting from off, turning it on prompts, and
        // turning it back off saves without a prompt.
        boolean keyboard_mode_enable = cfg.keyboard_mode_enable;
        sbKeyboardModeEnable.setChecked(keyboard_mode_enable);
        sbKeyboardModeEnable.setOnCheckedChangeListener((view, isChecked) -> {
            cfg.keyboard_mode_enable = isChecked;
            cfg.save();
            if (isChecked != keyboard_mode_enable) {
                alert("重启软件后应用修改，是否现在重启？", "重启", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        // Closes every activity and opens the login page so the changed keyboard
                        // mode takes effect.
                        ActivityManager.get().finishAll();
                        LoginActivity3.toLoginPage(getContext(), false, true);
                    }
                });
            }
        });

        sbQtViceModeEnable.setChecked(cfg.qt_vice_mode_enable);
        sbQtViceModeEnable.setOnCheckedChangeListener((view, isChecked) -> {
            // The hub-app check runs only when Config.IOT_VICE_SCHEME is false; otherwise the
            // state is saved directly.
            if (!Config.IOT_VICE_SCHEME) {
                if (isChecked && !isIotHubAppExist()) {
                    // A running download only needs its progress dialog again;
                    // downloadIoHubApkAndInstall shows it and does not queue the task a second
                    // time.
                    if (mIoHubApkDownloadTask != null && mIoHubApkDownloadTask.isLoading()) {
                        downloadIoHubApkAndInstall();
                    } else {
                        new AlertDialog(getContext()) {
                            @Override
                            public void onConfirm() {
                                downloadIoHubApkAndInstall();
                            }
                        }.setConfirmText("下载").setTitle("提示").setHint("未安装蜻蜓设备通讯相关服务，是否下载安装？").setHintTextSize(16).show();
                    }
                    // The switch is turned back off through TaskManager.delay rather than inside
                    // this callback, and the return skips saving. Turning vice mode on is
                    // therefore refused while the app is missing.
                    TaskManager.get().delay(() -> {
                        sbQtViceModeEnable.setChecked(false);
                    });
                    return;
                }
            }
            cfg.qt_vice_mode_enable = isChecked;
            cfg.save();
        });
    }

    @Override
    public void save() {
        // All validation happens before any PosConfig field is written, so an early return leaves
        // the stored config unchanged.
        boolean s70_enable = sbS70PosEnable.isChecked();
        boolean mis_enable = sbMisPosEnable.isChecked();

        // A disabled MIS clears its ids first, so empty strings are stored and the required-field
        // check is skipped.
        if (!mis_enable) {
            etMisMid.setText("");
            etMisTermId.setText("");
        }
        // Concatenating with an empty string turns the Editable text into a String.
        String mis_mid = "" + etMisMid.getText();
        String mis_term_id = "" + etMisTermId.getText();
        if (mis_enable) {
            if (TextUtils.isEmpty(mis_mid) || TextUtils.isEmpty(mis_term_id)) {
                toast("请填写完整");
                return;
            }
        }

        // Cloud MIS follows the same rule. If its check fails, nothing is saved even though the
        // MIS fields may already be cleared on screen. For example, cloud enabled with mid 123 and
        // an empty uid shows 请填写完整 and returns.
        boolean cloud_mis_enable = sbCloudMisEnable.isChecked();
        if (!cloud_mis_enable) {
            etCloudMisMid.setText("");
            etCloudMisUid.setText("");
        }
        String cloudMisMid = "" + etCloudMisMid.getText();
        String cloudMisUid = "" + etCloudMisUid.getText();
        if (cloud_mis_enable) {
            if (TextUtils.isEmpty(cloudMisMid) || TextUtils.isEmpty(cloudMisUid)) {
                toast("请填写完整");
                return;
            }
        }

        mPosCfg.enable = mis_enable;
        mPosCfg.s70_enable = s70_enable;
        mPosCfg.mid = mis_mid;
        mPosCfg.term_id = mis_term_id;
        mPosCfg.print_sales_slip = sbPrintSalesSlip.isChecked();

        mPosCfg.cloud_mis_enable = cloud_mis_enable;
        mPosCfg.cloud_mis_mid = cloudMisMid;
        mPosCfg.cloud_mis_uid = cloudMisUid;
        mPosCfg.save();

        // TpMisUtil is initialised only when cloud MIS is enabled, after the new ids are saved.
        if (cloud_mis_enable) {
            TpMisUtil.get().init();
        }

        toast("保存成功");
    }

    /**
     * Shows the progress dialog and queues the hub APK download unless one is already running.
     */
    private void downloadIoHubApkAndInstall() {
        if (mDialogProgress == null) {
            mDialogProgress = new ProgressDialog(getContext(), android.R.style.Theme_Material_Light_Dialog);
            mDialogProgress.setCancelable(true);
        }
        // The message is reset on each call, replacing any percentage left from an earlier run.
        mDialogProgress.setMessage("正在下载...");
        mDialogProgress.show();

        if (mIoHubApkDownloadTask == null) {
            // Callbacks do their UI work through runOnUiThread. The failed and succeed callbacks
            // clear the cover flag set below and skip UI work once isDestroyed() is true.
            mIoHubApkDownloadTask = new IotIoHubApkDownloadTask() {
                @Override
                public void failed(String errMsg) {
                    setCover(false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) {
                                return;
                            }
                            toast(errMsg);
                            mDialogProgress.dismiss();
                        }
                    });
                }

                @Override
                public void succeed(String files) {
                    setCover(false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed()) {
                                return;
                            }
                            mDialogProgress.dismiss();
                            // files is handed to installApk as the downloaded package to install.
                            AppUtil.get().installApk(getContext(), files);
                        }
                    });
                }

                @Override
                public void loading(int current) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress text is updated only while the dialog is showing, so a
                            // dismissed dialog is not reopened. For example, current 42 gives
                            // 正在下载...42%.
                            if (mDialogProgress.isShowing()) {
                                mDialogProgress.setMessage("正在下载..." + current + "%");
                            }
                        }
                    });
                }

            };
            // setCover(true) is applied once, at creation, while failed and succeed set it back to
            // false.
            mIoHubApkDownloadTask.setCover(true);
        }

        // Queueing is skipped while a download is in progress, so repeated requests reuse the
        // running task.
        if (!mIoHubApkDownloadTask.isLoading()) {
            TaskManager.get().addSyncTask(mIoHubApkDownloadTask);
        }
    }

    private boolean isIotHubAppExist() {
        // True when the IoT hub package is installed; this gates turning on vice mode.
        return AppUtil.isAppExist(getContext(), "com.alipay.iot.iohub4pos");
    }

    private void bindView(View view) {
        sbS70PosEnable = view.findViewById(R.id.sb_s70_pos_enable);
        sbMisPosEnable = view.findViewById(R.id.sb_mis_pos_enable);
        sbCloudMisEnable = view.findViewById(R.id.sb_cloud_mis_enable);
        sbKeyboardModeEnable = view.findViewById(R.id.sb_keyboard_mode_enable);
        sbQtViceModeEnable = view.findViewById(R.id.sb_qt_vice_mode_enable);
        sbPrintSalesSlip = view.findViewById(R.id.sb_print_sales_slip);
        etMisMid = view.findViewById(R.id.et_mis_mid);
        etMisTermId = view.findViewById(R.id.et_mis_term_id);
        llSetMisPos = view.findViewById(R.id.ll_set_mis_pos);
        etCloudMisMid = view.findViewById(R.id.et_cloud_mis_mid);
        etCloudMisUid = view.findViewById(R.id.et_cloud_mis_uid);
        llSetCloudMis = view.findViewById(R.id.ll_set_cloud_mis);
        tvReaderDevice = view.findViewById(R.id.tv_reader_device);
        tvKeyboardDevice = view.findViewById(R.id.tv_keyboard_device);
        mRlIcReaderDevice = view.findViewById(R.id.rl_ic_reader_device);
        mRlKeyboardDevice = view.findViewById(R.id.rl_keyboard_device);

        // Both rows route to onViewClicked, which picks the dialog by view id.
        mRlIcReaderDevice.setOnClickListener(v -> onViewClicked(v));
        mRlKeyboardDevice.setOnClickListener(v -> onViewClicked(v));
    }

    @Override
    public String getTitle() {
        return "外接设备设置";
    }
}
