/*
 * Stores a phone number, a password and a remember-me flag in one private preferences file, and
 * holds two request and result codes.
 */
package com.caltavo.questionbank.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.radish.baselibrary.base.BaseApplication;

public class SpUtils {

    public static final String KEY_ACCOUNT_PASSWORD = "ACCOUNT_PASSWORD";
    /**
     * Opened when the class loads, so BaseApplication must be set up before any member of this
     * class is used.
     */
    private static SharedPreferences sp = BaseApplication.getInstance()
            .getSharedPreferences(KEY_ACCOUNT_PASSWORD, Context.MODE_PRIVATE);

    public static final String KEY_USER_PHONE = "key_userPhone";
    public static void saveUserPhone(String msg) {
        sp.edit().putString(KEY_USER_PHONE, msg).apply();
    }

    public static String getUserPhone() {
        // Returns an empty string when nothing is saved; getIsRemember likewise returns false by
        // default.
        return sp.getString(KEY_USER_PHONE, "");
    }

    public static final String KEY_USER_PWD = "key_userPwd";

    public static void saveUserPwd(String msg) {
        sp.edit().putString(KEY_USER_PWD, msg).apply();
    }

    public static String getUserPwd() {
        return sp.getString(KEY_USER_PWD, "");
    }

    public static final String KEY_IS_REMEMBER = "key_is_remember";

    public static void saveIsRemember(boolean msg) {
        sp.edit().putBoolean(KEY_IS_REMEMBER, msg).apply();
    }

    public static boolean getIsRemember() {
        return sp.getBoolean(KEY_IS_REMEMBER, false);
    }

    public static final int REQUEST_EXAM_TARGET = 101;
    public static final int RESULT_EXAM_GOALS = 100;

    public static void clearAccountPwd(){
        // Clears every key in this file, the phone number and remember flag included, not only the
        // password.
        sp.edit().clear().apply();
    }

}
