/*
 * Checks connectivity in two ways. isNetworkAvailable asks ConnectivityManager whether any network
 * is connected, and the ping overloads run the system ping command and treat exit status 0 as
 * reachable. The shorter ping overloads fill in a default host, one packet and a timeout of 2.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetCheckUtils {

    /**
     * 判断网络是否可用
     *
     * @param context Context对象
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service means no network is reported.
        if (cm == null) return false;

        @SuppressWarnings("deprecation")
        NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
        if (networkInfo != null && networkInfo.length > 0) {
            for (int i = 0; i < networkInfo.length; i++) {
                // One CONNECTED entry is enough; an empty or null array yields false.
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    //判断是否能连通外网
    public static boolean ping() {
        return ping("223.5.5.5");
    }

    public static boolean ping(String domainName) {
        return ping(domainName, 1, 2);
    }

    public static boolean ping(String ipAddress, int pingTimes, int timeOut) {
        //-c发送数据包的次数
        //-w超时
        String pingCmd = String.format("ping -c %s -w %s %s", pingTimes, timeOut, ipAddress);
        Runtime r = Runtime.getRuntime();
        Process p = null;
        try {
            p = r.exec(pingCmd);
            // Blocks the calling thread until ping exits, and the output is read only afterwards,
            // so callers should keep this off the main thread.
            int status = p.waitFor();
            InputStream is = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuffer buffer = new StringBuffer();
            while ((line = in.readLine()) != null) buffer.append(line);

            System.out.println("ping result:" + buffer.toString());
            return status == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (p != null) p.destroy();
        }
    }
}
