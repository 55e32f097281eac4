package com.dratavan.xchat_android_core.user.bean;

import java.util.List;

import lombok.Data;

/**
 * One page of a user's fans.
 */
@Data
public class FansListInfo {
    private List<FansInfo> fansList;
}
