package com.dratavan.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;

/** A monster that appeared in the room, to be hunted by gifts. */
public class MonsterInfo implements Serializable {
}
