/*
 * Keeps the topic and introduction in the fragment's arguments bundle, which the framework keeps
 * when it recreates the fragment, and builds a fresh alert dialog from them each time the dialog
 * is created.
 */
package com.dratavan.erban.avroom.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dratavan.erban.R

/** Shows the room's topic (title) and its introduction. */
class RoomTitleDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was created without arguments, so it must be made through
        // newInstance.
        val args = requireArguments()
        // A null topic or introduction leaves that part empty; the positive button has no listener
        // and only closes the dialog.
        return AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_DESC))
                .setMessage(args.getString(KEY_INTRO))
                .setPositiveButton(R.string.room_ok, null)
                .create()
    }

    companion object {
        private const val KEY_DESC = "desc"
        private const val KEY_INTRO = "intro"

        /**
         * JvmStatic lets Java callers use RoomTitleDialog.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(desc: String?, introduction: String?): RoomTitleDialog {
            val dialog = RoomTitleDialog()
            dialog.arguments = Bundle().apply {
                putString(KEY_DESC, desc)
                putString(KEY_INTRO, introduction)
            }
            return dialog
        }
    }
}
