package com.dratavan.erban.base

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import java.lang.reflect.ParameterizedType

/**
 * A dialog fragment on a view binding: the binding class is the concrete subclass's type
 * argument, inflated through its static inflate(LayoutInflater); init runs once the view exists.
 * onStart sizes and places the window from width, height, gravity and dimAmount, which subclasses
 * override.
 */
abstract class BaseDialog<T : ViewBinding> : RxAppCompatDialogFragment() {

    lateinit var binding: T

    open var width = WindowManager.LayoutParams.WRAP_CONTENT
    open var height = WindowManager.LayoutParams.WRAP_CONTENT
    open var gravity = Gravity.CENTER
    open var dimAmount = 0.5f

    abstract fun init()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only works when the concrete dialog directly extends this class with a concrete binding type.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        binding = bindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as T
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // The transparent window lets the layout draw its own background.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = width
            params.height = height
            params.gravity = gravity
            params.dimAmount = dimAmount
            window.attributes = params
        }
    }

    /**
     * Shows the dialog over the activity the context belongs to.
     */
    fun show(context: Context?) {
        var base = context
        while (base !is FragmentActivity && base is ContextWrapper) {
            base = base.baseContext
        }
        show((base as FragmentActivity).supportFragmentManager, javaClass.simpleName)
    }
}
