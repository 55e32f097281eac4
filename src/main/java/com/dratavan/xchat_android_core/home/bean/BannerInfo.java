package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One banner of a carousel (/home/banner): its picture and where a tap leads (skipType with
 * skipUri).
 */
@Data
public class BannerInfo implements Serializable {
    private int bannerId;
    private String bannerName;
    private String bannerPic;
    private int skipType;
    private String skipUri;
}
