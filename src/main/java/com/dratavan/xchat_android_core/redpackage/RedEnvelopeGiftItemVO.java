package com.dratavan.xchat_android_core.redpackage;

import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

import lombok.Data;

/**
 * A gift of a gift red packet's share, and how many.
 */
@Data
public class RedEnvelopeGiftItemVO {
    private GiftInfo giftVo;
    private int giftNum;
}
