/*
 * Wraps one private SharedPreferences file, named by prefKey, with typed getters and with setters
 * that skip nulls and commit each write synchronously.
 */
package com.valmetor.partner.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    Context context;

    public PreferenceHelper(Context context, String prefKey){
        this.context = context;
        preferences= context.getSharedPreferences(prefKey, Context .MODE_PRIVATE);
        editor=preferences.edit();
    }

    public void putString(String key, String value) {
        // A null value is ignored rather than removing the key, so the stored value stays as it
        // was.
        if(value!=null) {
            editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public void putInteger(String key, Integer value) {
        if(value!=null) {
            editor = preferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public void putBoolean(String key, Boolean value) {
        if(value!=null) {
            editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public String getString(String key) {
        // A missing key reads back as null here, false from getBoolean and 0 from getInt, so a
        // stored 0 or false can't be told apart from an absent key.
        String value=preferences.getString(key, null);
        return value;
    }

    public boolean getBoolean(String key) {
        boolean value=preferences.getBoolean(key,false);
        return value;
    }
    public int getInt(String key) {
        int value=preferences.getInt(key,0);
        return value;
    }

    public void clearAll() {
        editor = preferences.edit();
        preferences.getAll().clear();
        // editor.clear followed by commit removes every key in this preference file.
        editor.clear();
        editor.commit();
    }
}
