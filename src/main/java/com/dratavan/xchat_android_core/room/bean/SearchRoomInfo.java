/*
 * Carries one search result between screens as a Parcelable. writeToParcel writes the six fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * A user found by search (id, nick, gender, birth, avatar), handed back from the search screen
 * as the "searchRoomInfo" extra.
 */
@Data
public class SearchRoomInfo implements Parcelable {
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private int gender;
    private long birth;

    public SearchRoomInfo() {
    }

    /**
     * The reads must follow writeToParcel's order exactly (long, long, String, String, int, long).
     * A field added, removed or moved needs the same change in both methods, or values land in the
     * wrong fields.
     */
    protected SearchRoomInfo(Parcel in) {
        uid = in.readLong();
        erbanNo = in.readLong();
        nick = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        birth = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(erbanNo);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeLong(birth);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<SearchRoomInfo> CREATOR = new Creator<SearchRoomInfo>() {
        @Override
        public SearchRoomInfo createFromParcel(Parcel in) {
            return new SearchRoomInfo(in);
        }

        @Override
        public SearchRoomInfo[] newArray(int size) {
            return new SearchRoomInfo[size];
        }
    };
}
