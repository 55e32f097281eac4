/*
 * Holds, in one interface with no methods, the string keys that name statistics events across
 * login, the home tabs, rooms, the mini world, check-in, halls, mentoring and the games. Every
 * field is a compile-time String constant, and Java makes every interface field public, static and
 * final whether or not those words are written. Callers read a key as StatisticsProtocol.NAME or
 * inherit them all by implementing the interface. The value, not the field name, is the text a
 * caller passes on, and the two often differ in wording, separator and case. No state and no call
 * order are involved.
 */
package com.dratavan.xchat_android_core.statistic.protocol;

/**
 * 程序统计事件定义接口
 */

public interface StatisticsProtocol {
    /**
     * Fields in this first block omit public static final, yet they behave exactly like the
     * explicitly marked fields further down. Because each is a constant expression, javac copies
     * the literal into every class that reads it, so a changed value reaches a caller only after
     * that caller is recompiled. Nothing here checks that values are distinct: two fields with the
     * same text would compile and could not be told apart once recorded.
     */
    String EVENT_APP_LAUNCH = "app_launch";
    /**
     * Values follow no single style. This one is camelCase while its neighbours are lowercase, and
     * later groups use hyphens or mixed case. Keep each value exactly as written, because the text
     * itself is the event key and a changed separator or letter case yields a different key.
     */
    String EVENT_ENTERROOM = "enterRoom";
    String EVENT_OPENROOM = "openRoom";
    String EVENT_SEARCH = "search";
    String EVENT_MESSAGE = "message";
    String EVENT_COMPLETE = "complete";

    /**
     * The suffix makes this key distinct from EVENT_APP_LAUNCH above, so anything keyed on the
     * string counts the two apart even though both names speak of launching.
     */
    String APP_LAUNCH_GH = "app_launch_gh";
    /**
     * There is one constant per login entry point, for the QQ, WX and phone buttons and the phone
     * register button. A caller picks the key that matches the button pressed, so each route keeps
     * its own count.
     */
    String EVENT_LOGIN_QQ_CLICK = "login_qq_click";
    String EVENT_LOGIN_WX_CLICK = "login_wx_click";
    String EVENT_LOGIN_PHONE_CLICK = "login_phone_click";
    String EVENT_LOGIN_PHONE_REGISTER_CLICK = "login_phone register_click";

    /**
     * Despite the _CLICK suffix on the field names, neither of these two values contains click.
     * Search call sites by the field name and recorded data by the value.
     */
    String EVENT_LOGIN_FAILED_CLICK = "login_failed";
    String EVENT_LOGIN_REGISTRATION_FAILED_CLICK = "login_registration_failed";
    String EVENT_LOGIN_REPARI_SUCCESS_CLICK = "login_repari_success_click";
    // 绑定手机跳过
    String LOGIN_BINDING_PHONE_SKIP = "binding_phone_skip";

    /**
     * 一键登录
     */
    public static final String EVENT_ONE_CLICK_LOGIN = "one_click_login";
    /**
     * The outcome and change-id keys extend the base one_click_login value with a suffix. The
     * attempt and each result therefore stay separate keys that share one prefix, and each must be
     * sent on its own.
     */
    public static final String EVENT_ONE_CLICK_LOGIN_SUCCEED = "one_click_login_succeed";
    public static final String EVENT_ONE_CLICK_LOGIN_FAILED = "one_click_login_failed";
    public static final String EVENT_ONE_CLICK_LOGIN_CHANGE_ID = "one_click_login_change_id";

    /*****************************************推荐&&发现*************************************************/
    // 首页四个tab点击
    public static final String EVENT_HOME_FIRST_TAB = "home_first_tab";  // 推荐
    /**
     * The four tab keys are parallel, one per home tab, all with the home_ prefix and the _tab
     * suffix. The first one says first rather than naming the tab's content, so look it up by
     * value, not by guessing from the caption.
     */
    public static final String EVENT_HOME_FIND_TAB = "home_find_tab";    // 发现
    public static final String EVENT_HOME_MESSAGE_TAB = "home_message_tab";  // 首页-消息-tab按钮
    public static final String EVENT_HOME_MINE_TAB = "home_mine_tab";    // 我的


    // banner
    public static final String EVENT_HOME_BANNER_CLICK = "home_banner";

    // 首页下拉刷新
    public static final String EVENT_HOME_DROP_REFRESH = "home-drop-refresh";

    // 大哥大姐推荐模块
    public static final String EVENT_HOME_RANK_CLICK = "home_rank";

    // 大家都在玩
    public static final String EVENT_HOME_SOUND_MATCHING = "home-sound-matching";//声音配对
    /**
     * Field names and values diverge in this group: EVENT_HOME_MINI_WORLD holds home-little-world.
     * The whole block uses hyphens, while the tab keys above use underscores, so a search for an
     * underscore form misses these keys.
     */
    public static final String EVENT_HOME_GODDESS_OF_HARMONY = "home-goddess-of-harmony";//和谐女神
    public static final String EVENT_HOME_MINI_WORLD = "home-little-world";//迷你世界
    public static final String EVENT_HOME_CHAT_NUMBER_OF_POINTS = "home-chat-number-of-points";//口水话点数
    public static final String EVENT_HOME_LOBBY_CHAT = "home-lobby-chat";//大厅口水
    /**
     * These two homepage_ keys switch back to underscores inside an otherwise hyphenated group.
     * The separator is part of the key and cannot be normalised without creating new keys.
     */
    public static final String EVENT_HOME_PAGE_PERSONAL_PAGE = "homepage_personal_page";//个人页面跟转人数
    public static final String EVENT_HOME_PAGE_HOOK_UP = "homepage_hook_up";//勾搭成功人数
    public static final String EVENT_HOME_VOICE_PARTY = "home-voice-party";//声音派对
    public static final String EVENT_HOME_TEST = "home-test";//测试投放模块
    public static final String EVENT_HOME_SMALL_GAME = "home-small-game";//小游戏
    /**
     * This is the last hyphenated home- key of the group. The shake key that follows returns to
     * underscores with home_push_inquire.
     */
    public static final String EVENT_HOME_PAGE_PRIVATE = "home-page-private";//找一个人聊天室
    // 摇一摇
    public static final String EVENT_HOME_PUSH_INQUIRE = "home_push_inquire";

    // 数据上报
    public static final String EVENT_HOME_USER_LIST_WATCH_GAMES = "home-user-list-watch-games";//观战人数
    /**
     * Together with the watch-games key just above, this is one of two counters for the user list:
     * one for watching and one for stepping into a room. Both keep the home-user-list- prefix, so
     * they sort and filter together by prefix.
     */
    public static final String EVENT_HOME_USER_LIST_STEP_INTO_ROOM = "home-user-list-step-into-room";//踏入房间人数


    /**
     * 动态
     **/
    // 广场页面广场Tab点击
    public static final String EVENT_SQUARE_DONG_TAI_CLICK = "squaredongtai";
    // 广场页面推荐Tab点击
    public static final String EVENT_SQUARE_DONGTAI_TJ_HJ_CLICK = "squaredongtai_TJ_HT";
    // 广场页面关注Tab点击
    public static final String EVENT_SQUARE_DONGTAI_FOLLOW_CLICK = "squaredongtai_follow";
    // 广场页面最新Tab点击
    public static final String EVENT_SQUARE_DONGTAI_NEW_CLICK = "squaredongtai_new";
    //首页动态
    public static final String EVENT_HOME_SCREEN_DONG_TAI_CLICK = "home_screendongtai";

