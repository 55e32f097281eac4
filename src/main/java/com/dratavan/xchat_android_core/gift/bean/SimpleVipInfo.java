/*
 * Value holder whose Lombok @Data adds accessors and equality for VIP icon, name and level.
 */
package com.dratavan.xchat_android_core.gift.bean;

import lombok.Data;

@Data
public class SimpleVipInfo {
    private String vipIcon; //vip图标
    private String vipName; //vip等级名称
    private int vipLevel; //vip等级
}
