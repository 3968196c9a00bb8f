// Stand-in for com.mob.MobSDK of the third-party sign-in SDK (not served here): the SDK's start-up calls.
// They only record their arguments; the sign-in stand-in (cn.sharesdk.framework.ShareSDK) needs neither.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    private MobSDK() {
    }

    /** Records whether the user accepted the privacy policy; callback (null at the call site) is not called. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }
}