    /**
     * 新手引导
     **/
    public static final String EVENT_INFORMATION_RANDOM_AVATAR = "information_random_avatar";//随机头像点击率
    /**
     * The random avatar and random name keys share the information_random_ prefix and differ only
     * in their last segment, so each guide button keeps its own key.
     */
    public static final String EVENT_INFORMATION_RANDOM_NAME = "information_random_name";//随机昵称点击率
    /**
     * This key is grouped with the new-user guide, but its value holds popup_newUser_reward with a
     * camelCase segment. A case-sensitive search for new_user or newuser will not match it.
     */
    public static final String EVENT_ROOM_POPUP_NEW_USER_REWARD = "popup_newUser_reward";//新手弹窗

    /**
     * 迷你世界
     **/
    //搜索世界
    public static final String EVENT_MINI_WORLD_SQUARE_SEARCH_WORLD = "world-square-search-world";
    //查看世界
    public static final String EVENT_MINI_WORLD_SQUARE_INTO_WORLD = "world-square-into-world";
    //查看更多推荐
    public static final String EVENT_MINI_WORLD_SQUARE_FIND_WORLD_MORE = "world-square-find-world-more";
    // 创建派对
    public static final String EVENT_MINI_WORLD_CREATE_PARTY = "world-page-create-party";
    // 加入派对
    public static final String EVENT_MINI_WORLD_JOIN_PARTY = "world-page-join-party";
    // 修改派对名称
    public static final String EVENT_MINI_WORLD_MODIFY_PARTY_NAME = "world-page-modify-party-name";
    // 加入群聊
    public static final String EVENT_MINI_WORLD_PAGE_ADD_GROUP_CHAT = "world-page-enter-group-chat";
    // 点击群聊
    public static final String EVENT_MINI_WORLD_PAGE_CLICK_GROUP_CHAT = "world-page-click-group-chat";
    // 解散世界
    public static final String EVENT_MINI_WORLD_PAGE_DISSOLUTION_WORLD = "world-page-dissolution-world";
    // 编辑资料
    public static final String EVENT_MINI_WORLD_PAGE_EDIT_DATA = "world-page-edit-data";
    // 进入世界
    public static final String EVENT_MINI_WORLD_PAGE_ENTER_WORLD = "world-page-enter-world";
    // 退出世界
    public static final String EVENT_MINI_WORLD_PAGE_EXIT_WORLD = "world-page-exit-world";
    // 邀请成员
    public static final String EVENT_MINI_WORLD_PAGE_INVITATION_MEMBERS = "world-page-invitation-members";
    // 邀请好友
    public static final String EVENT_MINI_WORLD_PAGE_INVITE_FRIENDS = "world-page-invite-friends";
    // 加入世界
    public static final String EVENT_MINI_WORLD_PAGE_JOIN_WORLD = "world-page-join-world";
    // 无消息
    public static final String EVENT_MINI_WORLD_PAGE_NO_MESSAGE = "world-page-no-message";
    // 移除成员
    public static final String EVENT_MINI_WORLD_PAGE_REMOVE_MEMBERS = "world-page-remove-members";
    // 举报世界
    public static final String EVENT_MINI_WORLD_PAGE_REPORTING_WORLD = "world-page-reporting-world";


    // 世界页进入派对
    public static final String EVENT_WORLD_PAGE_ENTER_PARTY = "world_page_enter_party";
    /**
     * The _b twin is the base value plus a suffix. It is a separate key, so each caller chooses
     * which of the pair to send, and the count for one never includes the other.
     */
    public static final String EVENT_WORLD_PAGE_ENTER_PARTY_B = "world_page_enter_party_b";

    // 世界页进入群聊 进入世界
    public static final String EVENT_WORLD_PAGE_ENTER_GROUP_CHAT = "world_page_enter_group_chat";
    /**
     * The group-chat entry follows the same base-plus-_b pattern as the party entry above. It also
     * differs from the hyphenated world-page-enter-group-chat key in the mini world block, which
     * uses another separator and is a different key.
     */
    public static final String EVENT_WORLD_PAGE_ENTER_GROUP_CHAT_B = "world_page_enter_group_chat_b";
    // 跳过
    public static final String EVENT_MINI_WORLD_PAGE_TALK_ABOUT_NEXT_TIME = "world-page-talk-next-time";
    // 查看成员列表
    public static final String EVENT_MINI_WORLD_PAGE_VIEW_MEMBERS_LIST = "world-page-view-members-list";
    // 世界笔记
    public static final String EVENT_MINI_WORLD_PAGE_WORLD_NOTES = "world-page-world-notes";

    /**
     * The square world keys use underscores and the square_ prefix, unlike the hyphenated
     * world-square- group above. Similar actions, such as choosing or joining a world, therefore
     * have several distinct keys depending on the screen that sends them.
     */
    public static final String EVENT_SQUARE_CHOOSE_WORLD = "square_choose_world";// 广场选择世界
    /**
     * Joining a world from the square is separate from world-page-join-world and
     * room-join-the-world. Pick the key that matches the screen, not just the action.
     */
    public static final String EVENT_SQUARE_JOIN_WORLD = "square_join_world";// 广场加入世界
    /**
     * The two recommendation keys share the square_recommend_ prefix and split only on the final
     * word, world or follow.
     */
    public static final String EVENT_SQUARE_RECOMMEND_WORLD = "square_recommend_world";// 推荐查看更多
    public static final String EVENT_SQUARE_RECOMMEND_FOLLOW = "square_recommend_follow";// 推荐关注


    /**
     * The plain world-view key and its _b twin on the next line carry identical text up to the
     * suffix, so a prefix match on the plain value also matches the twin.
     */
    public static final String EVENT_WORLD_VIEW_WORLD_PAGE = "world_view_wolrd_page";
    public static final String EVENT_WORLD_VIEW_WORLD_PAGE_B = "world_view_wolrd_page_b";

    //除我的页面  进入世界页 点击编辑资料  跳过
    public static final String EVENT_MINI_WORLD_EDITING_TOPICS = "world-page-editing-topics";

    //我的页面 推荐世界
    public static final String EVENT_MINI_WORLD_PLAZA_JOINED_FIND_WORLD = "world-plaza-joined-find-world";

    //我的页面  进入世界页 点击 查看更多
    public static final String EVENT_MINI_WORLD_PLAZA_JOINED_MORE = "world-plaza-joined-more";

    // 世界页 放弃按钮
    public static final String EVENT_WORLD_GIVE_UP = "world_give_up";

    // 返回取消
    public static final String EVENT_WORD_RETURN_CANCEL = "word_return_cancel";


    /**
     * 广场推荐
     **/
    public static final String EVENT_FOLLOW_OWNER_FROM_ROOM = "room-focus-on-homeowner";//关注房主
    /**
     * The room- prefix marks these keys as sent from inside a room. They are separate from the
     * world-page keys for the same actions on other screens, so in-room follows and joins stay
     * apart.
     */
    public static final String EVENT_JOIN_MINI_WORLD_FROM_ROOM = "room-join-the-world";//加入世界
    /**
     * Returning to the world from a room completes this trio of hyphenated room- keys.
     */
    public static final String EVENT_MINI_WORLD_ROOM_BACK_TO_WORLD = "room-back-to-world";//返回世界


