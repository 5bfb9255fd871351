/*
 * Carries the share inputs: the share click listeners require title and shareUrl, and imagePath is
 * an optional thumbnail URL.
 */
package com.gartetec.projectcommon.share;

import java.io.Serializable;

/**
 * 分享所需要的参数
 */
public class ShareParams implements Serializable{
    public String imagePath;

    public String title;
    /** 分享的网页地址 */
    public String shareUrl;

    public String eventId;
    public String eventParams;

}
