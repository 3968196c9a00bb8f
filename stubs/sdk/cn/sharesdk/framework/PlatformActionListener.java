// Stand-in for cn.sharesdk.framework.PlatformActionListener of the third-party sign-in SDK (not served here):
// the answers to a platform request, given on the main thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
