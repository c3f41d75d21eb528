/*
 * Inflates VB through ViewBindingUtil's generic lookup and sets its root as the activity's
 * content; reading binding before bindActivity throws.
 */
package ui.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil

class ViewBindingHolder<VB : ViewBinding> {

    lateinit var binding: VB

    fun bindActivity(activity: Activity) {
        val inflater = activity.layoutInflater
        binding = ViewBindingUtil.inflateWithGeneric(activity, inflater)
        activity.setContentView(binding.root)
    }
}
