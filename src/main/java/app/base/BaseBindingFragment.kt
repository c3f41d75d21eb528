/*
 * Base fragment that inflates its view through a view-binding delegate, calls initView once the
 * view exists, and calls loadData on the first qualifying resume. Subclasses supply both hooks and
 * read the inflated view binding through binding, which reads from the same delegate that
 * onCreateView fills.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private val bindingDelegate = FragmentBindingDelegate<VB>()
    /**
     * Keeps loadData to at most one call per fragment instance; nothing resets it, even when the
     * view is recreated.
     */
    private var initialized: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflateBindingView(inflater, container)
    }

    override fun onResume() {
        super.onResume()
        // Load data only once, on the first resume
        if (lifecycle.currentState == Lifecycle.State.STARTED && !initialized) {
            loadData()
            initialized = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    open fun Fragment.inflateBindingView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Calls createViewWithBinding inside the delegate's scope with the fragment as receiver,
        // so the delegate inflates VB and keeps it for binding.
        return with(bindingDelegate) { this@inflateBindingView.createViewWithBinding(inflater, container) }
    }

    open val binding: VB
        get() = bindingDelegate.binding

    abstract fun initView()

    abstract fun loadData()


}
