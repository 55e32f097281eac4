/*
 * Shows a member card whose layout is built in code in onCreate. The avatar, nick and ID text
 * views always appear. The @, gift and profile buttons appear only when their flags are set. The
 * leave-mic button appears only on one's own card while one is on a mic. The user's info then
 * loads asynchronously and fills the views and the userInfo field, which the @ button reads. The
 * load is disposed when the dialog is dismissed.
 */
package com.dratavan.erban.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.erban.ui.user.UserInfoActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.event.RoomAtEvent;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A room member's card: avatar, nick and ID, with "@TA" (a mention in the room's input), a gift
 * to the member (the gift panel aimed at them) and the member's profile page; on one's own card
 * while on a mic, leaving the mic.
 */
public class UserCardDialog extends AppCompatDialog {

    /** The activity the card was opened from, which the gift panel needs. */
    private final Context activity;
    /**
     * The member shown; it is used for the load, each button's action and the mic check.
     */
    private final long uid;
    private final boolean showAt;
    private final boolean showGift;
    private final boolean showHomepage;
    private final GiftDialog.GiftSendListener giftSendListener;
    /**
     * Assigned in onCreate and disposed by the dismiss listener.
     */
    private Disposable userInfoDisposable;
    /**
     * Stays null until the load succeeds.
     */
    private UserInfo userInfo;

    /**
     * Private, so callers go through show(), which builds the dialog and shows it in one step.
     */
    private UserCardDialog(Context context, long uid, boolean showAt, boolean showGift, boolean showHomepage,
                           GiftDialog.GiftSendListener giftSendListener) {
        super(context);
        this.activity = context;
        this.uid = uid;
        this.showAt = showAt;
        this.showGift = showGift;
        this.showHomepage = showHomepage;
        this.giftSendListener = giftSendListener;
    }

    /** Shows the card of uid; a gift sent from it goes through giftSendListener. */
    public static UserCardDialog show(Context context, long uid, boolean showAt, boolean showGift, boolean showHomepage,
                                      GiftDialog.GiftSendListener giftSendListener) {
        UserCardDialog dialog = new UserCardDialog(context, uid, showAt, showGift, showHomepage, giftSendListener);
        dialog.show();
        return dialog;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView avatar = new ImageView(getContext());
        avatar.setId(R.id.iv_user_card_avatar);
        TextView nick = new TextView(getContext());
        nick.setId(R.id.tv_user_card_nick);
        TextView erbanNo = new TextView(getContext());
        erbanNo.setId(R.id.tv_user_card_id);
        layout.addView(avatar, new LinearLayout.LayoutParams(dp(64), dp(64)));
        layout.addView(nick);
        layout.addView(erbanNo);
        // Before the info has loaded, a tap only closes the card and posts no mention.
        if (showAt) {
            layout.addView(button(R.id.btn_user_card_at, R.string.user_card_at, () -> {
                if (userInfo != null) {
                    // Sends the uid as a string along with the nick, so whoever handles
                    // RoomAtEvent can insert the mention.
                    EventBus.getDefault().post(new RoomAtEvent(String.valueOf(uid), userInfo.getNick()));
                }
                dismiss();
            }));
        }
        if (showGift) {
            layout.addView(button(R.id.btn_user_card_gift, R.string.user_card_gift, () -> {
                // Built on the stored activity context and given the caller's listener, so a gift
                // sent from the panel reaches the same GiftSendListener that show() received.
                GiftDialog giftDialog = new GiftDialog(activity, uid, true, false, false);
                giftDialog.setGiftSendListener(giftSendListener);
                giftDialog.show();
                dismiss();
            }));
        }
        if (showHomepage) {
            layout.addView(button(R.id.btn_user_card_homepage, R.string.user_card_homepage, () -> {
                UserInfoActivity.start(getContext(), uid);
                dismiss();
            }));
        }
        // Both checks run once, when the card is created; a later mic change does not add or
        // remove the button.
        if (AuthModel.get().getCurrentUid() == uid && AvRoomDataManager.get().isOnMic(uid)) {
            layout.addView(button(R.id.btn_user_card_down_mic, R.string.user_card_down_mic, () -> {
                // Gives the mic position of this uid and the room id, both as strings. On success
                // it changes the audio engine's role. The subscription is not kept, so dismissing
                // the card straight after does not cancel the request.
                new HomePartyModel().downMicroPhone(AvRoomDataManager.get().getMicPosition(String.valueOf(uid)),
                        String.valueOf(AvRoomDataManager.get().getRoomId()))
                        .subscribe(key -> AudioEngineManager.get().setRole(2), Throwable::printStackTrace);
                dismiss();
            }));
        }
        setContentView(layout);

        // The result arrives on the main thread because the callback writes to views. On an error
        // the message takes the nick's place and userInfo stays null.
        userInfoDisposable = UserModel.get().getUserInfo(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    userInfo = info;
                    nick.setText(info.getNick());
                    erbanNo.setText(getContext().getString(R.string.user_card_id, info.getErbanNo()));
                    ImageLoader.loadAvatar(getContext(), info.getAvatar(), avatar);
                }, error -> nick.setText(error.getMessage()));
        // Disposing here stops a late result from writing to the views of a closed card.
        setOnDismissListener(dialog -> userInfoDisposable.dispose());
    }

    /**
     * Each button runs its action on click; every action passed in ends with dismiss().
     */
    private Button button(int id, int text, Runnable action) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    /**
     * Truncates instead of rounding: 64 dp at density 2.75 gives 176 px.
     */
    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
