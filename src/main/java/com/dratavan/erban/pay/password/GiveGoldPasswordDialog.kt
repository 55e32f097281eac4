package com.dratavan.erban.pay.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jungly.gridpasswordview.GridPasswordView
import com.dratavan.erban.R

/**
 * Asks for the six-digit payment password before diamonds leave the wallet: shows the amount
 * (and, for a transfer, the recipient and the fee) and hands the typed password to the listener.
 */
class GiveGoldPasswordDialog : DialogFragment() {

    lateinit var passwordView: GridPasswordView
        private set
    private var listener: GridPasswordView.OnPasswordChangedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_give_gold_password, container, false)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tv_value).text = args.getString("value")
        view.findViewById<TextView>(R.id.tv_nick).text = args.getString("nick")
        view.findViewById<TextView>(R.id.tv_desc).text = args.getString("desc")
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        passwordView = view.findViewById(R.id.password_view)
        passwordView.setOnPasswordChangedListener(listener)
        return view
    }

    fun setPasswordListener(listener: GridPasswordView.OnPasswordChangedListener) {
        this.listener = listener
        if (this::passwordView.isInitialized) {
            passwordView.setOnPasswordChangedListener(listener)
        }
    }

    companion object {
        /** Shows the dialog for an amount of diamonds; nick and desc name the recipient and the fee. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(manager: FragmentManager, value: String, nick: String? = null, desc: String? = null): GiveGoldPasswordDialog {
            val dialog = GiveGoldPasswordDialog()
            dialog.arguments = Bundle().apply {
                putString("value", value)
                putString("nick", nick)
                putString("desc", desc)
            }
            dialog.show(manager, "giveGoldPasswordDialog")
            return dialog
        }
    }
}
