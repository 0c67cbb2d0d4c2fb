/*
 * Checks the network on each run by requesting a fixed address and timing the round trip in
 * milliseconds. It then posts a NetCheckedEvent with the result; on any exception it reports false
 * with a delay of 0.
 */
package com.torterex.kewuyou.fast.module.check;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;

import java.util.TimerTask;

import okhttp3.Request;

public class CheckTimerTask extends TimerTask {
    @Override
    public void run() {
        boolean netOk;
        long delay;
        try {
            long start = System.currentTimeMillis();
            Request.Builder builder = new Request.Builder()
                    .url("http://223.5.5.5");
            Request request = builder.build();
            // OkHttp's execute returns a response for any HTTP status and throws only when the
            // request cannot complete, so any reply counts as reachable. Closing the response
            // frees its connection.
            HttpRequest.getClient().newCall(request).execute().close();
            netOk = true;
            delay = System.currentTimeMillis() - start;
        } catch (Exception e) {
            e.printStackTrace();
            netOk = false;
            delay = 0;
        }
        // Kept in a separate try so a failure while posting the event does not propagate out of
        // run.
        try {
            NetCheckedEvent event = new NetCheckedEvent(netOk, delay);
            LiveEventBus.get("NetCheckedEvent").post(event);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
