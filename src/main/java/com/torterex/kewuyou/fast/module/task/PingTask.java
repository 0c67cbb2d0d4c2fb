/*
 * Checks that a host is reachable: exec throws when ip is empty or NetCheckUtils.ping returns
 * false, and returns normally otherwise.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.NetCheckUtils;

public class PingTask extends Task {

    private String ip;

    public PingTask(String ip, TaskListener listener) {
        super(listener);
        this.ip = ip;
    }

    @Override
    public void exec() throws Exception {
        if(TextUtils.isEmpty(ip)) throw new Exception("ip不能为空");
        if(!NetCheckUtils.ping(ip)) throw new Exception("无法连接至"+ip);
    }
}
