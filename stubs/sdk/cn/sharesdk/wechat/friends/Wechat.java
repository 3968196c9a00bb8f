// Stand-in for cn.sharesdk.wechat.friends.Wechat of the third-party sign-in SDK (not served here):
// the WeChat platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
