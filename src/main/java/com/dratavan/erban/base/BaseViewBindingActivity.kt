/*
 * Gives an Activity a ViewBinding built by reflection: onCreate finds the binding class from the
 * subclass's type argument, inflates it, sets its root as the content view, then calls init().
 */
package com.dratavan.erban.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * ViewBinding 的 Activity一般用法
 */

abstract class BaseViewBindingActivity<T: ViewBinding> : BaseActivity() {
    lateinit var binding: T

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The casts hold only when the class directly extends this one with a concrete binding
        // type; otherwise they throw.
        val type = javaClass.genericSuperclass
        val vbClass = (type as ParameterizedType).actualTypeArguments[0] as Class<T>
        val method : Method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        val invoke = method.invoke(null, layoutInflater)
        binding = invoke as T
        setContentView(binding.root)
        init()
    }

}