    // 进入一个房间
    public static final String EVENT_INTO_ROOM_CLICK = "intoroom";
    // 声音页进入直播间
    public static final String EVENT_HOME_INTO_DBRUK_CLICK = "DBRUK_intoroom";
    // 精彩快乐页进入直播间
    public static final String EVENT_HOME_INTO_JYKL_ROOM_CLICK = "JYKL_intoroom";
    // 靓茶酒馆页进入直播间
    public static final String EVENT_HOME_INTO_LTJY_ROOM_CLICK = "LTJY_intoroom";
    // 同城附近页进入直播间
    public static final String EVENT_HOME_INTO_TJFJ_ROOM_CLICK = "TJFJ_intoroom";


    // 首页进入一个房间
    public static final String EVENT_HOME_INTO_CHAT_ROOM_CLICK = "home_intochatroom";
    // 首页进入我关注的一个房间
    public static final String EVENT_HOME_INTO_FOLLOW_ROOM_CLICK = "home_intofollowroom";
    // 个人页进入我关注的一个房间
    public static final String EVENT_ME_INTO_FOLLOW_ROOM_CLICK = "me_intofollowroom";
    // 首页进入同城一个房间
    public static final String EVENT_HOME_INTO_TJ_ROOM_CLICK = "home_intoTJroom";
    // 首页进入我的房间
    public static final String EVENT_HOME_INTO_MY_ROOM_CLICK = "home_intomyroom";
    // 个人页首页进入我的房间
    public static final String EVENT_ME_INTO_MY_ROOM_CLICK = "me_intomyroom";
    // 我的房间
    public static final String EVENT_HOME_MY_ROOM_CLICK = "home_my_room_click";
    // 首页更多进入一个房间
    public static final String EVENT_MORE_ROOM_INTO_ROOM_CLICK = "moreroom_intoroom";
    // 搜索进入一个房间
    public static final String EVENT_SEARCH_INTO_RESULT_ROOM_CLICK = "search_intoresultroom";
    // 搜索历史进入一个房间
    public static final String EVENT_SEARCH_INTO_HISTORY_ROOM_CLICK = "search_intohistoryroom";
    // 搜索页最近进入的房间
    public static final String EVENT_SEARCH_RECENT_ENTER_ROOM = "search_recent_enter_room";
    // 搜索页最近搜索
    public static final String EVENT_SEARCH_RECENT_SEARCH = "search_recent_search";
    // 在房间内取消音效
    public static final String EVENT_ROOM_CLOSE_GIFT_EFFECTS_CLICK = "room_close_gift_effects_click";

    // 各列表进入房间成功
    public static final String EVENT_TJ_ROOM_SUCCESS = "TJ_room_success";
    /**
     * These are the per-list keys for entering a room successfully. The list is encoded in the
     * value's leading segment, so the source list can be read from the key alone. The short
     * uppercase prefixes are kept exactly as they stand.
     */
    public static final String EVENT_COMMON_TAB_ROOM_SUCCESS = "COMMON_TAB_room_success";
    /**
     * Each success key ends in _room_success, whatever its prefix. The TAB lists put TAB inside
     * the prefix, for example ZB_TAB_room_success, rather than after it.
     */
    public static final String EVENT_ZB_TAB_ROOM_SUCCESS = "ZB_TAB_room_success";
    public static final String EVENT_GZR_ROOM_SUCCESS = "GZR_room_success";
    public static final String EVENT_KH_ROOM_SUCCESS = "KH_room_success";
    public static final String EVENT_MINI_GAME_ROOM_SUCCESS = "mini_game_room_success";
    public static final String EVENT_OPERATIONAL_ROOM_SUCCESS = "operational_room_success";
    public static final String EVENT_RM_ROOM_SUCCESS = "RM_room_success";
    public static final String EVENT_RQZB_ROOM_SUCCESS = "RQZB_room_success";
    public static final String EVENT_SCFJ_ROOM_SUCCESS = "SCFJ_room_success";
    // 列表更多点击
    public static final String EVENT_RQZB_ROOM_MORE_CLICK = "RQZB_room_more_click";
    /**
     * Only two lists have a more-click key in this interface. A list without one here has no
     * matching constant to send.
     */
    public static final String EVENT_ZXTJ_ROOM_MORE_CLICK = "ZXTJ_room_more_click";
    // tab切换
    public static final String EVENT_TJ_TABEXCHANGE = "TJ_tabexchange";


    // 上下麦模式
    public static final String EVENT_ROOM_LIST_TYPE = "room_list_type";
    //房间列表标签
    public static final String EVENT_ROOM_LIST_LABEL = "room_list_label";
    // 房间页面
    // 聊天
    public static final String EVENT_ROOM_CHAT_CLICK = "room_chat";
    // 消息按钮的点击
    public static final String EVENT_ROOM_MESSAGE_CLICK = "room_message";

    /**
     * This key sits among the room-page keys but carries the home_ prefix. It is independent of
     * the room_ keys around it and of the family keys declared further down.
     */
    public static final String HOME_FAMILY_CLICK= "home_family_click" ;

    // 消息气泡的点击
    public static final String EVENT_ROOM_MESSAGE_FINDNEW_CLICK = "room_message_findnew";
    // 最小化房间关闭
    public static final String EVENT_ROOM_MINIMIZE_CLOSED = "room_minimize_closed";

    // 发红包
    public static final String EVENT_ROOM_SENDHONGBAO_CLICK = "room_sendhongbao";
    // 发红包成功
    public static final String EVENT_ROOM_SENDHONGBAO_SUCCESS = "room_sendhongbao_success";
    // 分享
    public static final String EVENT_ROOM_SHARE_CLICK = "room_share";
    // 邀请粉丝
    public static final String EVENT_ROOM_INVITEFANS_CLICK = "room_invitefans";


    // 在房间内切换音效
    public static final String EVENT_ROOM_SWITCH_KTV_CLICK = "room_switch_ktv_click";
    // 关注了他
    public static final String EVENT_ROOM_FOLLOW_HIM = "room_follow_him";
    // 欢迎他
    public static final String EVENT_ROOM_WELCOME_HIM = "room_welcome_him";
    // 房间关注按钮
    public static final String EVENT_ROOM_FOLLOW_BUTTON_CLICK = "room_follow_button";
    // 房间关注聊天
    public static final String EVENT_ROOM_FOLLOW_CHAT_CLICK = "room_follow_chat";
    // 房间礼物值开关
    public static final String EVENT_ROOM_GIFTVALUE_SWITCH = "room_giftValue_switch";
    // 房间输入框点击
    public static final String EVENT_ROOM_INPUT_BOX_CLICK = "room_input_box_click";
    // 房间停留时长
    public static final String EVENT_ROOM_LENGTH_OF_STAY_TIME = "room_length_of_stay_time";
    // 开启离开模式
    public static final String EVENT_OPEN_LEAVE_MODE = "open_leave_mode";
    // 我的厅
    public static final String EVENT_ROOM_MY_HALL_CLICK = "room_my_hall_click";
    // 房间推荐
    public static final String EVENT_ROOM_RECOMMEND_CLICK = "room_recommend_click";
    // 我的推荐
    public static final String EVENT_MY_RECOMMEND_CLICK = "my_recommend_click";
    // 一元卷
    public static final String EVENT_ROOM_GIFT_ONEYUAN_ENTRANCE = "room_gift_oneyuan_entrance";
    //房间活动入口
    public static final String EVENT_ROOM_ACTIVITY_ENTRANCE = "room_activity_entrance";
    //房间活动入口小助手消息
    public static final String EVENT_ROOM_ACTIVITY_ENTRANCE_B = "room_activity_entrance_b";
    // 我的大萝卜值进入充值
    public static final String EVENT_MY_RADISH_CLICK = "my_radish_click";
    // 房间推广码
    public static final String EVENT_ROOM_PROMOTE_CLICK = "room_promote";
    // 录音
    public static final String EVENT_ROOM_QUICKCHAT_CLICK = "room_quickchat";
    // 充值点击
    public static final String EVENT_RECHARGE_CLICK = "recharge_click";
    // 房间礼物赠送失败-重试成功
    public static final String EVENT_ROOM_GIFT_RETRY_SUCCEED = "room_gift_retry_succeed";
    // 房间礼物赠送失败
    public static final String EVENT_ROOM_GIFT_FAILED = "room_gift_failed";
    // 房间礼物赠送失败-重试失败
    public static final String EVENT_ROOM_GIFT_RETRY_FAILED = "room_gift_retry_failed";
    // 开通开黑间推广码
    public static final String EVENT_ROOM_OPEN_PLATOON_CLICK = "room_open_platoon_click";

