/*
 * Stand-in for the Umeng share platforms (com.umeng.socialize.bean.SHARE_MEDIA).
 * Own code, written from the callers in this project.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four of Umeng's platforms exist here.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
