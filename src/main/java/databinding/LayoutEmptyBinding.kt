/*
 * Binds the empty state layout's message text and retry button, both TextViews, found once when
 * the object is built. Either inflate overload builds R.layout.layout_empty and hands the root to
 * bind, and bind also accepts a root inflated elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.layout_empty that its screens read.
 */
class LayoutEmptyBinding private constructor(private val rootView: View) : ViewBinding {
    val tvMessage: TextView = rootView.findViewById(R.id.tv_message)
    val btnRetry: TextView = rootView.findViewById(R.id.btn_retry)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutEmptyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutEmptyBinding {
            val root = inflater.inflate(R.layout.layout_empty, parent, false)
            // The view is added only when asked and when a parent exists. Otherwise the caller
            // places the returned root itself.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LayoutEmptyBinding = LayoutEmptyBinding(rootView)
    }
}
