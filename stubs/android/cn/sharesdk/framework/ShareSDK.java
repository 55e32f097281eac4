// Stand-in for ShareSDK (cn.sharesdk.framework, a share service; not served).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** The share platforms by name (Wechat, WechatMoments, QQ, QZone), one instance each. */
public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        return PLATFORMS.computeIfAbsent(name, Platform::new);
    }
}
