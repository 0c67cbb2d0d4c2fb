/*
 * Inert device: enable() returns false, so OsdManager skips every call it guards with enable().
 * Content and clear do nothing, the setters report success, and init returns whether shop config
 * enables this device.
 */
package com.torterex.kewuyou.fast.module.hardware.osd;

import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

public class SunmiOsd implements OsdDevice {

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public int port() {
        return 0;
    }

    @Override
    public boolean setLineNum(int lineNum) {
        return true;
    }

    @Override
    public boolean init(String ip) {
        return ShopConfUtils.get().enableSunmiOsd();
    }

    @Override
    public boolean setIP(String IP) {
        return true;
    }

    @Override
    public void setContent(String content, boolean refresh, Callback cb) throws Exception {

    }

    @Override
    public void clearContent(Callback cb) throws Exception {

    }

    @Override
    public void exit() {

    }

}
