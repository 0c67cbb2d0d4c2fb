/*
 * Settings page for the secondary customer screen, where every control reads its starting value
 * from SPUtils and writes back the moment it changes. There is no save step: save() is empty and
 * the save button is hidden. onCreateView inflates the layout and binds views and listeners
 * through bindView; initView then loads the stored size, switches, video path, volume and banner
 * interval. Volume, interval and video path changes are also pushed to the ViceScreenManager
 * singleton. The video is chosen through the system picker and returned in onActivityResult, and
 * the screen size is chosen through a CheckDialog.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.view.widget.dialog.CheckDialog;

/**
 * 副屏配置
 */
public class ViceScreenSetFragment extends BaseSettingFragment {


    /**
     * Request code passed to the video picker; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_VIDEO_CODE = 512;
    private TextView tvViceScreenSize, tvViceScreenVideo;
    private SwitchButton sbShowViceScreen, sbSyncViceSpecialActivity;

    /**
     * Kept as a field so the confirm listener can read the dialog's check state and then dismiss
     * it.
     */
    CheckDialog viceScreenSizeSetDialog;

    @Override
    public String getTitle() {
        return "副屏设置";
    }

    @Override
    public boolean showSaveBtn() {
        // Returns false because every control persists on change and save() has nothing to do.
        return false;
    }

