// Stand-in for ViewBindingKTX (com.dylanc.viewbinding): FragmentBindingDelegate inflates the ViewBinding class named
// as the fragment's type argument and holds it until the fragment's view is destroyed.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

class FragmentBindingDelegate<VB : ViewBinding> {
    private var current: VB? = null

    val binding: VB
        get() = checkNotNull(current) { "The binding is read outside the fragment's view lifetime" }

    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        @Suppress("UNCHECKED_CAST")
        val vb = bindingClass(javaClass)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        current = vb
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                current = null
            }
        })
        return vb.root
    }

    private fun bindingClass(start: Class<*>): Class<*> {
        var type: Class<*>? = start
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.forEach {
                    if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${start.name} names no ViewBinding class as a type argument")
    }
}
