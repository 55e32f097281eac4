/*
 * Keeps the selection state on the seat members themselves and shows one extra leading cell, so
 * adapter position p shows member p - 1. A tap toggles one member, or all of them through the
 * leading cell, then redraws everything and passes the tapped position to the listener.
 * getSelectedMembers and getSelectMode read the current picks back.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.image.ImageLoader;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's receivers: a "全麦" cell that picks every seat, then one avatar per seat member,
 * each tapped on or off.
 */
public class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<MicMemberInfo> micMembers = new ArrayList<>();
    private AvatarSelectListener avatarSelectListener;

    public AvatarAdapter(Context context) {
        this.context = context;
    }

    public void setMicMembers(List<MicMemberInfo> micMembers) {
        // The list is held by reference, and taps change the members' selected flags in place.
        this.micMembers = micMembers;
        notifyDataSetChanged();
    }

    public void setAvatarSelectListener(AvatarSelectListener avatarSelectListener) {
        this.avatarSelectListener = avatarSelectListener;
    }

    public List<MicMemberInfo> getSelectedMembers() {
        ArrayList<MicMemberInfo> selected = new ArrayList<>();
        for (MicMemberInfo member : micMembers) {
            if (member.isSelected()) {
                selected.add(member);
            }
        }
        return selected;
    }

    /** 0 when every seat member is picked (a send to all seats), 1 otherwise. */
    public int getSelectMode() {
        // An empty list gives 1. Example: 3 of 3 picked gives 0, and 2 of 3 picked gives 1.
        return !micMembers.isEmpty() && getSelectedMembers().size() == micMembers.size() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_avatar, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView avatar = holder.itemView.findViewById(R.id.iv_avatar);
        TextView label = holder.itemView.findViewById(R.id.tv_mic_position);
        if (position == 0) {
            avatar.setImageResource(R.drawable.default_avatar);
            label.setText(R.string.roomb_all_mic);
            holder.itemView.setSelected(getSelectMode() == 0);
        } else {
            MicMemberInfo member = micMembers.get(position - 1);
            ImageLoader.loadAvatar(context, member.getAvatar(), avatar);
            // The owner's seat shows the owner label, and other seats show their position plus
            // one, so seat 0 reads 1.
            label.setText(member.getMicPosition() == AvRoomDataManager.OWNER_MIC_POSITION
                    ? context.getString(R.string.roomb_room_owner) : String.valueOf(member.getMicPosition() + 1));
            holder.itemView.setSelected(member.isSelected());
        }
        // The position is read at tap time, because the position bound earlier may be stale after
        // the list changes.
        holder.itemView.setOnClickListener(v -> onAvatarClick(holder.getAdapterPosition()));
    }

    private void onAvatarClick(int position) {
        if (position == 0) {
            // A tap on the leading cell clears all members if all are picked, and otherwise picks
            // all; for example, 1 of 3 picked becomes 3 of 3.
            boolean selectAll = getSelectMode() != 0;
            for (MicMemberInfo member : micMembers) {
                member.setSelected(selectAll);
            }
        } else {
            MicMemberInfo member = micMembers.get(position - 1);
            member.setSelected(!member.isSelected());
        }
        // Redraws everything, because one tap can change the leading cell's look as well as the
        // members'.
        notifyDataSetChanged();
        if (avatarSelectListener != null) {
            avatarSelectListener.onAvatarSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the member count for the leading cell, so an empty list still shows that
        // cell.
        return micMembers.size() + 1;
    }

    public interface AvatarSelectListener {
        void onAvatarSelected(int position);
    }
}
