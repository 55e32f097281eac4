/*
 * Renders several kinds of custom attachments as one line of text, and decides what a tap does
 * from whichever attachment fields bindContentView has set. Car, noble, assistant and CP-invite
 * messages supply ready-made text and are kept in fields for onItemClick. A third-level
 * carve-up-gold message builds a colored span, and a voice-bottle heart message also fires a heart
 * animation event once. onItemClick then checks the kept fields in a fixed order to open a web
 * page, the decoration screen or a route through RoomSkipHelper.
 */
package com.dratavan.erban.ui.im.chat;

import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.erban.R;
import com.dratavan.erban.decoration.view.MyDecorationActivity;
import com.dratavan.erban.ui.im.RoomSkipHelper;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.utils.SpanBuilder;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio.bean.VoiceBottleSayHiInfo;
import com.dratavan.xchat_android_core.audio.event.VoiceShakeHeartEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarveUpGoldThirdLevelAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CpInviteAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.VoiceBottleShakeHeartAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView mTvMsg;
    private CarAttachment mCarAttachment;
    private NobleAttachment mNobleAttachment;
    private AssistantAttachment awardAttachment;
    private CpInviteAttachment cpInviteAttachment;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {

        // Empty by default, so attachment types not handled below clear the reused TextView.
        CharSequence msgText = "";
        // A reused row forgets the previous message's attachments, so a tap follows this one.
        mCarAttachment = null;
        mNobleAttachment = null;
        awardAttachment = null;
        cpInviteAttachment = null;
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof CarAttachment) {
            mCarAttachment = (CarAttachment) attachment;
            msgText = mCarAttachment.msg;
        } else if (attachment instanceof NobleAttachment) {
            mNobleAttachment = (NobleAttachment) attachment;
            msgText = mNobleAttachment.msg;
        } else if (attachment instanceof AssistantAttachment) {
            awardAttachment = (AssistantAttachment) attachment;
            msgText = awardAttachment.msg;
        } else if (attachment instanceof CarveUpGoldThirdLevelAttachment) {
            // Declared as CarveUpGoldAttachment, to which the third-level class is assignable, so
            // getNick and getGoldNum come from that type. The nickname and the diamond count are
            // colored with appColor; for a gold count of 500, the second colored part reads 500钻石.
            CarveUpGoldAttachment carveUpGoldAttachment = (CarveUpGoldThirdLevelAttachment) attachment;
            int appColor = context.getResources().getColor(R.color.appColor);
            msgText = new SpanBuilder().append("【签到瓜分百万】哇塞，恭喜 ")
                    .appendWithSpan(carveUpGoldAttachment.getNick() + " ", new ForegroundColorSpan(appColor))
                    .append("签到获得 ")
                    .appendWithSpan(carveUpGoldAttachment.getGoldNum() + "钻石", new ForegroundColorSpan(appColor))
                    .append("！").build();
        } else if (attachment instanceof VoiceBottleShakeHeartAttachment) {
            VoiceBottleShakeHeartAttachment heartAttachment = (VoiceBottleShakeHeartAttachment) attachment;
            VoiceBottleSayHiInfo sayHiInfo = heartAttachment.getSayHiInfo();
            msgText = sayHiInfo != null ? sayHiInfo.getMessage() : context.getString(R.string.voice_im_msg_text);
            // Compares the message's from-account with the current uid as a string to choose
            // between the sent hint and the received hint.
            String hintText = message.getFromAccount().equals(String.valueOf(AuthModel.get().getCurrentUid()))
                    ? "已向对方发送一颗小心心~" : "Ta向你发送了一颗小心心~";
            Map<String, Object> localExtension = message.getLocalExtension();
            // A missing key means the animation has not been played for this message, so the event
            // fires; an existing key fires the event only while its value is true. The key is then
            // always set to false, so later binds of the same message do not replay the animation.
            if (localExtension != null && localExtension.containsKey("key_voice_bottle_need_shake_heart")) {
                if ((Boolean) localExtension.get("key_voice_bottle_need_shake_heart")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new VoiceShakeHeartEvent(hintText));
                }
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new VoiceShakeHeartEvent(hintText));
            }
            //修改本地扩展字段，表示已经弹出过爱心动画，防止重复播放
            if (localExtension == null) {
                localExtension = new HashMap<>();
            }
            localExtension.put("key_voice_bottle_need_shake_heart", Boolean.FALSE);
            message.setLocalExtension(localExtension);
            // Written back through updateMessageToLocal, so the false flag is stored with the
            // message and not only on this instance.
            IMNetEaseManager.get().updateMessageToLocal(message);
        } else if (attachment instanceof CpInviteAttachment) {
            cpInviteAttachment = (CpInviteAttachment) attachment;
            msgText = cpInviteAttachment.msg;
        }
        mTvMsg.setText(msgText);
    }

    @Override
    protected void inflateContentView() {
        mTvMsg = (TextView) findViewById(R.id.tv_msg);
    }

    @Override
    protected void onItemClick() {
        // The fields are checked in a fixed order (noble, car, assistant, CP invite), so the first
        // non-null one decides the tap. Noble second types 144 and 147 open pages under
        // IM_SERVER_URL, 145 opens the noble intro URL, and any other value does nothing.
        if (mNobleAttachment != null) {
            switch (mNobleAttachment.mSecond) {
                case 144:
                    CommonWebViewActivity.start(mTvMsg.getContext(), UriProvider.IM_SERVER_URL + "/modules/nobles/order.html");
                    break;
                case 147:
                    CommonWebViewActivity.start(mTvMsg.getContext(), UriProvider.IM_SERVER_URL + "/modules/nobles/numApply.html");
                    break;
                case 145:
                    CommonWebViewActivity.start(mTvMsg.getContext(), UriProvider.getNobleIntro());
                    break;
            }
        } else if (mCarAttachment != null) {
            // Only second type 151 opens MyDecorationActivity, with the argument 1.
            if (mCarAttachment.mSecond == 151) {
                MyDecorationActivity.start(mTvMsg.getContext(), 1);
            }
        } else if (awardAttachment != null) {
            // Assistant and CP-invite messages both hand their routerType and routerValue to
            // RoomSkipHelper.skip.
            RoomSkipHelper.skip(context, awardAttachment.routerType, awardAttachment.routerValue);
        } else if (cpInviteAttachment != null) {
            RoomSkipHelper.skip(context, cpInviteAttachment.routerType, cpInviteAttachment.routerValue);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_customer_msg_text;
    }
}
