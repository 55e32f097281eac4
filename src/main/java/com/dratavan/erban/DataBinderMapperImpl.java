/*
 * Maps Android layout resource ids to the data binding objects that wrap an inflated view, for the
 * 152 layouts listed here. A static SparseIntArray turns each R.layout id into a small local
 * number. getDataBinder switches on that number, checks the root view's tag against the one exact
 * string that layout expects, and then constructs the matching binding class or throws. Two nested
 * holder classes, each built on its first use, answer the reverse questions: which layout id a tag
 * string names, and which variable name a numeric id stands for. Ids outside the table yield null
 * or zero rather than an error, and collectDependencies returns two further mappers.
 */
package com.dratavan.erban;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratavan.erban.databinding.ActivityRoomSettingBinding;
import com.dratavan.erban.databinding.DialogCommonMessageBinding;
import com.dratavan.erban.databinding.DialogGameSelectBinding;
import com.dratavan.erban.databinding.DialogProtocolBinding;
import com.dratavan.erban.databinding.FragmentRoomCharmRankingListBinding;
import com.dratavan.erban.databinding.HeaderTeamCurrencyBillBinding;
import com.dratavan.erban.databinding.ItemMyHeadWearBinding;
import com.dratavan.erban.databinding.ActivityPatriarchPwdBinding;
import com.dratavan.erban.databinding.ActivityTeamWeeklyBillBinding;
import com.dratavan.erban.databinding.FragmentHomeBinding2;
import com.dratavan.erban.databinding.ActivityAddMusicListBinding;
import com.dratavan.erban.databinding.LayoutSkillAudioBinding;
import com.dratavan.erban.databinding.ActivityRoomTitleEditBinding;
import com.dratavan.erban.databinding.DialogCpGlobalBinding;
import com.dratavan.erban.databinding.DialogGiftAllServiceBinding;
import com.dratavan.erban.databinding.DialogPubRoomShutupBinding;
import com.dratavan.erban.databinding.DialogSexMatchBinding;
import com.dratavan.erban.databinding.ItemAddTeamMemberBinding;
import com.dratavan.erban.databinding.ItemMyUserCardWearBinding;
import com.dratavan.erban.databinding.ActivityKtvRoomListBinding;
import com.dratavan.erban.databinding.ActivityPermissionGuideBinding;
import com.dratavan.erban.databinding.ActivityTeamWeeklyBillSearchBinding;
import com.dratavan.erban.databinding.ActivityAddTeamMemberBinding;
import com.dratavan.erban.databinding.LayoutTitleMusicBinding;
import com.dratavan.erban.databinding.ActivityScheduleManageBinding;
import com.dratavan.erban.databinding.DialogCpInviteBinding;
import com.dratavan.erban.databinding.DialogGiftAllServiceLevelOneBinding;
import com.dratavan.erban.databinding.FragmentMeBinding;
import com.dratavan.erban.databinding.ItemCarGarageNormalBinding;
import com.dratavan.erban.databinding.ItemTeamListBinding;
import com.dratavan.erban.databinding.ActivityKtvSearchSongBinding;
import com.dratavan.erban.databinding.ActivityPublicChatHallAitFriendsBinding;
import com.dratavan.erban.databinding.ActivityTreasureBoxBinding;
import com.dratavan.erban.databinding.ActivityAddTeamMemberSearchListBinding;
import com.dratavan.erban.databinding.LayoutUserCarStoreBinding;
import com.dratavan.erban.databinding.ActivitySelectFriendBinding2;
import com.dratavan.erban.databinding.DialogCpInviteReplyBinding;
import com.dratavan.erban.databinding.DialogGiftAllServiceLevelThreeBinding;
import com.dratavan.erban.databinding.FragmentMyCarBinding;
import com.dratavan.erban.databinding.FragmentRoomRankListBinding;
import com.dratavan.erban.databinding.ItemCarShopBinding;
import com.dratavan.erban.databinding.ItemTeamMemberListBinding;
import com.dratavan.erban.databinding.ActivityAudiorecordBinding;
import com.dratavan.erban.databinding.ActivityKtvSelectSongBinding;
import com.dratavan.erban.databinding.ActivityPublicChatHallBinding;
import com.dratavan.erban.databinding.ActivityTreasureBoxHonourBinding;
import com.dratavan.erban.databinding.DialogRedPackageGoRoomBinding;
import com.dratavan.erban.databinding.LayoutUserMagicWallBinding;
import com.dratavan.erban.databinding.ActivitySettingBinding;
import com.dratavan.erban.databinding.DialogCpInviteReplyConfirmBinding2;
import com.dratavan.erban.databinding.DialogGiftAllServiceLevelTwoBinding;
import com.dratavan.erban.databinding.FragmentMyChatBubbleBinding;
import com.dratavan.erban.databinding.ItemCpInviteRecordBinding;
import com.dratavan.erban.databinding.ItemTeamWeeklyBillTranscationRecordBinding;
import com.dratavan.erban.databinding.ActivityBillsBinding;
import com.dratavan.erban.databinding.ActivityKtvSongListBinding;
import com.dratavan.erban.databinding.ActivityPublicChatHallRelatedToMeBinding;
import com.dratavan.erban.databinding.ActivityUpdateTeamNameBinding;
import com.dratavan.erban.databinding.DialogRedPackageOpenBinding;
import com.dratavan.erban.databinding.FragmentSingleRoomBinding;
import com.dratavan.erban.databinding.DialogCpMpBinding;
import com.dratavan.erban.databinding.FragmentPartyBinding2;
import com.dratavan.erban.databinding.ItemCpTaskBinding;
import com.dratavan.erban.databinding.ItemUserGameBinding;
import com.dratavan.erban.databinding.ListItemDialogGiftBinding;
import com.dratavan.erban.databinding.ActivityBillsGiftBinding;
import com.dratavan.erban.databinding.ActivityLocalMusicListBinding;
import com.dratavan.erban.databinding.ActivityPublicChatHallSearchFriendsBinding;
import com.dratavan.erban.databinding.ActivityUserInfoBinding;
import com.dratavan.erban.databinding.DialogKtvCommitErrorBinding;
import com.dratavan.erban.databinding.DialogRedPackageSendBinding;
import com.dratavan.erban.databinding.FragmentTeamListBinding;
import com.dratavan.erban.databinding.ActivitySkillEditBinding;
import com.dratavan.erban.databinding.FragmentPublicChatHallMyMesageBinding;
import com.dratavan.erban.databinding.ItemHeadWearBinding;
import com.dratavan.erban.databinding.ItemVoiceWealBinding;
import com.dratavan.erban.databinding.ListItemHomeMonsterBinding;
import com.dratavan.erban.databinding.ActivityCpHomeBinding2;
import com.dratavan.erban.databinding.ActivityLuckyMoneyCreationBinding;
import com.dratavan.erban.databinding.ActivityPullRadishBinding;
import com.dratavan.erban.databinding.ActivityVerifyPhoneBinding;
import com.dratavan.erban.databinding.DialogDatingSelectBinding;
import com.dratavan.erban.databinding.DialogKtvSelectSongBinding;
import com.dratavan.erban.databinding.DialogRequestUpmicBinding;
import com.dratavan.erban.databinding.FragmentUserInfoGiftBinding;
import com.dratavan.erban.databinding.ActivitySkillHomeBinding;
import com.dratavan.erban.databinding.FragmentAvRoomGameBinding;
import com.dratavan.erban.databinding.FragmentRadishRecordBinding;
import com.dratavan.erban.databinding.ItemHomeAttentionBinding;
import com.dratavan.erban.databinding.ListItemKtvRoomBinding;
import com.dratavan.erban.databinding.ActivityCpInviteRecordBinding2;
import com.dratavan.erban.databinding.ActivityLuckyMoneyDetailBinding;
import com.dratavan.erban.databinding.ActivityRecyclerviewBindBinding;
import com.dratavan.erban.databinding.DialogDatingVipRuleBinding;
import com.dratavan.erban.databinding.DialogLevelUpBinding;
import com.dratavan.erban.databinding.DialogRoomImposeBinding;
import com.dratavan.erban.databinding.FragmentUserinfoCpBinding2;
import com.dratavan.erban.databinding.LayoutBgMusicEmptyBinding;
import com.dratavan.erban.databinding.ActivitySplashBinding;
import com.dratavan.erban.databinding.FragmentChatroomGameMainBinding;
import com.dratavan.erban.databinding.FragmentRankingBinding;
import com.dratavan.erban.databinding.ItemImTipsBinding;
import com.dratavan.erban.databinding.ListItemKtvSearchBinding;
import com.dratavan.erban.databinding.ActivityCpRoomInviteBinding;
import com.dratavan.erban.databinding.ActivityModifyPwdBinding;
import com.dratavan.erban.databinding.ActivityResetLoginPwdBinding;
import com.dratavan.erban.databinding.DialogExitRoomBinding;
import com.dratavan.erban.databinding.DialogMonsterBinding;
import com.dratavan.erban.databinding.FragmentUserinfoDynamicBinding2;
import com.dratavan.erban.databinding.LayoutCpCardBinding;
import com.dratavan.erban.databinding.ActivityWalletBinding;
import com.dratavan.erban.databinding.FragmentCommonWebViewBinding;
import com.dratavan.erban.databinding.FragmentRecommendBinding2;
import com.dratavan.erban.databinding.ItemLiveTagBinding;
import com.dratavan.erban.databinding.ListItemKtvSelectBinding;
import com.dratavan.erban.databinding.ActivityCpTaskBinding;
import com.dratavan.erban.databinding.DialogFiltrateBinding;
import com.dratavan.erban.databinding.FragmentUserinfoInfoBinding;
import com.dratavan.erban.databinding.LayoutFlickerAvatarBinding;
import com.dratavan.erban.databinding.ActivityRoomOnlineUserBinding;
import com.dratavan.erban.databinding.ActivityWithdrawBillsBinding;
import com.dratavan.erban.databinding.DialogNewUserChargePrizeBinding;
import com.dratavan.erban.databinding.FragmentRecyclerViewBindNoBgBinding;
import com.dratavan.erban.databinding.ItemLiveTagDialogBinding;
import com.dratavan.erban.databinding.ListItemKtvSongBinding;
import com.dratavan.erban.databinding.ActivityCreateTeamMessageBinding;
import com.dratavan.erban.databinding.ActivityMonsterHuntingBinding;
import com.dratavan.erban.databinding.ActivityTeamManagementBinding;
import com.dratavan.erban.databinding.DialogRuleBinding;
import com.dratavan.erban.databinding.FragmentCpTaskBinding2;
import com.dratavan.erban.databinding.LayoutRoomEffectBinding;
import com.dratavan.erban.databinding.DialogAddSkillItemBinding2;
import com.dratavan.erban.databinding.DialogFirstChargePrizeBinding2;
import com.dratavan.erban.databinding.FragmentRexylerviewBindBinding;
import com.dratavan.erban.databinding.FragmentXrexylerviewBinding;
import com.dratavan.erban.databinding.ItemLuckyMoneyMemberListBinding;
import com.dratavan.erban.databinding.UserInfoGiftListLayoutBinding;
import com.dratavan.erban.databinding.ActivityDecorationSendBinding;
import com.dratavan.erban.databinding.ActivityMyDecorationBinding;
import com.dratavan.erban.databinding.ActivityTeamMemberListBinding;
import com.dratavan.erban.databinding.DialogSelectLabelBinding;
import com.dratavan.erban.databinding.ActivityRoomRankListBinding;
import com.dratavan.erban.databinding.DialogBoxMoreBinding;
import com.dratavan.erban.databinding.DialogGameExitBinding;
import com.dratavan.erban.databinding.DialogNewbieFilterBinding;
import com.dratavan.erban.databinding.FragmentRoomCharmListBinding;
import com.dratavan.erban.databinding.FrgMyDecorationCommonBinding;
import com.dratavan.erban.databinding.ItemMyChatBubbleBinding;
import com.dratavan.erban.databinding.ActivityPatriarchModeBinding;
import com.dratavan.erban.databinding.ActivityTeamMemberSearchListBinding;
import com.dratavan.erban.databinding.DialogSelectPayTypeBinding2;
import com.dratavan.erban.databinding.FragmentGameRoomBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance state; all it reads are three static tables that are written only
 * inside static initializer blocks. Those tables are layoutIds here and the sKeys maps of the two
 * holder classes. Every instance therefore gives the same answers for the same input, and creating
 * several instances costs nothing beyond the object itself. Each entry point takes ids or strings
 * and returns a value or a new object, so calls can happen in any order. No setup call is needed
 * before getDataBinder, getLayoutId or convertBrIdToString.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because getDataBinder treats 0 as "not found".
   * SparseIntArray.get returns 0 for a key that was never put, so a layout numbered 0 could never
   * be told apart from an unknown id and would never reach its switch case. Each value must also
   * differ from every other LAYOUT_ constant: two equal case labels in one switch do not compile,
   * so a clash shows up at build time rather than at run time.
   */
  private static final int LAYOUT_ACTIVITYADDMUSICLIST = 1;

  private static final int LAYOUT_ACTIVITYADDTEAMMEMBER = 2;

  private static final int LAYOUT_ACTIVITYADDTEAMMEMBERSEARCHLIST = 3;

  private static final int LAYOUT_ACTIVITYAUDIORECORD = 4;

  private static final int LAYOUT_ACTIVITYBILLS = 5;

  private static final int LAYOUT_ACTIVITYBILLSGIFT = 6;

  private static final int LAYOUT_ACTIVITYCPHOME = 7;

  private static final int LAYOUT_ACTIVITYCPINVITERECORD = 8;

  private static final int LAYOUT_ACTIVITYCPROOMINVITE = 9;

  private static final int LAYOUT_ACTIVITYCPTASK = 10;

  private static final int LAYOUT_ACTIVITYCREATETEAMMESSAGE = 11;

  private static final int LAYOUT_ACTIVITYDECORATIONSEND = 12;

  private static final int LAYOUT_ACTIVITYKTVROOMLIST = 13;

  private static final int LAYOUT_ACTIVITYKTVSEARCHSONG = 14;

  private static final int LAYOUT_ACTIVITYKTVSELECTSONG = 15;

  private static final int LAYOUT_ACTIVITYKTVSONGLIST = 16;

  private static final int LAYOUT_ACTIVITYLOCALMUSICLIST = 17;

  private static final int LAYOUT_ACTIVITYLUCKYMONEYCREATION = 18;

  private static final int LAYOUT_ACTIVITYLUCKYMONEYDETAIL = 19;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 20;

  private static final int LAYOUT_ACTIVITYMONSTERHUNTING = 21;

  private static final int LAYOUT_ACTIVITYMYDECORATION = 22;

  private static final int LAYOUT_ACTIVITYPATRIARCHMODE = 23;

  private static final int LAYOUT_ACTIVITYPATRIARCHPWD = 24;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDE = 25;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALL = 26;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALLAITFRIENDS = 27;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALLRELATEDTOME = 28;

  private static final int LAYOUT_ACTIVITYPUBLICCHATHALLSEARCHFRIENDS = 29;

  private static final int LAYOUT_ACTIVITYPULLRADISH = 30;

  private static final int LAYOUT_ACTIVITYRECYCLERVIEWBIND = 31;

  private static final int LAYOUT_ACTIVITYRESETLOGINPWD = 32;

  private static final int LAYOUT_ACTIVITYROOMONLINEUSER = 33;

  private static final int LAYOUT_ACTIVITYROOMRANKLIST = 34;

  private static final int LAYOUT_ACTIVITYROOMSETTING = 35;

  private static final int LAYOUT_ACTIVITYROOMTITLEEDIT = 36;

  private static final int LAYOUT_ACTIVITYSCHEDULEMANAGE = 37;

  /**
   * The constant is named after the layout, not after the binding class. Its switch case builds
   * ActivitySelectFriendBinding2, which carries a suffix that neither this constant nor the tag
   * string has, so searching by constant name will not lead to the class.
   */
  private static final int LAYOUT_ACTIVITYSELECTFRIEND = 38;

  private static final int LAYOUT_ACTIVITYSETTING = 39;

  private static final int LAYOUT_ACTIVITYSKILLEDIT = 40;

  private static final int LAYOUT_ACTIVITYSKILLHOME = 41;

  private static final int LAYOUT_ACTIVITYSPLASH = 42;

  private static final int LAYOUT_ACTIVITYTEAMMANAGEMENT = 43;

  private static final int LAYOUT_ACTIVITYTEAMMEMBERLIST = 44;

  private static final int LAYOUT_ACTIVITYTEAMMEMBERSEARCHLIST = 45;

  private static final int LAYOUT_ACTIVITYTEAMWEEKLYBILL = 46;

  private static final int LAYOUT_ACTIVITYTEAMWEEKLYBILLSEARCH = 47;

  private static final int LAYOUT_ACTIVITYTREASUREBOX = 48;

  private static final int LAYOUT_ACTIVITYTREASUREBOXHONOUR = 49;

  private static final int LAYOUT_ACTIVITYUPDATETEAMNAME = 50;

  private static final int LAYOUT_ACTIVITYUSERINFO = 51;

  private static final int LAYOUT_ACTIVITYVERIFYPHONE = 52;

  private static final int LAYOUT_ACTIVITYWALLET = 53;

  private static final int LAYOUT_ACTIVITYWITHDRAWBILLS = 54;

  /**
   * Dialog layouts continue the same sequence at 55 rather than restarting at 1, because every
   * constant feeds the one switch in getDataBinder. A second run starting at 1 would repeat the
   * activity numbers, and duplicate case labels would stop the class from compiling.
   */
  private static final int LAYOUT_DIALOGADDSKILLITEM = 55;

  private static final int LAYOUT_DIALOGBOXMORE = 56;

  private static final int LAYOUT_DIALOGCOMMONMESSAGE = 57;

  private static final int LAYOUT_DIALOGCPGLOBAL = 58;

  private static final int LAYOUT_DIALOGCPINVITE = 59;

  private static final int LAYOUT_DIALOGCPINVITEREPLY = 60;

  private static final int LAYOUT_DIALOGCPINVITEREPLYCONFIRM = 61;

  private static final int LAYOUT_DIALOGCPMP = 62;

  private static final int LAYOUT_DIALOGDATINGSELECT = 63;

  private static final int LAYOUT_DIALOGDATINGVIPRULE = 64;

  private static final int LAYOUT_DIALOGEXITROOM = 65;

  private static final int LAYOUT_DIALOGFILTRATE = 66;

  private static final int LAYOUT_DIALOGFIRSTCHARGEPRIZE = 67;

  private static final int LAYOUT_DIALOGGAMEEXIT = 68;

  private static final int LAYOUT_DIALOGGAMESELECT = 69;

  private static final int LAYOUT_DIALOGGIFTALLSERVICE = 70;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELONE = 71;

  /**
   * The gift_all_service constants run 70 for the base layout, 71 for level_one, 72 for
   * level_three and 73 for level_two. level_three sorts before level_two by name. Reading 72 as
   * "level two" from its position would therefore pick the wrong layout: always go by the constant
   * name.
   */
  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE = 72;

  private static final int LAYOUT_DIALOGGIFTALLSERVICELEVELTWO = 73;

  private static final int LAYOUT_DIALOGKTVCOMMITERROR = 74;

  private static final int LAYOUT_DIALOGKTVSELECTSONG = 75;

  private static final int LAYOUT_DIALOGLEVELUP = 76;

  private static final int LAYOUT_DIALOGMONSTER = 77;

  private static final int LAYOUT_DIALOGNEWUSERCHARGEPRIZE = 78;

  /**
   * dialog_newbie_filter gets 79, after dialog_new_user_charge_prize at 78. After the shared
   * prefix dialog_new, the underscore sorts before the letter b. The two layouts still have fully
   * separate tags and cases.
   */
  private static final int LAYOUT_DIALOGNEWBIEFILTER = 79;

  private static final int LAYOUT_DIALOGPROTOCOL = 80;

  private static final int LAYOUT_DIALOGPUBROOMSHUTUP = 81;

  private static final int LAYOUT_DIALOGREDPACKAGEGOROOM = 82;

  private static final int LAYOUT_DIALOGREDPACKAGEOPEN = 83;

  private static final int LAYOUT_DIALOGREDPACKAGESEND = 84;

  private static final int LAYOUT_DIALOGREQUESTUPMIC = 85;

  private static final int LAYOUT_DIALOGROOMIMPOSE = 86;

  private static final int LAYOUT_DIALOGRULE = 87;

  private static final int LAYOUT_DIALOGSELECTLABEL = 88;

  private static final int LAYOUT_DIALOGSELECTPAYTYPE = 89;

  private static final int LAYOUT_DIALOGSEXMATCH = 90;

  /**
   * Layouts starting with fragment_ take 91 to 116, and frg_my_decoration_common follows at 117.
   * Numbering follows the file names in character order, where the underscore sorts before
   * letters, so fragment_user_info_gift (112) comes ahead of fragment_userinfo_cp (113). No lookup
   * depends on that order; only distinct positive values matter.
   */
  private static final int LAYOUT_FRAGMENTAVROOMGAME = 91;

  private static final int LAYOUT_FRAGMENTCHATROOMGAMEMAIN = 92;

  private static final int LAYOUT_FRAGMENTCOMMONWEBVIEW = 93;

  private static final int LAYOUT_FRAGMENTCPTASK = 94;

  private static final int LAYOUT_FRAGMENTGAMEROOM = 95;

  private static final int LAYOUT_FRAGMENTHOME = 96;

  private static final int LAYOUT_FRAGMENTME = 97;

  private static final int LAYOUT_FRAGMENTMYCAR = 98;

  private static final int LAYOUT_FRAGMENTMYCHATBUBBLE = 99;

  private static final int LAYOUT_FRAGMENTPARTY = 100;

  private static final int LAYOUT_FRAGMENTPUBLICCHATHALLMYMESAGE = 101;

  private static final int LAYOUT_FRAGMENTRADISHRECORD = 102;

  private static final int LAYOUT_FRAGMENTRANKING = 103;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 104;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG = 105;

  private static final int LAYOUT_FRAGMENTREXYLERVIEWBIND = 106;

  private static final int LAYOUT_FRAGMENTROOMCHARMLIST = 107;

  private static final int LAYOUT_FRAGMENTROOMCHARMRANKINGLIST = 108;

  private static final int LAYOUT_FRAGMENTROOMRANKLIST = 109;

  private static final int LAYOUT_FRAGMENTSINGLEROOM = 110;

  private static final int LAYOUT_FRAGMENTTEAMLIST = 111;

  private static final int LAYOUT_FRAGMENTUSERINFOGIFT = 112;

  private static final int LAYOUT_FRAGMENTUSERINFOCP = 113;

  private static final int LAYOUT_FRAGMENTUSERINFODYNAMIC = 114;

  private static final int LAYOUT_FRAGMENTUSERINFOINFO = 115;

  /**
   * fragment_xrexylerview at 116 is a separate layout from fragment_rexylerview_bind at 106. They
   * share most of their letters, but each has its own number, tag and binding class, and the names
   * are used exactly as spelled.
   */
  private static final int LAYOUT_FRAGMENTXREXYLERVIEW = 116;

  private static final int LAYOUT_FRGMYDECORATIONCOMMON = 117;

  /**
   * The single header_ layout sits at 118, between frg_ and item_, only because of name order. It
   * is handled like every other layout, by one entry in layoutIds, one case and one tag key.
   */
  private static final int LAYOUT_HEADERTEAMCURRENCYBILL = 118;

  /**
   * Item layouts take 119 to 137. Each getDataBinder call for one of them builds a new binding
   * object. Nothing in this class caches or reuses bindings, so binding many views of the same
   * item layout creates one object per call.
   */
  private static final int LAYOUT_ITEMADDTEAMMEMBER = 119;

  private static final int LAYOUT_ITEMCARGARAGENORMAL = 120;

  private static final int LAYOUT_ITEMCARSHOP = 121;

  private static final int LAYOUT_ITEMCPINVITERECORD = 122;

  private static final int LAYOUT_ITEMCPTASK = 123;

  private static final int LAYOUT_ITEMHEADWEAR = 124;

  private static final int LAYOUT_ITEMHOMEATTENTION = 125;

  private static final int LAYOUT_ITEMIMTIPS = 126;

  private static final int LAYOUT_ITEMLIVETAG = 127;

  private static final int LAYOUT_ITEMLIVETAGDIALOG = 128;

  private static final int LAYOUT_ITEMLUCKYMONEYMEMBERLIST = 129;

  private static final int LAYOUT_ITEMMYCHATBUBBLE = 130;

  private static final int LAYOUT_ITEMMYHEADWEAR = 131;

  private static final int LAYOUT_ITEMMYUSERCARDWEAR = 132;

  private static final int LAYOUT_ITEMTEAMLIST = 133;

  private static final int LAYOUT_ITEMTEAMMEMBERLIST = 134;

  /**
   * The constant keeps the spelling TRANSCATION from the layout name
   * item_team_weekly_bill_transcation_record. The tag string and the binding class name use the
   * same spelling.
   */
  private static final int LAYOUT_ITEMTEAMWEEKLYBILLTRANSCATIONRECORD = 135;

  private static final int LAYOUT_ITEMUSERGAME = 136;

  private static final int LAYOUT_ITEMVOICEWEAL = 137;

  /**
   * Layouts whose file names start with layout_ take 138 to 145. Their constants read
   * LAYOUT_LAYOUT... because every constant is LAYOUT_ followed by the file name with underscores
   * removed and letters upper-cased. For example, layout_bg_music_empty becomes
   * LAYOUT_LAYOUTBGMUSICEMPTY.
   */
  private static final int LAYOUT_LAYOUTBGMUSICEMPTY = 138;

  private static final int LAYOUT_LAYOUTCPCARD = 139;

  private static final int LAYOUT_LAYOUTFLICKERAVATAR = 140;

  private static final int LAYOUT_LAYOUTROOMEFFECT = 141;

  private static final int LAYOUT_LAYOUTSKILLAUDIO = 142;

  private static final int LAYOUT_LAYOUTTITLEMUSIC = 143;

  private static final int LAYOUT_LAYOUTUSERCARSTORE = 144;

  private static final int LAYOUT_LAYOUTUSERMAGICWALL = 145;

  /**
   * Layouts starting with list_item_ take 146 to 151. They follow the same tag and construction
   * rules as the item_ group, even though their names use a different prefix.
   */
  private static final int LAYOUT_LISTITEMDIALOGGIFT = 146;

  private static final int LAYOUT_LISTITEMHOMEMONSTER = 147;

  private static final int LAYOUT_LISTITEMKTVROOM = 148;

  private static final int LAYOUT_LISTITEMKTVSEARCH = 149;

  private static final int LAYOUT_LISTITEMKTVSELECT = 150;

  private static final int LAYOUT_LISTITEMKTVSONG = 151;

  /**
   * The last value, 152, equals the number of LAYOUT_ constants and the initial capacity given to
   * both layoutIds and the tag map. A new layout would take 153. Both tables grow by themselves if
   * their capacities are left at 152; the figure only avoids resizing while they are filled.
   */
  private static final int LAYOUT_USERINFOGIFTLISTLAYOUT = 152;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ numbers above. SparseIntArray keeps
   * its keys sorted and finds one by binary search, so a lookup among 152 entries takes at most
   * about 8 comparisons. An absent key returns 0 rather than throwing, which getDataBinder relies
   * on.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(152);

  static {
    // The block runs once, when the class is initialized, and so completes before any
    // getDataBinder call can read the table. The order of the put calls does not matter, because
    // SparseIntArray sorts by key as it inserts. Each R id must appear only once, since a second
    // put with the same key replaces the earlier mapping without any error.
    layoutIds.put(R.layout.activity_add_music_list, LAYOUT_ACTIVITYADDMUSICLIST);
    layoutIds.put(R.layout.activity_add_team_member, LAYOUT_ACTIVITYADDTEAMMEMBER);
    layoutIds.put(R.layout.activity_add_team_member_search_list, LAYOUT_ACTIVITYADDTEAMMEMBERSEARCHLIST);
    layoutIds.put(R.layout.activity_audiorecord, LAYOUT_ACTIVITYAUDIORECORD);
    layoutIds.put(R.layout.activity_bills, LAYOUT_ACTIVITYBILLS);
    layoutIds.put(R.layout.activity_bills_gift, LAYOUT_ACTIVITYBILLSGIFT);
    layoutIds.put(R.layout.activity_cp_home, LAYOUT_ACTIVITYCPHOME);
    layoutIds.put(R.layout.activity_cp_invite_record, LAYOUT_ACTIVITYCPINVITERECORD);
    layoutIds.put(R.layout.activity_cp_room_invite, LAYOUT_ACTIVITYCPROOMINVITE);
    layoutIds.put(R.layout.activity_cp_task, LAYOUT_ACTIVITYCPTASK);
    layoutIds.put(R.layout.activity_create_team_message, LAYOUT_ACTIVITYCREATETEAMMESSAGE);
    layoutIds.put(R.layout.activity_decoration_send, LAYOUT_ACTIVITYDECORATIONSEND);
    layoutIds.put(R.layout.activity_ktv_room_list, LAYOUT_ACTIVITYKTVROOMLIST);
    layoutIds.put(R.layout.activity_ktv_search_song, LAYOUT_ACTIVITYKTVSEARCHSONG);
    layoutIds.put(R.layout.activity_ktv_select_song, LAYOUT_ACTIVITYKTVSELECTSONG);
    layoutIds.put(R.layout.activity_ktv_song_list, LAYOUT_ACTIVITYKTVSONGLIST);
    layoutIds.put(R.layout.activity_local_music_list, LAYOUT_ACTIVITYLOCALMUSICLIST);
    layoutIds.put(R.layout.activity_lucky_money_creation, LAYOUT_ACTIVITYLUCKYMONEYCREATION);
    layoutIds.put(R.layout.activity_lucky_money_detail, LAYOUT_ACTIVITYLUCKYMONEYDETAIL);
    layoutIds.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    layoutIds.put(R.layout.activity_monster_hunting, LAYOUT_ACTIVITYMONSTERHUNTING);
    layoutIds.put(R.layout.activity_my_decoration, LAYOUT_ACTIVITYMYDECORATION);
    layoutIds.put(R.layout.activity_patriarch_mode, LAYOUT_ACTIVITYPATRIARCHMODE);
    layoutIds.put(R.layout.activity_patriarch_pwd, LAYOUT_ACTIVITYPATRIARCHPWD);
    layoutIds.put(R.layout.activity_permission_guide, LAYOUT_ACTIVITYPERMISSIONGUIDE);
    layoutIds.put(R.layout.activity_public_chat_hall, LAYOUT_ACTIVITYPUBLICCHATHALL);
    layoutIds.put(R.layout.activity_public_chat_hall_ait_friends, LAYOUT_ACTIVITYPUBLICCHATHALLAITFRIENDS);
    layoutIds.put(R.layout.activity_public_chat_hall_related_to_me, LAYOUT_ACTIVITYPUBLICCHATHALLRELATEDTOME);
    layoutIds.put(R.layout.activity_public_chat_hall_search_friends, LAYOUT_ACTIVITYPUBLICCHATHALLSEARCHFRIENDS);
    layoutIds.put(R.layout.activity_pull_radish, LAYOUT_ACTIVITYPULLRADISH);
    layoutIds.put(R.layout.activity_recyclerview_bind, LAYOUT_ACTIVITYRECYCLERVIEWBIND);
    layoutIds.put(R.layout.activity_reset_login_pwd, LAYOUT_ACTIVITYRESETLOGINPWD);
    layoutIds.put(R.layout.activity_room_online_user, LAYOUT_ACTIVITYROOMONLINEUSER);
    layoutIds.put(R.layout.activity_room_rank_list, LAYOUT_ACTIVITYROOMRANKLIST);
    layoutIds.put(R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
    layoutIds.put(R.layout.activity_room_title_edit, LAYOUT_ACTIVITYROOMTITLEEDIT);
    layoutIds.put(R.layout.activity_schedule_manage, LAYOUT_ACTIVITYSCHEDULEMANAGE);
    layoutIds.put(R.layout.activity_select_friend, LAYOUT_ACTIVITYSELECTFRIEND);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_skill_edit, LAYOUT_ACTIVITYSKILLEDIT);
    layoutIds.put(R.layout.activity_skill_home, LAYOUT_ACTIVITYSKILLHOME);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_team_management, LAYOUT_ACTIVITYTEAMMANAGEMENT);
    layoutIds.put(R.layout.activity_team_member_list, LAYOUT_ACTIVITYTEAMMEMBERLIST);
    layoutIds.put(R.layout.activity_team_member_search_list, LAYOUT_ACTIVITYTEAMMEMBERSEARCHLIST);
    layoutIds.put(R.layout.activity_team_weekly_bill, LAYOUT_ACTIVITYTEAMWEEKLYBILL);
    layoutIds.put(R.layout.activity_team_weekly_bill_search, LAYOUT_ACTIVITYTEAMWEEKLYBILLSEARCH);
    layoutIds.put(R.layout.activity_treasure_box, LAYOUT_ACTIVITYTREASUREBOX);
    layoutIds.put(R.layout.activity_treasure_box_honour, LAYOUT_ACTIVITYTREASUREBOXHONOUR);
    layoutIds.put(R.layout.activity_update_team_name, LAYOUT_ACTIVITYUPDATETEAMNAME);
    layoutIds.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    layoutIds.put(R.layout.activity_verify_phone, LAYOUT_ACTIVITYVERIFYPHONE);
    layoutIds.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    layoutIds.put(R.layout.activity_withdraw_bills, LAYOUT_ACTIVITYWITHDRAWBILLS);
    // Worked through for this entry: the R.layout.dialog_add_skill_item id maps to 55,
    // getDataBinder switches to case LAYOUT_DIALOGADDSKILLITEM, and that case builds a
    // DialogAddSkillItemBinding2. The class name does not follow the layout name, so the switch
    // case is where the two are tied together.
    layoutIds.put(R.layout.dialog_add_skill_item, LAYOUT_DIALOGADDSKILLITEM);
    layoutIds.put(R.layout.dialog_box_more, LAYOUT_DIALOGBOXMORE);
    layoutIds.put(R.layout.dialog_common_message, LAYOUT_DIALOGCOMMONMESSAGE);
    layoutIds.put(R.layout.dialog_cp_global, LAYOUT_DIALOGCPGLOBAL);
    layoutIds.put(R.layout.dialog_cp_invite, LAYOUT_DIALOGCPINVITE);
    layoutIds.put(R.layout.dialog_cp_invite_reply, LAYOUT_DIALOGCPINVITEREPLY);
    layoutIds.put(R.layout.dialog_cp_invite_reply_confirm, LAYOUT_DIALOGCPINVITEREPLYCONFIRM);
    layoutIds.put(R.layout.dialog_cp_mp, LAYOUT_DIALOGCPMP);
    layoutIds.put(R.layout.dialog_dating_select, LAYOUT_DIALOGDATINGSELECT);
    layoutIds.put(R.layout.dialog_dating_vip_rule, LAYOUT_DIALOGDATINGVIPRULE);
    layoutIds.put(R.layout.dialog_exit_room, LAYOUT_DIALOGEXITROOM);
    layoutIds.put(R.layout.dialog_filtrate, LAYOUT_DIALOGFILTRATE);
    layoutIds.put(R.layout.dialog_first_charge_prize, LAYOUT_DIALOGFIRSTCHARGEPRIZE);
    layoutIds.put(R.layout.dialog_game_exit, LAYOUT_DIALOGGAMEEXIT);
    layoutIds.put(R.layout.dialog_game_select, LAYOUT_DIALOGGAMESELECT);
    layoutIds.put(R.layout.dialog_gift_all_service, LAYOUT_DIALOGGIFTALLSERVICE);
    layoutIds.put(R.layout.dialog_gift_all_service_level_one, LAYOUT_DIALOGGIFTALLSERVICELEVELONE);
    layoutIds.put(R.layout.dialog_gift_all_service_level_three, LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE);
    layoutIds.put(R.layout.dialog_gift_all_service_level_two, LAYOUT_DIALOGGIFTALLSERVICELEVELTWO);
    layoutIds.put(R.layout.dialog_ktv_commit_error, LAYOUT_DIALOGKTVCOMMITERROR);
    layoutIds.put(R.layout.dialog_ktv_select_song, LAYOUT_DIALOGKTVSELECTSONG);
    layoutIds.put(R.layout.dialog_level_up, LAYOUT_DIALOGLEVELUP);
    layoutIds.put(R.layout.dialog_monster, LAYOUT_DIALOGMONSTER);
    layoutIds.put(R.layout.dialog_new_user_charge_prize, LAYOUT_DIALOGNEWUSERCHARGEPRIZE);
    layoutIds.put(R.layout.dialog_newbie_filter, LAYOUT_DIALOGNEWBIEFILTER);
    layoutIds.put(R.layout.dialog_protocol, LAYOUT_DIALOGPROTOCOL);
    layoutIds.put(R.layout.dialog_pub_room_shutup, LAYOUT_DIALOGPUBROOMSHUTUP);
    layoutIds.put(R.layout.dialog_red_package_go_room, LAYOUT_DIALOGREDPACKAGEGOROOM);
    layoutIds.put(R.layout.dialog_red_package_open, LAYOUT_DIALOGREDPACKAGEOPEN);
    layoutIds.put(R.layout.dialog_red_package_send, LAYOUT_DIALOGREDPACKAGESEND);
    layoutIds.put(R.layout.dialog_request_upmic, LAYOUT_DIALOGREQUESTUPMIC);
    layoutIds.put(R.layout.dialog_room_impose, LAYOUT_DIALOGROOMIMPOSE);
    layoutIds.put(R.layout.dialog_rule, LAYOUT_DIALOGRULE);
    layoutIds.put(R.layout.dialog_select_label, LAYOUT_DIALOGSELECTLABEL);
    layoutIds.put(R.layout.dialog_select_pay_type, LAYOUT_DIALOGSELECTPAYTYPE);
    layoutIds.put(R.layout.dialog_sex_match, LAYOUT_DIALOGSEXMATCH);
    layoutIds.put(R.layout.fragment_av_room_game, LAYOUT_FRAGMENTAVROOMGAME);
    layoutIds.put(R.layout.fragment_chatroom_game_main, LAYOUT_FRAGMENTCHATROOMGAMEMAIN);
    layoutIds.put(R.layout.fragment_common_web_view, LAYOUT_FRAGMENTCOMMONWEBVIEW);
    layoutIds.put(R.layout.fragment_cp_task, LAYOUT_FRAGMENTCPTASK);
    layoutIds.put(R.layout.fragment_game_room, LAYOUT_FRAGMENTGAMEROOM);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    layoutIds.put(R.layout.fragment_my_car, LAYOUT_FRAGMENTMYCAR);
    layoutIds.put(R.layout.fragment_my_chat_bubble, LAYOUT_FRAGMENTMYCHATBUBBLE);
    layoutIds.put(R.layout.fragment_party, LAYOUT_FRAGMENTPARTY);
    layoutIds.put(R.layout.fragment_public_chat_hall_my_mesage, LAYOUT_FRAGMENTPUBLICCHATHALLMYMESAGE);
    layoutIds.put(R.layout.fragment_radish_record, LAYOUT_FRAGMENTRADISHRECORD);
    layoutIds.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    layoutIds.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    layoutIds.put(R.layout.fragment_recycler_view_bind_no_bg, LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG);
    layoutIds.put(R.layout.fragment_rexylerview_bind, LAYOUT_FRAGMENTREXYLERVIEWBIND);
    layoutIds.put(R.layout.fragment_room_charm_list, LAYOUT_FRAGMENTROOMCHARMLIST);
    layoutIds.put(R.layout.fragment_room_charm_ranking_list, LAYOUT_FRAGMENTROOMCHARMRANKINGLIST);
    layoutIds.put(R.layout.fragment_room_rank_list, LAYOUT_FRAGMENTROOMRANKLIST);
    layoutIds.put(R.layout.fragment_single_room, LAYOUT_FRAGMENTSINGLEROOM);
    layoutIds.put(R.layout.fragment_team_list, LAYOUT_FRAGMENTTEAMLIST);
    // fragment_user_info_gift and fragment_userinfo_cp spell "user info" differently, and the tags
    // and binding class names follow each file's own spelling. FragmentUserInfoGiftBinding and
    // FragmentUserinfoCpBinding2 differ in case as well as in suffix.
    layoutIds.put(R.layout.fragment_user_info_gift, LAYOUT_FRAGMENTUSERINFOGIFT);
    layoutIds.put(R.layout.fragment_userinfo_cp, LAYOUT_FRAGMENTUSERINFOCP);
    layoutIds.put(R.layout.fragment_userinfo_dynamic, LAYOUT_FRAGMENTUSERINFODYNAMIC);
    layoutIds.put(R.layout.fragment_userinfo_info, LAYOUT_FRAGMENTUSERINFOINFO);
    layoutIds.put(R.layout.fragment_xrexylerview, LAYOUT_FRAGMENTXREXYLERVIEW);
    layoutIds.put(R.layout.frg_my_decoration_common, LAYOUT_FRGMYDECORATIONCOMMON);
    layoutIds.put(R.layout.header_team_currency_bill, LAYOUT_HEADERTEAMCURRENCYBILL);
    layoutIds.put(R.layout.item_add_team_member, LAYOUT_ITEMADDTEAMMEMBER);
    layoutIds.put(R.layout.item_car_garage_normal, LAYOUT_ITEMCARGARAGENORMAL);
    layoutIds.put(R.layout.item_car_shop, LAYOUT_ITEMCARSHOP);
    layoutIds.put(R.layout.item_cp_invite_record, LAYOUT_ITEMCPINVITERECORD);
    layoutIds.put(R.layout.item_cp_task, LAYOUT_ITEMCPTASK);
    layoutIds.put(R.layout.item_head_wear, LAYOUT_ITEMHEADWEAR);
    layoutIds.put(R.layout.item_home_attention, LAYOUT_ITEMHOMEATTENTION);
    layoutIds.put(R.layout.item_im_tips, LAYOUT_ITEMIMTIPS);
    layoutIds.put(R.layout.item_live_tag, LAYOUT_ITEMLIVETAG);
    layoutIds.put(R.layout.item_live_tag_dialog, LAYOUT_ITEMLIVETAGDIALOG);
    layoutIds.put(R.layout.item_lucky_money_member_list, LAYOUT_ITEMLUCKYMONEYMEMBERLIST);
    layoutIds.put(R.layout.item_my_chat_bubble, LAYOUT_ITEMMYCHATBUBBLE);
    layoutIds.put(R.layout.item_my_head_wear, LAYOUT_ITEMMYHEADWEAR);
    layoutIds.put(R.layout.item_my_user_card_wear, LAYOUT_ITEMMYUSERCARDWEAR);
    layoutIds.put(R.layout.item_team_list, LAYOUT_ITEMTEAMLIST);
    layoutIds.put(R.layout.item_team_member_list, LAYOUT_ITEMTEAMMEMBERLIST);
    layoutIds.put(R.layout.item_team_weekly_bill_transcation_record, LAYOUT_ITEMTEAMWEEKLYBILLTRANSCATIONRECORD);
    layoutIds.put(R.layout.item_user_game, LAYOUT_ITEMUSERGAME);
    layoutIds.put(R.layout.item_voice_weal, LAYOUT_ITEMVOICEWEAL);
    layoutIds.put(R.layout.layout_bg_music_empty, LAYOUT_LAYOUTBGMUSICEMPTY);
    layoutIds.put(R.layout.layout_cp_card, LAYOUT_LAYOUTCPCARD);
    layoutIds.put(R.layout.layout_flicker_avatar, LAYOUT_LAYOUTFLICKERAVATAR);
    layoutIds.put(R.layout.layout_room_effect, LAYOUT_LAYOUTROOMEFFECT);
    layoutIds.put(R.layout.layout_skill_audio, LAYOUT_LAYOUTSKILLAUDIO);
    layoutIds.put(R.layout.layout_title_music, LAYOUT_LAYOUTTITLEMUSIC);
    layoutIds.put(R.layout.layout_user_car_store, LAYOUT_LAYOUTUSERCARSTORE);
    layoutIds.put(R.layout.layout_user_magic_wall, LAYOUT_LAYOUTUSERMAGICWALL);
    layoutIds.put(R.layout.list_item_dialog_gift, LAYOUT_LISTITEMDIALOGGIFT);
    layoutIds.put(R.layout.list_item_home_monster, LAYOUT_LISTITEMHOMEMONSTER);
    layoutIds.put(R.layout.list_item_ktv_room, LAYOUT_LISTITEMKTVROOM);
    layoutIds.put(R.layout.list_item_ktv_search, LAYOUT_LISTITEMKTVSEARCH);
    layoutIds.put(R.layout.list_item_ktv_select, LAYOUT_LISTITEMKTVSELECT);
    layoutIds.put(R.layout.list_item_ktv_song, LAYOUT_LISTITEMKTVSONG);
    // This is the last of the 152 puts. Once the block finishes, layoutIds holds 152 entries, the
    // same count as the switch cases in the single-view getDataBinder and the keys in
    // InnerLayoutIdLookup.
    layoutIds.put(R.layout.user_info_gift_list_layout, LAYOUT_USERINFOGIFTLISTLAYOUT);
  }

  /**
   * Turns an inflated root view into its binding object. The incoming layoutId is an R.layout
   * resource id. It is translated through layoutIds to a local number, the view's tag is checked
   * against the one string that layout's case expects, and only then is the binding constructed.
   * There are three outcomes: a new binding; null when layoutId is not among the 152 known
   * layouts; or an exception when the layout is known but the tag is missing or wrong. The
   * component argument is handed to the binding constructor untouched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any id that was never put, the get returns 0, which is why no LAYOUT_ constant uses 0.
    // For example, R.layout.activity_bills yields 5, while an id from outside the table yields 0
    // and goes straight to the final return.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unknown ids skip to the final return null without calling anything on the view, so their
    // views are never checked for a tag here. For known ids, the tag check below runs before the
    // switch chooses a case.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by whichever case runs. It stays typed as Object and is
      // compared with equals rather than cast. A tag that is not a String therefore causes no
      // ClassCastException; it fails its case's comparison and ends in IllegalArgumentException.
      final Object tag = view.getTag();
      // A missing tag is reported before any case is chosen, with a plain RuntimeException whose
      // message does not name the layout. A tag that is present but wrong instead gets the
      // per-case IllegalArgumentException, which names both the layout and the tag received.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one literal, construct on a match,
      // throw otherwise. No case needs a break because each branch ends in return or throw. A new
      // case must keep that shape, or control would run on into the next case's code and test the
      // wrong literal.
      switch(localizedLayoutId) {
        // Worked example for the first case: layoutIds maps R.layout.activity_add_music_list to 1.
        // A view whose tag is exactly "layout/activity_add_music_list_0" produces an
        // ActivityAddMusicListBinding. The same layout id with any other tag, such as
        // "layout/activity_add_music_list_1", is rejected with the exception below.
        case  LAYOUT_ACTIVITYADDMUSICLIST: {
          if ("layout/activity_add_music_list_0".equals(tag)) {
            return new ActivityAddMusicListBinding(component, view);
          }
          // String concatenation converts the tag with its toString, so any tag type can appear in
          // the message. The layout name in the message omits the "layout/" prefix and "_0" suffix
          // that the test above requires, so the message alone does not show the exact expected
          // string.
          throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTEAMMEMBER: {
          if ("layout/activity_add_team_member_0".equals(tag)) {
            return new ActivityAddTeamMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_team_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTEAMMEMBERSEARCHLIST: {
          if ("layout/activity_add_team_member_search_list_0".equals(tag)) {
            return new ActivityAddTeamMemberSearchListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_team_member_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIORECORD: {
          if ("layout/activity_audiorecord_0".equals(tag)) {
            return new ActivityAudiorecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audiorecord is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLS: {
          if ("layout/activity_bills_0".equals(tag)) {
            return new ActivityBillsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bills is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLSGIFT: {
          if ("layout/activity_bills_gift_0".equals(tag)) {
            return new ActivityBillsGiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bills_gift is invalid. Received: " + tag);
        }
        // Here the layout name and the class name differ: activity_cp_home is bound by
        // ActivityCpHomeBinding2. The tag literal, the error message and the layoutIds key all use
        // the plain layout name. Only the constructor call names the suffixed class, so it is the
        // single line to change if that class is renamed.
        case  LAYOUT_ACTIVITYCPHOME: {
          if ("layout/activity_cp_home_0".equals(tag)) {
            return new ActivityCpHomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cp_home is invalid. Received: " + tag);
        }
        // The same split between names applies: the layout activity_cp_invite_record is paired
        // with ActivityCpInviteRecordBinding2. Searching for the layout's name will not find the
        // class.
        case  LAYOUT_ACTIVITYCPINVITERECORD: {
          if ("layout/activity_cp_invite_record_0".equals(tag)) {
            return new ActivityCpInviteRecordBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cp_invite_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCPROOMINVITE: {
          if ("layout/activity_cp_room_invite_0".equals(tag)) {
            return new ActivityCpRoomInviteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cp_room_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCPTASK: {
          if ("layout/activity_cp_task_0".equals(tag)) {
            return new ActivityCpTaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cp_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATETEAMMESSAGE: {
          if ("layout/activity_create_team_message_0".equals(tag)) {
            return new ActivityCreateTeamMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_team_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDECORATIONSEND: {
          if ("layout/activity_decoration_send_0".equals(tag)) {
            return new ActivityDecorationSendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_decoration_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKTVROOMLIST: {
          if ("layout/activity_ktv_room_list_0".equals(tag)) {
            return new ActivityKtvRoomListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_room_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKTVSEARCHSONG: {
          if ("layout/activity_ktv_search_song_0".equals(tag)) {
            return new ActivityKtvSearchSongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_search_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKTVSELECTSONG: {
          if ("layout/activity_ktv_select_song_0".equals(tag)) {
            return new ActivityKtvSelectSongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_select_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKTVSONGLIST: {
          if ("layout/activity_ktv_song_list_0".equals(tag)) {
            return new ActivityKtvSongListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ktv_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALMUSICLIST: {
          if ("layout/activity_local_music_list_0".equals(tag)) {
            return new ActivityLocalMusicListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLUCKYMONEYCREATION: {
          if ("layout/activity_lucky_money_creation_0".equals(tag)) {
            return new ActivityLuckyMoneyCreationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lucky_money_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLUCKYMONEYDETAIL: {
          if ("layout/activity_lucky_money_detail_0".equals(tag)) {
            return new ActivityLuckyMoneyDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lucky_money_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          if ("layout/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONSTERHUNTING: {
          if ("layout/activity_monster_hunting_0".equals(tag)) {
            return new ActivityMonsterHuntingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monster_hunting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDECORATION: {
          if ("layout/activity_my_decoration_0".equals(tag)) {
            return new ActivityMyDecorationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_decoration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATRIARCHMODE: {
          if ("layout/activity_patriarch_mode_0".equals(tag)) {
            return new ActivityPatriarchModeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patriarch_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATRIARCHPWD: {
          if ("layout/activity_patriarch_pwd_0".equals(tag)) {
            return new ActivityPatriarchPwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patriarch_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDE: {
          if ("layout/activity_permission_guide_0".equals(tag)) {
            return new ActivityPermissionGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
        }
        // Several layouts share the prefix activity_public_chat_hall, but equals compares whole
        // strings. This case accepts only "layout/activity_public_chat_hall_0"; a tag such as
        // "layout/activity_public_chat_hall_ait_friends_0" that arrives with this layout's id is
        // rejected rather than partly matched.
        case  LAYOUT_ACTIVITYPUBLICCHATHALL: {
          if ("layout/activity_public_chat_hall_0".equals(tag)) {
            return new ActivityPublicChatHallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_chat_hall is invalid. Received: " + tag);
        }
        // This case accepts only the ait_friends tag. A view carrying the plain chat hall tag but
        // reported under this layout id throws, rather than being wrapped in a binding class built
        // for a different layout.
        case  LAYOUT_ACTIVITYPUBLICCHATHALLAITFRIENDS: {
          if ("layout/activity_public_chat_hall_ait_friends_0".equals(tag)) {
            return new ActivityPublicChatHallAitFriendsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_chat_hall_ait_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICCHATHALLRELATEDTOME: {
          if ("layout/activity_public_chat_hall_related_to_me_0".equals(tag)) {
            return new ActivityPublicChatHallRelatedToMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_chat_hall_related_to_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICCHATHALLSEARCHFRIENDS: {
          if ("layout/activity_public_chat_hall_search_friends_0".equals(tag)) {
            return new ActivityPublicChatHallSearchFriendsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_chat_hall_search_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPULLRADISH: {
          if ("layout/activity_pull_radish_0".equals(tag)) {
            return new ActivityPullRadishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pull_radish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLERVIEWBIND: {
          if ("layout/activity_recyclerview_bind_0".equals(tag)) {
            return new ActivityRecyclerviewBindBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recyclerview_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETLOGINPWD: {
          if ("layout/activity_reset_login_pwd_0".equals(tag)) {
            return new ActivityResetLoginPwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_login_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMONLINEUSER: {
          if ("layout/activity_room_online_user_0".equals(tag)) {
            return new ActivityRoomOnlineUserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_online_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMRANKLIST: {
          if ("layout/activity_room_rank_list_0".equals(tag)) {
            return new ActivityRoomRankListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMSETTING: {
          if ("layout/activity_room_setting_0".equals(tag)) {
            return new ActivityRoomSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMTITLEEDIT: {
          if ("layout/activity_room_title_edit_0".equals(tag)) {
            return new ActivityRoomTitleEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_title_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHEDULEMANAGE: {
          if ("layout/activity_schedule_manage_0".equals(tag)) {
            return new ActivityScheduleManageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_manage is invalid. Received: " + tag);
        }
        // ActivitySelectFriendBinding2 is built for the activity_select_friend layout. As in the
        // cp cases, the suffix appears only in the class name, never in the tag or in the
        // constant.
        case  LAYOUT_ACTIVITYSELECTFRIEND: {
          if ("layout/activity_select_friend_0".equals(tag)) {
            return new ActivitySelectFriendBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSKILLEDIT: {
          if ("layout/activity_skill_edit_0".equals(tag)) {
            return new ActivitySkillEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skill_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSKILLHOME: {
          if ("layout/activity_skill_home_0".equals(tag)) {
            return new ActivitySkillHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skill_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMMANAGEMENT: {
          if ("layout/activity_team_management_0".equals(tag)) {
            return new ActivityTeamManagementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_management is invalid. Received: " + tag);
        }
        // activity_team_member_list and activity_team_member_search_list (44 and 45) differ only
        // by the word search. Each case tests its complete tag, so a view of one cannot be bound
        // as the other.
        case  LAYOUT_ACTIVITYTEAMMEMBERLIST: {
          if ("layout/activity_team_member_list_0".equals(tag)) {
            return new ActivityTeamMemberListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMMEMBERSEARCHLIST: {
          if ("layout/activity_team_member_search_list_0".equals(tag)) {
            return new ActivityTeamMemberSearchListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_member_search_list is invalid. Received: " + tag);
        }
        // The weekly bill layout and its search variant at 47 follow the same rule as the team
        // member pair above. An exact match on the whole tag string separates them, not a prefix
        // test.
        case  LAYOUT_ACTIVITYTEAMWEEKLYBILL: {
          if ("layout/activity_team_weekly_bill_0".equals(tag)) {
            return new ActivityTeamWeeklyBillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_weekly_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMWEEKLYBILLSEARCH: {
          if ("layout/activity_team_weekly_bill_search_0".equals(tag)) {
            return new ActivityTeamWeeklyBillSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_weekly_bill_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTREASUREBOX: {
          if ("layout/activity_treasure_box_0".equals(tag)) {
            return new ActivityTreasureBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_treasure_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTREASUREBOXHONOUR: {
          if ("layout/activity_treasure_box_honour_0".equals(tag)) {
            return new ActivityTreasureBoxHonourBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_treasure_box_honour is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATETEAMNAME: {
          if ("layout/activity_update_team_name_0".equals(tag)) {
            return new ActivityUpdateTeamNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_team_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYPHONE: {
          if ("layout/activity_verify_phone_0".equals(tag)) {
            return new ActivityVerifyPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
        }
        // The wallet layout is the only one that also appears in the View[] overload below. Its
        // case here wraps the single root in a one-element array before constructing, so
        // ActivityWalletBinding is built from an array on both paths.
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            // With new View[]{view}, the binding receives exactly one root view. The array
            // overload can pass several, but its tag check also looks only at the first element.
            return new ActivityWalletBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWBILLS: {
          if ("layout/activity_withdraw_bills_0".equals(tag)) {
            return new ActivityWithdrawBillsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_bills is invalid. Received: " + tag);
        }
        // The first dialog case works exactly like the activity cases: the layout id picks the
        // case and the tag must match. The binding built here is DialogAddSkillItemBinding2, whose
        // suffix the layout name lacks.
        case  LAYOUT_DIALOGADDSKILLITEM: {
          if ("layout/dialog_add_skill_item_0".equals(tag)) {
            return new DialogAddSkillItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_skill_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOXMORE: {
          if ("layout/dialog_box_more_0".equals(tag)) {
            return new DialogBoxMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_box_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONMESSAGE: {
          if ("layout/dialog_common_message_0".equals(tag)) {
            return new DialogCommonMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCPGLOBAL: {
          if ("layout/dialog_cp_global_0".equals(tag)) {
            return new DialogCpGlobalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cp_global is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCPINVITE: {
          if ("layout/dialog_cp_invite_0".equals(tag)) {
            return new DialogCpInviteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cp_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCPINVITEREPLY: {
          if ("layout/dialog_cp_invite_reply_0".equals(tag)) {
            return new DialogCpInviteReplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cp_invite_reply is invalid. Received: " + tag);
        }
        // dialog_cp_invite, dialog_cp_invite_reply and dialog_cp_invite_reply_confirm are three
        // separate layouts with separate tags. Only this last one is bound by a suffixed class,
        // DialogCpInviteReplyConfirmBinding2.
        case  LAYOUT_DIALOGCPINVITEREPLYCONFIRM: {
          if ("layout/dialog_cp_invite_reply_confirm_0".equals(tag)) {
            return new DialogCpInviteReplyConfirmBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cp_invite_reply_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCPMP: {
          if ("layout/dialog_cp_mp_0".equals(tag)) {
            return new DialogCpMpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cp_mp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATINGSELECT: {
          if ("layout/dialog_dating_select_0".equals(tag)) {
            return new DialogDatingSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dating_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATINGVIPRULE: {
          if ("layout/dialog_dating_vip_rule_0".equals(tag)) {
            return new DialogDatingVipRuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dating_vip_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITROOM: {
          if ("layout/dialog_exit_room_0".equals(tag)) {
            return new DialogExitRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILTRATE: {
          if ("layout/dialog_filtrate_0".equals(tag)) {
            return new DialogFiltrateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filtrate is invalid. Received: " + tag);
        }
        // dialog_first_charge_prize is bound by DialogFirstChargePrizeBinding2, while the
        // similarly named dialog_new_user_charge_prize further down uses an unsuffixed class.
        case  LAYOUT_DIALOGFIRSTCHARGEPRIZE: {
          if ("layout/dialog_first_charge_prize_0".equals(tag)) {
            return new DialogFirstChargePrizeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_first_charge_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMEEXIT: {
          if ("layout/dialog_game_exit_0".equals(tag)) {
            return new DialogGameExitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMESELECT: {
          if ("layout/dialog_game_select_0".equals(tag)) {
            return new DialogGameSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_select is invalid. Received: " + tag);
        }
        // This is the base of the four gift_all_service layouts. Its tag has no level part, so
        // "layout/dialog_gift_all_service_level_one_0" would fail here even though it starts with
        // the same characters.
        case  LAYOUT_DIALOGGIFTALLSERVICE: {
          if ("layout/dialog_gift_all_service_0".equals(tag)) {
            return new DialogGiftAllServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTALLSERVICELEVELONE: {
          if ("layout/dialog_gift_all_service_level_one_0".equals(tag)) {
            return new DialogGiftAllServiceLevelOneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_one is invalid. Received: " + tag);
        }
        // Case 72 is level_three and is tested before level_two at 73, following the constant
        // numbering. Each case still accepts only its own complete tag, so the order of these
        // blocks has no effect on the result.
        case  LAYOUT_DIALOGGIFTALLSERVICELEVELTHREE: {
          if ("layout/dialog_gift_all_service_level_three_0".equals(tag)) {
            return new DialogGiftAllServiceLevelThreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_three is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTALLSERVICELEVELTWO: {
          if ("layout/dialog_gift_all_service_level_two_0".equals(tag)) {
            return new DialogGiftAllServiceLevelTwoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_all_service_level_two is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKTVCOMMITERROR: {
          if ("layout/dialog_ktv_commit_error_0".equals(tag)) {
            return new DialogKtvCommitErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ktv_commit_error is invalid. Received: " + tag);
        }
        // dialog_ktv_select_song (75) and activity_ktv_select_song (15) end the same way but are
        // distinct layouts. They have distinct tags and binding classes,
        // DialogKtvSelectSongBinding and ActivityKtvSelectSongBinding.
        case  LAYOUT_DIALOGKTVSELECTSONG: {
          if ("layout/dialog_ktv_select_song_0".equals(tag)) {
            return new DialogKtvSelectSongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ktv_select_song is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEVELUP: {
          if ("layout/dialog_level_up_0".equals(tag)) {
            return new DialogLevelUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_level_up is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMONSTER: {
          if ("layout/dialog_monster_0".equals(tag)) {
            return new DialogMonsterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_monster is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWUSERCHARGEPRIZE: {
          if ("layout/dialog_new_user_charge_prize_0".equals(tag)) {
            return new DialogNewUserChargePrizeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_user_charge_prize is invalid. Received: " + tag);
        }
        // The tag here must start with dialog_newbie_filter. A tag for
        // dialog_new_user_charge_prize, which shares the prefix dialog_new, fails this comparison.
        case  LAYOUT_DIALOGNEWBIEFILTER: {
          if ("layout/dialog_newbie_filter_0".equals(tag)) {
            return new DialogNewbieFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newbie_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROTOCOL: {
          if ("layout/dialog_protocol_0".equals(tag)) {
            return new DialogProtocolBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPUBROOMSHUTUP: {
          if ("layout/dialog_pub_room_shutup_0".equals(tag)) {
            return new DialogPubRoomShutupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pub_room_shutup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDPACKAGEGOROOM: {
          if ("layout/dialog_red_package_go_room_0".equals(tag)) {
            return new DialogRedPackageGoRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_package_go_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDPACKAGEOPEN: {
          if ("layout/dialog_red_package_open_0".equals(tag)) {
            return new DialogRedPackageOpenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_package_open is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDPACKAGESEND: {
          if ("layout/dialog_red_package_send_0".equals(tag)) {
            return new DialogRedPackageSendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_package_send is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREQUESTUPMIC: {
          if ("layout/dialog_request_upmic_0".equals(tag)) {
            return new DialogRequestUpmicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_request_upmic is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGROOMIMPOSE: {
          if ("layout/dialog_room_impose_0".equals(tag)) {
            return new DialogRoomImposeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_impose is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRULE: {
          if ("layout/dialog_rule_0".equals(tag)) {
            return new DialogRuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLABEL: {
          if ("layout/dialog_select_label_0".equals(tag)) {
            return new DialogSelectLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_label is invalid. Received: " + tag);
        }
        // dialog_select_pay_type is bound by DialogSelectPayTypeBinding2. The tag and the error
        // message keep the plain layout name.
        case  LAYOUT_DIALOGSELECTPAYTYPE: {
          if ("layout/dialog_select_pay_type_0".equals(tag)) {
            return new DialogSelectPayTypeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_pay_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEXMATCH: {
          if ("layout/dialog_sex_match_0".equals(tag)) {
            return new DialogSexMatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sex_match is invalid. Received: " + tag);
        }
        // Fragment cases behave just like activity and dialog cases. The mapper receives no
        // information about what inflated the view; only the layout id and the tag decide the
        // result.
        case  LAYOUT_FRAGMENTAVROOMGAME: {
          if ("layout/fragment_av_room_game_0".equals(tag)) {
            return new FragmentAvRoomGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_av_room_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATROOMGAMEMAIN: {
          if ("layout/fragment_chatroom_game_main_0".equals(tag)) {
            return new FragmentChatroomGameMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chatroom_game_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONWEBVIEW: {
          if ("layout/fragment_common_web_view_0".equals(tag)) {
            return new FragmentCommonWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_web_view is invalid. Received: " + tag);
        }
        // fragment_cp_task builds FragmentCpTaskBinding2, while activity_cp_task at 10 builds
        // ActivityCpTaskBinding with no suffix. The two cp_task layouts have separate numbers,
        // tags and classes.
        case  LAYOUT_FRAGMENTCPTASK: {
          if ("layout/fragment_cp_task_0".equals(tag)) {
            return new FragmentCpTaskBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cp_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEROOM: {
          if ("layout/fragment_game_room_0".equals(tag)) {
            return new FragmentGameRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_room is invalid. Received: " + tag);
        }
        // fragment_home is bound by FragmentHomeBinding2. As elsewhere, only the constructor call
        // carries the suffixed name.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCAR: {
          if ("layout/fragment_my_car_0".equals(tag)) {
            return new FragmentMyCarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_car is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCHATBUBBLE: {
          if ("layout/fragment_my_chat_bubble_0".equals(tag)) {
            return new FragmentMyChatBubbleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_chat_bubble is invalid. Received: " + tag);
        }
        // fragment_party pairs with FragmentPartyBinding2, the same naming split as fragment_home
        // above.
        case  LAYOUT_FRAGMENTPARTY: {
          if ("layout/fragment_party_0".equals(tag)) {
            return new FragmentPartyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_party is invalid. Received: " + tag);
        }
        // The layout, the tag and the class FragmentPublicChatHallMyMesageBinding all use the
        // spelling "mesage". Renaming it would mean changing the layout file, this literal, the
        // lookup key and the class together.
        case  LAYOUT_FRAGMENTPUBLICCHATHALLMYMESAGE: {
          if ("layout/fragment_public_chat_hall_my_mesage_0".equals(tag)) {
            return new FragmentPublicChatHallMyMesageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_chat_hall_my_mesage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADISHRECORD: {
          if ("layout/fragment_radish_record_0".equals(tag)) {
            return new FragmentRadishRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radish_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKING: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new FragmentRankingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        // fragment_recommend is bound by FragmentRecommendBinding2.
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEWBINDNOBG: {
          if ("layout/fragment_recycler_view_bind_no_bg_0".equals(tag)) {
            return new FragmentRecyclerViewBindNoBgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view_bind_no_bg is invalid. Received: " + tag);
        }
        // fragment_rexylerview_bind (106) and fragment_xrexylerview (116) are separate from
        // fragment_recycler_view_bind_no_bg (105) and activity_recyclerview_bind (31). A view
        // tagged for one of these four but passed with another's layout id throws here instead of
        // being bound.
        case  LAYOUT_FRAGMENTREXYLERVIEWBIND: {
          if ("layout/fragment_rexylerview_bind_0".equals(tag)) {
            return new FragmentRexylerviewBindBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rexylerview_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMCHARMLIST: {
          if ("layout/fragment_room_charm_list_0".equals(tag)) {
            return new FragmentRoomCharmListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_charm_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMCHARMRANKINGLIST: {
          if ("layout/fragment_room_charm_ranking_list_0".equals(tag)) {
            return new FragmentRoomCharmRankingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_charm_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMRANKLIST: {
          if ("layout/fragment_room_rank_list_0".equals(tag)) {
            return new FragmentRoomRankListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLEROOM: {
          if ("layout/fragment_single_room_0".equals(tag)) {
            return new FragmentSingleRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEAMLIST: {
          if ("layout/fragment_team_list_0".equals(tag)) {
            return new FragmentTeamListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_team_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFOGIFT: {
          if ("layout/fragment_user_info_gift_0".equals(tag)) {
            return new FragmentUserInfoGiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info_gift is invalid. Received: " + tag);
        }
        // fragment_userinfo_cp uses FragmentUserinfoCpBinding2, and the next case,
        // fragment_userinfo_dynamic, uses FragmentUserinfoDynamicBinding2. fragment_userinfo_info,
        // two cases on, has no suffix.
        case  LAYOUT_FRAGMENTUSERINFOCP: {
          if ("layout/fragment_userinfo_cp_0".equals(tag)) {
            return new FragmentUserinfoCpBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_userinfo_cp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFODYNAMIC: {
          if ("layout/fragment_userinfo_dynamic_0".equals(tag)) {
            return new FragmentUserinfoDynamicBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_userinfo_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFOINFO: {
          if ("layout/fragment_userinfo_info_0".equals(tag)) {
            return new FragmentUserinfoInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_userinfo_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXREXYLERVIEW: {
          if ("layout/fragment_xrexylerview_0".equals(tag)) {
            return new FragmentXrexylerviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xrexylerview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGMYDECORATIONCOMMON: {
          if ("layout/frg_my_decoration_common_0".equals(tag)) {
            return new FrgMyDecorationCommonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_my_decoration_common is invalid. Received: " + tag);
        }
        // The header layout's case is identical in form to the item cases that follow; nothing
        // here treats it differently.
        case  LAYOUT_HEADERTEAMCURRENCYBILL: {
          if ("layout/header_team_currency_bill_0".equals(tag)) {
            return new HeaderTeamCurrencyBillBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_team_currency_bill is invalid. Received: " + tag);
        }
        // The first item case. Each call constructs a new ItemAddTeamMemberBinding, so binding the
        // same layout several times yields separate objects.
        case  LAYOUT_ITEMADDTEAMMEMBER: {
          if ("layout/item_add_team_member_0".equals(tag)) {
            return new ItemAddTeamMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_team_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARGARAGENORMAL: {
          if ("layout/item_car_garage_normal_0".equals(tag)) {
            return new ItemCarGarageNormalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_garage_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARSHOP: {
          if ("layout/item_car_shop_0".equals(tag)) {
            return new ItemCarShopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPINVITERECORD: {
          if ("layout/item_cp_invite_record_0".equals(tag)) {
            return new ItemCpInviteRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cp_invite_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCPTASK: {
          if ("layout/item_cp_task_0".equals(tag)) {
            return new ItemCpTaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cp_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADWEAR: {
          if ("layout/item_head_wear_0".equals(tag)) {
            return new ItemHeadWearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_head_wear is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEATTENTION: {
          if ("layout/item_home_attention_0".equals(tag)) {
            return new ItemHomeAttentionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMTIPS: {
          if ("layout/item_im_tips_0".equals(tag)) {
            return new ItemImTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVETAG: {
          if ("layout/item_live_tag_0".equals(tag)) {
            return new ItemLiveTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVETAGDIALOG: {
          if ("layout/item_live_tag_dialog_0".equals(tag)) {
            return new ItemLiveTagDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_tag_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLUCKYMONEYMEMBERLIST: {
          if ("layout/item_lucky_money_member_list_0".equals(tag)) {
            return new ItemLuckyMoneyMemberListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lucky_money_member_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCHATBUBBLE: {
          if ("layout/item_my_chat_bubble_0".equals(tag)) {
            return new ItemMyChatBubbleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_chat_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYHEADWEAR: {
          if ("layout/item_my_head_wear_0".equals(tag)) {
            return new ItemMyHeadWearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_head_wear is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYUSERCARDWEAR: {
          if ("layout/item_my_user_card_wear_0".equals(tag)) {
            return new ItemMyUserCardWearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_user_card_wear is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMLIST: {
          if ("layout/item_team_list_0".equals(tag)) {
            return new ItemTeamListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMMEMBERLIST: {
          if ("layout/item_team_member_list_0".equals(tag)) {
            return new ItemTeamMemberListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_member_list is invalid. Received: " + tag);
        }
        // The literal keeps the spelling "transcation" from the layout name, as does the class
        // ItemTeamWeeklyBillTranscationRecordBinding.
        case  LAYOUT_ITEMTEAMWEEKLYBILLTRANSCATIONRECORD: {
          if ("layout/item_team_weekly_bill_transcation_record_0".equals(tag)) {
            return new ItemTeamWeeklyBillTranscationRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_weekly_bill_transcation_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERGAME: {
          if ("layout/item_user_game_0".equals(tag)) {
            return new ItemUserGameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICEWEAL: {
          if ("layout/item_voice_weal_0".equals(tag)) {
            return new ItemVoiceWealBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_weal is invalid. Received: " + tag);
        }
        // The layout_ group keeps the full file name, so this tag is
        // "layout/layout_bg_music_empty_0", with the word layout appearing twice.
        case  LAYOUT_LAYOUTBGMUSICEMPTY: {
          if ("layout/layout_bg_music_empty_0".equals(tag)) {
            return new LayoutBgMusicEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bg_music_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCPCARD: {
          if ("layout/layout_cp_card_0".equals(tag)) {
            return new LayoutCpCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cp_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLICKERAVATAR: {
          if ("layout/layout_flicker_avatar_0".equals(tag)) {
            return new LayoutFlickerAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flicker_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROOMEFFECT: {
          if ("layout/layout_room_effect_0".equals(tag)) {
            return new LayoutRoomEffectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_room_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSKILLAUDIO: {
          if ("layout/layout_skill_audio_0".equals(tag)) {
            return new LayoutSkillAudioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_skill_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEMUSIC: {
          if ("layout/layout_title_music_0".equals(tag)) {
            return new LayoutTitleMusicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_music is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERCARSTORE: {
          if ("layout/layout_user_car_store_0".equals(tag)) {
            return new LayoutUserCarStoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_car_store is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERMAGICWALL: {
          if ("layout/layout_user_magic_wall_0".equals(tag)) {
            return new LayoutUserMagicWallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_magic_wall is invalid. Received: " + tag);
        }
        // The list_item_ cases follow, up to ListItemKtvSongBinding. Their tags use the list_item_
        // prefix in full.
        case  LAYOUT_LISTITEMDIALOGGIFT: {
          if ("layout/list_item_dialog_gift_0".equals(tag)) {
            return new ListItemDialogGiftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dialog_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHOMEMONSTER: {
          if ("layout/list_item_home_monster_0".equals(tag)) {
            return new ListItemHomeMonsterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_home_monster is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMKTVROOM: {
          if ("layout/list_item_ktv_room_0".equals(tag)) {
            return new ListItemKtvRoomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_room is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMKTVSEARCH: {
          if ("layout/list_item_ktv_search_0".equals(tag)) {
            return new ListItemKtvSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMKTVSELECT: {
          if ("layout/list_item_ktv_select_0".equals(tag)) {
            return new ListItemKtvSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMKTVSONG: {
          if ("layout/list_item_ktv_song_0".equals(tag)) {
            return new ListItemKtvSongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ktv_song is invalid. Received: " + tag);
        }
        // This is the last of the 152 cases. A layout added to layoutIds without a case here would
        // pass the positive-number test and the tag null check, match no case, and leave the
        // switch. It would then reach return null, the same result as an unknown id.
        case  LAYOUT_USERINFOGIFTLISTLAYOUT: {
          if ("layout/user_info_gift_list_layout_0".equals(tag)) {
            return new UserInfoGiftListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_gift_list_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIds, or when no case matched. Returning null
    // instead of throwing leaves the caller free to try another mapper, such as those from
    // collectDependencies.
    return null;
  }

  /**
   * Array form of the lookup, for building a binding from several root views. Only activity_wallet
   * is handled. Any other id returns null here, even for layouts the single-view overload would
   * bind, except that a known id whose first view has no tag throws first. The tag is read from
   * views[0] alone.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below is always
    // within the array's bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: an id that was never put gives 0 and skips
    // to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // This null check runs for every known layout, not just the wallet. A known id such as
      // R.layout.activity_bills with an untagged first view throws here, although the switch below
      // has nothing to build for it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has a single case. For any other known layout, nothing matches and control
      // falls through to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            // The whole array goes to the constructor, not just the view whose tag was checked.
            return new ActivityWalletBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, through InnerLayoutIdLookup. The first
   * call initializes that nested class, so its 152-entry map is built only when needed. Returns 0
   * for a null tag and for any string that is not an exact key. For example,
   * "layout/dialog_rule_0" gives R.layout.dialog_rule, while "layout/dialog_rule_1" or
   * "dialog_rule" give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null, so the result would be 0 either way. The early
    // return only avoids touching InnerLayoutIdLookup, which would otherwise be initialized by a
    // null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an absent key returns 0 instead of throwing a
    // NullPointerException. A returned id can be passed to getDataBinder, where layoutIds turns it
    // back into the matching case number.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric variable id to its name through InnerBrLookup, which is initialized on the
   * first call. Ids 0 to 32 are defined; any other value, negative or larger, returns null because
   * SparseArray.get yields null for an absent key. For example, 14 gives "item", 31 gives
   * "viewModel" and 33 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one is combined with: the mapper in
   * androidx.databinding.library.baseAdapters and the mapper from the library package named in
   * full below. New instances are created on every call. The list is a fresh ArrayList sized for
   * exactly these two entries, so changing it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper is written with its full package name because its simple name,
    // DataBinderMapperImpl, is the same as this class's name, and an import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The same name clash applies here. The list keeps the order of the add calls: index 0 is the
    // base adapters mapper and index 1 is this one.
    result.add(new com.dratavan.xchat_android_library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table used only by convertBrIdToString. As a nested static class, it is
   * initialized on its first active use, not when DataBinderMapperImpl itself is loaded. Its 33
   * strings are therefore created only if a name is ever requested.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 33 covers the consecutive keys 0 to 32 put below, so filling the array needs
     * no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // Id 0 maps to "_all", which comes first because the underscore sorts before every lowercase
      // letter in character order.
      sKeys.put(0, "_all");
      sKeys.put(1, "attentionInfo");
      sKeys.put(2, "bannerInfo");
      sKeys.put(3, "carInfo");
      sKeys.put(4, "click");
      sKeys.put(5, "cpEntity");
      sKeys.put(6, "customize_enable");
      sKeys.put(7, "duration");
      sKeys.put(8, "gameInfo");
      sKeys.put(9, "giftBean");
      sKeys.put(10, "hasAnimationEffect");
      sKeys.put(11, "headWearInfo");
      sKeys.put(12, "inviteData");
      sKeys.put(13, "isExper");
      // The name is stored exactly as "palyState". The lookup goes by id, so the spelling only
      // matters to code that compares the returned string.
      sKeys.put(14, "item");
      sKeys.put(15, "ktvModel");
      sKeys.put(16, "ktvRoomInfo");
      sKeys.put(17, "memberInfo");
      sKeys.put(18, "monsterInfo");
      sKeys.put(19, "musicInfo");
      sKeys.put(20, "pageType");
      sKeys.put(21, "palyState");
      sKeys.put(22, "position");
      sKeys.put(23, "recordState");
      sKeys.put(24, "roomInfo");
      sKeys.put(25, "select_position");
      sKeys.put(26, "tagInfo");
      sKeys.put(27, "teamInfo");
      sKeys.put(28, "transactionRecordInfo");
      sKeys.put(29, "user");
      sKeys.put(30, "userInfo");
      // The names run in character order, which is why "viewModel" (31) comes before "viewmodel"
      // (32): uppercase M sorts before lowercase m.
      sKeys.put(31, "viewModel");
      // Ids 31 and 32 return two separate strings that differ only in letter case. Code that needs
      // to tell them apart has to compare the names case-sensitively.
      sKeys.put(32, "viewmodel");
    }
  }

  /**
   * Holds the tag-to-layout-id map read only by getLayoutId. Like InnerBrLookup, it is initialized
   * on first use. Its keys are the same strings the switch cases compare against, so a tag that
   * getLayoutId recognizes leads, through layoutIds, back to the case that accepts it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap created with capacity 152 allocates a 256-slot table. At the default load factor
     * of 0.75 its resize threshold is 192, so the 152 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(152);

    static {
      // Each key is the exact tag string tested in the matching switch case. Each value is the
      // same R.layout id used in layoutIds; R.layout there is this same com.dratavan.erban.R class,
      // since the mapper lives in that package. The names must stay identical character for
      // character to the layout file names, in all three tables. Adjusting the spelling of a name
      // in one place only breaks the lookup for that layout.
      sKeys.put("layout/activity_add_music_list_0", com.dratavan.erban.R.layout.activity_add_music_list);
      // Worked round trip: getLayoutId("layout/activity_add_team_member_0") returns
      // R.layout.activity_add_team_member. layoutIds turns that id into 2, and case
      // LAYOUT_ACTIVITYADDTEAMMEMBER in getDataBinder accepts the same string and builds
      // ActivityAddTeamMemberBinding.
      sKeys.put("layout/activity_add_team_member_0", com.dratavan.erban.R.layout.activity_add_team_member);
      sKeys.put("layout/activity_add_team_member_search_list_0", com.dratavan.erban.R.layout.activity_add_team_member_search_list);
      sKeys.put("layout/activity_audiorecord_0", com.dratavan.erban.R.layout.activity_audiorecord);
      sKeys.put("layout/activity_bills_0", com.dratavan.erban.R.layout.activity_bills);
      sKeys.put("layout/activity_bills_gift_0", com.dratavan.erban.R.layout.activity_bills_gift);
      sKeys.put("layout/activity_cp_home_0", com.dratavan.erban.R.layout.activity_cp_home);
      sKeys.put("layout/activity_cp_invite_record_0", com.dratavan.erban.R.layout.activity_cp_invite_record);
      sKeys.put("layout/activity_cp_room_invite_0", com.dratavan.erban.R.layout.activity_cp_room_invite);
      sKeys.put("layout/activity_cp_task_0", com.dratavan.erban.R.layout.activity_cp_task);
      sKeys.put("layout/activity_create_team_message_0", com.dratavan.erban.R.layout.activity_create_team_message);
      sKeys.put("layout/activity_decoration_send_0", com.dratavan.erban.R.layout.activity_decoration_send);
      sKeys.put("layout/activity_ktv_room_list_0", com.dratavan.erban.R.layout.activity_ktv_room_list);
      sKeys.put("layout/activity_ktv_search_song_0", com.dratavan.erban.R.layout.activity_ktv_search_song);
      sKeys.put("layout/activity_ktv_select_song_0", com.dratavan.erban.R.layout.activity_ktv_select_song);
      sKeys.put("layout/activity_ktv_song_list_0", com.dratavan.erban.R.layout.activity_ktv_song_list);
      sKeys.put("layout/activity_local_music_list_0", com.dratavan.erban.R.layout.activity_local_music_list);
      sKeys.put("layout/activity_lucky_money_creation_0", com.dratavan.erban.R.layout.activity_lucky_money_creation);
      sKeys.put("layout/activity_lucky_money_detail_0", com.dratavan.erban.R.layout.activity_lucky_money_detail);
      sKeys.put("layout/activity_modify_pwd_0", com.dratavan.erban.R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_monster_hunting_0", com.dratavan.erban.R.layout.activity_monster_hunting);
      sKeys.put("layout/activity_my_decoration_0", com.dratavan.erban.R.layout.activity_my_decoration);
      sKeys.put("layout/activity_patriarch_mode_0", com.dratavan.erban.R.layout.activity_patriarch_mode);
      sKeys.put("layout/activity_patriarch_pwd_0", com.dratavan.erban.R.layout.activity_patriarch_pwd);
      sKeys.put("layout/activity_permission_guide_0", com.dratavan.erban.R.layout.activity_permission_guide);
      sKeys.put("layout/activity_public_chat_hall_0", com.dratavan.erban.R.layout.activity_public_chat_hall);
      sKeys.put("layout/activity_public_chat_hall_ait_friends_0", com.dratavan.erban.R.layout.activity_public_chat_hall_ait_friends);
      sKeys.put("layout/activity_public_chat_hall_related_to_me_0", com.dratavan.erban.R.layout.activity_public_chat_hall_related_to_me);
      sKeys.put("layout/activity_public_chat_hall_search_friends_0", com.dratavan.erban.R.layout.activity_public_chat_hall_search_friends);
      sKeys.put("layout/activity_pull_radish_0", com.dratavan.erban.R.layout.activity_pull_radish);
      sKeys.put("layout/activity_recyclerview_bind_0", com.dratavan.erban.R.layout.activity_recyclerview_bind);
      sKeys.put("layout/activity_reset_login_pwd_0", com.dratavan.erban.R.layout.activity_reset_login_pwd);
      sKeys.put("layout/activity_room_online_user_0", com.dratavan.erban.R.layout.activity_room_online_user);
      sKeys.put("layout/activity_room_rank_list_0", com.dratavan.erban.R.layout.activity_room_rank_list);
      sKeys.put("layout/activity_room_setting_0", com.dratavan.erban.R.layout.activity_room_setting);
      sKeys.put("layout/activity_room_title_edit_0", com.dratavan.erban.R.layout.activity_room_title_edit);
      sKeys.put("layout/activity_schedule_manage_0", com.dratavan.erban.R.layout.activity_schedule_manage);
      sKeys.put("layout/activity_select_friend_0", com.dratavan.erban.R.layout.activity_select_friend);
      sKeys.put("layout/activity_setting_0", com.dratavan.erban.R.layout.activity_setting);
      sKeys.put("layout/activity_skill_edit_0", com.dratavan.erban.R.layout.activity_skill_edit);
      sKeys.put("layout/activity_skill_home_0", com.dratavan.erban.R.layout.activity_skill_home);
      sKeys.put("layout/activity_splash_0", com.dratavan.erban.R.layout.activity_splash);
      sKeys.put("layout/activity_team_management_0", com.dratavan.erban.R.layout.activity_team_management);
      sKeys.put("layout/activity_team_member_list_0", com.dratavan.erban.R.layout.activity_team_member_list);
      sKeys.put("layout/activity_team_member_search_list_0", com.dratavan.erban.R.layout.activity_team_member_search_list);
      sKeys.put("layout/activity_team_weekly_bill_0", com.dratavan.erban.R.layout.activity_team_weekly_bill);
      sKeys.put("layout/activity_team_weekly_bill_search_0", com.dratavan.erban.R.layout.activity_team_weekly_bill_search);
      sKeys.put("layout/activity_treasure_box_0", com.dratavan.erban.R.layout.activity_treasure_box);
      sKeys.put("layout/activity_treasure_box_honour_0", com.dratavan.erban.R.layout.activity_treasure_box_honour);
      sKeys.put("layout/activity_update_team_name_0", com.dratavan.erban.R.layout.activity_update_team_name);
      sKeys.put("layout/activity_user_info_0", com.dratavan.erban.R.layout.activity_user_info);
      sKeys.put("layout/activity_verify_phone_0", com.dratavan.erban.R.layout.activity_verify_phone);
      // The wallet key serves both getDataBinder overloads, since each compares against
      // "layout/activity_wallet_0" in its own wallet case.
      sKeys.put("layout/activity_wallet_0", com.dratavan.erban.R.layout.activity_wallet);
      sKeys.put("layout/activity_withdraw_bills_0", com.dratavan.erban.R.layout.activity_withdraw_bills);
      sKeys.put("layout/dialog_add_skill_item_0", com.dratavan.erban.R.layout.dialog_add_skill_item);
      sKeys.put("layout/dialog_box_more_0", com.dratavan.erban.R.layout.dialog_box_more);
      sKeys.put("layout/dialog_common_message_0", com.dratavan.erban.R.layout.dialog_common_message);
      sKeys.put("layout/dialog_cp_global_0", com.dratavan.erban.R.layout.dialog_cp_global);
      sKeys.put("layout/dialog_cp_invite_0", com.dratavan.erban.R.layout.dialog_cp_invite);
      sKeys.put("layout/dialog_cp_invite_reply_0", com.dratavan.erban.R.layout.dialog_cp_invite_reply);
      sKeys.put("layout/dialog_cp_invite_reply_confirm_0", com.dratavan.erban.R.layout.dialog_cp_invite_reply_confirm);
      sKeys.put("layout/dialog_cp_mp_0", com.dratavan.erban.R.layout.dialog_cp_mp);
      sKeys.put("layout/dialog_dating_select_0", com.dratavan.erban.R.layout.dialog_dating_select);
      sKeys.put("layout/dialog_dating_vip_rule_0", com.dratavan.erban.R.layout.dialog_dating_vip_rule);
      sKeys.put("layout/dialog_exit_room_0", com.dratavan.erban.R.layout.dialog_exit_room);
      sKeys.put("layout/dialog_filtrate_0", com.dratavan.erban.R.layout.dialog_filtrate);
      sKeys.put("layout/dialog_first_charge_prize_0", com.dratavan.erban.R.layout.dialog_first_charge_prize);
      sKeys.put("layout/dialog_game_exit_0", com.dratavan.erban.R.layout.dialog_game_exit);
      sKeys.put("layout/dialog_game_select_0", com.dratavan.erban.R.layout.dialog_game_select);
      sKeys.put("layout/dialog_gift_all_service_0", com.dratavan.erban.R.layout.dialog_gift_all_service);
      sKeys.put("layout/dialog_gift_all_service_level_one_0", com.dratavan.erban.R.layout.dialog_gift_all_service_level_one);
      sKeys.put("layout/dialog_gift_all_service_level_three_0", com.dratavan.erban.R.layout.dialog_gift_all_service_level_three);
      sKeys.put("layout/dialog_gift_all_service_level_two_0", com.dratavan.erban.R.layout.dialog_gift_all_service_level_two);
      sKeys.put("layout/dialog_ktv_commit_error_0", com.dratavan.erban.R.layout.dialog_ktv_commit_error);
      sKeys.put("layout/dialog_ktv_select_song_0", com.dratavan.erban.R.layout.dialog_ktv_select_song);
      sKeys.put("layout/dialog_level_up_0", com.dratavan.erban.R.layout.dialog_level_up);
      sKeys.put("layout/dialog_monster_0", com.dratavan.erban.R.layout.dialog_monster);
      sKeys.put("layout/dialog_new_user_charge_prize_0", com.dratavan.erban.R.layout.dialog_new_user_charge_prize);
      sKeys.put("layout/dialog_newbie_filter_0", com.dratavan.erban.R.layout.dialog_newbie_filter);
      sKeys.put("layout/dialog_protocol_0", com.dratavan.erban.R.layout.dialog_protocol);
      sKeys.put("layout/dialog_pub_room_shutup_0", com.dratavan.erban.R.layout.dialog_pub_room_shutup);
      sKeys.put("layout/dialog_red_package_go_room_0", com.dratavan.erban.R.layout.dialog_red_package_go_room);
      sKeys.put("layout/dialog_red_package_open_0", com.dratavan.erban.R.layout.dialog_red_package_open);
      sKeys.put("layout/dialog_red_package_send_0", com.dratavan.erban.R.layout.dialog_red_package_send);
      sKeys.put("layout/dialog_request_upmic_0", com.dratavan.erban.R.layout.dialog_request_upmic);
      sKeys.put("layout/dialog_room_impose_0", com.dratavan.erban.R.layout.dialog_room_impose);
      sKeys.put("layout/dialog_rule_0", com.dratavan.erban.R.layout.dialog_rule);
      sKeys.put("layout/dialog_select_label_0", com.dratavan.erban.R.layout.dialog_select_label);
      sKeys.put("layout/dialog_select_pay_type_0", com.dratavan.erban.R.layout.dialog_select_pay_type);
      sKeys.put("layout/dialog_sex_match_0", com.dratavan.erban.R.layout.dialog_sex_match);
      sKeys.put("layout/fragment_av_room_game_0", com.dratavan.erban.R.layout.fragment_av_room_game);
      sKeys.put("layout/fragment_chatroom_game_main_0", com.dratavan.erban.R.layout.fragment_chatroom_game_main);
      sKeys.put("layout/fragment_common_web_view_0", com.dratavan.erban.R.layout.fragment_common_web_view);
      sKeys.put("layout/fragment_cp_task_0", com.dratavan.erban.R.layout.fragment_cp_task);
      sKeys.put("layout/fragment_game_room_0", com.dratavan.erban.R.layout.fragment_game_room);
      sKeys.put("layout/fragment_home_0", com.dratavan.erban.R.layout.fragment_home);
      sKeys.put("layout/fragment_me_0", com.dratavan.erban.R.layout.fragment_me);
      sKeys.put("layout/fragment_my_car_0", com.dratavan.erban.R.layout.fragment_my_car);
      sKeys.put("layout/fragment_my_chat_bubble_0", com.dratavan.erban.R.layout.fragment_my_chat_bubble);
      sKeys.put("layout/fragment_party_0", com.dratavan.erban.R.layout.fragment_party);
      sKeys.put("layout/fragment_public_chat_hall_my_mesage_0", com.dratavan.erban.R.layout.fragment_public_chat_hall_my_mesage);
      sKeys.put("layout/fragment_radish_record_0", com.dratavan.erban.R.layout.fragment_radish_record);
      sKeys.put("layout/fragment_ranking_0", com.dratavan.erban.R.layout.fragment_ranking);
      sKeys.put("layout/fragment_recommend_0", com.dratavan.erban.R.layout.fragment_recommend);
      sKeys.put("layout/fragment_recycler_view_bind_no_bg_0", com.dratavan.erban.R.layout.fragment_recycler_view_bind_no_bg);
      sKeys.put("layout/fragment_rexylerview_bind_0", com.dratavan.erban.R.layout.fragment_rexylerview_bind);
      sKeys.put("layout/fragment_room_charm_list_0", com.dratavan.erban.R.layout.fragment_room_charm_list);
      sKeys.put("layout/fragment_room_charm_ranking_list_0", com.dratavan.erban.R.layout.fragment_room_charm_ranking_list);
      sKeys.put("layout/fragment_room_rank_list_0", com.dratavan.erban.R.layout.fragment_room_rank_list);
      sKeys.put("layout/fragment_single_room_0", com.dratavan.erban.R.layout.fragment_single_room);
      sKeys.put("layout/fragment_team_list_0", com.dratavan.erban.R.layout.fragment_team_list);
      sKeys.put("layout/fragment_user_info_gift_0", com.dratavan.erban.R.layout.fragment_user_info_gift);
      sKeys.put("layout/fragment_userinfo_cp_0", com.dratavan.erban.R.layout.fragment_userinfo_cp);
      sKeys.put("layout/fragment_userinfo_dynamic_0", com.dratavan.erban.R.layout.fragment_userinfo_dynamic);
      sKeys.put("layout/fragment_userinfo_info_0", com.dratavan.erban.R.layout.fragment_userinfo_info);
      sKeys.put("layout/fragment_xrexylerview_0", com.dratavan.erban.R.layout.fragment_xrexylerview);
      sKeys.put("layout/frg_my_decoration_common_0", com.dratavan.erban.R.layout.frg_my_decoration_common);
      sKeys.put("layout/header_team_currency_bill_0", com.dratavan.erban.R.layout.header_team_currency_bill);
      sKeys.put("layout/item_add_team_member_0", com.dratavan.erban.R.layout.item_add_team_member);
      sKeys.put("layout/item_car_garage_normal_0", com.dratavan.erban.R.layout.item_car_garage_normal);
      sKeys.put("layout/item_car_shop_0", com.dratavan.erban.R.layout.item_car_shop);
      sKeys.put("layout/item_cp_invite_record_0", com.dratavan.erban.R.layout.item_cp_invite_record);
      sKeys.put("layout/item_cp_task_0", com.dratavan.erban.R.layout.item_cp_task);
      sKeys.put("layout/item_head_wear_0", com.dratavan.erban.R.layout.item_head_wear);
      sKeys.put("layout/item_home_attention_0", com.dratavan.erban.R.layout.item_home_attention);
      sKeys.put("layout/item_im_tips_0", com.dratavan.erban.R.layout.item_im_tips);
      sKeys.put("layout/item_live_tag_0", com.dratavan.erban.R.layout.item_live_tag);
      sKeys.put("layout/item_live_tag_dialog_0", com.dratavan.erban.R.layout.item_live_tag_dialog);
      sKeys.put("layout/item_lucky_money_member_list_0", com.dratavan.erban.R.layout.item_lucky_money_member_list);
      sKeys.put("layout/item_my_chat_bubble_0", com.dratavan.erban.R.layout.item_my_chat_bubble);
      sKeys.put("layout/item_my_head_wear_0", com.dratavan.erban.R.layout.item_my_head_wear);
      sKeys.put("layout/item_my_user_card_wear_0", com.dratavan.erban.R.layout.item_my_user_card_wear);
      sKeys.put("layout/item_team_list_0", com.dratavan.erban.R.layout.item_team_list);
      sKeys.put("layout/item_team_member_list_0", com.dratavan.erban.R.layout.item_team_member_list);
      sKeys.put("layout/item_team_weekly_bill_transcation_record_0", com.dratavan.erban.R.layout.item_team_weekly_bill_transcation_record);
      sKeys.put("layout/item_user_game_0", com.dratavan.erban.R.layout.item_user_game);
      sKeys.put("layout/item_voice_weal_0", com.dratavan.erban.R.layout.item_voice_weal);
      sKeys.put("layout/layout_bg_music_empty_0", com.dratavan.erban.R.layout.layout_bg_music_empty);
      sKeys.put("layout/layout_cp_card_0", com.dratavan.erban.R.layout.layout_cp_card);
      sKeys.put("layout/layout_flicker_avatar_0", com.dratavan.erban.R.layout.layout_flicker_avatar);
      sKeys.put("layout/layout_room_effect_0", com.dratavan.erban.R.layout.layout_room_effect);
      sKeys.put("layout/layout_skill_audio_0", com.dratavan.erban.R.layout.layout_skill_audio);
      sKeys.put("layout/layout_title_music_0", com.dratavan.erban.R.layout.layout_title_music);
      sKeys.put("layout/layout_user_car_store_0", com.dratavan.erban.R.layout.layout_user_car_store);
      sKeys.put("layout/layout_user_magic_wall_0", com.dratavan.erban.R.layout.layout_user_magic_wall);
      sKeys.put("layout/list_item_dialog_gift_0", com.dratavan.erban.R.layout.list_item_dialog_gift);
      sKeys.put("layout/list_item_home_monster_0", com.dratavan.erban.R.layout.list_item_home_monster);
      sKeys.put("layout/list_item_ktv_room_0", com.dratavan.erban.R.layout.list_item_ktv_room);
      sKeys.put("layout/list_item_ktv_search_0", com.dratavan.erban.R.layout.list_item_ktv_search);
      sKeys.put("layout/list_item_ktv_select_0", com.dratavan.erban.R.layout.list_item_ktv_select);
      sKeys.put("layout/list_item_ktv_song_0", com.dratavan.erban.R.layout.list_item_ktv_song);
      // This is the last of the 152 keys. HashMap.put replaces the value for a duplicate key, so
      // if two layouts were given the same tag string, only the later id could be retrieved.
      sKeys.put("layout/user_info_gift_list_layout_0", com.dratavan.erban.R.layout.user_info_gift_list_layout);
    }
  }
}
