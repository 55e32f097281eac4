/*
 * Holds the views of layout dialog_create_room_game: a close image, party and game radio buttons,
 * a game list and a create button. inflate builds the tree without a parent, and the private
 * constructor finds each child by id.
 */
package com.dratavan.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.R;

/** View binding of layout dialog_create_room_game. */
public class DialogCreateRoomGameBinding implements ViewBinding {
    private final View root;
    public final ImageView ivClose;
    public final RadioButton rbPartyRoom;
    public final RadioButton rbGameRoom;
    public final RecyclerView rvGame;
    public final TextView tvCreate;

    private DialogCreateRoomGameBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.iv_close);
        rbPartyRoom = root.findViewById(R.id.rb_party_room);
        rbGameRoom = root.findViewById(R.id.rb_game_room);
        rvGame = root.findViewById(R.id.rv_game);
        tvCreate = root.findViewById(R.id.tv_create);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogCreateRoomGameBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes from the XML stay unapplied until a
        // container adds the view.
        return new DialogCreateRoomGameBinding(inflater.inflate(R.layout.dialog_create_room_game, null, false));
    }
}
