/*
 * Serializable holder for a page's share settings: an on/off flag, share parameters and text.
 */
package com.gartetec.js12328.hybrid;

import com.gartetec.projectcommon.share.ShareParams;

import java.io.Serializable;

/**
 * 页面分享信息
 */
public class ShareInfo implements Serializable {

    public boolean enabled;
    /** 分享内容 */
    public ShareParams shareParams;
    public String content;
}
