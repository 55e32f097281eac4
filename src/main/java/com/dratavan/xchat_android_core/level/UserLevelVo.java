package com.dratavan.xchat_android_core.level;

import java.io.Serializable;

import lombok.Data;

/**
 * A user's wealth (exper) and charm levels: each level's number and its badge image.
 */
@Data
public class UserLevelVo implements Serializable {
    private int experLevelSeq;
    private String experUrl;
    public int charmLevelSeq;
    private String charmUrl;
}
