/*
 * Finds the permission window's close control and content text once, when bind builds the object
 * over R.layout.permission_window. Both inflate overloads inflate that layout without attaching
 * it. They then add it to the parent only when attachToParent is true and a parent is given.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.permission_window that its screen reads.
 */
class PermissionWindowBinding private constructor(private val rootView: View) : ViewBinding {
    val btnClose: View = rootView.findViewById(R.id.btn_close)
    /**
     * tvContent is typed as TextView, so callers can set its text without a cast.
     */
    val tvContent: TextView = rootView.findViewById(R.id.tv_content)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PermissionWindowBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PermissionWindowBinding {
            val root = inflater.inflate(R.layout.permission_window, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PermissionWindowBinding = PermissionWindowBinding(rootView)
    }
}
