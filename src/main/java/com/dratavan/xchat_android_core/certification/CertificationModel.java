/*
 * Holds one process-wide certification type in an eagerly created singleton; the setter stores the
 * value as given, with no check.
 */
package com.dratavan.xchat_android_core.certification;

import com.dratavan.xchat_android_core.base.BaseModel;

/**
 * Certification settings; the app config sets the certification type.
 */
public class CertificationModel extends BaseModel {

    private static final CertificationModel INSTANCE = new CertificationModel();

    /**
     * Starts at 0 until setCertificationType is called.
     */
    private int certificationType;

    public static CertificationModel get() {
        return INSTANCE;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }
}
