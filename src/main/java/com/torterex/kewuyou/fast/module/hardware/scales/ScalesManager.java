/*
 * Holds one process-wide scale driver, chosen at startup, and forwards every scale operation to
 * it. get builds the single instance on first use, and its constructor runs initScales. A saved
 * scale brand picks a linker first, then the device model is tried, then the brand again, and if
 * nothing matched a default linker is used. Listeners registered through addWatcher live in one
 * list that is handed to the driver as the same object, so the driver sees later additions and
 * removals. reset rebuilds the driver from the current config and reattaches that list, so callers
 * need not register again.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子秤管理类
 */

public class ScalesManager {

    /**
     * The active driver. The forwarding methods use it without a null check, relying on initScales
     * ending with a fallback assignment when no branch matched.
     */
    DigitalScales   mScales;
    private static ScalesManager ourInstance;
    private List<WeightParsedListener> mWatcherList;

    public static ScalesManager get() {
        if (ourInstance == null) {
            ourInstance = new ScalesManager();
        }
        return ourInstance;
    }


    /**
     * Chooses the driver in three passes. First, a saved brand that is non-empty and not one of
     * the two excluded values wins if it matches a case, and the method returns at once. Next, the
     * device checks are tried in order and the first true one decides. Only for an unrecognized
     * device is the brand switch run again. The chosen class name is then logged.
     */
    private void initScales() {
        WeighConfig weighConfig = (WeighConfig) new WeighConfig().load();
        String scale_brand = weighConfig.scale_brand;

        if (!TextUtils.isEmpty(scale_brand) &&
                !scale_brand.equals("一体秤") &&
                !scale_brand.equals("未选择")) {
            //按配置
            switch (scale_brand) {
                case "大华":
                    mScales = new DaHuaScalesLinker();
                    break;
                case "中崎":
                    mScales = new ZqScalesLinker();
                    break;
                case "顶尖":
                    mScales = new DJOs2ScalesLinker();
                    break;
                case "佰伦斯":
                    mScales = new BaiLunSiScalesLinker();
                    break;
                default:
                    break;
            }
            // A brand string that matches no case leaves mScales null, so control falls through to
            // the device checks instead of returning.
            if (mScales != null) {
                return;
            }
        }

        //按设备型号
        if (App.isS2Device()) {
            mScales = new S2ScalesLinker();
        } else if (App.isQhDevice()) {
            mScales = new QhScalesLinker();
        } else if (App.isLfDevice()) {
            mScales = new LongflyScalesLinker();
        }else if (App.isDJDevice()){
            mScales = new TP655ScalesLinker();
        }else if (App.isTPSC1BDevice()){
            mScales = new TPC1BScalesLinker();
        }else if (App.isTPS655Device()){
            mScales = new TP655ScalesLinker();
        } else if (App.isZkS50Device()) {
            mScales = new WintecScalesLinker();
        } else if (App.isEheDevice()) {
            mScales = new EheScalesLinker();
        } else if (App.isHsDevice()) {
            mScales = new DJScalesLinker();
        } else {
            //按配置
            switch (scale_brand) {
                case "大华":
                    mScales = new DaHuaScalesLinker();
                    break;
                case "中崎":
                    mScales = new ZqScalesLinker();
                    break;
                case "顶尖":
                    mScales = new DJOs2ScalesLinker();
                    break;
                case "佰伦斯":
                    mScales = new BaiLunSiScalesLinker();
                    break;
                default:
                    break;
            }
        }
        // Ensures a driver exists even when neither the brand nor the device matched anything.
        if (mScales == null) {
            mScales = new DaHuaScalesLinker();
        }
        Logger.get().commit("SCALE_INIT ", mScales.getClass().getSimpleName());
    }

    private ScalesManager() {
        initScales();
    }

    /**
     * Skips listeners already in the list (compared with equals), so adding the same listener
     * twice registers it once. The list object itself is then passed to the driver.
     */
    public void addWatcher(WeightParsedListener... watchers) {
        if (mWatcherList == null) {
            mWatcherList = new ArrayList<>();
        }
        for (WeightParsedListener listener : watchers) {
            if (!mWatcherList.contains(listener)) {
                mWatcherList.add(listener);
            }
        }
        mScales.setWatcher(mWatcherList);
    }

    /**
     * A null listener is ignored. Removing an unregistered one leaves the list unchanged, and the
     * driver is re-sent the list, which is still null if addWatcher was never called.
     */
    public void removeWatcher(WeightParsedListener listener) {
        if (listener == null) return;
        if (mWatcherList != null) {
            mWatcherList.remove(listener);
        }
        mScales.setWatcher(mWatcherList);
    }

    /**
     * Exceptions from the driver's open are printed and swallowed, so a failed open still returns
     * this for chaining. Use isRunning to learn whether it worked.
     */
    public ScalesManager open() {
        try {
            mScales.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void pause() {
        mScales.pause();
    }

    public void close() {
        mScales.close();
    }

    /**
     * Unlike close, this also empties the shared watcher list, which detaches every registered
     * listener from the driver.
     */
    public void destroy() {
        close();
        if (mWatcherList != null) {
            mWatcherList.clear();
        }
        mScales.setWatcher(mWatcherList);
    }

    public boolean isRunning() {
        return mScales.isRunning();
    }

    /**
     * Closes and drops the old driver, then re-reads the config through initScales so a changed
     * brand takes effect. It reattaches the existing watchers and opens the new driver.
     */
    public void reset() {
        if (mScales != null) {
            mScales.close();
            mScales = null;
        }
        initScales();
        mScales.setWatcher(mWatcherList);
        open();
    }

    public void keep() {
        mScales.keep();
    }

    public void zero() {
        mScales.zero();
    }

    public void tare() {
        mScales.tare();
    }

    public boolean isWeighKeep() {
        return mScales.isWeighKeep();
    }

    public void resetWeighKeep() {
        mScales.resetWeighKeep();
    }

    /**
     * Divides a weight by the grams in one unit of the given name. For example, 1500 with "kg"
     * gives 1500 / 1000 = 1.5, with "斤" gives 1500 / 500 = 3, and with "两" gives 1500 / 50 = 30.
     * An empty or null unit returns the weight unchanged.
     */
    public static float getWeightByUnit(float weight, String unit) {
        if (TextUtils.isEmpty(unit)) return weight;

        float dif = 1.0F;
        if (unit.equals("千克") || unit.equals("公斤") || unit.equalsIgnoreCase("kg")) {
            dif = 1000.0F;
        } else if ("斤".equals(unit) || "500g".equals(unit) || "500G".equals(unit) || "500克".equals(unit)) {
            dif = 500.0F;
        } else if ("两".equals(unit)) {
            dif = 50.0F;
        } else if ("克".equals(unit) || unit.equalsIgnoreCase("g")) {
            dif = 1.0F;
        } else {
            // 未知单位
            return dif;
        }

        return weight / dif;
    }
}