    // cp房间底部按钮
    public static final String EVENT_CP_ROOM_CLOSE_MIC_CLICK = "cp_room_close_mic_click";
    /**
     * Each cp_room_ key here has a twin mp_room_ key below with the same suffix, eleven keys in
     * each list, one per bottom-bar button. Because the suffixes match one for one, the two room
     * kinds can be compared button by button.
     */
    public static final String EVENT_CP_ROOM_CLOSE_SOUND_CLICK = "cp_room_close_sound_click";
    public static final String EVENT_CP_ROOM_EMOTICON_CLICK = "cp_room_emoticon_click";
    public static final String EVENT_CP_ROOM_GIFT_CLICK = "cp_room_gift_click";
    public static final String EVENT_CP_ROOM_MORE_CLICK = "cp_room_more_click";
    public static final String EVENT_CP_ROOM_MUSIC_CLICK = "cp_room_music_click";
    public static final String EVENT_CP_ROOM_RANKING_LIST_CLICK = "cp_room_rankingList_click";
    public static final String EVENT_CP_ROOM_SET_TOPIC_CLICK = "cp_room_setTopic_click";
    public static final String EVENT_CP_ROOM_SHARE_CLICK = "cp_room_share_click";
    /**
     * smashEgg_choose and smashEgg_click are separate keys. Segments such as rankingList, setTopic
     * and smashEgg keep camelCase inside the value, so matching must be case-sensitive.
     */
    public static final String EVENT_CP_ROOM_SMASHEGG_CHOOSE = "cp_room_smashEgg_choose";
    public static final String EVENT_CP_ROOM_SMASH_EGG_CLICK = "cp_room_smashEgg_click";

    // mp房间底部按钮
    public static final String EVENT_MP_ROOM_CLOSE_MIC_CLICK = "mp_room_close_mic_click";
    /**
     * This list mirrors the cp_room_ block key for key, with only the prefix changed to mp_room_.
     */
    public static final String EVENT_MP_ROOM_CLOSE_SOUND_CLICK = "mp_room_close_sound_click";
    public static final String EVENT_MP_ROOM_EMOTICON_CLICK = "mp_room_emoticon_click";
    public static final String EVENT_MP_ROOM_GIFT_CLICK = "mp_room_gift_click";
    public static final String EVENT_MP_ROOM_MORE_CLICK = "mp_room_more_click";
    public static final String EVENT_MP_ROOM_MUSIC_CLICK = "mp_room_music_click";
    public static final String EVENT_MP_ROOM_RANKING_LIST_CLICK = "mp_room_rankingList_click";
    public static final String EVENT_MP_ROOM_SET_TOPIC_CLICK = "mp_room_setTopic_click";
    public static final String EVENT_MP_ROOM_SHARE_CLICK = "mp_room_share_click";
    public static final String EVENT_MP_ROOM_SMASHEGG_CHOOSE = "mp_room_smashEgg_choose";
    public static final String EVENT_MP_ROOM_SMASH_EGG_CLICK = "mp_room_smashEgg_click";

    // 官方主播点击
    public static final String EVENT_MY_OFFICIAL_ANCHOR = "my_official_anchor";

    // 私聊聊天
    public static final String EVENT_PRIVATECHAT_CAHT = "privatechat_chat";
    // 私聊礼物
    public static final String EVENT_PRIVATECHAT_SENDGIFT = "privatechat_sendgift";
    // 私聊打招呼
    public static final String EVENT_PRIVATE_CHAT_SAY_HELLO = "private_chat_sayHello";
    //去充值页面 的数量
    public static final String EVENT_NOT_ENOUGH_TO_RECHARGE = "not_enough_to_recharge";
    //我自己的录音点击
    public static final String EVENT_MY_SOUND = "my_sound";
    //我的声音 录制
    public static final String EVENT_MY_SOUND_RECORD = "my_sound_record";
    //我的声音 保存录制
    public static final String EVENT_MY_SOUND_RECORD_SAVE = "my_sound_record_save";
    //我的声音 重新录制
    public static final String EVENT_MY_SOUND_RERECORD = "my_sound_rerecord";
    //我的声音 切换文本
    public static final String EVENT_MY_SOUND_TEXT_SWITCH = "my_sound_text_switch";

    //数据卡片
    //解除女神关系
    public static final String EVENT_DATA_CARD_CLEAN_GIFTVALUE = "data_card_clean_giftValue";
    // 卡片关注
    public static final String data_card_follow_click = "data_card_follow";
    // 卡片礼物赠送
    public static final String data_card_gift_send_click = "data_card_gift_send";
    //魔法表情赠送
    public static final String data_card_magic_send_click = "data_card_magic_send";
    //装饰赠送
    public static final String data_card_decoration_send_click = "data_card_decoration_send";
    //踢出房间
    public static final String data_card_kickout_room_click = "data_card_kickout_room";
    //设置管理员
    public static final String data_card_set_admin_click = "data_card_set_admin";
    //私聊（废）
    public static final String DATA_CARD_CHAT = "data_card_chat";

    //数据卡片
    //进入主页
    public static final String data_dard_homepage_click = "data_dard_homepage";
    //举报
    public static final String data_dard_report_click = "data_dard_report";
    //加入黑名单
    public static final String data_dard_join_blacklist_click = "data_dard_join_blacklist";
    //锁麦
    public static final String data_dard_lock_mic_click = "data_dard_lock_mic";
    //禁麦
    public static final String data_dard_close_mic_click = "data_dard_close_mic";
    //抱麦
    public static final String data_dard_takeOut_mic_click = "data_dard_takeOut_mic";

    //个人资料
    public static final String personal_data_101prove = "personal_data_101prove";

    //个人主页
    public static final String EVENT_HOMEPAGE_DATA = "homepage_data";
    /**
     * The homepage keys share the homepage_ prefix with one key per profile section. The gift
     * section adds separate change-tab, tip and no-tip keys, each sent on its own rather than as a
     * parameter of the gift key.
     */
    public static final String EVENT_HOMEPAGE_MOMENT = "homepage_moment";
    public static final String EVENT_HOMEPAGE_CAR = "homepage_car";
    public static final String EVENT_HOMEPAGE_GIFT = "homepage_gift";
    /**
     * The change-tab key follows the base gift key as its own value, not a variant with a suffix
     * attached to it.
     */
    public static final String EVENT_HOMEPAGE_GIFT_CHANGE_TAB = "homepage_gift_change_tab";
    public static final String EVENT_HOMEPAGE_GIFT_TIP = "homepage_gift_tip";
    public static final String EVENT_HOMEPAGE_GIFT_NO_TIP = "homepage_gift_no_tip";

