package com.dratavan.xchat_android_core.noble;

import java.io.Serializable;

/**
 * One noble privilege, as listed in the app config.
 */
public class NobleRight implements Serializable {
}
