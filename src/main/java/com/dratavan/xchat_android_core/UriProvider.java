/*
 * Builds the full addresses of in-app web pages by adding fixed page paths, and sometimes a query
 * parameter, to one of two shared base strings. initUri picks a server from the current Env and
 * stores it in both bases, without a trailing slash. Every getter reads its base when it is
 * called, so its result depends on whether initUri has run and with which value. Most pages use
 * JAVA_WEB_URL and some use IM_SERVER_URL. Since initUrl writes both from one value, either gives
 * the same prefix after setup. One getter also reads the current room id from AvRoomDataManager.
 */
package com.dratavan.xchat_android_core;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

public class UriProvider {

    /**
     * These fields are public, static and mutable. Each getter joins the value the field holds at
     * call time, so any reassignment, from here or elsewhere, changes every address built
     * afterwards.
     */
    public static String JAVA_WEB_URL = "https://api.app.example/";
    public static String IM_SERVER_URL = "https://api.app.example/";

    /**
     * Candidate server roots kept for callers. initUri takes its servers as arguments and does not
     * read these fields.
     */
    public static String SERVER_DEBUG = "http://beta.voice.example/";
    public static String SERVER_STAGING = "http://staging.voice.example/";
    public static String SERVER_RELEASE = "https://www.voice.example/";

    public static String getErbanTopMessageUrl() {
        // The only difference from getRelatedToMeHeadLineUrl is the atMe=1 query, so both open the
        // same page, with and without that flag.
        return JAVA_WEB_URL + "/yinyou/modules/headNews/index.html";
    }

    public static String getRelatedToMeHeadLineUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/headNews/index.html?atMe=1";
    }

    /**
     * Run this before relying on the getters, since until then the bases keep their starting
     * values. Each branch calls Env.getCurrentEnv() again. Any value outside the three named types
     * falls through to the debug server.
     */
    public static void initUri(String serverDebug, String serverStaging, String serverRelease){
        if (Env.getCurrentEnv() == Env.EnvType.Debug) {
            initUrl(serverDebug);
        } else if (Env.getCurrentEnv() == Env.EnvType.Staging) {
            initUrl(serverStaging);
        } else if (Env.getCurrentEnv() == Env.EnvType.Release) {
            initUrl(serverRelease);
        } else {
            initUrl(serverDebug);
        }
    }

    /**
     * Writes both bases from one argument, so they cannot diverge through this path. A trailing
     * slash is dropped, as the pages' paths begin with their own.
     */
    private static void initUrl(String serverUrl) {
        // Only one trailing slash is removed, so a root ending in "//" keeps one. A null argument
        // throws NullPointerException at endsWith.
        serverUrl = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
        JAVA_WEB_URL = serverUrl;
        IM_SERVER_URL = serverUrl;
    }

    public static String getChargeAgreementUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/rechargeAgreement.html";
    }

    public static String getUserCharmLevelUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/charm/index.html";
    }

    public static String getUserLevelUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/level/index.html";
    }

    //获取账号绑定链接
    public static String getLinkAccountUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/game/bindAccount.html";
    }

    public static String getLotteryActivityPage() {
        // Reads IM_SERVER_URL. Through initUrl this equals JAVA_WEB_URL, so choosing one base over
        // the other changes the result only if one field is reassigned on its own.
        return IM_SERVER_URL + "/activity/double12/index.html";
    }

    /**
     * 关联账号房间的连接
     *
     * @return 关联账号房间连接
     */
    public static String getLinkRoomUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/associateAccount/index.html";
    }
    public static String getGameShareUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/game/index.html";
    }

    //实名认证页面
    public static String getTutuRealNamePage() {
        return JAVA_WEB_URL + "/yinyou/modules/identity/new.html";
    }

    public static String getRedPacketRule() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/red-packet-rule.html";
    }

    //排行榜
    public static String getRanking() {
        // The part after "#" is a URL fragment, which is not sent in the HTTP request. Only the
        // loaded page sees it.
        return IM_SERVER_URL + "/yinyou/modules/rank/index.html#/rank";
    }

    //获取贵族规则
    public static String getNobleIntro() {
        return IM_SERVER_URL + "/yinyou/modules/nobles/intro.html";
    }
    //获取房间背景
    public static String getRoomBg() {
        return IM_SERVER_URL + "/yinyou/modules/noble/roomBgList.html";
    }

    // get 最终拼接的链接
    public static String getLinkUrl(String url) {
        // TextUtils.isEmpty treats null and "" alike, and both return the bare base. Otherwise url
        // is added as it is, with no separator, so a relative path needs its own leading slash to
        // join correctly.
        if (TextUtils.isEmpty(url))
            return JAVA_WEB_URL;

        return JAVA_WEB_URL + url;
    }

    // vip帮助链接
    public static String getVipHelpUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/introduction-patrician.html";
    }

    // 使用条款
    public static String getUserProtocolUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/protocol.html";
    }

    public static String getShareUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/inviteCode/index.html";
    }

    //帮助指南链接
    public static String getHelp() {
        return IM_SERVER_URL + "/yinyou/modules/rule/guide.html";
    }

    //许愿池规则
    public static String getBoxHelp() {
        return JAVA_WEB_URL + "/yinyou/modules/rank/index.html#/wishingWellRule";
    }
    //探索活动页
    public static String getBoxKey() {
        return JAVA_WEB_URL + "/yinyou/activity/explore/index.html";
    }
    //许愿池记录
    public static String getBoxHistory() {
        return JAVA_WEB_URL + "/yinyou/modules/rank/index.html#/wishingWellRecord";
    }


    //航海活动玩法说明
    public static String getRadishHelp() {
        return JAVA_WEB_URL + "/yinyou/activity/act-sail/play_explain.html";
    }
    //航海活动更多
    public static String getRadishKey() {
        return JAVA_WEB_URL + "/yinyou/activity/act-sail/more.html";
    }
    //航海活动中奖记录
    public static String getRadishHistory() {
        return JAVA_WEB_URL + "/yinyou/activity/act-sail/win_record.html";
    }
    //直播公告链接
    public static String getLiveAgreement() {
        return JAVA_WEB_URL + "/yinyou/activity/activemodel/index.html?code=ZBGG";
    }

    //我的收益
    public static String getMyIncomeUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/myincome/index.html#/MyIncome";
    }

    // 注销协议
    public static String getCancellationAgreementUrl() {
        return JAVA_WEB_URL+"/yinyou/modules/rule/logout-agreement.html";
    }

    // 获取周星
    public static String getWeekStarUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/weekStar/newWeekStar.html";
    }

    // 获取房间小时榜
    public static String getSingleRoomHourRankUrl(long roomUid) {
        // The long id is added in decimal by string concatenation. For example, roomUid 1024 gives
        // "...hourRank.html?roomUid=1024". A number needs no URL encoding.
        return JAVA_WEB_URL + "/yinyou/modules/room_rank/hourRank.html?roomUid=" + roomUid;
    }

    // 获取hour房间排行榜
    public static String getRoomHourRankUrl(long roomUid) {
        return JAVA_WEB_URL + "/yinyou/modules/room_rank/hourRankLicense.html?roomUid=" + roomUid;
    }

    // CP铭牌装饰
    public static String getCpDecorationUrl() {
        return JAVA_WEB_URL + "/yinyou/activity/act-nameplate-cp/index.html";
    }

    // 用户隐私协议
    public static String getPrivacyUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/privacy-wap.html";
    }

    // 个人信息收集
    public static String getPersonalInfoUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/personal-info.html";
    }

    // 第三方SDK清单
    public static String getSDKPermissionUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/sdk.html";
    }

    // 注册协议
    public static String getRegistrationAgreementUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/protocol.html";
    }

    // 权限申请清单
    public static String getDeivcePermissionUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/permissions.html";
    }

    // 舆论监督
    public static String getUserReportUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/inform/index.html";
    }

    // 获取舆论监督-大厅
    public static String getReportWallUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/inform/inform-list.html";
    }

    // 获取舆论监督-公聊大厅帮助
    public static String getPublicChatHallHelpUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/inform/help.html";
    }

    // 获取魅力排行
    public static String getPersonalCharismaRank() {
        return JAVA_WEB_URL + "/yinyou/modules/charm/index.html";
    }

    // 家族须知
    public static String getFamilyInstructionUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/family/handbook.html";
    }

    public static String getCreateFamilyUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/family/create.html";
    }

    public static String getFamilyCurrencyHelpUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/family/faq.html";
    }

    public static String getRoomRanking() {
        // The room id comes from the AvRoomDataManager singleton at each call and is not cached.
        // The address therefore follows whichever room that manager holds at that moment.
        return IM_SERVER_URL + "/yinyou/modules/room_rank/index.html?roomUid=" + AvRoomDataManager.get().getRoomUid();
    }

    public static String getMentorRankingList() {
        return JAVA_WEB_URL + "/yinyou/modules/strategy/teacher-list.html";
    }

    public static String getMentoringRelationshipGuide() {
        return JAVA_WEB_URL + "/yinyou/modules/strategy/strategy.html";
    }

    public static String getDatingRule() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/dating.html";
    }

    public static String getRechargeAgreementUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/rechargeAgreement.html";
    }

    public static String getLuckyGiftRule(int id) {
        return JAVA_WEB_URL + "/yinyou/modules/rule/luckyGiftRule.html?giftID=" + id;
    }

    // 社区规范
    public static String getCommunitySpecificationUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/community-norms.html";
    }

    // 迷你世界房间规则
    public static String getMiniWorldRuleUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/world-rule/index.html";
    }

    public static String getCommnunityNorms() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/community-norms.html";
    }

    public static String getLiveServiceAgreementUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/live-protocol.html";
    }

    public static String getPrivacyAgreement() {
        return JAVA_WEB_URL + "/yinyou/modules/rule/privacy-wap.html";
    }

    public static String getFansTeamRuleUrl() {
        return JAVA_WEB_URL + "/yinyou/modules/fans_club/rule.html";
    }

    public static String getFansTeamOpenUrl(long roomId) {
        // The parameter is named roomId but is sent as the roomUid query value, like the room
        // ranking pages.
        return JAVA_WEB_URL + "/yinyou/modules/fans_club/nameplate.html?roomUid=" + roomId;
    }

    public static String getFansTeamRankUrl(long roomId) {
        return JAVA_WEB_URL + "/yinyou/modules/fans_club/fans_rank.html?roomUid=" + roomId;
    }

    public static String getFansTeamMyFansUrl(long roomId) {
        return JAVA_WEB_URL + "/yinyou/modules/fans_club/myfans.html?roomUid=" + roomId;
    }
}
