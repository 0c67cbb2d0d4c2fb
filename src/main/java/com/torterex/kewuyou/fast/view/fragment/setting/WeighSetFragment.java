/*
 * Edits the weighing settings: switches for weighing, AI weighing, quick mode and two AI
 * sub-options, plus spinners for device type, scale brand and serial port. initData loads
 * WeighConfig and builds the serial port list, and initView reads that loaded config, so it needs
 * initData to have run first; bindView, called from onCreateView, must run before both. The switch
 * listeners depend on each other: turning weighing off clears AI and quick mode, and turning AI or
 * quick mode on turns weighing on. Each change is saved at once, and onDestroyView resets the
 * scale manager when the brand or port changed.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.serialport.SerialPortFinder;

import java.util.Arrays;
import java.util.List;

public class WeighSetFragment extends BaseSettingFragment {

    private SwitchButton sbWeighSet;
    private SwitchButton sbWeighAi;
    private SwitchButton sbWeighQuickMode;
    private SwitchButton sbAISingle;
    private SwitchButton sbAIDialog;
    private Spinner spDeviceType;
    private Spinner spDeviceBrand;
    private Spinner spSerialPort;
    private RelativeLayout rlDeviceType;
    private RelativeLayout rlAISon;
    private RelativeLayout rlAISonX;
    private LinearLayout llAiStatus;
    private TextView tvAiSoStatus;
    private TextView tvAiActiveStatus;

    private ArrayAdapter<String> mAdapterDeviceType;
    private ArrayAdapter<String> mAdapterDeviceBrand;
    private ArrayAdapter<String> mAdapterSerialPort;

    /**
     * This default instance is used only to call load(), whose result replaces it in initData and
     * onDestroyView.
     */
    private WeighConfig mWeighCfg = new WeighConfig();

    private final String[] mListDeviceType = new String[]{"选择型号", "D2单屏", "D2双屏"};
    private final String[] mListDeviceBrand = new String[]{"一体秤", "大华", "佰伦斯", "中崎", "顶尖"};
    /**
     * Empty until initData fills it; the port adapter wraps whatever array is here when
     * setupDevicesAdapter first runs.
     */
    private String[] mListSerialPort = new String[0];

    /**
     * mLast* hold the saved brand and port from initData, and mCur* change only through spinner
     * selection; onDestroyView compares the two pairs.
     */
    private String mLastBrand = "";
    private String mCurBrand = "";
    private String mCurSerialPort = "";
    private String mLastSerialPort = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_weigh, container, false);
        bindView(view);
        return view;
    }

    @Override
    void initData() {
        mWeighCfg = mWeighCfg.load();
        mLastBrand = mWeighCfg.scale_brand;
        mLastSerialPort = mWeighCfg.scale_serial_port;

        // The finder names are first stripped of their prefix, then these fixed names are removed
        // from them and reinserted at the front in this order. For example, finder output
        // ["/dev/ttyS1", "/dev/ttyUSB0"] becomes ["ttyS1", "ttyUSB0"], then ["ttyUSB0"], then the
        // eight fixed names followed by "ttyUSB0".
        List<String> fixedIds = Arrays.asList("ttyHSL0", "ttyHSL1", "ttyHSL3", "ttyS0", "ttyS1", "ttyS3", "ttyS4", "ttySAC4");
        List<String> al = SerialPortFinder.getSerialPortList();
        for (int i = 0; i < al.size(); i++) {
            String s = al.get(i);
            // Drops the five-character "/dev/" prefix so the entries match the fixed names and the
            // port names stored in the config.
            if (s.startsWith("/dev/")) {
                al.set(i, s.substring(5));
            }
        }
        al.removeAll(fixedIds);
        al.addAll(0, fixedIds);
        List<UsbDevice> ttyUSBDevices = DevicesUtil.getUsbSerialDeviceList();
        for (UsbDevice device : ttyUSBDevices) {
            // Each insert at index 0 puts the USB devices in reverse order, all ahead of the tty
            // names.
            al.add(0, device.getProductName() + "(USB)");
        }
        // Inserted last, so this entry is always at position 0 of the port list.
        al.add(0, "自动识别");
        mListSerialPort = al.toArray(new String[]{});
    }

    @Override
    void initView() {
        boolean weighEnable = mWeighCfg.enable;
        boolean aiWeighEnable = mWeighCfg.ai_enable;

        // 点击ai激活状态行 --跳转激活已经完成 跳转ai设置界面
        tvAiActiveStatus.setOnClickListener((v) -> AIScalesUtils.get().startSetActivity(getContext(), "设置界面"));

        // The initial states are set before any listener is attached, so loading the screen
        // triggers no saves or cascades.
        sbWeighSet.setChecked(weighEnable);
        sbWeighAi.setChecked(aiWeighEnable);
        sbWeighQuickMode.setChecked(mWeighCfg.quick_mode);
        refreshAiStatus();

        // When weighing is turned off, AI and quick mode are cleared so neither stays on without
        // weighing.
        sbWeighSet.setOnCheckedChangeListener((compoundButton, b) -> {
            mWeighCfg.enable = b;
            if (!b) {
                if (sbWeighAi.isChecked()) sbWeighAi.setChecked(false);
                if (sbWeighQuickMode.isChecked()) sbWeighQuickMode.setChecked(false);
            }
            // Saved before setupDevicesAdapter, which reselects the spinners from mWeighCfg; this
            // also runs when the switch is turned off.
            mWeighCfg.save();
            setupDevicesAdapter();
            if (App.isD2Device() || App.isD1SDevice()) {
                rlDeviceType.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // The two AI sub-options live in SPUtils under their own keys, not in WeighConfig.
        sbAISingle.setChecked(SPUtils.getBool("AI_SINGLE_PRO"));
        sbAISingle.setOnCheckedChangeListener((compoundButton, b) -> SPUtils.put("AI_SINGLE_PRO", b));

        sbAIDialog.setChecked(SPUtils.getBool("AI_DIALOG_SHOW"));
        sbAIDialog.setOnCheckedChangeListener((compoundButton, b) -> SPUtils.put("AI_DIALOG_SHOW", b));

        // Enabling AI forces weighing and quick mode on and starts AI init; without camera
        // permission, init waits for the permission result with request code 1001.
        sbWeighAi.setOnCheckedChangeListener((compoundButton, b) -> {
            rlAISon.setVisibility(b ? View.VISIBLE : View.GONE);
            rlAISonX.setVisibility(b ? View.VISIBLE : View.GONE);
            mWeighCfg.ai_enable = b;
            mWeighCfg.save();
            if (b) {
                if (!sbWeighSet.isChecked()) sbWeighSet.setChecked(true);
                if (!sbWeighQuickMode.isChecked()) sbWeighQuickMode.setChecked(true);
                if (ContextCompat.checkSelfPermission(App.getContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    AIScalesUtils.get().initAsync();
                } else {
                    // Request permission only when AI scale is enabled and permission is missing.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
                }
            } else {
                // Disabling AI also unchecks both sub-options.
                sbAISingle.setChecked(false);
                sbAIDialog.setChecked(false);
            }
            refreshAiStatus();
        });

        // Quick mode opens the scale connection when on and closes it when off; turning it on also
        // forces weighing on.
        sbWeighQuickMode.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                if (!sbWeighSet.isChecked()) sbWeighSet.setChecked(true);
                ScalesManager.get().open();
            } else {
                ScalesManager.get().close();
            }
            mWeighCfg.quick_mode = b;
            mWeighCfg.save();
        });

        // INVISIBLE rather than GONE keeps the row's space in the layout.
        rlDeviceType.setVisibility(weighEnable ? View.VISIBLE : View.INVISIBLE);
        // With weighing off at start, the spinners are first set up only when the weighing switch
        // is toggled.
        if (weighEnable) setupDevicesAdapter();
    }

    /**
     * Hides the status row when AI is off; otherwise sets the text from AIScalesUtils.isActive().
     * onResume calls it too, so the text updates on returning from the activation screen.
     */
    private void refreshAiStatus() {
        boolean aiWeighEnable = mWeighCfg.ai_enable;
        llAiStatus.setVisibility(aiWeighEnable ? View.VISIBLE : View.GONE);
        if (aiWeighEnable) {
            String tvAiActiveStr;
            if (AIScalesUtils.get().isActive()) {
                tvAiActiveStr = "激活状态：已激活";
            } else {
                tvAiActiveStr = "激活状态：未激活，\t点击前往激活 ->";
            }
            tvAiActiveStatus.setText(tvAiActiveStr);
        }
    }

    /**
     * Adapters and listeners are created only once, but every call reselects the saved type and
     * the current brand and port of the config. This happens after each toggle of the weighing
     * switch, too.
     */
    private void setupDevicesAdapter() {
        // Each adapter is built only on the first call, while its field is still null.
        if (mAdapterDeviceType == null) {
            mAdapterDeviceType = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mListDeviceType);
            mAdapterDeviceType.setDropDownViewResource(R.layout.sp_text);
            spDeviceType.setAdapter(mAdapterDeviceType);
            spDeviceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The device type is stored in SPUtils rather than in WeighConfig.
                    SPUtils.put(SPUtils.CF_DEVICES_TYPE, mListDeviceType[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        if (mAdapterDeviceBrand == null) {
            mAdapterDeviceBrand = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mListDeviceBrand);
            mAdapterDeviceBrand.setDropDownViewResource(R.layout.sp_text);
            spDeviceBrand.setAdapter(mAdapterDeviceBrand);
            spDeviceBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The chained assignment also records mCurBrand, which onDestroyView checks.
                    mWeighCfg.scale_brand = mCurBrand = mListDeviceBrand[position];
                    mWeighCfg.save();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        if (mAdapterSerialPort == null) {
            mAdapterSerialPort = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mListSerialPort);
            mAdapterSerialPort.setDropDownViewResource(R.layout.sp_text);
            spSerialPort.setAdapter(mAdapterSerialPort);
            spSerialPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Records mCurSerialPort for the same check in onDestroyView.
                    mWeighCfg.scale_serial_port = mCurSerialPort = mListSerialPort[position];
                    mWeighCfg.save();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        // None of these loops break, so with duplicate entries the last match wins, and with no
        // match the spinner keeps its current position. With no USB devices, the port list starts
        // with the auto entry, then ttyHSL0, ttyHSL1, ttyHSL3, ttyS0, ttyS1, so a saved "ttyS1"
        // selects position 5.
        String deviceType = SPUtils.getString(SPUtils.CF_DEVICES_TYPE);
        for (int i = 0; i < mListDeviceType.length; i++) {
            if (deviceType.equals(mListDeviceType[i])) {
                spDeviceType.setSelection(i);
            }
        }
        for (int i = 0; i < mListDeviceBrand.length; i++) {
            if (mWeighCfg.scale_brand.equals(mListDeviceBrand[i])) {
                spDeviceBrand.setSelection(i);
            }
        }
        for (int i = 0; i < mListSerialPort.length; i++) {
            if (mWeighCfg.scale_serial_port.equals(mListSerialPort[i])) {
                spSerialPort.setSelection(i);
            }
        }
        mAdapterDeviceType.notifyDataSetChanged();
        mAdapterDeviceBrand.notifyDataSetChanged();
        mAdapterSerialPort.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reloads the config to read the saved enable flag. The scale is reset only if weighing is
        // enabled and the brand or port differs from the values read in initData.
        mWeighCfg = mWeighCfg.load();
        if (!mCurBrand.equals(mLastBrand) || !mCurSerialPort.equals(mLastSerialPort)) {
            if (mWeighCfg.enable) ScalesManager.get().reset();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starts AI init for request code 1001 whatever the grant results, unless the fragment is
        // destroyed.
        if (requestCode == 1001 && !isDestroyed()) AIScalesUtils.get().initAsync();
    }

    private void bindView(View view) {
        sbWeighSet = view.findViewById(R.id.sb_weigh_set);
        sbWeighAi = view.findViewById(R.id.sb_weigh_ai);
        sbWeighQuickMode = view.findViewById(R.id.sb_weigh_quick_mode);
        sbAISingle = view.findViewById(R.id.sb_ai_single);
        sbAIDialog = view.findViewById(R.id.sb_ai_dialog_show);
        spDeviceType = view.findViewById(R.id.sp_devices);
        spDeviceBrand = view.findViewById(R.id.sp_devices_brand);
        spSerialPort = view.findViewById(R.id.sp_serial_port);
        rlDeviceType = view.findViewById(R.id.rl_device_type);
        rlAISon = view.findViewById(R.id.rl_ai_son);
        rlAISonX = view.findViewById(R.id.rl_ai_son_x);
        llAiStatus = view.findViewById(R.id.ll_ai_status);
        tvAiSoStatus = view.findViewById(R.id.tv_ai_so);
        tvAiActiveStatus = view.findViewById(R.id.tv_ai_active);
    }

    /**
     * Empty because every control saves its own value when it changes; showSaveBtn returns false
     * to match.
     */
    @Override
    public void save() {

    }

    @Override
    public String getTitle() {
        return "称重设置";
    }

    @Override
    public boolean showSaveBtn() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAiStatus();
    }
}
