package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/** A family (a group of users) as the profile shows it. */
@Data
public class FamilyInfo implements Serializable {
    private long familyId;
}
