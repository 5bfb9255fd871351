/*
 * Reads connectivity through ConnectivityManager's active network, reporting whether it is
 * connected and what kind it is. Separately, it scans the network interfaces for a local IPv4
 * address.
 */
package com.gartetec.androidcommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络状态
 */
public class NetworkUtils {

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active, and both callers treat null as
        // offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * @return "none"、"wifi"、"2g"、"3g"、"4g"，其他网络为"other"
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that is present but not connected also counts as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any type that is neither wifi nor mobile, such as ethernet, is reported as other.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "other";
        }
        switch (info.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return "2g";
        case TelephonyManager.NETWORK_TYPE_LTE:
            return "4g";
        // Every mobile subtype not listed, including unknown ones, falls through to 3g, and only
        // LTE counts as 4g, so a UMTS link gives 3g.
        default:
            return "3g";
        }
    }

    /**
     * @return 本机第一个非回环的IPv4地址，没有时为""
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped, and the first match in interface
                    // enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // On failure the error is logged and the empty string below is returned.
            Logger.error("NetworkUtils", "getIpAddress - " + e);
        }
        return "";
    }
}
