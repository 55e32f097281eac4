/*
 * Confirms and requests one KTV song in a voice room. The song given to the constructor is bound
 * into the layout in init, and onClick uses it again. On confirm, the click handler checks that
 * KTV mode is open and that the current user is on mic, then asks KtvMusicManager to add the song.
 * On success it closes the dialog, tags the song with the current uid, posts two KtvEvents on
 * RxBus and adds a song message to the local IM messages.
 */
package com.dratavan.erban.avroom.ktv;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dratavan.erban.R;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.erban.common.widget.dialog.ConfirmDialog;
import com.dratavan.erban.databinding.DialogKtvSelectSongBinding;
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog;
import com.dratavan.erban.utils.UserUtil;
import com.dratavan.xchat_android_core.manager.AudioEngineManager;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ToastUtils;

@LayoutId(R.layout.dialog_ktv_select_song)
public class KtvSelectSongDialog extends BaseBindingDialog<DialogKtvSelectSongBinding>
    implements View.OnClickListener {

  private MusicInfo musicInfo;

  public KtvSelectSongDialog(Context context, MusicInfo musicInfo) {
    super(context, R.style.MyAlertDialogStyle);
    this.musicInfo = musicInfo;
  }

  public static KtvSelectSongDialog newInstance(Context context, MusicInfo musicInfo) {
    return new KtvSelectSongDialog(context, musicInfo);
  }

  @Override
  protected void init() {
    binding.setMusicInfo(musicInfo);
    binding.setClick(this);

    // Builds the uploader credit: the uploader's name, tinted with the app colour, sits between
    // two fixed pieces of text.
    MessageView.SpannableBuilder builder = new MessageView.Builder(binding.tvUploader)
        .append("感谢 ")
        .appendSpan(musicInfo.getUploader(), new ForegroundColorSpan(context.getResources().getColor(R.color.appColor)))
        .append(" 上传");

    binding.tvUploader.setText(builder.build());
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    // Cancel only dismisses the dialog, and nothing is requested.
    if (i == R.id.tv_cancel) {
      dismissSafely();
    } else if (i == R.id.tv_sure) {

      // The KTV mode check runs before the mic check, so when KTV is closed every user gets this
      // toast whether or not they are on mic.
      if (!AudioEngineManager.get().isOpenKtv()) {
        ToastUtils.show("管理已经已经关闭KTV模式哦~~");
        return;
      }

      // Off-mic users get a separate tip dialog, and this one stays open.
      if (!AvRoomDataManager.get().isOnMic(UserUtil.getCurrentUid())) {
        new ConfirmDialog(context).showTip("只有麦上用户才可以点歌哦~");
        return;
      }

      KtvMusicManager.INSTANCE.addMusic(musicInfo)
          .subscribe(new BeanObserver<String>() {
            @Override
            public void onSuccess(String s) {
              dismissSafely();
              ToastUtils.show("点歌成功~~");
              // The current uid is set on the shared song object before the events are posted, so
              // RxBus subscribers receive it already set.
              musicInfo.setUid(UserUtil.getCurrentUid());
              RxBus.get().post(KtvEvent.newInstance(10, musicInfo));
              RxBus.get().post(KtvEvent.newInstance(4, musicInfo));
              // A message that is sent is added to the local IM message list, and a failed send is
              // silently ignored.
              KtvHelper.sendMusicMessage(271, musicInfo)
                  .subscribe(message -> IMNetEaseManager.get().addMessages(message), e -> {
                  });
            }

            // The dialog is not dismissed on error, so the user can see the message and try again.
            @Override
            public void onErrorMsg(String msg) {
              ToastUtils.show(msg);
            }
          });
    }
  }
}
