// Stand-in for Umeng share / social sign-in (U-Share 7.x), an outside service: bean.SHARE_MEDIA, the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE }
