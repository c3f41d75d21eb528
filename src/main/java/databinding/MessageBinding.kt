/*
 * Holds the chat screen's views under a LinearLayout root: the title bar with back, avatar and
 * nickname, the SmartRefreshLayout wrapping the message RecyclerView, and the input box with its
 * send text. Each view is found once in the constructor, which bind reaches from either inflate
 * overload.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.message that its screen reads.
 */
class MessageBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val titleBar: FrameLayout = rootView.findViewById(R.id.title_bar)
    val back: ImageView = rootView.findViewById(R.id.back)
    val avatar: ImageView = rootView.findViewById(R.id.avatar)
    val nickName: TextView = rootView.findViewById(R.id.nick_name)
    val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    /**
     * input is typed as EditText, so the screen can read the typed text from it without a cast.
     */
    val input: EditText = rootView.findViewById(R.id.input)
    val send: TextView = rootView.findViewById(R.id.send)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessageBinding {
            val root = inflater.inflate(R.layout.message, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): MessageBinding = MessageBinding(rootView as LinearLayout)
    }
}
