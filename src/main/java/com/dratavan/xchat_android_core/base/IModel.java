package com.dratavan.xchat_android_core.base;

/**
 * Marks a model interface of the core layer.
 */
public interface IModel {
}