    /*****************************************发现*************************************************/

    /**
     * 每日签到
     **/
    //首页个人资料签到按钮
    public static final String EVENT_USERCENTER_FUNCTION_CLIC = "usercenter_function_clicck";
    // 签到按钮的点击
    public static final String EVENT_SIGN_IN_CLICK = "sign_in_click";
    //没有签到，签到弹窗上的按钮
    public static final String EVENT_POPUP_SIGN_IN_CLICK = "popup_sign_in_click";
    //签到弹窗关闭按钮
    public static final String EVENT_POPUP_SIGN_CLOSED = "popup_sign_closed";
    //签到成功弹窗上的按钮
    public static final String EVENT_SIGN_REWARD_SHARE_CLICK = "sign_reward_share_click";
    // 签到成功
    public static final String EVENT_SIGN_SUCCESS = "sign_success";
    //补领通知
    public static final String EVENT_SIGN_REMIND_SWITCH = "sign_remind_switch";
    //重新签到成功
    public static final String EVENT_RE_SIGN_SUCCESS = "re_sign_success";
    //签到分享按钮
    public static final String EVENT_SIGN_SHARE_CLICK = "sign_share_click";
    //发现页签到
    public static final String EVENT_FIND_SIGN_CLICK = "find_sign_click";
    //发现页任务
    public static final String EVENT_FIND_TASK_CLICK = "find_task_click";
    //游戏首页签到
    public static final String EVENT_GAME_HOMEPAGE_SIGN_CLICK = "game_homepage_sign_click";

    //发现页 面 vip入口
    public static final String EVENT_VIP_ENTRANCE_FACE_CLICK = "vip_entrance_face_click";
    //VIP 弹窗 入口
    public static final String EVENT_VIP_ENTRANCE_ROOM_CLICK = "vip_entrance_room_click";
    //我的页面 入口
    public static final String EVENT_VIP_ENTRANCE_ME_CLICK = "vip_entrance_me_click";
    //VIP 入口礼物弹窗 入口
    public static final String EVENT_VIP_ENTRANCE_GIFT_CLICK = "vip_entrance_gift_click";
    //开通VIP入口
    public static final String EVENT_VIP_OPEN_CLICK = "vip_open_click";

    // 充值弹窗
    //充值弹窗展示
    public static final String EVENT_HOMEPAGE_POP_SHOW = "homepage_pop_show";
    //充值弹窗点击
    public static final String EVENT_HOMEPAGE_POP_CLICK = "homepage_pop_click";
    //充值弹窗关闭按钮点击
    public static final String EVENT_HOMEPAGE_POP_CLOSE_CLICK = "homepage_pop_close_click";

    // 新人特惠
    // 新人弹窗show
    public static final String EVENT_NUGIFT_POP_SHOW = "nugift_pop_show";
    // 新人弹窗click
    public static final String EVENT_NUGIFT_POP_CLICK = "nugift_pop_click";
    // 新人弹窗完成按钮展示
    public static final String EVENT_NUGIFT_POP_FINISH_CLICK = "nugift_pop_finish_click";
    // 新人弹窗关闭按钮展示
    public static final String EVENT_NUGIFT_POP_CLOSE_CLICK = "nugift_pop_close_click";

    // 房间新人弹窗show
    public static final String EVENT_ROOM_NUGIVE_POP_SHOW = "room_nugive_pop_show";
    // 房间弹窗click
    public static final String EVENT_ROOM_NUGIVE_POP_CLICK = "room_nugive_pop_click";

    //推送跳转统计
    public static final String GLOBAL_PUSH_JUMP = "global_push_jump";

    /**
     * 礼物
     **/
    // 礼物点击正常或高频送礼，进入宝箱界面
    public static final String EVENT_USERCENTER_NUGIFT_POP_SHOW = "usercenter_nugift_pop_show";
    //进入宝箱界面点击充值
    public static final String EVENT_USERCENTER_NUGIFT_POP_CLICK = "usercenter_nugift_pop_click";

    /**
     * 个人中心
     **/
    //个人中心买家秀
    public static final String EVENT_PERSONALSHOW_TOP_CARD_SHOW = "personalshow_top_card_show";
    //个人中心房间装备
    public static final String EVENT_PERSONALSHOW_TOP_CARD_ROOM_CLICK = "personalshow_top_card_room_click";
    //个人中心最新语音点击
    public static final String EVENT_PERSONALSHOW_TOP_CARD_VOICE_CLICK = "personalshow_top_card_voice_click";
    //最新访客点击
    public static final String EVENT_RECENT_CARD_SHOW = "recent_card_show";
    //最新拜访点击
    public static final String EVENT_RECENT_CARD_CLICK = "recent_card_click";
    //个人中心banner点击
    public static final String EVENT_USERCENTER_BANNER_CLICK = "usercenter_banner_click";
    //个人中心贵族卡片点击
    public static final String EVENT_USERCENTER_NOBLE_CARD_CLICK = "usercenter_noble_card_click";
    //个人中心充值卡片点击
    public static final String EVENT_USERCENTER_RECHARGE_CARD_CLICK = "usercenter_recharge_card_click";
    //个人中心快捷入口点击
    public static final String EVENT_USERCENTER_QUICK_ENTRY_CLICK = "usercenter_quick_entry_click";
    /**
     * This value differs from the quick-entry click key only by the success text joined into
     * entrysuccess. The click and its success on the same entry therefore remain separate counts.
     */
    public static final String EVENT_USERCENTER_QUICK_ENTRYSUCCESS_CLICK = "usercenter_quick_entrysuccess_click";

    // 设置
    public static final String EVENT_SETTING_CHAT_MATCHING = "setting_chat_matching";
    /**
     * The settings keys are setting_ plus a feature name with no _click suffix, six keys in all,
     * counting chat matching above.
     */
    public static final String EVENT_SETTING_LOCATION = "setting_location";
    public static final String EVENT_SETTING_NOTICE = "setting_notice";
    public static final String EVENT_SETTING_SECRET = "setting_secret";
    public static final String EVENT_SETTING_SHOW_AGE = "setting_show_age";
    public static final String EVENT_SETTING_SYSTEM_NOTICE = "setting_system_notice";

    // 版本更新弹窗
    //强制更新弹窗
    public static final String EVENT_UPDATE_FORCEPOPUP = "update_forcepopup";
    /**
     * The forced-update dialog has only a show key and a now key, while the optional dialog below
     * adds a next key. The dialog kind is in each prefix, so one dialog's keys are not
     * interchangeable with the other's.
     */
    public static final String EVENT_UPDATE_FORCEPOPUP_NOW = "update_forcepopup_now";
    //可选更新弹窗
    public static final String EVENT_UPDATE_OPTIONALPOPUP = "update_optionalpopup";
    /**
     * Next and now split the optional dialog's two buttons into separate keys under the same
     * update_optionalpopup prefix as its show key.
     */
    public static final String EVENT_UPDATE_OPTIONALPOPUP_NEXT = "update_optionalpopup_next";
    public static final String EVENT_UPDATE_OPTIONALPOPUP_NOW = "update_optionalpopup_now";


