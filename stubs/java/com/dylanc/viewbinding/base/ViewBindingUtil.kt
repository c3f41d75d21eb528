// Stand-in for ViewBindingKTX (com.dylanc.viewbinding): ViewBindingUtil inflates the ViewBinding class that an
// activity or fragment names as a type argument of its class or a superclass.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB {
        var type: Class<*>? = genericOwner.javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                for (arg in generic.actualTypeArguments) {
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                        @Suppress("UNCHECKED_CAST")
                        return arg.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
                    }
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${genericOwner.javaClass.name} names no ViewBinding class as a type argument")
    }
}
