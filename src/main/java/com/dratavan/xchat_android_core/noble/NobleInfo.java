package com.dratavan.xchat_android_core.noble;

import java.io.Serializable;

import lombok.Data;

/**
 * A user's noble rank; level 0 is none.
 */
@Data
public class NobleInfo implements Serializable {
    private int level;
}