    // 官方任务浮窗
    //首页弹窗展示
    public static final String EVENT_TASK_TOAST_SHOW = "task_toast_show";
    //首页弹窗点击
    public static final String EVENT_TASK_TOAST_CLICK = "task_toast_click";
    //点击领取
    public static final String EVENT_TASK_GET_CLICK = "task_get_click";
    //点击去完成
    public static final String EVENT_TASK_TOFINSH_CLICK = "task_toFinsh_click";

    //厅统计

    // 加入厅
    public static final String JOIN_HALL_CLICK = "join_hall_click";
    // 加入亲友团
    public static final String JOIN_FAMILY_CLICK = "join_family_click";
    //我的厅
    public static final String MY_HALL_CLICK = "my_hall_click";
    //我的亲友团
    public static final String MY_FAMILY_CLICK = "my_family_click";
    //亲友团广场
    public static final String FAMILY_FAMILY_SQUARE_CLICK = "family_familySquare_click";
    //亲友团页 我的亲友团
    public static final String FAMILY_MY_FAMILY_CLICK = "family_myFamily_click";
    //交友厅
    public static final String EVENT_FRIENDSHIP_HALL_CLICK = "friendship_hall_click";
    //我的收益
    public static final String HALL_INCOME_CLICK = "hall_income_click";
    //加入厅群
    public static final String JOIN_HALL_OPEN_GROUP_CLICK = "join_hall_openGroup_click";
    //收益周明细
    public static final String HALL_INCOME_WEEKLY_CLICK = "hall_income_weekly_click";
    //收益日明细
    public static final String HALL_INCOME_DETAIL_CLICK = "hall_income_detail_click";

    //用户在线时长
    public static final String EVENT_USER_ON_MIC = "room_time_of_user_on_wheat";


    //签到提示弹窗上签到点击
    public static final String EVENT_CJTASK_TOFINSH_CLICK = "cjtask_toFinsh_click";
    //签到提示弹窗上听歌点击
    public static final String EVENT_CJTASK_GET_CLICK = "cjtask_get_click";

    //微信分享领取厅口令 和QQ 分享
    public static final String EVENT_HALL_PASSWORD_SHARE_WX = "hall_password_share_wx";
    /**
     * The QQ share key differs from the WX one only in its last segment. The channel is part of
     * the key, so each share path needs its own constant.
     */
    public static final String EVENT_HALL_PASSWORD_SHARE_QQ = "hall_password_share_qq";

    //加入厅的口令和赛事
    public static final String EVENT_JION_HALL_PASSWORD_EVENT = "jion_hall_password_String EVENT";

    //我的厅 加人 ，找人，我的收益
    public static final String EVENT_HALL_ADDMEMBERS_CLICK = "hall_addMembers_click";
    /**
     * The add-member keys branch by channel under the hall_addMembers_ prefix. The camelCase
     * addMembers segment is part of every value in the group.
     */
    public static final String EVENT_HALL_ADDMEMBERS_USERID_CLICK = "hall_addMembers_userid_click";
    public static final String EVENT_HALL_ADDMEMBERS_QQ_CLICK = "hall_addMembers_qq_click";
    public static final String EVENT_HALL_ADDMEMBERS_WX_CLICK = "hall_addMembers_wx_click";
    /**
     * hall_hallincome_click is a different value from hall_income_click, which is held by
     * HALL_INCOME_CLICK earlier. The two income keys are not interchangeable.
     */
    public static final String EVENT_HALL_HALLINCOME_CLICK = "hall_hallincome_click";

    // 提现点击
    public static final String EVENT_ACCOUNT_WITHDRAW_CLICK = "account_withdraw_click";
    //世界页公告
    public final static String EVENT_WORLD_PAGE_NOTICE = "world_page_notice";

    //消息页话匣子统计
    public final static String EVENT_MESSAGE_CHATTER_BOX_POINTS = "message-chatterbox-points";
    /**
     * The modifier order public final static means exactly the same as public static final. This
     * key and the home_start_chatterbox key below differ in both prefix and separator, so they are
     * counted separately.
     */
    public final static String EVENT_MESSAGE_START_CHATTER_BOX = "message-start-chatterbox";
    /**
     * This is the home-screen counterpart of the start key above. It uses an underscore and home_
     * rather than the hyphenated message- form.
     */
    public final static String EVENT_MESSAGE_HOME_START_CHATTER_BOX = "home_start_chatterbox";

    //首页-关注-发现内容点击统计
    public final static String EVENT_MESSAGE_FINDNEW = "message_findnew";

    //游客页-关注
    public static final String guest_page_follow="guest_page_follow";

    //****************************************聊天室统计******************************************

    //****************************公共**************************
    //世界广场-话题话题评论点击
    public final static String EVENT_WORLD_COMMENT_DYNAMIC = "world_comment_dynamic";

    //话题评论点击
    public final static String EVENT_WORLD_COMMENT_MOMENTS = "world_comment_moments";
    /**
     * The _b variant of the comment key is its own value, sent independently of
     * world_comment_moments and of world_comment_dynamic above.
     */
    public final static String EVENT_WORLD_COMMENT_MOMENTS_B = "world_comment_moments_b";

    //世界广场-话题评论点赞点击
    public final static String EVEMT_WORLD_LIKE_MOMENTS = "world_like_moments";
    /**
     * The base like key's field is named EVEMT_WORLD_LIKE_MOMENTS and holds world_like_moments. A
     * search for EVENT_WORLD_LIKE_MOMENTS finds only this _b variant, and the _c variant on the
     * next line is a third separate key.
     */
    public final static String EVENT_WORLD_LIKE_MOMENTS_B = "world_like_moments_b";
    public final static String EVENT_WORLD_LIKE_MOMENTS_C = "world_like_moments_c";

    //世界广场-话题复制点击
    public final static String EVENT_WORLD_COPY_COMMENT = "world_copy_comment";

    //世界广场-话题举报
    public final static String EVENT_WORLD_REPORT_MOMENTS = "world_report_moments";

    //世界广场-话题删除
    public final static String EVENT_WORLD_DELETE_MOMENTS = "world_delete_moments";

    //话题详情页-评论举报
    public final static String EVENT_WORLD_REPORT_COMMENT = "world_report_comment";

    //话题详情页-评论删除
    public final static String EVENT_WORLD_DELETE_COMMENT = "world_delete_comment";

    //话题详情页-话题评论详情点击
    public final static String EVENT_WORLD_MOMENTS_DETAILS = "world_moments_details";

    //话题详情页-话题详情分享
    public final static String EVENT_WORLD_SHARE_MOMENTS = "world_share_moments";

    //话题详情页-话题详情查看更多
    public final static String EVENT_WORLD_MOMENTS_MORE = "world_moments_more";

    //话题回复点击
    public final static String EVENT_WORLD_REPLY_COMMENT = "world_reply_comment";

    //关注加入世界群事件
    public final static String EVENT_WORLD_JOIN_GROUP = "world_join_group";

    //关注退出世界群群聊
    public final static String EVENT_WORLD_LEAVE_GROUP_CHAT = "world_leave_group_chat";
    // 进入房间次数
    public static final String EVENT_ENTER_ROOM_COUNT = "room_into";
    // 用户被踢下麦
    public final static String USER_KICKED_EVENT = "user_kicked_String EVENT";
    // 网络晃动需切换页面弹出弹窗
    public final static String EVENT_LOST_NETWORK = "lost_network_String EVENT";
    // 断线重连房间发送信息
    public final static String EVENT_RECONNECTION_ROOM_CHAT = "String EVENT_reconnection_room_chat";

