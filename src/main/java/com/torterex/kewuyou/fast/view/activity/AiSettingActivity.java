/*
 * Screen where a scale's AI recognition feature is activated, unbound, restarted and tuned. It
 * loads one WeighConfig into mCfg, and every handler edits and saves that shared object. Checkbox
 * changes save at once, either into mCfg or into SPUtils flags. Activation, unbinding and restart
 * run as TaskManager tasks off the main thread, then post refreshUI back to it. refreshUI re-reads
 * the activation state from AIScalesUtils and switches the form between a locked, filled-in state
 * and an editable, empty one. A camera preview is linked to a crop-point view, and corner edits on
 * it are forwarded to AIScalesUtils.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.shifang.cameralibrary.bean.SFCameraCropPoint;
import com.shifang.cameralibrary.camera.SFCameraConfig;
import com.shifang.cameralibrary.camera.listener.SFCameraViewListener;
import com.shifang.cameralibrary.camera.view.SFCameraPointCropView;
import com.shifang.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.shifang.cameralibrary.config.SFCameraMethods;
import com.shifang.recognition.bean.CropPoints;
import com.shifang.recognition.bean.SFPointF;
import com.shifang.recognition.config.SFConstant;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.FileUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.ScanCodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.StringItemsDialogV2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AiSettingActivity extends BaseActivity implements Action<Bitmap> {
    public static final String TAG = AiSettingActivity.class.getCanonicalName();
    private TextView tvResetRange;
    private EditText etStoreNo;
    private EditText etCode;
    private TextView tvAction;
    private TextView tvActiveStatus;
    private TextView tvMultiSync;
    private ImageView ivLock;
    private TextView tvCameraId;
    private LinearLayout llChooseCamera;
    private CheckBox cbStandardGoods;
    private CheckBox cbAiRecognizeCheck;
    private CheckBox cbAiBeep;
    private CheckBox cbMatchWhenKeep;
    private CheckBox cbAdd;
    private CheckBox cbVoice;
    private TextView tvClearLearnData;
    private TextView tvActiveScan;


    /**
     * Result of the last activation check in refreshUI. It is forced to false when that check
     * throws.
     */
    boolean isActiveAI = false;
    /**
     * Shared by every handler, including the background tasks. Each path that changes a field
     * calls save() afterwards so the change persists.
     */
    WeighConfig mCfg;//秤配置
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because initView reads mCfg right away.
        initData();
        initView();
    }

    private void initData() {
        mCfg = new WeighConfig().load();
    }

    private void initView() {
        setContentView(R.layout.activity_ai_setting);
        bindView(getWindow().getDecorView());
        WeighConfig cfg = mCfg;
        tvCameraId.setText("摄像头ID:" + cfg.camera_id);
        etCode.addTextChangedListener(new TextWatcher() {
            // Guards against re-entry: the setText calls below fire this watcher again, and while
            // hold is true those nested calls return at once.
            private boolean hold;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hold) return;
                if (TextUtils.isEmpty(s)) return;
                // Treated as a deletion when the edit start lies past the inserted count. Typing a
                // fifth character gives start 4 and count 1, so it is not a deletion.
                boolean isDelete = start > count;
                int length = s.length();
                hold = true;
                // Appends a dash after each group of four characters. Typing "ABCD" gives length 4
                // and becomes "ABCD-", and "ABCD-EFGH" becomes "ABCD-EFGH-". Only the length-4
                // case checks isDelete, so a deletion that leaves 9 or 14 characters also gets a
                // dash.
                if ((!isDelete && length == 4) || length == 9 || length == 14) {
                    etCode.setText(s + "-");
                }
                // Upper-cases the whole text. The cursor is then moved to the end because setText
                // resets the selection.
                etCode.setText(etCode.getText().toString().toUpperCase());
                etCode.setSelection(etCode.getText().toString().length());
                hold = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The boxes are filled before the listener is attached, so loading them does not trigger a
        // save.
        cbStandardGoods.setChecked(cfg.ai_standard_goods);
        cbAiRecognizeCheck.setChecked(cfg.ai_recognize_check);
        cbAiBeep.setChecked(cfg.ai_beep);
        cbMatchWhenKeep.setChecked(cfg.ai_match_when_keep);
        // One listener serves all four boxes. Whichever box changed, it copies the state of every
        // box into mCfg and saves.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCfg.ai_beep = cbAiBeep.isChecked();
                mCfg.ai_match_when_keep = cbMatchWhenKeep.isChecked();
                mCfg.ai_standard_goods = cbStandardGoods.isChecked();
                mCfg.ai_recognize_check = cbAiRecognizeCheck.isChecked();
                mCfg.save();
            }
        };
        cbStandardGoods.setOnCheckedChangeListener(listener);
        cbAiRecognizeCheck.setOnCheckedChangeListener(listener);
        cbAiBeep.setOnCheckedChangeListener(listener);
        cbMatchWhenKeep.setOnCheckedChangeListener(listener);
        // These two switches are kept under their own SPUtils keys, not in WeighConfig.
        cbAdd.setChecked(SPUtils.getBool("AI_SINGLE_PRO"));
        cbAdd.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put("AI_SINGLE_PRO", isChecked));
        cbVoice.setChecked(SPUtils.getBool("AI_VOICE_SHOP"));
        cbVoice.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.put("AI_VOICE_SHOP", isChecked));
        // Runs after the listeners are attached. In the active state its setText on etCode passes
        // through the dash watcher above.
        refreshUI();
        delay(this::isDestroyed, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void invoke(Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hops to the UI thread, then returns when the screen is not visible (mIsVisual)
                // or already destroyed.
                if (!mIsVisual) return;
                if (isDestroyed()) return;
            }
        });
    }

    /**
     * Single click dispatcher for the views wired in bindView, chosen by view id.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_active_scan: {
                ScanCodeDialog dialog = new ScanCodeDialog(this, "激活", "请扫码激活二维码") {
                    @Override
                    public void onScanSucceed(String value) {
                        // The scan dialog is closed before the checks, so any failure shows only
                        // as a toast prefixed with the failure text.
                        dismiss();
                        try {
                            // Already being active counts as a failure, so a second scan does not
                            // call active() again.
                            if (AIScalesUtils.get().isActive()) {
                                throw new Exception("已激活，无需重复激活");
                            }
                            JSONObject obj;
                            try {
                                obj = JSONObject.parseObject(value);
                            } catch (Exception e) {
                                throw new Exception("激活失败:二维码内容不正确");
                            }
                            String storeNo = obj.getString("storeNo");
                            String activeCode = obj.getString("licenseNo");
                            // The scanned values go into the input fields, so active() reads them
                            // from there just as with typed input.
                            etStoreNo.setText(storeNo);
                            etCode.setText(activeCode);
                            AiSettingActivity.this.active();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AiSettingActivity.this.toast("激活失败:" + e.getMessage());
                        }
                    }
                };
                dialog.show();
            }
            break;
            case R.id.tv_error_log: {
                toast("上传日志时间较长，请等待");
                // Compresses the common log folder together with the extra folders listed below.
                // The callback uploads the archive, tagged with the current local time as a
                // formatted string.
                FileUtils.compressFolder(Constant.getLogCommonDir(), logFile -> {
                    AIScalesUtils.get().uploadFile(logFile, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    toast("");
                }, Constant.getLogCashDir(),
                        SFConstant.getModelDir(),
                        SFConstant.DIR_OUTER_ROOT + "logs/");
            }
            break;
            case R.id.tv_clear_learn_data:
                // Asks for confirmation before clearing all learned data. A failure is reported as
                // a toast with the exception message.
                alert("确认清除全部学习数据？", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        try {
                            AIScalesUtils.get().clearLearnData();
                            toast("学习数据已删除");
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("清除学习数据失败：" + e.getMessage());
                        }
                    }
                });
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_choose_camera:
                int count;
                // From API 30 (R) on, the count comes from CameraManager's id list, and an access
                // error counts as zero. Older versions use the legacy Camera count.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    CameraManager camera = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                    try {
                        count = camera.getCameraIdList().length;
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        count = 0;
                    }
                } else {
                    count = Camera.getNumberOfCameras();
                }
                // The labels are the prefix text plus the index i, not the CameraManager id
                // strings.
                List<String> cameraIds = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    cameraIds.add("摄像头:" + i);
                }
                // With zero cameras, including the access-error case, no dialog opens.
                if (cameraIds.isEmpty()) {
                    toast("找不到摄像头，请检查连接或稍后再试");
                    return;
                }
                new StringItemsDialogV2(this, cameraIds, s -> {
                    // Strips the label prefix to get the index back, so "摄像头:1" gives 1.
                    int id = DecimalUtil.parseInt(s.replace("摄像头:", ""));
                    SFCameraConfig config = new SFCameraConfig(this);
                    // The chosen id is stored in three places: the camera library's preferences
                    // (followed by recreating the preview), mCfg, and the on-screen label.
                    config.configSp.saveCameraId(id);
                    sfCameraView.recreateCamera();
                    mCfg.camera_id = id;
                    mCfg.save();
                    tvCameraId.setText("摄像头ID:" + id);
                    return true;
                }).setTitle("选择摄像头").show();
                break;
            case R.id.tv_action:
                // The same button activates when inactive and otherwise starts the confirmed
                // unbind.
                if (!AIScalesUtils.get().isActive()) {
                    active();
                } else {
                    releaseRegister();
                }
                break;
            case R.id.tv_save:
                alert("保存并重启AI服务？", new OnSimpleConfirmListener() {
                    @Override
                    public void ok() {
                        // Saves first, so the restart in reset() reads the current settings.
                        mCfg.save();
                        showProgressDialog("正在重启AI服务，请稍后");
                        reset();
                    }
                });

                break;
            case R.id.tv_reset_range:
                // Resets the AI rectangle in the config and saves it. The screen is not refreshed
                // here.
                mCfg.resetAiRect();
                mCfg.save();
                break;
        }
    }

    /**
     * Background restart: waits 500 ms, re-initialises AIScalesUtils, then hides the progress
     * dialog and refreshes on the UI thread. If the screen is destroyed by then, the UI step is
     * skipped.
     */
    private void reset() {
        TaskManager.get().addTask(new Task() {
            @Override
            public void exec() throws Exception {
                sleep(500);
                AIScalesUtils.get().init();
                if (isDestroyed()) return;
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    refreshUI();
                });
            }

            @Override
            public void onError(String errMessage) {
                dismissProgressDialog();
                toast(errMessage);
            }
        });
    }

    /**
     * Re-checks activation and redraws the form. The active code is looked up in mCfg first, then
     * under the "AI_ACTIVE_CODE" key store entry, then from AIScalesUtils. The store code is
     * looked up in mCfg, then under "AI_STORE_CODE". Any value found outside mCfg is written back
     * and saved, so later calls find it in mCfg.
     */
    private void refreshUI() {
        try {
            isActiveAI = AIScalesUtils.get().isActive();
        } catch (Exception e) {
            isActiveAI = false;
        }
        // When active, both inputs are disabled and show the saved codes. When inactive, they are
        // cleared and editable, and the scan button is shown.
        if (isActiveAI) {
            String activeCode = mCfg.ai_active_code;
            if (TextUtils.isEmpty(activeCode)) {
                activeCode = DaoManager.get().getKvDao().get("AI_ACTIVE_CODE", "");
                if (!TextUtils.isEmpty(activeCode)) {
                    mCfg.ai_active_code = activeCode;
                    mCfg.save();
                } else {
                    activeCode = AIScalesUtils.get().getActiveCode();
                    mCfg.ai_active_code = activeCode;
                    mCfg.save();
                }
            }
            String storeCode = mCfg.ai_store_code;
            if (TextUtils.isEmpty(storeCode)) {
                storeCode = DaoManager.get().getKvDao().get("AI_STORE_CODE", "");
                if (!TextUtils.isEmpty(storeCode)) {
                    mCfg.ai_store_code = storeCode;
                    mCfg.save();
                }
            }
            etCode.setEnabled(false);
            etCode.setText(activeCode);
            etStoreNo.setEnabled(false);
            etStoreNo.setText(storeCode);
            tvAction.setText("解除绑定");
            tvActiveStatus.setText("已激活");
            tvActiveScan.setVisibility(View.GONE);
            ivLock.setImageResource(R.mipmap.ic_lock);
        } else {
            etCode.setEnabled(true);
            etStoreNo.setEnabled(true);
            etStoreNo.setText("");
            etCode.setText("");
            tvAction.setText("确认激活");
            tvActiveStatus.setText("未激活");
            tvActiveScan.setVisibility(View.VISIBLE);
            ivLock.setImageResource(R.mipmap.ic_lock_thin);
        }
    }

    private void active() {
        // The code is upper-cased but not trimmed, while the store number is trimmed. Both must be
        // non-empty before any task starts.
        String code = etCode.getText().toString().toUpperCase();
        String storeNo = etStoreNo.getText().toString().trim();
        if (isEmpty(code) || isEmpty(storeNo)) {
            toast("激活码和门店码不能为空");
            return;
        }
        showProgressDialog();
        TaskManager.get().addTask(new Task() {
            @Override
            public void exec() throws Exception {
                // If active() returns false, nothing is saved and the task only dismisses the
                // progress dialog, with no message.
                if (AIScalesUtils.get().active(storeNo, code)) {
                    mCfg.ai_active_code = code;
                    mCfg.ai_store_code = storeNo;
                    mCfg.save();
                    // Only the active code is mirrored into the key store. The store code is kept
                    // in mCfg alone.
                    DaoManager.get().getKvDao().put("AI_ACTIVE_CODE", code);
                    sleep(2000);
                    // Re-initialises with false after a two-second pause on the task thread.
                    AIScalesUtils.get().init(false);
                    // Posted before the dismissal below, so on the main thread the refresh runs
                    // first.
                    runOnUiThread(() -> {
                        refreshUI();
                    });
                }
                runOnUiThread(() -> {
                    dismissProgressDialog();
                });
            }

            @Override
            public void onError(String errMessage) {
                dismissProgressDialog();
                toast(errMessage);
            }
        });
    }

    /**
     * Unbinds only after confirmation. If releaseRegister throws, the lines after it do not run,
     * so the saved codes stay and onError hides the progress dialog.
     */
    private void releaseRegister() {
        alert("是否确定解绑，解绑后，AI功能将不能再使用", new OnSimpleConfirmListener() {
            @Override
            public void ok() {
                showProgressDialog();
                TaskManager.get().addTask(new Task() {
                    @Override
                    public void exec() throws Exception {
                        AIScalesUtils.get().releaseRegister();
                        // Both codes are cleared, so the next refreshUI falls back to the key
                        // store or AIScalesUtils if the feature still reports active.
                        mCfg.ai_active_code = "";
                        mCfg.ai_store_code = "";
                        mCfg.save();
                        sleep(2000);
                        runOnUiThread(() -> {
                            dismissProgressDialog();
                            toast("解绑成功");
                            refreshUI();
                        });
                    }

                    @Override
                    public void onError(String errMessage) {
                        dismissProgressDialog();
                        toast(errMessage);
                    }
                });
            }
        });
    }

    /**
     * The preview view is set in bindSFCamera and later used by the camera chooser to recreate the
     * camera.
     */
    private SFCameraServicePreviewView sfCameraView;
    private SFCameraPointCropView sfCameraPointCropView;

    //ai相机接入
    private void bindSFCamera(View view) {
        // The crop view starts disabled. The listener enables it only after the camera opens and
        // disables it again on close.
        sfCameraPointCropView = view.findViewById(R.id.ar_civ_view);
        sfCameraPointCropView.attachSharedPreferenceKey("camera_service_view");
        sfCameraPointCropView.setEnable(false);
        sfCameraView = view.findViewById(R.id.ar_sv_camera);
        sfCameraView.setAppAuth("YOUR_APP_AUTH");

        sfCameraView.attachCameraCropView(sfCameraPointCropView);
        sfCameraView.setCameraStatusListener(cameraViewListener);
        sfCameraView.setRestartOnError(true, -1);
    }

    /**
     * Created when the activity is constructed, before bindSFCamera attaches it. Most callbacks
     * only log through updateTips. Open failures also show a toast.
     */
    private final SFCameraViewListener cameraViewListener = new SFCameraViewListener() {
        @Override
        public void onOpenSuccess() {
            sfCameraPointCropView.setEnable(true);
            updateTips("打开成功");
        }

        @Override
        public void onCloseSuccess() {
            sfCameraPointCropView.setEnable(false);
            updateTips("关闭成功");
        }

        @Override
        public void onOpenFailed(String error) {
            updateTips("打开失败:" + error);
            toast("打开失败:" + error);
        }

        @Override
        public void onCameraError(String error) {
            updateTips("相机出错:" + error);
        }

        @Override
        public void onCropRectError(String error) {
            updateTips("检测框出错:" + error);
        }

        @Override
        public void onCropRectUpdate(Rect rect) {
            updateTips("检测框更新:" + SFCameraMethods.convertToAlgoRect(rect));
        }

        // Copies the four corners from the camera library's point type into the recognition
        // library's CropPoints and passes them to AIScalesUtils. A non-empty returned message is
        // shown as a toast.
        @Override
        public void onCropRectUpdate(SFCameraCropPoint cropPoint) {
            updateTips("检测框更新-Point:" + cropPoint);
            CropPoints pointF = new CropPoints();

            pointF.leftTopPoint = new SFPointF(cropPoint.leftTopPoint.x, cropPoint.leftTopPoint.y);
            pointF.leftBottomPoint = new SFPointF(cropPoint.leftBottomPoint.x, cropPoint.leftBottomPoint.y);
            pointF.rightTopPoint = new SFPointF(cropPoint.rightTopPoint.x, cropPoint.rightTopPoint.y);
            pointF.rightBottomPoint = new SFPointF(cropPoint.rightBottomPoint.x, cropPoint.rightBottomPoint.y);
            String tip = AIScalesUtils.get().setCropPoints(pointF);
            Log.i(TAG, "aiSetting tip = " + tip);
            if (!TextUtils.isEmpty(tip)) {
                toast(tip);
            }
        }
    };

    /**
     * Writes only to the log under TAG. Nothing on screen changes.
     */
    private void updateTips(String tip) {
        Log.i(TAG, "updateTips = " + tip);
    }

    /**
     * Looks up every field by id and routes each clickable view to onViewClicked. It ends by
     * wiring the camera, so sfCameraView is set once initView has run.
     */
    private void bindView(View view) {
        tvResetRange = view.findViewById(R.id.tv_reset_range);
        etStoreNo = view.findViewById(R.id.et_store_no);
        etCode = view.findViewById(R.id.et_code);
        tvAction = view.findViewById(R.id.tv_action);
        tvActiveStatus = view.findViewById(R.id.tv_active_status);
        tvActiveScan = view.findViewById(R.id.tv_active_scan);
        tvMultiSync = view.findViewById(R.id.tv_multi_sync);
        ivLock = view.findViewById(R.id.iv_lock);
        tvCameraId = view.findViewById(R.id.tv_camera_id);
        llChooseCamera = view.findViewById(R.id.ll_choose_camera);
        cbStandardGoods = view.findViewById(R.id.cb_ai_standard_goods);
        cbAiRecognizeCheck = view.findViewById(R.id.cb_ai_recognize_check);
        cbAiBeep = view.findViewById(R.id.cb_ai_beep);
        cbMatchWhenKeep = view.findViewById(R.id.cb_ai_match_keep);
        cbAdd = view.findViewById(R.id.cb_ai_me_add_goods);
        cbVoice = view.findViewById(R.id.cb_ai_voice);
        tvClearLearnData = view.findViewById(R.id.tv_clear_learn_data);
        tvAction.setOnClickListener(v -> onViewClicked(v));
        tvMultiSync.setOnClickListener(v -> onViewClicked(v));
        tvResetRange.setOnClickListener(v -> onViewClicked(v));
        view.findViewById(R.id.ll_back).setOnClickListener(v -> onViewClicked(v));
        llChooseCamera.setOnClickListener(v -> onViewClicked(v));
        tvClearLearnData.setOnClickListener(v -> onViewClicked(v));
        view.findViewById(R.id.tv_save).setOnClickListener(v -> onViewClicked(v));
        tvActiveScan.setOnClickListener(v -> onViewClicked(v));
        view.findViewById(R.id.tv_error_log).setOnClickListener(v -> onViewClicked(v));
        bindSFCamera(view);
    }

}
