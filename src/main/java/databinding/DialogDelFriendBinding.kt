/*
 * Gives the delete-friend dialog its cancel and confirm text views, found under a root that must
 * be a ConstraintLayout. inflate and bind both build through the private constructor, which runs
 * both lookups once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.dialog_del_friend that its screen reads.
 */
class DialogDelFriendBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    val cancelButton: TextView = rootView.findViewById(R.id.cancel_button)
    val confirmButton: TextView = rootView.findViewById(R.id.confirm_button)

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogDelFriendBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDelFriendBinding {
            val root = inflater.inflate(R.layout.dialog_del_friend, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogDelFriendBinding = DialogDelFriendBinding(rootView as ConstraintLayout)
    }
}