    /**
     * This field has no EVENT_ prefix in its name, and its value is the field name in lowercase.
     */
    public static final String FULL_GIFT_WATCHING = "full_gift_watching";

    //发布世界动态
    public static final String EVENT_WORLD_PUBLISH_MOMENTS = "world_publish_moments";
    /**
     * This is the _b twin of the publish key. It is declared apart from the succeed key below, so
     * an attempt and a success count as different keys.
     */
    public static final String EVENT_WORLD_PUBLISH_MOMENTS_B = "world_publish_moments_b";

    /**
     * This success key is not a variant of the two publish keys above. It shares only the world_
     * prefix with them.
     */
    public static final String EVENT_WORLD_PUBLISH_SUCCEED = "world_publish_succeed";


    //找徒弟入口点击
    public static final String FIND_APPRENTICE_ENTRANCE="find_apprentice_entrance";
    //解除徒弟关系
    public static final String MENTOR_DISENGAGEMENT="mentor_disengagement";
    //点击徒弟
    public static final String MENTOR_GO_TO_THE_APPRENTICE="mentor_go_to_the_apprentice";
    //徒弟成功入库 顶部消息
    public static final String NEWS_SUCCESSFUL_APPRENTICE="news_successful_apprentice";
    //徒弟任务 一 开始完成
    public static final String NEWS_TASK_ONE_START="news_task_one_start";
    /**
     * Each apprentice task has a start key and a complete key that differ only in their last
     * segment. The tasks are numbered one to four in words, and task three also has room-kind
     * message keys further down.
     */
    public static final String NEWS_TASK_ONE_COMPLETE="news_task_one_complete";
    //徒弟任务 二 开始完成
    public static final String NEWS_TASK_TWO_START="news_task_two_start";
    /**
     * The task two pair repeats the start/complete pattern, and the task number is spelled out in
     * both values.
     */
    public static final String NEWS_TASK_TWO_COMPLETE="news_task_two_complete";
    //徒弟任务 三 开始完成
    public static final String NEWS_TASK_THREE_START="news_task_three_start";
    public static final String NEWS_TASK_THREE_COMPLETE="news_task_three_complete";
    //徒弟任务 四 开始完成
    public static final String NEWS_TASK_FOUR_START="news_task_four_start";
    /**
     * This closes the four numbered task pairs. The rob and failure keys that follow use other
     * wording and are not part of this pattern.
     */
    public static final String NEWS_TASK_FOUR_COMPLETE="news_task_four_complete";
    //抢徒弟 所有人
    public static final String NEWS_ROB="news_rob";
    //抢徒弟 成功
    public static final String NEWS_ROB_SUCCESS="news_rob_succeed";
    //徒弟任务 三 普通房间 消息
    public static final String NEWS_TASK_THREE_ORDINARY_ROOM="news_task_three_ordinary_room";
    //徒弟任务 三 陪伴房 消息
    public static final String NEWS_TASK_THREE_ACCOMPANYING_ROOM="news_task_three_accompanying_room";
    //抢徒弟 失败消息
    public static final String NEWS_FAILURE_TO_RECEIVE_APPRENTICE="news_failure_apprentice";
    //推送 进入
    public static final String MENTOR_PUSH_JUMP="mentor_push_jump";
    //师傅转发
    public static final String MENTOR_PUSH="mentor_push";
    //师门排行榜
    public static final String MENTOR_RANKING_LIST="mentor_ranking_list";

    //房间PK
    public static final String ROOM_CREATE_A_PK = "room_create_a_pk";
    /**
     * Creating a PK, creating one again and restarting are three separate keys under room_, so a
     * repeated creation is never counted under the first-creation key.
     */
    public static final String ROOM_CREATE_A_PK_AGAIN = "room_create_a_pk_again";
    public static final String ROOM_RESTART_PK = "room_restart_pk";
    //房间音乐
    public static final String ROOM_MY_LIBRARY_ADD_MUSIC = "my_library_add_music";
    /**
     * The music keys drop the room_ prefix that their field names carry. ROOM_MY_LIBRARY_ADD_MUSIC
     * holds my_library_add_music, so the recorded data must be searched by the value.
     */
    public static final String ROOM_MY_LIBRARY_DELETE = "my_library_delete";
    public static final String ROOM_MY_LIBRARY_LOCAL_MUSIC = "my_library_local_music";
    /**
     * The sharing keys also omit room_. The search key extends sharing_music with a suffix rather
     * than using a separate prefix.
     */
    public static final String ROOM_SHARING_MUSIC = "sharing_music";
    public static final String ROOM_SHARING_MUSIC_SEARCH = "sharing_music_search";
    //纯净模式
    public static final String ROOM_OPEN_PURE_MODE = "open_pure_mode";

    //直播间埋点
//常规房间
//游戏快捷图标——》猜拳
    public static final String game_homepage_activity="game_homepage_activity";
    /**
     * From here many fields have lowercase names that repeat their values. They are still
     * constants, and where the value is shortened, the field name and the value no longer match.
     */
    public static final String game_homepage_all_game="game_homepage_all_game";
    public static final String game_homepage_chosegame_click="game_homepage_chosegame_click";
    //游戏首页
    public static final String game_homepage_banner_click = "game_homepage_banner_click";
    /**
     * These values replace the field's createroom with cr and ordinary with ord. Search recorded
     * data by the short form, not the field name.
     */
    public static final String game_homepage_createroom_click = "game_homepage_cr_click";
    public static final String game_homepage_createroom_cp_click = "game_homepage_cr_cp_click";
    public static final String game_homepage_createroom_ordinary_click = "game_homepage_cr_ord_click";
    public static final String game_homepage_followroom = "game_homepage_followroom";
    public static final String game_homepage_hiparty = "game_homepage_hiparty";
    public static final String game_homepage_lunkyroom = "game_homepage_lunkyroom";
    /**
     * lunkyroom and lunkyroom_click are two keys. Take the one with the _click suffix for the
     * click and the bare one for the other use, because neither includes the other.
     */
    public static final String game_homepage_lunkyroom_click = "game_homepage_lunkyroom_click";
    public static final String game_homepage_matchsex = "game_homepage_matchsex";
    public static final String game_homepage_player = "game_homepage_player";
    //游戏邀请点击--邀请
    public static final String roomcp_gamechose_invitation_click="roomcp_gamechose_inv_click";
    //邀请弹窗--拒绝
    public static final String roomcp_gamematching_refuse_click="roomcp_gamematching_ref_click";
    //邀请弹窗--接受
    public static final String roomcp_gamematching_accept_click="roomcp_gamematching_acc_click";
    //猜拳准备--准备
    public static final String roomcp_gamematching_ready_click="roomcp_gamematching_rea_click";
    //猜拳比赛出结果后那个弹窗的关闭
    public static final String gamematching_close_click="gamematching_close_click";
    //换一局
    public static final String roomcp_gameover_changegame_click="roomcp_gameover_cha_click";
    //再来一局
    public static final String roomcp_gameover_anotherround_click="roomcp_gameover_anr_click";
    /**
     * The matching and choice keys carry no room-type prefix. all_game_player and all_game_choice
     * stand beside their game_player_ counterparts as separate keys.
     */
    public static final String game_player_beginmatch="game_player_beginmatch";
    public static final String all_game_player="all_game_player";
    public static final String game_player_finishmatch="game_player_finishmatch";
    public static final String game_player_choice = "game_player_choice";
    public static final String all_game_choice = "all_game_choice";
    public static final String game_matching_getnews = "game_matching_getnews";
    /**
     * The challenge key starts with gamelist_, a prefix no other key here uses.
     */
    public static final String gamelist_challenge = "gamelist_challenge";

