/*
 * Keeps the signed-in user's details and the chosen exam targets and categories in one private
 * preferences file. Each public save/get pair maps one key constant to a typed helper. Every
 * helper finds the file through BaseApplication.getInstance(), so none may run before
 * attachBaseContext has set that instance. Writes use apply(), which returns at once and writes to
 * disk in the background, while later reads in the process already see the new value. A key never
 * written reads as 0, "" or false, and callers cannot tell that apart from a stored value.
 */
package com.radish.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.radish.baselibrary.base.BaseApplication;

/**
 * The signed-in user and the chosen exam target, kept in the app's preferences. Ints default to 0,
 * Strings to "", booleans to false.
 */
public class SharedPreferencesHelper {

    /**
     * Changing this name, or any key below, leaves data already stored under the old name unread.
     */
    private static final String FILE_NAME = "radish_preferences";

    /**
     * Each key is written and read with one type only; reading a stored key with a different type
     * throws ClassCastException.
     */
    private static final String USER_ID = "userId";
    private static final String TOKEN = "token";
    /**
     * QQ and WECHAT hold ints, not strings.
     */
    private static final String QQ = "qq";
    private static final String WECHAT = "wechat";
    /**
     * Three current target slots, each an id and a name under separate keys.
     */
    private static final String TARGET_ID_1 = "targetId1";
    private static final String TARGET_ID_2 = "targetId2";
    private static final String TARGET_ID_3 = "targetId3";
    /**
     * The LAST_ keys are a separate set of three slots; nothing in this class copies the current
     * slots into them.
     */
    private static final String LAST_TARGET_ID_1 = "lastTargetId1";
    private static final String LAST_TARGET_ID_2 = "lastTargetId2";
    private static final String LAST_TARGET_ID_3 = "lastTargetId3";
    private static final String CATEGORY_ID_1 = "categoryId1";
    private static final String CATEGORY_ID_2 = "categoryId2";
    private static final String TRIALSPEECH_CATEGORY_ID_1 = "trialspeechCategoryId1";
    private static final String TRIALSPEECH_CATEGORY_ID_2 = "trialspeechCategoryId2";
    private static final String USER_PHONE = "userPhone";
    private static final String USER_NAME = "userName";
    private static final String USER_IMG = "userImg";
    private static final String TARGET_NAME_1 = "targetName1";
    private static final String TARGET_NAME_2 = "targetName2";
    private static final String TARGET_NAME_3 = "targetName3";
    private static final String LAST_TARGET_NAME_1 = "lastTargetName1";
    private static final String LAST_TARGET_NAME_2 = "lastTargetName2";
    private static final String LAST_TARGET_NAME_3 = "lastTargetName3";
    private static final String EXAM_GOALS = "examGoals";
    private static final String CATEGORY_NAME_1 = "categoryName1";
    private static final String CATEGORY_NAME_2 = "categoryName2";
    private static final String TRIALSPEECH_CATEGORY_NAME_1 = "trialspeechCategoryName1";
    private static final String TRIALSPEECH_CATEGORY_NAME_2 = "trialspeechCategoryName2";
    private static final String USER_PWD = "userPwd";
    private static final String FIRST_AGREEMENT = "firstAgreement";
    private static final String TARGET_CHANGED = "targetChanged";
    private static final String TYPE_ENTITY = "typeEntity";

    /**
     * Looked up on every call; the platform returns the same instance for the same file name, so
     * this costs only a lookup.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each put opens its own editor and applies it at once. Saving an id and then a name is
     * therefore two separate writes, not one atomic change.
     */
    private static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * 0 is both the default and a storable value, so getUserId() returning 0 may mean no user was
     * saved.
     */
    private static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    /**
     * Saving null removes the key, so the next read returns "".
     */
    private static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return sp().getString(key, "");
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * false when unset, so a flag reads false until it is saved as true.
     */
    private static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * Signs out: the token and the user id are removed.
     */
    public static void clearTokenAndUserId() {
        // Both removals share one editor, so they are applied together. Name, phone, picture,
        // targets and categories all stay stored.
        sp().edit().remove(TOKEN).remove(USER_ID).apply();
    }

    public static void saveUserId(int value) {
        putInt(USER_ID, value);
    }

    public static int getUserId() {
        return getInt(USER_ID);
    }

    public static void saveToken(String value) {
        putString(TOKEN, value);
    }

    public static String getToken() {
        return getString(TOKEN);
    }

    public static void saveUserPhone(String value) {
        putString(USER_PHONE, value);
    }

    public static String getUserPhone() {
        return getString(USER_PHONE);
    }

    public static void saveUserPwd(String value) {
        putString(USER_PWD, value);
    }

    public static void saveUserName(String value) {
        putString(USER_NAME, value);
    }

    public static String getUserName() {
        return getString(USER_NAME);
    }

    public static void saveUserImg(String value) {
        putString(USER_IMG, value);
    }

    public static String getUserImg() {
        return getString(USER_IMG);
    }

    /**
     * Stored as an int under QQ; a key of the same name written as a String elsewhere would make
     * this read throw.
     */
    public static void saveQq(int value) {
        putInt(QQ, value);
    }

    public static int getQq() {
        return getInt(QQ);
    }

    public static void saveWechat(int value) {
        putInt(WECHAT, value);
    }

    public static int getWechat() {
        return getInt(WECHAT);
    }

    /**
     * Id and name of a slot are saved independently. A caller changing a target must save both, or
     * the slot holds a mix of old and new.
     */
    public static void saveTargetId1(int value) {
        putInt(TARGET_ID_1, value);
    }

