package com.dratavan.xchat_android_core.family.model;

/**
 * The login user's family. Families are not served yet, so no family is held and getMyFamily is null.
 */
public class FamilyModel {

    private static final FamilyModel INSTANCE = new FamilyModel();

    private Object myFamily;

    public static FamilyModel Instance() {
        return INSTANCE;
    }

    /** The family the login user belongs to, or null when he has none. */
    public Object getMyFamily() {
        return myFamily;
    }
}
