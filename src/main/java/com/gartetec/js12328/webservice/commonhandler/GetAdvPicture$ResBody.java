package com.gartetec.js12328.webservice.commonhandler;

import java.util.List;

/**
 * adPictureList has no default and stays null until assigned.
 */
public class GetAdvPicture$ResBody {
    /**
     * 广告图片列表
     */
    public List<GetAdvPicture$AdPicture> adPictureList;
}
