/*
 * Fixed int ids for binding variables, numbered upward from 0 in alphabetical order of their
 * names. The order is case-sensitive, so upper-case names sort before lower-case ones.
 */
package com.dratavan.erban;

/** Binding-variable ids: the variable table of {@link DataBinderMapperImpl}. */
public class BR {
    /**
     * Id 0 is reserved for _all; the named variables start at 1.
     */
    public static final int _all = 0;
    public static final int attentionInfo = 1;
    public static final int bannerInfo = 2;
    public static final int carInfo = 3;
    public static final int click = 4;
    public static final int cpEntity = 5;
    public static final int customize_enable = 6;
    public static final int duration = 7;
    public static final int gameInfo = 8;
    public static final int giftBean = 9;
    public static final int hasAnimationEffect = 10;
    public static final int headWearInfo = 11;
    public static final int inviteData = 12;
    public static final int isExper = 13;
    public static final int item = 14;
    public static final int ktvModel = 15;
    public static final int ktvRoomInfo = 16;
    public static final int memberInfo = 17;
    public static final int monsterInfo = 18;
    public static final int musicInfo = 19;
    public static final int pageType = 20;
    public static final int palyState = 21;
    public static final int position = 22;
    public static final int recordState = 23;
    public static final int roomInfo = 24;
    public static final int select_position = 25;
    public static final int tagInfo = 26;
    public static final int teamInfo = 27;
    public static final int transactionRecordInfo = 28;
    public static final int user = 29;
    public static final int userInfo = 30;
    /**
     * viewModel (31) and viewmodel (32) differ only in case and are two separate ids.
     */
    public static final int viewModel = 31;
    public static final int viewmodel = 32;
}
