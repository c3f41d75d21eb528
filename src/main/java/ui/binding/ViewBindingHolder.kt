package ui.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding

class ViewBindingHolder<VB : ViewBinding> {

    /**
     * Reading this before bindActivity throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    fun bindActivity(activity: Activity) {
        val inflater = activity.layoutInflater
        binding = AdCacheEntry.inflate(activity, inflater)
        activity.setContentView(binding.root)
    }
}
