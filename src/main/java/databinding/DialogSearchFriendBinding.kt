/*
 * Holds the search result dialog's avatar, nickname, phone, confirm and close views, each looked
 * up once under a ConstraintLayout root when the object is built. inflate uses
 * R.layout.dialog_search_friend and routes through bind, which casts the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.dialog_search_friend that its screen reads.
 */
class DialogSearchFriendBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    val ivAvatar: ImageView = rootView.findViewById(R.id.iv_avatar)
    val tvNickName: TextView = rootView.findViewById(R.id.tv_nick_name)
    val tvPhone: TextView = rootView.findViewById(R.id.tv_phone)
    /**
     * The declared types are checked when the constructor assigns them. So a btn_confirm that is
     * not a TextView, or a btn_close that is not an ImageView, throws ClassCastException while
     * binding.
     */
    val btnConfirm: TextView = rootView.findViewById(R.id.btn_confirm)
    val btnClose: ImageView = rootView.findViewById(R.id.btn_close)

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSearchFriendBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSearchFriendBinding {
            val root = inflater.inflate(R.layout.dialog_search_friend, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogSearchFriendBinding = DialogSearchFriendBinding(rootView as ConstraintLayout)
    }
}
