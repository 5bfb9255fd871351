/*
 * Reads and writes string-encoded values in one named SharedPreferences file through a single
 * shared instance that keeps an in-memory cache. The constructor fills the cache with every stored
 * entry. Getters read the file only when the cached value is missing or empty, then keep the
 * result. Typed puts convert values to strings and stage them in a pending map. Nothing reaches
 * the file or the cache until commit succeeds, so reads before commit still return the old values.
 */
package com.gartetec.androidcommon.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 带内存缓存的 SharedPreferences 读写工具
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PreferenceHelper {

    private static PreferenceHelper instance = null;
    /**
     * Shared by every getInstance call; only creation is guarded, and the maps below are plain
     * HashMaps.
     */
    private static Object lock = new Object();

    /**
     * Holds decoded string values keyed like the preference file, so typed getters parse from this
     * map.
     */
    private final Map<String, String> cache = new HashMap<>();
    /**
     * Staged values, already converted to strings, waiting for commit; a later put on the same key
     * replaces the earlier one.
     */
    private final Map<String, String> pendingWrites = new HashMap<>();
    private final Map<String, String> pendingRemovals = new HashMap<>();

    private Context context;
    private String prefsName;

    private PreferenceHelper(Context ctx, String prefsName) {
        this.context = ctx.getApplicationContext();
        this.prefsName = prefsName;

        // loadAll runs inside the constructor, so the cache starts with every entry the file holds
        // at creation time.
        this.cache.putAll(this.loadAll());
    }

    /**
     * 单例模式
     *
     * @param prefsName 存放sharepreference文件名
     */
    public static PreferenceHelper getInstance(Context context, String prefsName) {
        // Only the first call creates the instance; later calls return it unchanged, even when
        // they pass a different context or file name.
        synchronized (lock) {
            if (instance == null) {
                instance = new PreferenceHelper(context, prefsName);
            }
        }

        return instance;
    }

    /**
     * Hook-style passthroughs: loading, encoding and decoding currently return their input, so
     * stored strings equal cached strings.
     */
    private Map<String, String> processLoaded(Map<String, String> values) {
        return values;
    }

    /**
     * encode String value to String to be persisted
     *
     * @param loadedValue String value to be encoded
     * @return encoded String value to be persisted
     */
    private String encodeValue(String loadedValue) {
        return loadedValue;
    }

    /**
     * decode String persisted value to String value
     *
     * @param persistedValue persisted String value to be decoded
     * @return decoded String value
     */
    private String decodeValue(String persistedValue) {
        return persistedValue;
    }

    private SharedPreferences getPrefs() {
        int currentAPIVersion = android.os.Build.VERSION.SDK_INT;

        // From Honeycomb on the file is opened in multi-process mode, so other processes' writes
        // can be seen; older versions open it private.
        return context.getSharedPreferences(prefsName, currentAPIVersion >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        // An empty cached string counts as absent. For example, a stored "" is read from the file
        // again on every call, and the default is used when the key is missing.
        if (TextUtils.isEmpty(cache.get(key))) {
            String value = getPrefs().getString(key, defValue.toString());
            value = decodeValue(value);
            cache.put(key, value);
        }

        // Boolean.valueOf gives false for any text other than "true" in any case, so a corrupt
        // value reads as false.
        return Boolean.valueOf(cache.get(key));
    }

    public Integer getInteger(String key, Integer defValue) {
        if (TextUtils.isEmpty(cache.get(key))) {
            String value = getPrefs().getString(key, defValue.toString());
            value = decodeValue(value);
            cache.put(key, value);
        }

        // Integer.valueOf throws NumberFormatException if the stored text is not a valid int, such
        // as a value written by putLong that is too large.
        return Integer.valueOf(cache.get(key));
    }

    public Long getLong(String key, Long defValue) {
        if (TextUtils.isEmpty(cache.get(key))) {
            String value = getPrefs().getString(key, defValue.toString());
            value = decodeValue(value);
            cache.put(key, value);
        }

        return Long.valueOf(cache.get(key));
    }

    public String getString(String key) {
        if (TextUtils.isEmpty(cache.get(key))) {
            String value = getPrefs().getString(key, "");
            value = decodeValue(value);
            cache.put(key, value);
        }
        return cache.get(key);
    }

    public String getString(String key, String defValue) {
        if (TextUtils.isEmpty(cache.get(key))) {
            String value = getPrefs().getString(key, defValue);
            value = decodeValue(value);
            cache.put(key, value);
        }
        return cache.get(key);
    }

    protected Map<String, String> loadAll() {
        //noinspection unchecked
        return processLoaded((Map<String, String>) getPrefs().getAll());
    }

    public PreferenceHelper putBoolean(String key, Boolean value) {
        // Staged only: the cache and file stay unchanged, so getBoolean on this key still returns
        // the old value until commit.
        pendingWrites.put(key, value.toString());
        return this;
    }

    public PreferenceHelper putInteger(String key, Integer value) {
        pendingWrites.put(key, value.toString());
        return this;
    }

    public PreferenceHelper putLong(String key, Long value) {
        pendingWrites.put(key, value.toString());
        return this;
    }

    public PreferenceHelper putString(String key, String value) {
        pendingWrites.put(key, value);
        return this;
    }

    public PreferenceHelper put(String key, String value) {
        return putString(key, value);
    }

    public PreferenceHelper put(String key, int value) {
        return putInteger(key, value);
    }

    public PreferenceHelper put(String key, long value) {
        return putLong(key, value);
    }

    public PreferenceHelper put(String key, boolean value) {
        return putBoolean(key, value);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public int get(String key, int defValue) {
        return getInteger(key, defValue);
    }

    public long get(String key, long defValue) {
        return getLong(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public void commit() {
        // With nothing staged, commit returns without opening an editor or touching the file.
        boolean changed = pendingWrites.size() > 0 || pendingRemovals.size() > 0;

        if (changed) {
            SharedPreferences.Editor editor = getEditor();

            for (String key : pendingWrites.keySet()) {
                editor.putString(key, encodeValue(pendingWrites.get(key)));
            }

            for (String key : pendingRemovals.keySet()) {
                editor.remove(key);
            }

            // Writes synchronously and reports success. Writes are applied before removals within
            // one editor, so a key in both maps ends up removed.
            boolean commitSuccess = editor.commit();

            // On failure the pending maps are kept, so the next commit retries the same changes,
            // and the cache keeps the old values.
            if (commitSuccess) {
                for (String key : pendingWrites.keySet()) {
                    cache.put(key, pendingWrites.get(key));
                }

                for (String key : pendingRemovals.keySet()) {
                    cache.remove(key);
                }

                pendingWrites.clear();
                pendingRemovals.clear();
            }
        }
    }
}
