/*
 * Holds a Context and an IMMessage; Lombok generates getters, setters that return this for
 * chaining, equals, hashCode and toString.
 */
package com.dratavan.erban.h0.event;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@ToString
public class PublicChatHallAvatarClickEvent {
    private Context context;
    private IMMessage message;
}
