// Stand-in for cn.sharesdk.framework.Platform of the third-party sign-in SDK (not served here; the sign-in
// services are not rebuilt): showUser authorises the account a test set with ShareSDK.setTestAccount and
// answers onComplete(ACTION_USER_INFOR) with it, else answers onError; answers are posted to the main looper
// as the real service answers asynchronously.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    /** The action of showUser. */
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private volatile boolean authorized;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The authorised account. */
    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return authorized;
    }

    /** Forgets the authorised account. */
    public void removeAccount(boolean removeCookie) {
        authorized = false;
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true: sign in through the web page rather than the platform's app (no difference here). */
    public void SSOSetting(boolean disable) {
    }

    /** Authorises (if needed) and fetches the user's profile; account null means the authorised user. */
    public void showUser(String account) {
        final PlatformActionListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, String> testAccount = ShareSDK.testAccount(name);
            if (testAccount == null) {
                if (target != null) {
                    target.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + ": no account authorised"));
                }
                return;
            }
            db.putAll(testAccount);
            authorized = true;
            if (target != null) {
                target.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(testAccount));
            }
        });
    }
}
