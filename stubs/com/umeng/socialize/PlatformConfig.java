// Stand-in for Umeng share / social sign-in (U-Share 7.x), an outside service: PlatformConfig, stores the WeChat app id/secret.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId, weixinSecret;
    public static void setWeixin(String id, String secret) { weixinId = id; weixinSecret = secret; }
    public static String getWeixinId() { return weixinId; }
}
