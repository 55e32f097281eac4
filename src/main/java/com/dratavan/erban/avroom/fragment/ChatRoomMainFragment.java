/*
 * Runs the header of a chat room screen and shows one child room page chosen by room type, keeping
 * both in step with the shared room state in AvRoomDataManager. On each resume it subscribes to
 * the IM manager's chat room event stream. Room events drive refreshRoomInfo, and gift, magic and
 * lucky-bag payloads go to a GiftV2View that is inflated from a ViewStub the first time one is
 * needed. refreshRoomInfo reads the current RoomInfo and replaces the child fragment only when its
 * class must change. It also updates the title, lock icon, follow button, owner ID line and
 * game-switch panel. EventBus events for share, follow and gift-effect changes are received
 * between registration in onCreate and unregistration in onDestroy, and the owner can pick a game
 * from a list fetched from GameModel and passed to GameRoomHelper.startGame.
 */
package com.dratavan.erban.avroom.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dratavan.erban.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.activity.RoomOnlineUserActivity;
import com.dratavan.erban.avroom.adapter.SelectGameAdapter;
import com.dratavan.erban.avroom.dialog.ExitRoomPopup;
import com.dratavan.erban.avroom.widget.GiftV2View;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.databinding.FragmentChatroomGameMainBinding;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.home.helper.GameRoomHelper;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.erban.utils.TextFormatUtil;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.LuckyBagGifts;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.home.event.FollowRoomEvent;
import com.dratavan.xchat_android_core.home.event.ShareRoomEvent;
import com.dratavan.xchat_android_core.home.model.CollectionRoomModel;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.queuing_mic.event.HasAnimationEffect;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.NumberParser;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomMainFragment extends BaseFragment
        implements View.OnClickListener, ShareDialog.ShareDialogListener {
    private ImageView moreButton;
    private ImageView shareButton;
    private TextView roomIdView;

    private ViewStub giftViewStub;
    private AppCompatImageView goodNumberView;

    private TextView titleView;
    /**
     * Stays null until the first effect arrives, when it is inflated from giftViewStub; onDestroy
     * releases it only if it was inflated.
     */
    private GiftV2View giftView;
    /**
     * The same one-element array goes to every showRoomBackground call, so whatever it holds
     * carries over from one background refresh to the next.
     */
    private String[] bgTagArgs = {""};
    private SVGAImageView bgSvgaView;
    private UserInfo ownerInfo;
    // 收藏语音房
    private String followType = "";
    private ImageView followButton;
    private ShareDialog shareDialog;
    private FragmentChatroomGameMainBinding binding;
    /**
     * The child room page shown in R.id.container; it is null until refreshRoomInfo first runs
     * with a non-null room.
     */
    private Fragment currentFragment;
    /**
     * Created at most once, by initGameAdapter, and reused for every later game list refresh.
     */
    private SelectGameAdapter gameAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; the @Subscribe methods below get events on the
        // main thread for as long as the fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_chatroom_game_main;
    }

    @Override
    public void onFindViews() {
        // The binding is used by onSetListener and refreshRoomInfo, so this bind has to happen
        // before either of them runs.
        binding = DataBindingUtil.bind(mView);
        titleView = mView.findViewById(R.id.room_title);
        // enableTextMarquee calls setSelected on titleView, so it must come after titleView is
        // looked up on the line above.
        enableTextMarquee();
        moreButton = mView.findViewById(R.id.room_more);
        shareButton = mView.findViewById(R.id.iv_room_share);
        // Super admins get INVISIBLE rather than GONE, so the button still takes up its space in
        // the layout and nothing around it moves.
        if (SuperAdminUtil.isSuperAdmin()) {
            ((View) shareButton).setVisibility(View.INVISIBLE);
        } else {
            ((View) shareButton).setVisibility(View.VISIBLE);
        }
        roomIdView = mView.findViewById(R.id.room_id);
        giftViewStub = mView.findViewById(R.id.vs_gift_view);
        goodNumberView = mView.findViewById(R.id.iv_good_number);
        followButton = mView.findViewById(R.id.iv_follow_room);
        bgSvgaView = mView.findViewById(R.id.svga_image_view_bg);
    }

    @Override
    public void onSetListener() {
        moreButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        binding.llRoomInfo.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    //设置fragment的数据
    @SuppressLint("CheckResult")
    @Override
    public void initiate() {
        // With no current room, the gift effect flag is left as it was.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        //未手动修改过时同步房间的礼物特效设置
        if (!AvRoomDataManager.get().haveSelfChange) {
            // Same rule as syncGiftEffectSetting, but here the binding is not updated.
            AvRoomDataManager.get().mIsNeedGiftEffect = currentRoomInfo.isHasAnimationEffect();
        }
    }


    /**
     * Looks up the room owner by the room's uid so the ID line shows the owner's number and the
     * pretty-number badge. The lookup is asynchronous, but the binding gets the room at once at
     * the end of the method, before any result arrives. Every refreshRoomInfo call starts a new
     * lookup.
     */
    private void loadOwnerInfo() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        UserModel.get().getUserInfo(roomInfo.getUid())
                .subscribe(new SingleObserver<UserInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the fragment's composite disposable instead
                        // of being tied to a lifecycle event like the other streams here.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        ownerInfo = userInfo;
                        // The ID line shows the owner's user number, not a room id.
                        showRoomId(ownerInfo.getErbanNo(), roomInfo.onlineNum);
                        goodNumberView.setVisibility(ownerInfo.isHasPrettyErbanNo() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the lookup fails, the line reads "ID:0" and the badge is hidden, so a
                        // number from an earlier room is not left on screen.
                        showRoomId(0, roomInfo.onlineNum);
                        goodNumberView.setVisibility(View.GONE);
                    }
                });
        binding.setRoomInfo(roomInfo);
    }


    /**
     * All seven effect helpers follow the same pattern. A null payload, or a fragment that is not
     * resumed, drops the effect; it is not queued. The first call inflates the stub and later
     * calls reuse the cached view, because a ViewStub can only be inflated once.
     */
    private void showGiftEffect(GiftReceiveInfo giftReceiveInfo) {
        if (giftReceiveInfo == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showGiftEffect(giftReceiveInfo);
    }

    /**
     * Takes the raw chat room message instead of a decoded bean; the guards and lazy inflation
     * match showGiftEffect.
     */
    private void showChatRoomGift(ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showChatRoomGift(message);
    }

    /**
     * Lucky-bag payloads come from three different event codes in onRoomEvent.
     */
    private void showLuckyBagEffect(LuckyBagGifts luckyBagGifts) {
        if (luckyBagGifts == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showLuckyBagEffect(luckyBagGifts);
    }

    /**
     * Handles the multi-receiver gift payload; the guards match the other helpers.
     */
    private void showMultiGiftEffect(MultiGiftReceiveInfo giftReceiveInfo) {
        if (giftReceiveInfo == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showMultiGiftEffect(giftReceiveInfo);
    }

    /**
     * Handles a single magic effect payload.
     */
    private void showMagicEffect(MagicReceivedInfo magicReceivedInfo) {
        if (magicReceivedInfo == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showMagicEffect(magicReceivedInfo);
    }

    /**
     * Handles the GiftMultiReceiverInfo payload, which is a different bean from
     * MultiGiftReceiveInfo.
     */
    private void showGiftMultiEffect(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        if (giftMultiReceiverInfo == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showGiftMultiEffect(giftMultiReceiverInfo);
    }

    /**
     * Handles a magic effect with several receivers.
     */
    private void showMultiMagicEffect(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        if (multiMagicReceivedInfo == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (giftView == null) {
            giftView = (GiftV2View) giftViewStub.inflate();
        }
        giftView.showMultiMagicEffect(multiMagicReceivedInfo);
    }

    /**
     * Builds the text by plain concatenation: id 12345 shows "ID:12345", and the fallback id 0
     * shows "ID:0".
     */
    private void showRoomId(long id, int count) {
        String roomId = "ID:" + id;
        roomIdView.setText(roomId);
    }

    /**
     * Does nothing until onFindViews has set bgSvgaView. Otherwise it refreshes the header and
     * child page first, then draws the room background into the SVGA view.
     */
    public void openRoomActivity(RoomInfo roomInfo) {
        if (bgSvgaView == null) return;
        refreshRoomInfo(roomInfo);
        AVRoomActivity.showRoomBackground(mContext, roomInfo, bgSvgaView, bgTagArgs);
    }

    /**
     * Any dialog already on screen is dismissed first, so only one is ever visible. A new dialog
     * is built on every call with this fragment as its listener, and each opening is recorded as a
     * statistics event.
     */
    public void showShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(this);
        shareDialog.show();
        StatisticManager.Instance().onEvent("room_share", "语音房_分享");
    }

    /**
     * 同步礼物特效设置参数
     */
    public void syncGiftEffectSetting() {
        // The user's own choice, shown by haveSelfChange, wins over the room setting, and the room
        // setting is read only when a room is present.
        if (!AvRoomDataManager.get().haveSelfChange
                && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            AvRoomDataManager.get().mIsNeedGiftEffect = AvRoomDataManager.get().mCurrentRoomInfo.isHasAnimationEffect();
        }
        // The binding is updated on every call, even when the flag was left unchanged, so the UI
        // always shows the current value.
        binding.setGiftEffectEnabled(AvRoomDataManager.get().mIsNeedGiftEffect);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        // The header is refreshed before subscribing. bindToLifecycle ends this subscription at
        // the matching pause, so subscribing again on each resume does not stack observers; events
        // that arrive while paused are not seen here.
        super.onResume();
        refreshRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
        // 更新房间
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .subscribe(roomEvent -> onRoomEvent(roomEvent));
    }

    /**
     * 刷新房间信息，并按房间类型切换子页面
     *
     * @param roomInfo
     */
    @SuppressLint("CheckResult")
    public void refreshRoomInfo(RoomInfo roomInfo) {
        // With a null room nothing changes, including the child page and the binding.
        if (roomInfo == null) return;
        // fg starts as the current child and is replaced only when the needed class differs. For
        // example, a type 7 room while a GameRoomFragment is showing keeps the same instance and
        // runs no transaction. Any type other than 6 or 7 uses NormalRoomFragment.
        Fragment fg = currentFragment;
        switch (roomInfo.getType()) {
            case 6:
                if (!(currentFragment instanceof SingleRoomFragment)) {
                    fg = SingleRoomFragment.newInstance();
                }
                break;
            case 7:
                if (!(currentFragment instanceof GameRoomFragment)) {
                    fg = GameRoomFragment.newInstance();
                }
                break;
            default:
                if (!(currentFragment instanceof NormalRoomFragment)) {
                    fg = NormalRoomFragment.newInstance();
                }
                break;

        }
        if (fg != currentFragment) {
            currentFragment = fg;
            // commitAllowingStateLoss lets the swap go through even after the host has saved its
            // state, for example when a room event arrives late; the change may then be missing
            // after a state restore.
            getChildFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commitAllowingStateLoss();
        }
        binding.setRoomInfo(roomInfo);

        // Runs after setRoomInfo so the effect flag comes from the room that was just bound.
        syncGiftEffectSetting();
        titleView.setText(TextFormatUtil.format(roomInfo.getTitle()));
        // A room with a password gets a lock icon at the end of the title. The else branch clears
        // it, because the same TextView is reused when the room changes.
        if (!StringUtil.isEmpty(roomInfo.getRoomPwd())) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_room_lock);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    drawable, null);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }
        // The room owner never sees the follow button.
        followButton.setVisibility(AvRoomDataManager.get().isRoomOwner() ? View.GONE : View.VISIBLE);
        // "2" when the user is already a fan, "1" otherwise. followRoom2 sends this value, so the
        // button works as a toggle.
        followType = AvRoomDataManager.get().isRoomFans ? "2" : "1";
        followButton.setImageResource(AvRoomDataManager.get().isRoomFans
                ? R.drawable.icon_room_liked : R.drawable.icon_room_like);
        loadOwnerInfo();

        // The game panel is shown only when canSwitchGame allows it; the adapter is set up lazily
        // the first time.
        if (!canSwitchGame()) {
            binding.llGameSwitch.setVisibility(View.GONE);
        } else {
            initGameAdapter();
            binding.llGameSwitch.setVisibility(View.VISIBLE);
            // The label shows the running game's name, or the fixed 扩列交友 text when no game is
            // open.
            if (AvRoomDataManager.get().isOpenGame()) {
                binding.tvGameName.setText(roomInfo.getMgName());
            } else {
                binding.tvGameName.setText("扩列交友");
            }
            // The game list is fetched again on every refresh that shows the panel; errors are
            // only printed, and the list keeps its previous contents.
            GameModel.INSTANCE.getGameList()
                    .compose(bindToLifecycle())
                    .subscribe(gameInfos -> refreshGameList(roomInfo, gameInfos), Throwable::printStackTrace);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the current child page, which is where the request flows
        // started.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_more:
                // This cast needs the host to be an AVRoomActivity, while the back branch checks
                // the type first.
                ExitRoomPopup.create((AVRoomActivity) requireActivity()).showAtLocation(binding.getRoot(), Gravity.END, 0, 0);
                break;
            case R.id.iv_back:
                if (getActivity() instanceof AVRoomActivity) {
                    ((AVRoomActivity) getActivity()).onBackPressed();
                }
                break;
            case R.id.iv_follow_room:
                followRoom2();
                break;
            case R.id.iv_room_share:
                showShareDialog();
                break;
            case R.id.ll_room_info:
                RoomOnlineUserActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void followRoom2() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        // doOnError shows the failure message. The empty error consumer in subscribe stops RxJava
        // from sending the error on to its global handler. The fan flag changes only on success.
        CollectionRoomModel.get().followRoom(followType, roomInfo.getUid())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnError(this::onFollowError)
                .subscribe(follow -> onFollowToggled(roomInfo, follow), throwable -> { });
    }

    private void onFollowToggled(RoomInfo roomInfo, String follow) throws Exception {
        // On success the shared fan flag is flipped, and followType and the icon are then taken
        // from the new value. For example, false becomes true, followType becomes "2" and the
        // liked icon is shown.
        AvRoomDataManager.get().isRoomFans = !AvRoomDataManager.get().isRoomFans;
        followType = AvRoomDataManager.get().isRoomFans ? "2" : "1";
        followButton.setImageResource(AvRoomDataManager.get().isRoomFans ? R.drawable.icon_room_liked : R.drawable.icon_room_like);
        // Only becoming a fan shows the toast, sets the follow tip and records the statistics
        // event; unfollowing does none of these.
        if (AvRoomDataManager.get().isRoomFans) {
            ToastUtils.show("收藏成功!");
            PraiseModel.get().setFollowRoomSuccessRoomTip(roomInfo.getUid());
            StatisticManager.Instance().onEvent("room_follow_button", "语音房_收藏顶部按钮");
        }
    }

    private void onFollowError(Throwable throwable) throws Exception {
        toast(throwable.getMessage());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resets the header to placeholders until the next room event fills it in.
        // showOnlineCount(0) shows 在线1 for a non-admin. Only a NormalRoomFragment child receives
        // the new intent.
        titleView.setText("");
        showRoomId(0, 0);
        showOnlineCount(0);
        Fragment fg = currentFragment;
        if(fg instanceof NormalRoomFragment) {
            NormalRoomFragment ngf = (NormalRoomFragment) fg;
            ngf.onNewIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The gift view exists only if an effect was shown, so release is skipped otherwise.
        if(giftView!=null) {
            giftView.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSharePlatform(Platform platform) {
        // The owner's user info is fetched first because the share call needs the owner's number.
        // doFinally dismisses the loading dialog on success, error or disposal. The result text or
        // the error message is shown as a toast, and bindUntilEvent ends the chain at DESTROY.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        UserModel.get().getUserInfo(roomInfo.getUid())
                .flatMap(userInfo ->
                        ShareModel.get()
                                .shareRoom(platform,
                                        roomInfo.getUid(),
                                        userInfo.getErbanNo(),
                                        roomInfo.getTitle(),
                                        roomInfo.getAvatar())
                )
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doFinally(() -> getDialogManager().dismissLoading())
                .subscribe(new SingleObserver<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String socialResultContent) {
                        toast(socialResultContent);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        toast(exception.getMessage());
                    }
                });
    }

    /**
     * Calls releaseRoomResources on the current child only when it is a BaseRoomFragment. No
     * fragment transaction happens here, and currentFragment keeps the same value.
     */
    public void replaceRoomFragment() {
        Fragment from = currentFragment;
        if (from instanceof BaseRoomFragment) {
            ((BaseRoomFragment)from).releaseRoomResources();
        }
    }

    @Override
    public void onShareToFriend() {
        // Assumes showShareDialog created the dialog, which is the path by which this listener
        // gets attached.
        shareDialog.dismiss();
        SelectFriendActivity.startWithOperator100(getActivity());
    }

    /**
     * 开启跑马灯
     */
    private void enableTextMarquee() {
        // Uses reflection on a hidden ViewConfiguration field to turn on fading marquee edges.
        // Each failure is only logged, and the title is still selected either way, since a marquee
        // TextView scrolls only while it is selected.
        try {
            ViewConfiguration configuration = ViewConfiguration.get(getContext());
            Field fadingMarqueeEnabled = configuration.getClass().getDeclaredField("mFadingMarqueeEnabled");
            fadingMarqueeEnabled.setAccessible(true);
            fadingMarqueeEnabled.set(configuration, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        titleView.setSelected(true);
    }

    /**
     * Public entry point for callers outside the fragment; it uses the same clamping as the
     * internal updates.
     */
    public void updateOnlineCount(int count) {
        showOnlineCount(count);
    }

    private void showOnlineCount(int count) {
        // For non-admins a count below 1 is raised to 1, so 0 shows "在线1", while a super admin
        // sees "在线0".
        if (!SuperAdminUtil.isSuperAdmin() && count < 1) {
            count = 1;
        }
        binding.tvOnlineNum.setText("在线" + count);
    }

    /**
     * True only for the room owner when getIsPermitRoom is not 1, the type is not 6 and the mode
     * type is 0, 2 or 4. For example, an owner in a type 7 room with mode type 2 can switch, but
     * the same room with mode type 1 cannot.
     */
    private boolean canSwitchGame() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return false;
        }

        return AvRoomDataManager.get().isRoomOwner()
                && roomInfo.getIsPermitRoom() != 1
                && roomInfo.getType() != 6
                && (roomInfo.getRoomModeType() == 0
                || roomInfo.getRoomModeType() == 2
                || roomInfo.getRoomModeType() == 4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareRoomEvent(ShareRoomEvent shareRoomEvent) {
        showShareDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowRoomEvent(FollowRoomEvent followRoomEvent) {
        followButton.setImageResource(AvRoomDataManager.get().isRoomFans
                ? R.drawable.icon_room_liked : R.drawable.icon_room_like);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHasAnimation(HasAnimationEffect hasAnimationEffect) {
        syncGiftEffectSetting();
    }

    public static ChatRoomMainFragment newInstance() {
        ChatRoomMainFragment fg = new ChatRoomMainFragment();
        // An empty Bundle is attached so the arguments are never null.
        fg.setArguments(new Bundle());
        return fg;
    }

    /********************************************* 游戏房间切换 **************************************/

    private void toggleGameList(View view) {
        if (binding.rvGameList.getVisibility() == View.VISIBLE) {
            binding.rvGameList.setVisibility(View.GONE);
            binding.ivGameArrow.setImageResource(R.drawable.ic_room_arrow_type_below);
        } else {
            if (!canSwitchGame()) {
                ToastUtils.show("请关闭其他模式再切换游戏!");
                return;
            }
            if (AvRoomDataManager.get().isGamePlaying()) {
                ToastUtils.show("游戏中不可以切换游戏或玩法!");
                return;
            }
            binding.rvGameList.setVisibility(View.VISIBLE);
            binding.ivGameArrow.setImageResource(R.drawable.ic_room_arrow_type);
        }
    }

    /**
     * The gameAdapter null check makes this run once per fragment, so the layout manager and click
     * listeners are not attached again on later refreshes.
     */
    private void initGameAdapter() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null && gameAdapter == null) {
            binding.rvGameList.setLayoutManager(new LinearLayoutManager(mContext));
            gameAdapter = new SelectGameAdapter();
            binding.rvGameList.setAdapter(gameAdapter);
            binding.llSelectGame.setOnClickListener(this::toggleGameList);
            gameAdapter.setOnItemClickListener(this::onGameSelected);
        }
    }

    /**
     * The running-game check comes before canSwitchGame here, the reverse of the order in
     * toggleGameList, so a user can see a different toast for the same state.
     */
    private void onGameSelected(BaseQuickAdapter adapter, View view, int position) {
        if (AvRoomDataManager.get().isGamePlaying()) {
            ToastUtils.show("游戏中不可以切换游戏或玩法!");
            return;
        }

        if (!canSwitchGame()) {
            ToastUtils.show("请关闭其他模式再切换游戏!");
            return;
        }



        GameInfo gameInfo = gameAdapter.getItem(position);
        if (gameInfo != null) {
            long mgId;
            int type;
            // The 扩列交友 entry starts type 3 with mgId 0; any other entry starts type 7 with its
            // parsed mgId.
            if (Objects.equals("扩列交友", gameInfo.getName())) {
                mgId = 0L;
                type = 3;
            } else {
                mgId = NumberParser.parseLong(gameInfo.getMgId());
                type = 7;
            }
            // The list collapses before startGame is called, and the arrow goes back to its closed
            // icon.
            binding.rvGameList.setVisibility(View.GONE);
            binding.ivGameArrow.setImageResource(R.drawable.ic_room_arrow_type_below);
            GameRoomHelper.startGame(getBaseActivity(), AvRoomDataManager.get().mCurrentRoomInfo,
                    type, mgId, false);
        }
    }

    /**
     * ENTER_ROOM sets the online count, may post a local notice, refreshes and redraws the
     * background. When bgSvgaView is set, openRoomActivity calls refreshRoomInfo again, so these
     * two room events each refresh twice.
     */
    private void onRoomEvent(RoomEvent roomEvent) throws Exception {
        if (roomEvent == null) {
            return;
        }

        switch (roomEvent.getEvent()) {
            case RoomEvent.ENTER_ROOM:
                if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
                    showOnlineCount(AvRoomDataManager.get().mCurrentRoomInfo.onlineNum);
                }
                sendRoomEffectMessage();
                refreshRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
                openRoomActivity(AvRoomDataManager.get().mCurrentRoomInfo);
                break;
            case RoomEvent.ROOM_INFO_UPDATE:
                refreshRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo);
                openRoomActivity(AvRoomDataManager.get().mCurrentRoomInfo);
                break;
            // The numeric codes each pick one payload getter on RoomEvent and send it to the
            // matching effect helper; codes not listed are ignored.
            case 34:
                showGiftEffect(roomEvent.getGiftReceiveInfo());
                break;
            case 35:
                showMultiGiftEffect(roomEvent.getMultiGiftReceiveInfo());
                break;
            case 86:
                showChatRoomGift(roomEvent.getChatRoomMessage());
                break;
            // These three codes all carry a lucky-bag payload and share one display path.
            case 61:
            case 62:
            case 64:
                showLuckyBagEffect(roomEvent.getLuckygiftMultiReceiverInfo());
                break;
            case 39:
                showMagicEffect(roomEvent.getMagicReceivedInfo());
                break;
            case 53:
                showGiftMultiEffect(roomEvent.getGiftMultiReceiverInfo());
                break;
            case 40:
                showMultiMagicEffect(roomEvent.getMultiMagicReceivedInfo());
                break;
            default:
                break;
        }
    }

    /**
     * Adds at most one local notice on entering a room. A closed chat screen wins and produces a
     * custom message with the room attachment; otherwise a room with animation effects off
     * produces a tip. Both go through addCloseScreenMessages.
     */
    private void sendRoomEffectMessage() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null &&
                AvRoomDataManager.get().mCurrentRoomInfo.isCloseScreen()) {
            RoomInfoAttachment roomInfoAttachment = new RoomInfoAttachment(20, 203);
            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.
                    createChatRoomCustomMessage(String.valueOf(AvRoomDataManager.get().getRoomId()), roomInfoAttachment);
            chatRoomMessage.setContent("管理员已关闭聊天公屏");
            IMNetEaseManager.get().addCloseScreenMessages(chatRoomMessage);
        } else if (AvRoomDataManager.get().mCurrentRoomInfo != null &&
                !AvRoomDataManager.get().mCurrentRoomInfo.isHasAnimationEffect()) {
            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createTipMessage("");
            chatRoomMessage.setContent("礼物特效");
            IMNetEaseManager.get().addCloseScreenMessages(chatRoomMessage);
        }
    }


    /**
     * When a game is open, the first entry whose mgId matches the room's game is removed and a
     * 扩列交友 entry is added at the end. For example, [A(mgId 5), B(mgId 9)] with room mgId 5 becomes
     * [B, 扩列交友]. The list received is changed in place.
     */
    private void refreshGameList(RoomInfo roomInfo, List<GameInfo> gameInfos) throws Exception {
        if (AvRoomDataManager.get().isOpenGame()) {
            for (int i = 0; i < gameInfos.size(); i++) {
                if (NumberParser.parseLong(gameInfos.get(i).getMgId()) == roomInfo.getMgId()) {
                    gameInfos.remove(i);
                    break;
                }
            }

            GameInfo gameInterAction = new GameInfo();
            gameInterAction.setName("扩列交友");
            gameInfos.add(gameInterAction);
        }
        // With no game open, the fetched list is shown unchanged.
        gameAdapter.setNewData(gameInfos);
    }
}
