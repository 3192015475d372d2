/*
 * Static helpers read the app's manifest meta-data, device identifiers, an APK channel marker, the
 * time zone and the manufacturer, and hex-encode MD5 digests. The meta-data and channel reads
 * catch their failures, log a warning, and return null or an empty string. getMD5Hex instead
 * declares NoSuchAlgorithmException to its caller.
 */
package com.wa.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.wa.sdk.core.WASdkProperties;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Device, manifest and package helpers.
 */
public final class WAUtil {

    /**
     * The application's meta-data, or null when it can't be read.
     */
    public static Bundle getMataDatasFromManifest(Context context) {
        // Every failure, including a package name that is not found, is caught here, so callers
        // only need a null check.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is itself null when the manifest declares no meta-data entries.
            return info.metaData;
        } catch (Exception e) {
            LogUtil.w("WAUtil", "meta-data not readable: " + e);
            return null;
        }
    }

    public static String getMataDataFromManifest(Context context, String key) {
        Bundle metaData = getMataDatasFromManifest(context);
        // Null covers a missing bundle, a missing key or a null value alike.
        if (metaData == null || metaData.get(key) == null) {
            return null;
        }
        // String.valueOf turns non-string entries into text; for example, an integer 5 in the
        // manifest comes back as "5".
        return String.valueOf(metaData.get(key));
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The device id here is the same value as the Android id.
     */
    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String getMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return WASdkProperties.VALUE_UNKNOWN;
        }
        return wifi.getConnectionInfo().getMacAddress();
    }

    /**
     * The channel marked by an entry META-INF/PREFIX_CHANNEL in the APK, "" when none.
     */
    public static String getChannelFromMetaInf(Context context, String prefix) {
        // For prefix "wa", an entry META-INF/wa_google yields "google". The trailing underscore in
        // the marker keeps an entry named META-INF/wagoogle from matching.
        String marker = "META-INF/" + prefix + "_";
        // sourceDir is the installed APK's path, and try-with-resources closes the zip on every
        // exit.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // Only the first matching entry, in the zip's own order, counts.
                if (name.startsWith(marker)) {
                    return name.substring(marker.length());
                }
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable APK or a broken zip ends up here and falls through to the empty
            // result.
            LogUtil.w("WAUtil", "no channel marker: " + e);
        }
        return "";
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getDeviceType() {
        return Build.MANUFACTURER;
    }

    public static String getMD5Hex(String text) throws NoSuchAlgorithmException {
        // The text is hashed as UTF-8 bytes, so the digest does not depend on the device's default
        // charset.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x pads each byte to two lower-case hex digits, and a negative byte such as -1
            // prints as "ff". The 16-byte digest therefore gives 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private WAUtil() {
    }
}
