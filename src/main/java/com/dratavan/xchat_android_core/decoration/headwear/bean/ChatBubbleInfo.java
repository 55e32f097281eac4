package com.dratavan.xchat_android_core.decoration.headwear.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A chat bubble the user owns; hasUsed is true while it is worn.
 */
@Data
public class ChatBubbleInfo implements Serializable {
    private String bubbleId;
    private String name;
    private boolean hasUsed;
}
