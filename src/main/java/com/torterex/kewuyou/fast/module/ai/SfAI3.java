/*
 * Connects scale weight readings to a product-recognition SDK. ScalesManager calls onWeightParsed
 * and onWeightKeep, which feed match; match tracks whether something is on the pan and schedules
 * delayed recognize calls that take a frame from the shared preview view. Successful results are
 * filtered and merged into a per-round list of product codes, then posted as AIScaleMatchEvent;
 * failures become toasts or a dialog. A round lasts from the weight reaching WEIGHT_ACTIVE until
 * it drops below it again. init must succeed, by license check or activation and then
 * updateAIConfig, before recognition works, and aiMark sends the last recognition back to the SDK
 * as a labelled sample.
 */
package com.torterex.kewuyou.fast.module.ai;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.core.util.Pair;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shifang.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.shifang.check.jni.ImageProc;
import com.shifang.recognition.SFAiFreshManager;
import com.shifang.recognition.SFAiFreshParam;
import com.shifang.recognition.SFErrorCode;
import com.shifang.recognition.bean.CropPoints;
import com.shifang.recognition.bean.MatchResult;
import com.shifang.recognition.bean.SFActiveInfo;
import com.shifang.recognition.bean.SFProductInfo;
import com.shifang.recognition.bean.SFRecognizedResult;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.LogUtils;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.ai.camera.CameraWrapper;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.ToastAIMsgEvent;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import de.greenrobot.event.EventBus;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class SfAI3 implements AI, WeightParsedListener {
    public static final String AppAuth = "YOUR_APP_AUTH";


    public static final String TAG = "SfAI2";
    private static SFCameraServicePreviewView sfCameraView;
    /**
     * Candidates scoring below this are dropped in processMatchResult; the float literal is
     * widened to double here.
     */
    private final double MatchThreshold = 0.05f;
    /**
     * JSON of the last round list, which processMatchResult compares against to detect an
     * unchanged result; match sets it back to "null" when the pan empties.
     */
    private String mLastRecFlag = "null";
    private float mCurWeight;
    private boolean mPause;
    /**
     * Its change from true to false in match is what ends a round and bumps mRoundId.
     */
    private boolean hasSomething;//有物品 --活着的
    /**
     * True when the latest recognition gave the same non-empty code list as the one before;
     * onRecognizeSuc then posts only on an alert or at the round's last scheduled recognition.
     */
    private boolean mSame;
    private boolean isRecognizing = false;
    /**
     * Counts recognitions scheduled in the current round; it is incremented when a task is
     * scheduled, not when it finishes, and reset to 0 when the pan empties.
     */
    private int mRecognizeCountRound;

    private boolean initOk;
    private boolean mStable;
    private SurfaceHolder mSurfaceHolder;

    /**
     * Consumed by the next heavy reading, which sets the count to the limit so only stable
     * readings trigger further recognitions in that round.
     */
    private boolean mSkipCurAround;//忽略当前
    private boolean firstInit = true;
    /**
     * Incremented each time the pan empties, so events and learning alerts can be tied to one
     * placement.
     */
    private int mRoundId;
    /**
     * Readings below this value count as an empty pan.
     */
    private static final int WEIGHT_ACTIVE = 8;
    /**
     * Recomputed on every heavy reading in match: 2 while the round has no codes yet, otherwise 1.
     */
    private int mRecognizeLimitRound = 3;

    private final List<Pair<String, Float>> mRecognizedFeature = new ArrayList<>();
    /**
     * Filtered candidates from the latest recognition; onRecognizeSuc sets this same list back
     * onto the stored result.
     */
    private final ArrayList<MatchResult> mMatchResults = new ArrayList<>();
    /**
     * Published copy of the round's codes, rebuilt from mRecognizedResultRound after each
     * recognition.
     */
    private final List<String> mRecognizedResult = new ArrayList<>();
    /**
     * Unique codes gathered across all recognitions of the current round, capped at 5.
     */
    private final List<String> mRecognizedResultRound = new ArrayList<>();

    private RenderScript renderScript;
    private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
    /**
     * Set while a recognition is scheduled; unstable readings arriving in that window are ignored.
     */
    private boolean mDelayRecognizing;
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    };
    private int width;
    private int height;
    /**
     * Last successful recognition, kept so aiMark can send feedback for it; aiMark clears it after
     * each call.
     */
    private SFRecognizedResult recognizedResult;
    private int countRecognize = 0;
    private Allocation allocationIn;
    private Allocation allocationOut;
    private UpdateModelReceiver reloadFeatureListener;
    /**
     * Round in which the "please learn" alert was last raised, so it fires at most once per round.
     */
    private int mAlertRoundId;
    long lastLoadConfigTime = 0;
    /**
     * Settings holder; getAiConfig reloads it at most once every 10 seconds.
     */
    private WeighConfig mCfg = (WeighConfig) new WeighConfig().load();
    SFAiFreshManager manager;

    public SfAI3() {
    }

    /**
     * Runs only on the first call or when force is true. It registers for weight callbacks,
     * prepares the conversion scripts once per instance, and activates the device if its license
     * check fails before initialising the SDK.
     */
    public void init(boolean force) throws CameraAccessException {
        Logger.log("init <<< force = " + force);
        boolean shouldInit = (force == true || initOk == false);
        if (shouldInit) {
            // Without this registration, onWeightParsed and onWeightKeep are never called and no
            // recognition happens.
            ScalesManager.get().addWatcher(this);
            Logger.log("init 001 firstInit = " + firstInit);
            /// register model updated receiver
            reloadFeatureListener = new UpdateModelReceiver();
            if (firstInit) {
                //render script init
                renderScript = RenderScript.create(getContext());
                yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(renderScript,
                        Element.U8_4(renderScript));
                firstInit = false;
            }

            // A licensed device goes straight to SDK init; otherwise the stored activation code is
            // tried first.
            if (!SfAI3.this.get().checkLicense().isOk()) {
                //没激活
                if (mCfg == null) mCfg = (WeighConfig) new WeighConfig().load();
                else mCfg = mCfg.load();
                SFActiveInfo info = new SFActiveInfo();
                info.licenseNo = mCfg.ai_active_code;
                //激活
                if (SfAI3.this.get().activeDevice(info).isOk()) {
                    //激活成功
                    updateAIConfig();
                }
            } else {
                updateAIConfig();
            }
        }

    }

    /**
     * Clears all per-round state, sets the SDK compare threshold to 0.05 and the base threshold to
     * 0.2, then initialises the SDK. initOk records the outcome, and unInit and later init calls
     * check it.
     */
    private void updateAIConfig() {
        Logger.log("updateAIConfig <<<< ");
        mRecognizedFeature.clear();
        mRecognizedResult.clear();
        mRecognizedResultRound.clear();
        mMatchResults.clear();
        SFAiFreshParam param = SfAI3.this.get().getParam();
        param.compareThreshold = 0.05f;
        param.baseThreshold = 0.2f;
        SFErrorCode code = SfAI3.this.get().init(param);
        initOk = code.isOk();
        if (!initOk) {
            toast("AI SDK初始化失败:" + SFErrorCode.getI18NMessage(getContext(), code));
        }
        Logger.log("updateAIConfig >>>> ");

    }

    /**
     * On a background task, collects every loose product as an SFProductInfo (id and name) and
     * passes the list to the SDK's basic-model name matching.
     */
    private void setMatchBaseInfo() {
        TaskManager.get().addTask(new Runnable() {
            @Override
            public void run() {
                Logger.get().commit("基础库开始");
                List<SFProductInfo> pros = new ArrayList<>();
                for (Product product : ProPoolRetail.get().getLoosePro()) {
                    Logger.get().commit("基础库", "散称商品：name = " + product.getName() + " proId = " + product.getProId());
                    SFProductInfo productInfo = new SFProductInfo(product.getProId(), product.getName());
                    pros.add(productInfo);
                }
                SfAI3.this.get().matchProductNameWithBasicModel(pros);
            }
        });
    }

    /**
     * Lazily gets the SDK singleton with the app context and re-applies AppAuth on every call
     * before returning it.
     */
    public synchronized SFAiFreshManager get() {
        if (manager == null) {
            manager = SFAiFreshManager.getInstance(App.getApp());
        }
        manager.setAppAuth(AppAuth);
        return manager;
    }


    private static final String ProductNo = "31002";

    public static void setSfCameraView(SFCameraServicePreviewView sfCameraView2) {
        sfCameraView = sfCameraView2;
    }

    /**
     * Returns an empty string on success, otherwise the SDK's error message.
     */
    public String setCropPoints(CropPoints cropPoints) {
        SFErrorCode code = get().setCropPoints(cropPoints);
        return (!code.isOk()) ? code.getMessage() : "";
    }

    public void uploadFile(String imgPath, String fileName) {
        get().uploadFile(imgPath, fileName);
    }

    /**
     * Sends the stored recognition with the chosen item's code, name, trimmed price, weight and
     * unit as feedback. It returns true only when feedback was sent and succeeded; with no stored
     * recognition it shows a toast and returns false.
     */
    @Override
    public boolean aiMark(ProductItem item, int weight, boolean flag) {
        String proId = item.getProId();
        SFErrorCode code = null;
        if (recognizedResult == null) {
            toast("请先放置商品并识别");
        } else {
            SFProductInfo info = new SFProductInfo();
            info.setCode(proId);
            info.setName(item.getName());
            info.setPrice(DecimalUtil.trim(item.getPrice()));
            info.setWeight(weight);
            info.setPriceUnit(item.getUnitName());
            code = get().feedback(recognizedResult, info);
            log("学习结果，%s-%s，%s", proId, item.getName(), code.getMessage());
            if (!code.isOk()) {
                Logger.get().commit("学习失败", code.getMessage());
                LiveEventBus.get(ToastAIMsgEvent.class.getSimpleName()).post(new ToastAIMsgEvent(code.getMessage(), 0));
            }
        }
        // Cleared on every path, so each recognition can be used for feedback at most once.
        recognizedResult = null;
        return code != null && code.isOk();
    }

    @Override
    public void uploadProductList(List<? extends ProductItem> productList) {

    }

    @Override
    public boolean saveLearnResult(boolean isOk) {
        return false;
    }

    @Override
    public void onWeightParsed(float newWeight) {
        mCurWeight = newWeight;
        match(newWeight, false);
    }

    @Override
    public void onWeightKeep(float aiWeight) {
        mStable = true;
        if (hasSomething) {
            match(aiWeight, true);
        }
    }

    /**
     * Drives rounds from weight. Example for a first placement at weight 120 with an empty round
     * list: the limit is 2, count 0 schedules recognize after 50 ms and count becomes 1. Readings
     * arriving while that task is pending are dropped. If no code was found, the next reading
     * schedules another after 150 ms and count becomes 2. Later unstable readings do nothing,
     * while every stable reading still schedules one.
     */
    private synchronized void match(float weight, boolean keep) {
        if (!aiEnable())
            return;
        if (weight < WEIGHT_ACTIVE) {
            if (hasSomething) {
                hasSomething = false;
                mRoundId++;
                mRecognizeCountRound = 0;
            }
            mSame = false;
            mLastRecFlag = "null";
            // The clear event is posted only when there was something to clear. It goes out on
            // EventBus, not on the LiveEventBus channel that onRecognizeSuc uses.
            if (mRecognizedResultRound.size() > 0 || mRecognizedResult.size() > 0) {
                mRecognizedResultRound.clear();
                mRecognizedResult.clear();
                EventBus.getDefault().post(new AIScaleMatchEvent(true, mRoundId, mRecognizedResultRound, true, false));
            }
        } else {//重量>阈值范围
            hasSomething = true;
            // Stable readings bypass this check, so they can queue a recognition even while
            // another is pending.
            if (!keep && mDelayRecognizing) {//非静止 且延迟标识,放弃数据
                return;
            }
            mRecognizeLimitRound = 1;
            if (mRecognizedResultRound.size() == 0) mRecognizeLimitRound = 2;
            // Setting the count to the limit stops non-stable recognitions for the rest of this
            // round.
            if (mSkipCurAround) {
                mSkipCurAround = false;
                mRecognizeCountRound = mRecognizeLimitRound;
            } else {
                if (keep || mRecognizeCountRound < mRecognizeLimitRound) {//静止时总是识别,否则本轮识别次数未达上限才识别
                    int recCountRound = mRecognizeCountRound++;
                    mDelayRecognizing = true;
                    // The first recognition of a round waits 50 ms; later ones wait 150 ms.
                    int delay = recCountRound == 0 ? 50 : 150;
                    TaskManager.get().delay(()->{
                            recognize();
                            mDelayRecognizing = false;
                    }, delay);
                }
            }
        }
    }

    private boolean aiEnable() {
        return getAiConfig().ai_enable;
    }

    @Override
    public void skipCurAround() {
        mSkipCurAround = true;
    }

    private boolean realTime() {
        return true;
    }

    /**
     * Returns the cached settings, reloading them when more than 10 seconds have passed since the
     * last load; lastLoadConfigTime starts at 0, so the first call always reloads.
     */
    private WeighConfig getAiConfig() {
        long now = System.currentTimeMillis();
        if (now - lastLoadConfigTime > 10 * 1000) {
            mCfg = mCfg.load();
            lastLoadConfigTime = now;
        }
        return mCfg;
    }

    @Override
    public void onFloating() {
        mStable = false;
    }

    private void runOnUiThread(Runnable runnable) {
        TaskManager.get().post(runnable);
    }

    @Override
    public void unInit() {
        if (initOk) {
            Logger.get().commit("AIUnInit");
            get().release();
            initOk = false;
        }
    }

    public void pause() {
        mPause = true;
    }

    public void start() {
        mPause = false;
    }

    @Override
    public boolean aiMatch(boolean hasPro, int paramUnit, boolean activeScales) {
        return true;
    }

    /**
     * Activates with the given license string and logs the outcome; msg is not used.
     */
    public boolean active(String msg, String licenseInfo) throws Exception {
        SFActiveInfo sfActiveInfo = new SFActiveInfo();
        sfActiveInfo.licenseNo = licenseInfo;
        final SFErrorCode sfErrorCode = get().activeDevice(sfActiveInfo);
        if (sfErrorCode.isOk()) {
            Logger.get().commit("激活AI成功", sfErrorCode);
            return true;
        } else {
            Logger.get().commit("激活AI失败", sfErrorCode.getMessage());
            return false;
        }
    }

    /**
     * Reads the license info file whose path ImageProc reports; any error is logged and an empty
     * string is returned.
     */
    public String getActiveCode() {
        try {
            String licenseInfo = ImageProc.getLicenseInfoFilePathInner(App.getContext());
            return readContentByFile(licenseInfo);
        } catch (Throwable throwable) {
            Logger.get().commitErr(throwable);
            Log.e("TAG_", "ImgPc.getLicenseInfoFilePathInner error" + throwable.getMessage());
        }
        return "";
    }

    @Override
    public boolean isActive() {
        return get().checkLicense().isOk();
    }

    @Override
    public void releaseRegister() {
        get().release();
    }

    @Override
    public boolean isSoLoaded() {
        return isActive();
    }

    @Override
    public void clearLearnData() {
        get().clearAllProductFeature();
    }

    @Override
    public Bitmap getPreviewBitmap() {
        return null;
    }

    private Context getContext() {
        return App.getApp();
    }

    /**
     * Filters the result and then decides whether to publish it. It publishes when the code list
     * changed, when the round's last scheduled recognition found nothing (raising the learn alert
     * once per round), or when that last recognition finished.
     */
    private void onRecognizeSuc(SFRecognizedResult recognizedResult) {
        this.recognizedResult = recognizedResult;
        processMatchResult(recognizedResult.getMatchResults());
        this.recognizedResult.setMatchResults(mMatchResults);
        boolean alertLearn = false;
        // The count is bumped at scheduling time, so this holds only when the round's last allowed
        // scheduled recognition is the one reporting; stable-triggered extras push the count past
        // the limit.
        boolean recEnd = mRecognizeCountRound == mRecognizeLimitRound;
        if (recEnd) {
            if (mRecognizedResult.size() == 0)
                alertLearn = true;
        }
        if (alertLearn) {
            if (mRoundId == mAlertRoundId) alertLearn = false;
            else mAlertRoundId = mRoundId;
        }
        LogUtils.i("识别到商品：" + (mRecognizedResult != null && mRecognizedResult.size() > 0)
                + ",提醒用户去学习:" + alertLearn + "," + JsonUtil.toJson(recognizedResult.getMatchResults()));
        if (!mSame || alertLearn || recEnd) {
            AIScaleMatchEvent matchEvent = new AIScaleMatchEvent(true, mRoundId, mRecognizedResult, false, alertLearn);
            LiveEventBus.get(AIScaleMatchEvent.class.getSimpleName()).post(matchEvent);
        }
    }

    /**
     * Errors whose message contains "camera" go to the ShowDialog channel; all others become a
     * toast. In both cases a failed AIScaleMatchEvent with no codes is posted for the current
     * round.
     */
    private void onRecognizeErr(Throwable e) {
        log("sf_params:" + JsonUtil.toJson(get().getParam().clearDataParam));
        String errMsg = "识别异常：" + e.getMessage();
        log(errMsg);
        if (errMsg.contains("camera")) {
            LiveEventBus.get("ShowDialog").post(errMsg);
        } else {
            toast(errMsg);
        }
        LiveEventBus.get(AIScaleMatchEvent.class.getSimpleName()).post(new AIScaleMatchEvent(false, mRoundId, null, false, false));
    }

    /**
     * Takes an image from the static preview view; it returns silently if the view or image is
     * missing. SDK errors are turned into thrown exceptions so the catch block handles every
     * failure the same way, and isRecognizing is reset in finally.
     */
    private synchronized void recognize() {
        try {
            if (sfCameraView == null) {
                return;
            }
            Bitmap bitmap = sfCameraView.generateAlgoImage();
            if (bitmap == null) return;
            isRecognizing = true;
            SFRecognizedResult recognizedResult = new SFRecognizedResult();
            long now = System.currentTimeMillis();
            SFErrorCode errorCode = get().recognize(bitmap, 5, recognizedResult);
            long now2 = System.currentTimeMillis();
            long useTime = now2 - now;
            // Calls taking longer than 400 ms are logged as slow.
            if (useTime > 400) {
                LogUtils.e("识别耗时超出400ms" + useTime);
            }
            LogUtils.e("TAG_AI " + String.format("识别耗时=%d,时间戳是 %d", useTime, now2));
            if (!errorCode.isOk()) {
                String errMsg;
                if (errorCode == SFErrorCode.IMAGE_ERROR) {
                    errMsg = "比对失败-图像不符合要求，禁止识别";
                } else {
                    errMsg = "识别失败：" + errorCode.getMessage();
                }
                LogUtils.e("识别错误 " + errMsg);
                LiveEventBus.get(ToastAIMsgEvent.class.getSimpleName()).post(new ToastAIMsgEvent(errorCode.getMessage(), 0));
                throw new Exception(errMsg);
            } else {
                onRecognizeSuc(recognizedResult);
            }
        } catch (Throwable throwable) {
            // Messages containing "must be" are replaced with a hint to reset the recognition
            // area, which includes the expected CameraWrapper size.
            if (throwable.getMessage() != null && throwable.getMessage().contains("must be")) {
                throwable = new Exception("图像不符合要求，请检查识别区域是否正确并且重新设置。" + CameraWrapper.WIDTH + "*" + CameraWrapper.HEIGHT);
            }
            onRecognizeErr(throwable);
            throwable.printStackTrace();
        } finally {
            isRecognizing = false;
        }
    }

    private void toast(String msg) {
        LiveEventBus.get(ToastMsgEvent.class.getSimpleName()).post(new ToastMsgEvent("" + msg));
    }


    /**
     * Keeps candidates with a non-empty code and a score of at least MatchThreshold. It then adds
     * new codes to the round list until that list holds 5, sets mSame when the list's JSON matches
     * the previous one, and copies the list into mRecognizedResult.
     */
    private void processMatchResult(List<MatchResult> matchResults) {
        mRecognizedFeature.clear();

        mRecognizedResult.clear();
        mMatchResults.clear();
        try {
            for (MatchResult matchResult : matchResults) {
                if (matchResult == null) continue;
                if (TextUtils.isEmpty(matchResult.code)) continue;
                if (matchResult.score < MatchThreshold) continue;
                mMatchResults.add(matchResult);
            }
        } catch (Exception e) {
            // An exception here leaves mMatchResults holding whatever was added before it, and
            // processing continues with that.
            Logger.get().commit("识别异常", e.getMessage());
        }

        for (int i = 0; i < mMatchResults.size() && mRecognizedFeature.size() < 5; i++) {
            String feature = mMatchResults.get(i).code;
            if (mRecognizedResultRound.size() >= 5) break;
            // On the round's first recognition only the top 4 candidates, indices 0 to 3, are
            // considered.
            if (mRecognizeCountRound == 1) {
                if (i > 3) break;     //第一次最多取4个数据
            }
            // Codes already in the round are skipped, so repeated recognitions only add new ones.
            if (mRecognizedResultRound.contains(feature)) continue;
            else {
                mRecognizedResultRound.add(feature);
            }
        }
        log("识别结果：%s", JsonUtil.toJson(mRecognizedResultRound));

        mSame = false;
        String recFlag = JsonUtil.toJson(mRecognizedResultRound);
        // mRecognizedResult was cleared above, so this effectively requires a non-empty round list
        // whose JSON equals mLastRecFlag.
        if (mRecognizedResult.size() + mRecognizedResultRound.size() > 0 && mLastRecFlag.equals(recFlag)) {
            mSame = true;
        }
        mLastRecFlag = recFlag;

        mRecognizedResult.clear();
        mRecognizedResult.addAll(mRecognizedResultRound);
    }

    /**
     * Reads as many bytes as available() reports and decodes them as UTF-8; any exception yields
     * an empty string.
     */
    private String readContentByFile(String filePath) {
        String result = "";
        try {
            FileInputStream fis = new FileInputStream(filePath);
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            result = new String(buffer, "UTF-8");
            fis.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Joins entries with two trailing spaces each inside brackets, for example codes a and b give
     * "[a  b  ]".
     */
    private String getRecognizedResultStr(List<String> query) {
        String str = "";
        for (int i = 0; i < query.size(); i++) {
            str += query.get(i) + "  ";
        }
        return "[" + str + "]";
    }

    public void log(String format, Object... args) {
        Logger.FLog(format, args);
    }

    public void log(String msg) {
        Logger.Log("SF_AI", msg);
    }

    /**
     * Queues a task that waits 500 ms and then re-runs AIScalesUtils init, reporting task errors
     * as toasts; if queuing throws, a "restarting too often" toast is shown instead.
     */
    public void reset() {
        try {
            TaskManager.get().addTask(new Task() {
                @Override
                public void exec() {
                    sleep(500);
                    AIScalesUtils.get().init();
                }

                @Override
                public void onError(String msg) {
                    SfAI3.this.toast(msg);
                }
            });
        } catch (Exception e) {
            toast("重启过于频繁,请稍后再试!");
            Logger.get().commit(e.getMessage() + "");
        }
    }
}
