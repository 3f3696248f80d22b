/*
 * Wraps the app's default SharedPreferences to persist login state, tokens, the user profile and
 * transfer data under the key constants below. The static sharedInstance methods build a fresh
 * wrapper on every call and overwrite the shared field, so callers always get a new object that
 * still reads the same preference file. Writes use commit(), which finishes the disk write before
 * save returns. Missing string keys read back as "empty", missing booleans as false and missing
 * longs as -1.
 */
package com.melrazo.melrazo.utility.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melrazo.melrazo.model.response.ProfileModel;
import com.google.gson.Gson;

public class SPE {
    public static final String IS_LOGIN = "islogin";
    public static final String USER_PHONE_NUMBER = "userphonenumber";
    public static final String PROFILE_MODEL = "profilemodel";
    public static final String USER_ID = "userid";
    public static final String SERVICE_ACCESS_TOKEN = "serviceaccesstoken";
    public static final String SERVICE_REFRESH_TOKEN = "servicerefreshtoken";
    public static final String TRANSFER_REF = "transferref";
    public static final String SUPPORT_URL = "support_url";
    public static final String DIAL_CODE = "dial_code";

    private SharedPreferences preferences;

    public static SPE sharedInstance = null;

    /**
     * Each call replaces any earlier sharedInstance rather than reusing it.
     */
    public static SPE sharedInstance(AppCompatActivity activity){
        sharedInstance = new SPE(activity);
        return sharedInstance;
    }

    public static SPE sharedInstance(Context context){
        sharedInstance = new SPE(context);
        return sharedInstance;
    }

    public static void clearSharedInstance(){
        sharedInstance = null;
    }

    public SPE(AppCompatActivity activity){
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public SPE(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Every save opens its own editor, so several saves in a row are separate commits, each
     * blocking on disk I/O.
     */
    public void save(String key, boolean value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void save(String key, String value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void save(String key, int value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void save(String key, long value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }


    //profile model functions
    public void saveProfileModel(String key, ProfileModel value){
        SharedPreferences.Editor editor = preferences.edit();
        // The profile is stored as Gson JSON under PROFILE_MODEL, which is the key getProfileModel
        // reads.
        editor.putString(PROFILE_MODEL, new Gson().toJson(value));
        editor.commit();
    }

    public ProfileModel getProfileModel(){
        Gson gson = new Gson();
        // "empty" is the sentinel for an absent profile, and this method maps it to null.
        String json = preferences.getString(PROFILE_MODEL, "empty");
        if (!json.equals("empty")) {
            return gson.fromJson(json, ProfileModel.class);
        }else {
            return null;
        }
    }



    /**
     * Callers must treat the returned "empty" as "not set"; it is never null.
     */
    public String getString(String key){
        return preferences.getString(key, "empty");
    }

    public boolean getBool(String key){
        return preferences.getBoolean(key, false);
    }

    public long getLong(String key){
        return preferences.getLong(key, -1);
    }

    /**
     * Passing null to putString removes the key in SharedPreferences, so afterwards getString
     * returns "empty" for these keys.
     */
    public void logout(){
        save(SPE.IS_LOGIN, false);
        save(SPE.SERVICE_ACCESS_TOKEN,null);
        save(SPE.USER_PHONE_NUMBER,null);
        save(SPE.USER_ID,null);
        // Only a stored value of exactly "" skips the removal; an absent key reads as "empty" and
        // is removed again without harm.
        if (!getString(SPE.TRANSFER_REF).equalsIgnoreCase("")){
            save(SPE.TRANSFER_REF,null);
        }

    }
}
