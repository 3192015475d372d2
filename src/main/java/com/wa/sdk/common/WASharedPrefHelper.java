/*
 * Wraps one private-mode SharedPreferences file with typed save and get pairs for strings, ints
 * and booleans. Instances come only from newInstance. Saves go through apply, so the new value is
 * visible to reads at once while the disk write happens later.
 */
package com.wa.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file.
 */
public final class WASharedPrefHelper {

    private final SharedPreferences mPreferences;

    private WASharedPrefHelper(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static WASharedPrefHelper newInstance(Context context, String name) {
        // MODE_PRIVATE limits the file to this app, and the same name always opens the same file.
        return new WASharedPrefHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * defaultValue comes back only when the key is absent; a key saved under another type makes
     * the getter throw ClassCastException.
     */
    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void saveInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }
}
