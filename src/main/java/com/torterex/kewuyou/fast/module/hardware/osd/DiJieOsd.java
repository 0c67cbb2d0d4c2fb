/*
 * Drives an on-screen display through the OsdMiddleware SDK at the stored IP and fixed port 6605,
 * drawing text at position (10, 10). init stores the IP and starts the SDK, while setIP only
 * stores it. An SDK return value of 1 counts as success, and content operations report OK or ERROR
 * through an optional Callback.
 */
package com.torterex.kewuyou.fast.module.hardware.osd;

import android.text.TextUtils;
import android.util.Log;

import cn.ke51.osdmiddleware.OsdMiddleware;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Logger;

public class DiJieOsd implements OsdDevice {
    private String mIP;
    private int x = 10;
    private int y = 10;
    private OsdMiddleware mMiddleware = new OsdMiddleware();

    @Override
    public boolean init(String IP) {
        Log.i("AFTER_OSD_INIT_RESULT", String.valueOf(IP));

        // A null IP returns false without touching the SDK or the stored IP.
        if (IP == null) {
            return false;
        }

        this.mIP = IP;
        int ret = mMiddleware.initSDK(mIP, port());
        Log.i("OSD_INIT_RESULT", ret + "");

        return ret == 1;
    }

    @Override
    public boolean setIP(String IP) {
        this.mIP = IP;
        return true;
    }

    @Override
    public void exit() {
        mMiddleware.exitSDK();
    }

    @Override
    public boolean setLineNum(int lineNum) {
        int ret = mMiddleware.setOsdDisplayLineNum(lineNum);
        Logger.get().commit("DJ_OSD_RESULT_SET_LINE_NUM", ret);
        return ret == 1;
    }

    @Override
    public void setContent(String content, boolean clear, Callback result) throws Exception {
        if (clear) {
            mMiddleware.clear(mIP, port(), App.getSn());
        }

        // The 200 ms pause runs even when no clear was requested, and it blocks the calling
        // thread.
        sleep(200);

        int ret = 0;
        // Empty content is not sent, so ret stays 0 and the callback gets ERROR. The length passed
        // is the GB2312 byte count, which is two bytes per Chinese character.
        if (!TextUtils.isEmpty(content)) {
            ret = mMiddleware.set(mIP, port(), content, content.getBytes("GB2312").length, x, y, (short) 1, "");
        }
        Logger.get().commit("DJ_OSD_RESULT_SET_CONTENT", ret);
        if (result != null) {
            result.complete(ret == 1 ? OsdResult.OK : OsdResult.ERROR);
        }
    }

    public void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearContent(Callback result) {
        int ret = mMiddleware.clear(mIP, port(), App.getSn());
        if (result != null) {
            result.complete(ret == 1 ? OsdResult.OK : OsdResult.ERROR);
        }
    }

    @Override
    public int port() {
        return 6605;
    }


    @Override
    public boolean enable() {
        // Needs both the SDK's global enable flag and a non-empty IP.
        return OsdMiddleware.enable && !TextUtils.isEmpty(mIP);
    }
}
