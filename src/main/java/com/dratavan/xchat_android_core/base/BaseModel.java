package com.dratavan.xchat_android_core.base;

/**
 * Common superclass of the core models.
 */
public class BaseModel implements IModel {
}
