/*
 * Binds the recommended fonts screen: a title bar with back image and tip text, and a
 * SmartRefreshLayout around the font RecyclerView, all found once under a LinearLayout root. The
 * class name differs from its layout, activity_recommend_font, which is the layout both inflate
 * overloads load.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_recommend_font that RecommendFontActivity reads.
 */
class RecommendFontBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val tvTip: TextView = rootView.findViewById(R.id.tv_tip)
    val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)
    val rvFont: RecyclerView = rootView.findViewById(R.id.rv_font)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RecommendFontBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecommendFontBinding {
            val root = inflater.inflate(R.layout.activity_recommend_font, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): RecommendFontBinding = RecommendFontBinding(rootView as LinearLayout)
    }
}
