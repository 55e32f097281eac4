package com.dratavan.xchat_android_core.initial;

import java.io.Serializable;

/**
 * The noble resource package from the app config (JSON key "nobleZip"), handed to NobleDataManager.
 */
public class NobleResourceComponent implements Serializable {
}
