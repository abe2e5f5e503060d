/*
 * Holds one SharedPreferences object, created once by the subclass hook during construction, and
 * maps each caller's ChangeListener to a platform listener so that the same object can later be
 * unregistered. Every read and write goes through that object, and edit() hands out a raw Editor
 * for batched changes.
 */
package com.qm.game.core.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Wraps one SharedPreferences file chosen by the subclass. The put* and remove methods write
 * asynchronously with apply() and report nothing. The commit* methods block and return whether the
 * write succeeded.
 */
public abstract class BasePreferences {
    protected Context context;
    /**
     * The platform needs the identical listener object to unregister it, and it does not strongly
     * reference registered listeners, so the wrapper must be kept here.
     */
    private HashMap<ChangeListener, SharedPreferences.OnSharedPreferenceChangeListener> listeners;

    private SharedPreferences preferences;

    public interface ChangeListener {
        void onChanged(BasePreferences preferences, String key);
    }

    public BasePreferences(Context context) {
        this.context = context;
        listeners = new HashMap<>();
        // Called from this constructor, so the hook runs before subclass constructor bodies and
        // non-constant field initializers; it can rely only on context, assigned above.
        preferences = createPreferences();
    }

    protected abstract SharedPreferences createPreferences();

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void addListener(ChangeListener listener) {
        // Adding the same listener again reuses its wrapper, so the platform sees one object and
        // keeps a single registration.
        if (!listeners.containsKey(listener)) {
            synchronized (listeners) {
                // each registered wrapper forwards changes to its own listener only
                listeners.put(listener, (sharedPreferences, key) -> listener.onChanged(BasePreferences.this, key));
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(listeners.get(listener));
    }

    public void removeListener(ChangeListener listener) {
        // Listeners that were never added are ignored; once removed, a listener can be added again
        // and gets a new wrapper.
        if (listeners.containsKey(listener)) {
            synchronized (listeners) {
                SharedPreferences.OnSharedPreferenceChangeListener onChangeListener = listeners.get(listener);
                if (onChangeListener != null) {
                    preferences.unregisterOnSharedPreferenceChangeListener(onChangeListener);
                    listeners.remove(listener);
                }
            }
        }
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Blocks until the write reaches storage and returns false if it fails.
     */
    public boolean commitString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean commitInt(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean commitBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * value is unboxed, so passing null throws NullPointerException.
     */
    public void putLong(String key, Long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean commitLong(String key, Long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    /**
     * defValue is unboxed before the lookup, so a null default throws NullPointerException even
     * when the key exists.
     */
    public Long getLong(String key, Long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();

    }

    public boolean commitFloat(String key, float value) {
        return preferences.edit().putFloat(key, value).commit();
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean commitRemove(String key) {
        return preferences.edit().remove(key).commit();
    }


    /**
     * Nothing is saved until the caller calls apply or commit on the returned Editor.
     */
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }


}
