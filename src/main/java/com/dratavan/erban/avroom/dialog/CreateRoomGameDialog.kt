/*
 * Bottom dialog for creating a room: the user picks either a party room or a game room, and for a
 * game room also picks a game from a horizontal list loaded through GameModel and shown through
 * RVDelegate. Tapping a game moves the single selection and records its position in selectedIndex.
 * The radio buttons and the selection both recompute whether the create button is enabled. The
 * create button dismisses the dialog and hands off to GameRoomHelper, passing the chosen game's
 * mgId for a game room.
 */
package com.dratavan.erban.avroom.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.avroom.adapter.CreateRoomGameAdapter
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.home.helper.GameRoomHelper
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.databinding.DialogCreateRoomGameBinding
import com.dratavan.xchat_android_core.room.game.GameInfo
import com.dratavan.xchat_android_core.room.game.GameModel
import com.dratavan.xchat_android_core.utils.toast
import io.reactivex.functions.Consumer

class CreateRoomGameDialog : BaseDialog<DialogCreateRoomGameBinding>() {
    private val gameAdapter by lazy {
        CreateRoomGameAdapter()
    }
    private lateinit var rvDelegate: RVDelegate<GameInfo>
    /**
     * Position of the selected game in gameAdapter.data, or -1 when none is selected; the click
     * handler, updateCreateButton and the create action all test it against -1.
     */
    private var selectedIndex = -1
    override var width = -1
    override var gravity = Gravity.BOTTOM


    @SuppressLint("CheckResult")
    override fun init() {

        // With no item animator, the two notifyItemChanged calls per selection change redraw the
        // items directly, without the default change animation.
        binding.rvGame.itemAnimator = null
        rvDelegate = RVDelegate.Builder<GameInfo>()
                .setAdapter(gameAdapter)
                .setRecyclerView(binding.rvGame)
                .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
                .build()
        gameAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Clears the previous item first so at most one item has isSelect set; getOrNull
                // skips an index that no longer exists in the data. Example: tapping position 2
                // after position 0 clears item 0, marks item 2 and refreshes both.
                if (selectedIndex != -1) {
                    gameAdapter.data.getOrNull(selectedIndex)?.isSelect = false
                    gameAdapter.notifyItemChanged(selectedIndex)
                }
                selectedIndex = position
                gameAdapter.data.getOrNull(selectedIndex)?.isSelect = true
                gameAdapter.notifyItemChanged(selectedIndex)
                updateCreateButton()
            }
        }
        // A radio change fires this listener and the party listener, one checked and one
        // unchecked, so the button state is recomputed either way.
        binding.rbGameRoom.setOnCheckedChangeListener { _, isChecked ->
            updateCreateButton()
            if (isChecked){
                binding.rvGame.visibility = View.VISIBLE
            }
        }

        binding.rbPartyRoom.setOnCheckedChangeListener { _, isChecked ->
            updateCreateButton()
            if (isChecked){
                // INVISIBLE hides the game list but keeps its space in the layout.
                binding.rvGame.visibility = View.INVISIBLE
            }
        }

        binding.tvCreate.setOnClickListener {
            dismissAllowingStateLoss()
            // Party room takes precedence; a game room needs a selection, otherwise only a toast
            // is shown.
            if (binding.rbPartyRoom.isChecked) {
                GameRoomHelper.createPartyRoom(requireActivity() as BaseActivity)
            } else if(selectedIndex != -1){ //创建游戏房
                GameRoomHelper.createGameRoom(requireActivity() as BaseActivity, 7, gameAdapter.data[selectedIndex].mgId.toLong())
            }
            else{
                "请选择一个游戏!".toast()
            }
        }

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Bound to the dialog lifecycle so the result is not delivered after the dialog goes away;
        // on failure RVDelegate shows its error state.
        GameModel.getGameList()
                .compose(bindToLifecycle())
                .subscribe(Consumer {
                    rvDelegate.setData(it)
                }, Consumer {
                    rvDelegate.showError(true)
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Enabled for party mode, or for game mode once a game is selected.
     */
    private fun updateCreateButton() {
        binding.tvCreate.isEnabled = binding.rbPartyRoom.isChecked || (binding.rbGameRoom.isChecked && selectedIndex != -1)
    }

}