    public static int getTargetId1() {
        return getInt(TARGET_ID_1);
    }

    public static void saveTargetName1(String value) {
        putString(TARGET_NAME_1, value);
    }

    public static String getTargetName1() {
        return getString(TARGET_NAME_1);
    }

    public static void saveTargetId2(int value) {
        putInt(TARGET_ID_2, value);
    }

    public static int getTargetId2() {
        return getInt(TARGET_ID_2);
    }

    public static void saveTargetName2(String value) {
        putString(TARGET_NAME_2, value);
    }

    public static String getTargetName2() {
        return getString(TARGET_NAME_2);
    }

    public static void saveTargetId3(int value) {
        putInt(TARGET_ID_3, value);
    }

    public static int getTargetId3() {
        return getInt(TARGET_ID_3);
    }

    public static void saveTargetName3(String value) {
        putString(TARGET_NAME_3, value);
    }

    public static String getTargetName3() {
        return getString(TARGET_NAME_3);
    }

    /**
     * The last-target slots follow the same id/name pattern as slots 1 to 3 above, under their own
     * keys.
     */
    public static void saveLastTargetId1(int value) {
        putInt(LAST_TARGET_ID_1, value);
    }

    public static int getLastTargetId1() {
        return getInt(LAST_TARGET_ID_1);
    }

    public static void saveLastTargetName1(String value) {
        putString(LAST_TARGET_NAME_1, value);
    }

    public static String getLastTargetName1() {
        return getString(LAST_TARGET_NAME_1);
    }

    public static void saveLastTargetId2(int value) {
        putInt(LAST_TARGET_ID_2, value);
    }

    public static int getLastTargetId2() {
        return getInt(LAST_TARGET_ID_2);
    }

    public static void saveLastTargetName2(String value) {
        putString(LAST_TARGET_NAME_2, value);
    }

    public static String getLastTargetName2() {
        return getString(LAST_TARGET_NAME_2);
    }

    public static void saveLastTargetId3(int value) {
        putInt(LAST_TARGET_ID_3, value);
    }

    public static int getLastTargetId3() {
        return getInt(LAST_TARGET_ID_3);
    }

    public static void saveLastTargetName3(String value) {
        putString(LAST_TARGET_NAME_3, value);
    }

    public static String getLastTargetName3() {
        return getString(LAST_TARGET_NAME_3);
    }

    /**
     * Kept as one string; any structure inside it is the caller's to build and parse.
     */
    public static void saveExamGoals(String value) {
        putString(EXAM_GOALS, value);
    }

    public static String getExamGoals() {
        return getString(EXAM_GOALS);
    }

    /**
     * The two category slots and the two trialspeech category slots below follow the same id/name
     * pattern as the targets.
     */
    public static void saveCategoryId1(int value) {
        putInt(CATEGORY_ID_1, value);
    }

    public static int getCategoryId1() {
        return getInt(CATEGORY_ID_1);
    }

    public static void saveCategoryName1(String value) {
        putString(CATEGORY_NAME_1, value);
    }

    public static String getCategoryName1() {
        return getString(CATEGORY_NAME_1);
    }

    public static void saveCategoryId2(int value) {
        putInt(CATEGORY_ID_2, value);
    }

    public static int getCategoryId2() {
        return getInt(CATEGORY_ID_2);
    }

    public static void saveCategoryName2(String value) {
        putString(CATEGORY_NAME_2, value);
    }

    public static String getCategoryName2() {
        return getString(CATEGORY_NAME_2);
    }

    public static void saveTrialspeechCategoryId1(int value) {
        putInt(TRIALSPEECH_CATEGORY_ID_1, value);
    }

    public static int getTrialspeechCategoryId1() {
        return getInt(TRIALSPEECH_CATEGORY_ID_1);
    }

    public static void saveTrialspeechCategoryName1(String value) {
        putString(TRIALSPEECH_CATEGORY_NAME_1, value);
    }

    public static String getTrialspeechCategoryName1() {
        return getString(TRIALSPEECH_CATEGORY_NAME_1);
    }

    public static void saveTrialspeechCategoryId2(int value) {
        putInt(TRIALSPEECH_CATEGORY_ID_2, value);
    }

    public static int getTrialspeechCategoryId2() {
        return getInt(TRIALSPEECH_CATEGORY_ID_2);
    }

    public static void saveTrialspeechCategoryName2(String value) {
        putString(TRIALSPEECH_CATEGORY_NAME_2, value);
    }

    public static String getTrialspeechCategoryName2() {
        return getString(TRIALSPEECH_CATEGORY_NAME_2);
    }

    /**
     * Unset reads as false, so a fresh install counts as not agreed until this is saved as true.
     */
    public static void saveFirstAgreement(boolean agreed) {
        putBoolean(FIRST_AGREEMENT, agreed);
    }

    public static boolean getFirstAgreement() {
        return getBoolean(FIRST_AGREEMENT);
    }

    public static void saveTargetChanged(boolean changed) {
        putBoolean(TARGET_CHANGED, changed);
    }

    /**
     * Stores the JSON of every exam type (the name is the one the app calls).
     */
    public static void saveTypeEntity(String json) {
        // The whole JSON text is stored as one string with no parsing here.
        putString(TYPE_ENTITY, json);
    }

    /**
     * When nothing was saved this returns "", which is not valid JSON, so a caller parsing it must
     * check for empty first.
     */
    public static String getTypeEntity() {
        return getString(TYPE_ENTITY);
    }
}
