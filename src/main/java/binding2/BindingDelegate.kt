/*
 * Declares a read-only property delegate through which a Fragment exposes a ViewBinding of type
 * VB, with companion extensions for reading its Handler and attaching a binding.
 */
package binding2

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BindingDelegate<VB : ViewBinding> : ReadOnlyProperty<Fragment, VB> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB = TODO()

    companion object {
        private inline val BindingDelegate<*>.handler: Handler get() = TODO()

        // The JvmName makes Java callers see this accessor for the private handler as handlerOf.
        @JvmName("handlerOf")
        fun BindingDelegate<*>.getHandler(): Handler {
            return handler
        }

        fun BindingDelegate<*>.bindBinding(binding: ViewBinding) {
            TODO()
        }
    }
}
