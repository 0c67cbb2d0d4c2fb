/*
 * Reads an electronic scale and is deprecated. Serial data from the base class goes to
 * IDigitalScales.onDahuaScales, because brand is fixed to BRAND_DAHUA. On S2 devices it also
 * connects to a scale service and posts each reading as a SerialPortEvent on the LiveEventBus
 * channel "SerialPortEvent" while the scale is open and not paused. Zeroing and tare work only on
 * that route. close and reset stop or restart both routes.
 */
package com.torterex.kewuyou.fast.module.hardware.digitalscales;

import android.os.RemoteException;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sunmi.electronicscaleservice.ScaleCallback;
import com.sunmi.scalelibrary.ScaleManager;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.module.event.SerialPortEvent;
import com.torterex.kewuyou.fast.module.hardware.digitalscales.interfaces.IDigitalScales;

/**
 * 电子秤管理类
 */

@Deprecated
public class DigitalScalesManager extends SerialPortHelper {

    private static ScaleManager mScaleManager;
    /**
     * Static, so it gates callbacks registered by any instance; true after resetS2Scales, false
     * after stop.
     */
    private static boolean mS2ScalesOpen;
    private IDigitalScales mIDigitalScales;
    private int brand;
    private static final int BRAND_DAHUA = 1; // 大华

    /**
     * 实例化
     *
     * @param mIDigitalScales
     */
    public DigitalScalesManager(IDigitalScales mIDigitalScales) {
        this.mIDigitalScales = mIDigitalScales;
        brand = BRAND_DAHUA;

        if (App.isS2Device()) {
            resetS2Scales();
        }
    }

    @Override
    protected void onDataReceived(byte[] bytes, int size) {
        if (brand == BRAND_DAHUA) {

            // The base constructor starts reading before this field is assigned, so the check
            // covers data that arrives early.
            if (mIDigitalScales != null) {
                mIDigitalScales.onDahuaScales(bytes, size);
            }

        }
    }

    /**
     * 重量置零
     */
    public void resetZero() {

        if (App.isS2Device()) {//商米S2电子秤置零
            try {
                if (mScaleManager != null) {
                    // Does nothing before the service manager exists or after close.
                    mScaleManager.zero();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 去皮：扣除容器的重量
     */
    public void tare() {

        if (App.isS2Device()) {
            try {
                if (mScaleManager != null) {
                    mScaleManager.tare();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void close() {
        super.close();
        // Clearing mS2ScalesOpen stops service callbacks that are already registered from posting.
        stop();
    }

    private void stop() {

        mS2ScalesOpen = false;

        mScaleManager = null;
    }

    @Override
    public void reset() {
        // super.reset reopens the serial port but does not start a reader thread; open() does
        // that.
        super.reset();

        if (App.isS2Device()) {//商米S2设备重新连接电子秤
            resetS2Scales();
        }
    }

    private void resetS2Scales() {

        if (mScaleManager != null) {
            mScaleManager = null;
        }

        mScaleManager = ScaleManager.getInstance(App.getContext());

        // connectService returns before the connection is made; the flags below are set right
        // away, and readings flow once getData registers.
        mScaleManager.connectService(new ScaleManager.ScaleServiceConnection() {
            @Override
            public void onServiceConnected() {
                try {
                    mScaleManager.getData(new ScaleCallback.Stub() {
                        @Override
                        public void getData(int weight, int unit, int status) throws RemoteException {

                            if (mS2ScalesOpen && !mPause) {
                                SerialPortEvent event = new SerialPortEvent();
                                event.status = status;
                                // Weight arrives as an int and is divided by 1000, for example
                                // 1250 becomes 1.25.
                                event.setWeight(weight / 1000.0f);
                                LiveEventBus.get("SerialPortEvent").post(event);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnect() {
            }
        });

        mPause = false;
        mS2ScalesOpen = true;
    }
}
