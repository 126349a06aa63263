package com.umeng.socialize.bean;

/** Stand-in for Umeng's SHARE_MEDIA: the share platforms the app lists. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, WEIXIN_FAVORITE
}
