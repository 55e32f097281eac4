// Stand-in for ShareSDK (cn.sharesdk.framework, a share service; not served).
package cn.sharesdk.framework;

import java.util.HashMap;

/** How a platform's action ended. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
