/*
 * Holds the startup configuration the client receives as JSON, mapped by Gson into one
 * serializable bean whose fields cover chat limits, feature switches, refresh rates, exchange
 * rates, upgrade links and resource bundles. Lombok generates the accessors, so the class has no
 * logic of its own.
 */
package com.dratavan.xchat_android_core.initial.bean;

import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.initial.FaceComponent;
import com.dratavan.xchat_android_core.initial.NobleResourceComponent;
import com.dratavan.xchat_android_core.initial.SplashComponent;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterInitInfo;
import com.dratavan.xchat_android_core.noble.NobleRight;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class InitInfo implements Serializable {
    private FaceComponent faceJson;
    private SplashComponent splashVo;
    private RedEnvelopeConfig redEnvelopeConfig;
    private List<NobleRight> rights;  //特权列表
    /**
     * Gson fills this field from the JSON key "nobleZip" instead of the field name.
     */
    @SerializedName("nobleZip")
    private NobleResourceComponent nobleResource;
    private List<MonsterInitInfo> monsters;
    private double exchangeGoldRate;
    private double exchangeRate;
    private TaxInfo tax;
    private String webHostName;
    /**
     * The room id is a long here, while the matching uid below is kept as a String.
     */
    private long publicChatRoomId;//公共聊天室
    private String publicChatRoomUid;//公共聊天室
    private int publicChatRoomLevelNo;
    private int privateChatLevelNo;
    private int privateChatRegisterDay;
    private boolean openBoxSwitch;
    private int openBoxSwitchLevelNo;
    private boolean diamondBoxSwitch;
    private int defaultHomeTab; //1 关注  2 热门
    private String openBoxIcon;
    private boolean playTogether; //是否允许一起玩
    private int certificationType;//发布动态是否显示审核状态
    private int dynamicRefresh;//动态刷新频率，单位秒
    private int roomRefresh;//房间刷新频率，单位秒
    private boolean gameSwitch;//游戏开关
    private boolean gameRankSwitch;//游戏排行榜开关
    private int gameTime; //游戏倒计时
    private int gameFrequency; //游戏开奖频率
    private int redEnvelopedPosition;//0发出的红包   1拆的红包
    private int redEnvelopeType;//消耗钱的类型，0：钻石，1：金币
    private boolean captchaSwitch;
    /**
     * Kept as the raw string from the payload; nothing in this class parses it.
     */
    private String currentTime;
    private int worldGroupChatLevelNo;//世界聊天群等级限制
    private boolean reportSwitch;
    private int teenagerMode; // 青少年模式，1开启，0关闭
    private AppUpgradePackageAddress updateUrl; //安装包地址
    private List<String> domainList;
    private int roomMessageCount; //房间公屏消息数
    private int findNewbieCharmLevel;
    private List<Long> checkUids;
    private boolean checkInviteCode; //注册绑定邀请码
    private List<String> homeTabList; //首页需要显示的tab
    private int roomBlackListSize;
    private double hideCarEffectGiftPrice; //超出多少金额的特效礼物隐藏座驾。
    private int linearlyPoolOpenLevel; // 送礼流水(幸运礼物)开启等级

    /**
     * This class is non-static, so each instance carries an implicit reference to an enclosing
     * InitInfo.
     */
    @Data
    public class AppUpgradePackageAddress implements Serializable {
        private String androidUrl;
        private String iOSUrl;
    }
}
