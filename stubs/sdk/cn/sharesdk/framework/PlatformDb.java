// Stand-in for cn.sharesdk.framework.PlatformDb of the third-party sign-in SDK (not served here):
// the authorised account of a platform (all null while none is authorised). See ShareSDK for the test hook.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    static final String KEY_TOKEN = "token";
    static final String KEY_USER_ID = "userID";
    static final String KEY_USER_NAME = "nickname";
    static final String KEY_UNIONID = "unionid";
    static final String KEY_USER_ICON = "icon";
    static final String KEY_USER_GENDER = "gender";

    private final Map<String, String> values = new HashMap<>();

    PlatformDb() {
    }

    /** The value stored under key ("unionid", "token", "userID", "nickname", "icon", "gender"). */
    public synchronized String get(String key) {
        return values.get(key);
    }

    public String getToken() {
        return get(KEY_TOKEN);
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }

    public String getUserName() {
        return get(KEY_USER_NAME);
    }

    public String getUserIcon() {
        return get(KEY_USER_ICON);
    }

    /** "m", "f" or null. */
    public String getUserGender() {
        return get(KEY_USER_GENDER);
    }

    synchronized void putAll(Map<String, String> account) {
        values.clear();
        values.putAll(account);
    }

    synchronized void clear() {
        values.clear();
    }
}
