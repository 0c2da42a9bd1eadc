/*
 * Process-wide wrapper around the private SharedPreferences file gk_sp, reached through
 * getInstance. init must run before any other call. Until then every getter returns its default,
 * with null for getString, and every put is silently dropped.
 */
package com.veltadex.pregnant.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore
{

    public static final String TAG = PreferenceStore.class.getSimpleName();
    /**
     * Created once in init and reused, so every put commits through this same editor.
     */
    private SharedPreferences.Editor editor;
    private boolean initialized;
    private SharedPreferences preferences;



    public String getString(String key)
    {
        String ret = null;
        if (initialized)
            ret = preferences.getString(key, null);
        return ret;
    }

    /**
     * Calling init again replaces the cached editor.
     */
    public void init(Context context)
    {
        preferences = context.getSharedPreferences("gk_sp", Context.MODE_PRIVATE);
        editor = preferences.edit();
        initialized = true;
    }

    public void putFloat(String key, float value)
    {
        if (initialized)
        {
            editor.putFloat(key, value);
            // Each put commits at once, writing synchronously on the calling thread before
            // returning.
            editor.commit();
        }
    }

    public void putInt(String s, int i)
    {
        if (initialized)
        {
            editor.putInt(s, i);
            editor.commit();
        }
    }

    public void putString(String key, String str)
    {
        if (initialized)
        {
            editor.putString(key, str);
            editor.commit();
        }
    }

    public void putBoolean(String key, boolean value)
    {
        if (initialized)
        {
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public int getInt(String key, int intDefault)
    {
        int ret = intDefault;
        if (initialized)
            ret = preferences.getInt(key, intDefault);
        return ret;
    }

    public String getStringWithDefault(String key, String strDefault)
    {
        String ret = strDefault;
        if (initialized)
            ret = preferences.getString(key, strDefault);
        return ret;
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        boolean ret = defaultValue;
        if (initialized)
            ret = preferences.getBoolean(key, defaultValue);
        return ret;
    }

    private PreferenceStore()
    {
        initialized = false;
    }

    /**
     * The byte argument is ignored; the call just runs the private constructor, so
     * PreferencesHolder can create the instance.
     */
    PreferenceStore(byte b)
    {
        this();
    }

    /**
     * Returns the holder's single instance, which is created on first access to PreferencesHolder.
     */
    public static PreferenceStore getInstance()
    {
        return PreferencesHolder.instance;
    }
}