    @Override
    public void save() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_setting_vice_screen, container, false);
        bindView(inflate);
        return inflate;
    }

    @Override
    void initView() {

        // The stored size is "14" or "7"; an empty or unrecognised value leaves the label as
        // inflated.
        String viceScreenSize = (String) SPUtils.get("CF_VICESCREEN_SIZE", "");
        if (viceScreenSize.trim().length() > 0) {
            if (viceScreenSize.equals("14")) {
                tvViceScreenSize.setText("14寸");
            }
            if (viceScreenSize.equals("7")) {
                tvViceScreenSize.setText("7寸");
            }
        }

        sbShowViceScreen.setChecked(ShopConfUtils.get().showViceScreen());
        sbShowViceScreen.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch off only warns that a restart is needed; the flag is stored
                // either way and ViceScreenManager is not called.
                if (!isChecked) toast("关闭异显后重启软件生效");
                SPUtils.put(SPUtils.CF_SHOW_VICE_SCREEN, isChecked);
            }
        });


        sbSyncViceSpecialActivity.setChecked(ShopConfUtils.get().syncViceScreenSpecialActivity());
        sbSyncViceSpecialActivity.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SPUtils.put(SPUtils.CF_SYNC_VICE_SCREEN_SPECIAL, isChecked);
            }
        });

        tvViceScreenVideo.setText(SPUtils.getString(SPUtils.CF_VIDEO_PATH));
        // Volume defaults to 0 on first run. It is set on the bar before the listener is attached,
        // so loading it does not re-save or re-send it.
        int volume = (int) SPUtils.get(SPUtils.CF_VIDEO_VOLUME, 0);
        tvVolume.setText(volume + "");
        seekBarVolume.setProgress(volume);

        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every progress step while dragging, so the manager and the preference
                // track the bar live.
                ViceScreenManager.getInstance().setVideoVolume(progress);
                SPUtils.put(SPUtils.CF_VIDEO_VOLUME,progress);
                tvVolume.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The banner interval defaults to 10 when nothing is stored.
        int intervalValue = SPUtils.getInt(Constant.SP_BANNER_INTERVAL, 10);
        tvIntervalValue.setText(intervalValue + "");
        seekBarBannerInterval.setProgress(intervalValue);
        // Progress is applied before the range is narrowed, and setMax clamps a larger progress.
        // For example, a stored 45 shows as 30, but the preference stays 45 until the bar moves.
        seekBarBannerInterval.setMax(30);
        // setMin exists only from API 26. On older devices the bar starts at 0, so an interval of
        // 0 or 1 can be stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBarBannerInterval.setMin(2);
        }
        seekBarBannerInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ViceScreenManager.getInstance().setIntervalValue(progress);
                SPUtils.put(Constant.SP_BANNER_INTERVAL,progress);
                tvIntervalValue.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_set_vice_screen_video:
                // The picked video comes back through onActivityResult with REQUEST_VIDEO_CODE.
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI); //系统常量，选择视频的意图
                startActivityForResult(intent, REQUEST_VIDEO_CODE);
                break;
            case R.id.rl_set_vicescreen_size:
                // The dialog's initial flag comes from the label text. "7寸" gives false; an empty
                // label or "14寸" gives true.
                String viceScreenSize = tvViceScreenSize.getText().toString();
                boolean product = true;
                if (viceScreenSize.trim().length() > 0) {
                    if (viceScreenSize.equals("7寸")) {
                        product = false;
                    }
                }

                viceScreenSizeSetDialog = new CheckDialog(getContext(), product)
                        .setRadioButton(new String[]{"14寸", "7寸（大小屏）"})
                        .setCancelButton("取消", null)
                        .setConfirmButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The printerTest check stores "14" and the pushTest check stores
                                // "7". If neither is checked, the setting is left unchanged and
                                // the dialog still closes.
                                if (viceScreenSizeSetDialog.printerTest.isChecked()) {
                                    SPUtils.put("CF_VICESCREEN_SIZE", "14");
                                    tvViceScreenSize.setText("14寸");
                                } else if (viceScreenSizeSetDialog.pushTest.isChecked()) {
                                    SPUtils.put("CF_VICESCREEN_SIZE", "7");
                                    tvViceScreenSize.setText("7寸");
                                }
                                viceScreenSizeSetDialog.dismiss();
                            }
                        });
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes skip all handling, including the call to super.
        if (requestCode == REQUEST_VIDEO_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // Any exception in this block is caught and printed, including a null intent.
                Uri uri = data.getData(); //data.getData();就是获取到这个uri
                // The picked content URI is queried with a null projection, so every column is
                // available to the lookups below.
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);//使用content的接口
                if (cursor != null) {
                    try {
                    if (cursor.moveToFirst()) {
                        //视频ID:MediaStore.Video.Media._ID
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        //视频名称：MediaStore.Video.Media.TITLE
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        //视频路径：MediaStore.Video.Media.DATA
                        String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // An empty DATA path leaves the previous video path in place, both stored
                        // and on screen.
                        if (!TextUtils.isEmpty(url)) {
                            SPUtils.put(SPUtils.CF_VIDEO_PATH, url);
                            ViceScreenManager.getInstance().setVideoPath(url);
                            tvViceScreenVideo.setText(url);
                        }
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    }
                    } finally {
                        // The finally block closes the cursor even when a column lookup throws.
                        cursor.close();
                    }
                }
                // Reached only when the query and column reads complete without throwing.
                super.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    void initData() {
    }

    private TextView tvVolume, tvIntervalValue;
    private SeekBar seekBarVolume, seekBarBannerInterval;
    private RelativeLayout rlSetViceScreenSize, rlSetViceScreenVideo;

    private void bindView(View inflate) {
        sbShowViceScreen = inflate.findViewById(R.id.sb_show_vice_screen);
        sbSyncViceSpecialActivity = inflate.findViewById(R.id.sb_sync_vice_special_activity);
        tvViceScreenSize = inflate.findViewById(R.id.tv_vice_screen_size);
        rlSetViceScreenSize = inflate.findViewById(R.id.rl_set_vicescreen_size);
        tvViceScreenVideo = inflate.findViewById(R.id.tv_vicescreen_video);
        rlSetViceScreenVideo = inflate.findViewById(R.id.rl_set_vice_screen_video);
        seekBarVolume = inflate.findViewById(R.id.seekbar_volume);
        tvVolume = inflate.findViewById(R.id.tv_volume);
        seekBarBannerInterval = inflate.findViewById(R.id.seekbar_banner_interval);
        tvIntervalValue = inflate.findViewById(R.id.tv_banner_interval_value);
        mRlSetVicescreenSize = inflate.findViewById(R.id.rl_set_vicescreen_size);
        mRlSetViceScreenVideo = inflate.findViewById(R.id.rl_set_vice_screen_video);

        // Both rows route to onViewClicked, which chooses the action by view id.
        mRlSetVicescreenSize.setOnClickListener(v->onViewClicked(v));
        mRlSetViceScreenVideo.setOnClickListener(v->onViewClicked(v));
    }
    private View mRlSetVicescreenSize;
    private View mRlSetViceScreenVideo;
}
