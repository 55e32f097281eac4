/*
 * Gives a Fragment a ViewBinding built by reflection in onCreateView, whose root becomes the
 * fragment's view; init() runs in onViewCreated once that view exists, and the binding is dropped
 * in onDestroyView.
 */
package com.dratavan.erban.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * ViewBinding 的 Fragment 的一般用法
 */

abstract class BaseViewBindingFragment<T: ViewBinding> : BaseFragment() {
    private var _binding: T? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    val binding: T get() = _binding!!

    abstract fun init()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val type = javaClass.genericSuperclass
        val vbClass = (type as ParameterizedType).actualTypeArguments[0] as Class<T>
        val method : Method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // Inflates with the fragment's own layoutInflater and no parent; the inflater argument is
        // not used.
        val invoke = method.invoke(null, layoutInflater)
        _binding = invoke as T
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initiate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
