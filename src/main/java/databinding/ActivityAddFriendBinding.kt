/*
 * Looks up the add-friend screen's views once, when bind runs, and keeps them as fields. Both
 * inflate overloads end in bind, so every instance wraps a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_add_friend that its screen reads.
 */
class ActivityAddFriendBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each field is found while the constructor runs, so an id absent from the layout, or a view
     * of another class, makes bind throw instead of failing on first use.
     */
    val titleBar: FrameLayout = rootView.findViewById(R.id.title_bar)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val tvFriend: TextView = rootView.findViewById(R.id.tv_friend)
    val etPhone: EditText = rootView.findViewById(R.id.et_phone)
    val tvPaste: TextView = rootView.findViewById(R.id.tv_paste)
    val tvSearch: TextView = rootView.findViewById(R.id.tv_search)
    val rvApply: RecyclerView = rootView.findViewById(R.id.rv_apply)
    val flEmpty: FrameLayout = rootView.findViewById(R.id.fl_empty)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAddFriendBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAddFriendBinding {
            // The parent is passed only so the root gets layout params from it; inflating with
            // false and then calling addView when asked attaches the root at most once.
            val root = inflater.inflate(R.layout.activity_add_friend, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityAddFriendBinding = ActivityAddFriendBinding(rootView as LinearLayout)
    }
}
