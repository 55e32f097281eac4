package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.community.bean.WorldDynamicBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The server's whole reply for a user's profile page: code 200 and the page's data.
 */
@Data
public class UserDetailInfo implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    /** The profile page: the room the user owns (0 for none), their posts and private photos. */
    @Data
    public static class DataBean implements Serializable {
        private long roomUid;
        private List<WorldDynamicBean> dynamicInfo;
        private List<PrivatePhotoBean> privatePhoto;

        /** A private photo; review while it waits for approval. */
        @Data
        public static class PrivatePhotoBean implements Serializable {
            private long pid;
            private String photoUrl;
            private boolean review;
        }
    }
}
