/*
 * Event carrying one flag, which the constructor sets.
 */
package com.dratavan.xchat_android_core.gift.event;

import lombok.Data;

/**
 * desc   : 是否停止豪华座驾播放
 */
@Data
public class HideCarEffectEvent {
    public HideCarEffectEvent(boolean isHide) {
        this.isHide = isHide;
    }

    /**
     * Lombok exposes this field as isHide() and setHide().
     */
    private boolean isHide;
}
