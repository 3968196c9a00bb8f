// Stand-in for cn.sharesdk.framework.ShareSDK of the third-party sign-in SDK (not served here; the outside
// sign-in services are not rebuilt). No account is authorised on any platform unless a test sets one:
//
//   ShareSDK.setTestAccount(String platformName, String token, String userId, String userName,
//                           String unionid, String icon, String gender)
//       platformName is QQ.NAME ("QQ") or Wechat.NAME ("Wechat"); gender is "m", "f" or null. From then on
//       showUser on that platform authorises this account and answers onComplete; without one it answers
//       onError. Platform.removeAccount forgets the authorisation, not the test account.
//   ShareSDK.clearTestAccounts()
//       forgets every test account and every authorisation.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, Map<String, String>> testAccounts = new HashMap<>();

    private ShareSDK() {
    }

    /** The platform named name (QQ.NAME or Wechat.NAME; null for any other), the same object on every call. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Test hook: the account the platform named platformName authorises on its next showUser. */
    public static synchronized void setTestAccount(String platformName, String token, String userId, String userName,
                                                   String unionid, String icon, String gender) {
        Map<String, String> account = new HashMap<>();
        account.put(PlatformDb.KEY_TOKEN, token);
        account.put(PlatformDb.KEY_USER_ID, userId);
        account.put(PlatformDb.KEY_USER_NAME, userName);
        account.put(PlatformDb.KEY_UNIONID, unionid);
        account.put(PlatformDb.KEY_USER_ICON, icon);
        account.put(PlatformDb.KEY_USER_GENDER, gender);
        testAccounts.put(platformName, account);
    }

    /** Test hook: forgets every test account and every authorisation. */
    public static synchronized void clearTestAccounts() {
        testAccounts.clear();
        for (Platform platform : platforms.values()) {
            platform.removeAccount(true);
        }
    }

    static synchronized Map<String, String> testAccount(String platformName) {
        Map<String, String> account = testAccounts.get(platformName);
        return account == null ? null : new HashMap<>(account);
    }
}
