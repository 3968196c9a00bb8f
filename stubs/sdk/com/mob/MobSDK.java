// Stand-in for com.mob.MobSDK of the third-party sign-in SDK (not served here): the SDK's start-up calls.
// They do nothing: the sign-in stand-in (cn.sharesdk.framework.ShareSDK) needs neither.
package com.mob;

import android.content.Context;

public class MobSDK {

    private MobSDK() {
    }

    /** Whether the user accepted the privacy policy; callback (null at the call site) is not called. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }

    public static void init(Context context) {
    }
}
