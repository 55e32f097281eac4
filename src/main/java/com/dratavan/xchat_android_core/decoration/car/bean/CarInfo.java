package com.dratavan.xchat_android_core.decoration.car.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A vehicle (room-entrance effect): an SVGA effect, or a VAP video (otherViewType 1, viewUrl).
 * using is 1 while the owner drives it; status 3 is a vehicle that may be driven.
 */
@Data
public class CarInfo implements Serializable {
    private int carId;
    private String effect;
    private String viewUrl;
    private int otherViewType;
    private int using;
    private int status;

    public CarInfo() {
    }

    public CarInfo(String effect, String viewUrl, int otherViewType) {
        this.effect = effect;
        this.viewUrl = viewUrl;
        this.otherViewType = otherViewType;
    }

    public boolean isUsing() {
        return using == 1;
    }
}