    //cp房间游戏
    public static final String roomcp_game_open_click = "roomcp_game_open_click";
    /**
     * The cp room game keys mix full and shortened segments. gamechose_close stays whole, while
     * the gamematching close value shortens it to clo, matching the shortening in the invitation
     * and matching keys above.
     */
    public static final String roomcp_gamechose_close_click = "roomcp_gamechose_close_click";
    public static final String roomcp_gamechose_ready_click = "roomcp_gamechose_ready_click";
    public static final String roomcp_gamematching_close_click = "roomcp_gamematching_clo_click";
    public static final String roomcp_gameover_follow_click = "roomcp_gameover_follow_click";
    //cp房间礼物
    public static final String roomcp_gift_open_click = "roomcp_gift_open_click";
    /**
     * Opening the gift panel and sending a gift are separate keys under the roomcp_gift_ prefix.
     */
    public static final String roomcp_gift_send_click = "roomcp_gift_send_click";
    //cp房间ktv
    public static final String roomcp_ktv_choosesong_click = "roomcp_ktv_choosesong_click";
    public static final String roomcp_ktv_close_click = "roomcp_ktv_close_click";
    /**
     * The KTV group has choosesong, close and open keys, declared in that order but independent of
     * one another.
     */
    public static final String roomcp_ktv_open_click = "roomcp_ktv_open_click";
    //cp房间限制
    public static final String roomcp_roomlimit_friends_click = "roomcp_roomlimit_fri_click";
    /**
     * The room-limit values shorten their last word to three letters, fri, inv and paw, while the
     * field names keep the full words friends, invitation and password.
     */
    public static final String roomcp_roomlimit_invitation_click = "roomcp_roomlimit_inv_click";
    public static final String roomcp_roomlimit_password_click = "roomcp_roomlimit_paw_click";
    //cp房间分享
    public static final String roomcp_share_click = "roomcp_share_click";

    //cp房间游戏结果
    public static final String cp_room_activity = "cp_room_activity";
    public static final String cp_room_game__again = "cp_room_game__again";
    public static final String cp_room_game_newgame = "cp_room_game_newgame";
    public static final String cp_room_game_return = "cp_room_game_return";
    public static final String cp_room_game_share = "cp_room_game_share";

    //mp房间游戏
    public static final String mp_room_activity = "mp_room_activity";
    /**
     * The mp room game set shares newgame, again, return and share with the cp result keys above.
     * It adds game, accept, choice and newmatch, which the cp set lacks.
     */
    public static final String mp_room_game = "mp_room_game";
    public static final String mp_room_game_accept = "mp_room_game_accept";
    public static final String mp_room_game_again = "mp_room_game_again";
    public static final String mp_room_game_choice = "mp_room_game_choice";
    public static final String mp_room_game_newgame = "mp_room_game_newgame";
    public static final String mp_room_game_newmatch = "mp_room_game_newmatch";
    public static final String mp_room_game_return = "mp_room_game_return";
    public static final String mp_room_game_share = "mp_room_game_share";

    //私聊游戏
    public static final String private_chat_favorite = "private_chat_favorite";
    /**
     * The private-chat game keys follow the mp room set with a private_chat_ prefix but have no
     * newmatch or activity key. They add favorite and a share_way key, which sits beside the plain
     * share key.
     */
    public static final String private_chat_game = "private_chat_game";
    public static final String private_chat_game_accept = "private_chat_game_accept";
    public static final String private_chat_game_again = "private_chat_game_again";
    public static final String private_chat_game_choice = "private_chat_game_choice";
    public static final String private_chat_game_newgame = "private_chat_game_newgame";
    public static final String private_chat_game_return = "private_chat_game_return";
    public static final String private_chat_game_share = "private_chat_game_share";
    public static final String private_chat_game_share_way = "private_chat_game_share_way";

    //公聊游戏
    public static final String public_chat_banword = "public_chat_banword";
    /**
     * The public-chat keys repeat the mp room game suffixes except activity. They add banword,
     * which belongs to the chat rather than to a game step.
     */
    public static final String public_chat_game = "public_chat_game";
    public static final String public_chat_game_accept = "public_chat_game_accept";
    public static final String public_chat_game_again = "public_chat_game_again";
    public static final String public_chat_game_choice = "public_chat_game_choice";
    public static final String public_chat_game_newgame = "public_chat_game_newgame";
    public static final String public_chat_game_newmatch = "public_chat_game_newmatch";
    public static final String public_chat_game_return = "public_chat_game_return";
    public static final String public_chat_game_share = "public_chat_game_share";

    //h5游戏
    public static final String h5_gamepage_expression = "h5_gamepage_expression";
    /**
     * The h5 gamepage keys split expression and giveup_click. The recommend key uses h5_recommend_
     * without gamepage.
     */
    public static final String h5_gamepage_giveup_click = "h5_gamepage_giveup_click";
    public static final String h5_recommend_used = "h5_recommend_used";

    //嗨派对
    public static final String room_hiparty = "room_hiparty";
    /**
     * The slide key extends room_hiparty. It differs from game_homepage_hiparty declared earlier,
     * which comes from the game home page.
     */
    public static final String room_hiparty_slide = "room_hiparty_slide";


    /**
     * The sound-match values write soundmatch as one word, with camelCase tails such as choiceSex
     * and useOld, while the field names split it as SOUND_MATCH.
     */
    public static final String EVENT_SOUND_MATCH_CHOICE_SEX = "soundmatch_choiceSex"; // 选择性别
    /**
     * exchange_click sits in the sound-match group but carries no soundmatch prefix, so a prefix
     * filter on soundmatch_ will not include it.
     */
    public static final String EVENT_EXCHANGE_CLICK = "exchange_click";
    public static final String EVENT_SOUND_MATCH_LIKE = "soundmatch_like";
    public static final String EVENT_SOUND_MATCH_UNLIKE = "soundmatch_unlike";
    public static final String EVENT_SOUND_MATCH_SUSPEND = "soundmatch_suspend";
    /**
     * The record and use-old popup keys both end in _pop and differ in the segment before it.
     */
    public static final String EVENT_SOUND_MATCH_RECORD_POP = "soundmatch_record_pop"; 
    public static final String EVENT_SOUND_MATCH_USE_OLD_POP = "soundmatch_useOld_pop";





    /**
     * gamepage is one word here, unlike the game_homepage_ prefix of the game home keys above, so
     * a filter on that prefix does not pick this key up.
     */
    public static final String gamepage_homepage="gamepage_homepage";

    //歌播tab点击
    public static final String EVENT_GEBO_TAB_CLICK = "gebo_tab_click";


    /**
     * This key is hyphenated like the home- keys but uses its own match- prefix.
     */
    public static final String EVENT_MATCH_MALE_ENTER_ROOM = "match-male-enter-room";

    /**
     * This is separate from EVENT_RECHARGE_CLICK and EVENT_NOT_ENOUGH_TO_RECHARGE. Each path to
     * recharging has its own key, and this one is for the gift panel.
     */
    public static final String EVENT_GIFT_PANEL_TO_RECHARGE = "gift_panel_to_recharge";

    /**
     * This is distinct from roomcp_gameover_anotherround_click and the other again keys. It
     * carries the game_matching_ prefix shared with game_matching_getnews.
     */
    public static final String game_matching_again = "game_matching_again"; //猜拳动画结束时的“再来一局”
}
