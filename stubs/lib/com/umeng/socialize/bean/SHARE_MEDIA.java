// Stand-in for Umeng's SHARE_MEDIA (not served): the share targets the project names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, MORE
}
