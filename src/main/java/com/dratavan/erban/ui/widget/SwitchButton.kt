/*
 * Draws an on/off switch as one of two drawables. isOn holds the state. setOn updates the state
 * and the image together. The click handler changes the state through setOn first and then reports
 * the new value, so the listener reads the state it was given.
 */
package com.dratavan.erban.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dratavan.erban.R

/**
 * An on/off switch: a tap flips it and tells the listener; [setOn] sets it without telling.
 */
class SwitchButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun interface OnSwitchStateChangeListener {
        fun onSwitchStateChange(isOn: Boolean)
    }

    /**
     * Only setOn changes this value, so the state and the drawable stay in step.
     */
    var isOn = false
        private set
    /**
     * Holds one listener; a second call to the setter replaces the first.
     */
    private var listener: OnSwitchStateChangeListener? = null

    init {
        // Shows the off drawable from the start, before any call to setOn.
        setOn(false)
        setOnClickListener {
            setOn(!isOn)
            // Runs after the flip, so a tap on an off switch reports true.
            listener?.onSwitchStateChange(isOn)
        }
    }

    fun setOn(on: Boolean) {
        isOn = on
        setImageResource(if (on) R.drawable.ic_switch_on else R.drawable.ic_switch_off)
    }

    fun setOnSwitchStateChangeListener(listener: OnSwitchStateChangeListener) {
        this.listener = listener
    }
}
