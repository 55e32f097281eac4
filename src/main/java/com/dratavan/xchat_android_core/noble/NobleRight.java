package com.dratavan.xchat_android_core.noble;

import java.io.Serializable;

import lombok.Data;

/**
 * One noble privilege, as listed in the app config: the rank it belongs to and its badge image.
 */
@Data
public class NobleRight implements Serializable {
    private int level;
    private String badge;
}
