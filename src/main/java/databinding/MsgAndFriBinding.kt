/*
 * Binds the messages-and-friends screen: a title bar with back and add-friend controls, two tab
 * texts and a FrameLayout container. All six lookups run once in the constructor, which bind
 * reaches from either inflate overload, and the root must be a LinearLayout for bind's cast to
 * pass.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.msg_and_fri that its screen reads.
 */
class MsgAndFriBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val titleBar: FrameLayout = rootView.findViewById(R.id.title_bar)
    val back: ImageView = rootView.findViewById(R.id.back)
    val addFriend: TextView = rootView.findViewById(R.id.add_friend)
    /**
     * messageTab and friendTab are plain TextViews. Which one is selected is kept by the screen,
     * not by this binding.
     */
    val messageTab: TextView = rootView.findViewById(R.id.message_tab)
    val friendTab: TextView = rootView.findViewById(R.id.friend_tab)
    val container: FrameLayout = rootView.findViewById(R.id.container)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MsgAndFriBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MsgAndFriBinding {
            val root = inflater.inflate(R.layout.msg_and_fri, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MsgAndFriBinding = MsgAndFriBinding(rootView as LinearLayout)
    }
}
