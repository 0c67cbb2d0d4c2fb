/*
 * Adds network helpers to the inherited common helpers: a connectivity check against the
 * application context, and a lookup of the device's own IP address across all network interfaces.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.app.App;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The common helpers of module.printer.utils.CommonUtils, plus the network ones.
 */
public class CommonUtils extends com.torterex.kewuyou.fast.module.printer.utils.CommonUtils {

    public static boolean isConnected() {
        return NetCheckUtils.isNetworkAvailable(App.getContext());
    }

    /**
     * The first non-loopback address of the device, IPv4 or IPv6 as asked, or "" if none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses are scanned in the order the system lists them, and
            // the first address of the wanted family is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String host = address.getHostAddress();
                        // IPv6 link-local text can carry a scope suffix, e.g. "fe80::1%wlan0" is
                        // returned as "fe80::1".
                        int zone = host.indexOf('%');
                        return zone < 0 ? host : host.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no address matches or when the lookup throws.
        return "";
    }
}
