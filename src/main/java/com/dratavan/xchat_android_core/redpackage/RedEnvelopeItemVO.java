package com.dratavan.xchat_android_core.redpackage;

import java.util.List;

import lombok.Data;

/**
 * One opening of a red packet: who opened it, when (ms), the diamonds it gave and, for a gift red
 * packet, the gifts.
 */
@Data
public class RedEnvelopeItemVO {
    private UserVO userVO;
    private long createTime;
    private String amount;
    private List<RedEnvelopeGiftItemVO> redEnvelopeGiftItemVOs;

    /** The user who opened it. */
    @Data
    public static class UserVO {
        private long uid;
        private String nick;
        private String avatar;
    }
}
