/*
 * Holds the skin list screen's views, found once when bind wraps the inflated root. The root is
 * kept as a plain View, so a root of any class is accepted.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_app_skin_list that AppSkinListActivity reads.
 */
class ActivityAppSkinListBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val btnPermission: TextView = rootView.findViewById(R.id.btn_permission)
    /**
     * Typed as the LoadStateView nested in ActivitySearchBinding, so this screen gets the same
     * setReloadClickListener for its error view's reload button.
     */
    val stateView: ActivitySearchBinding.LoadStateView = rootView.findViewById(R.id.state_view)
    val layoutContent: View = rootView.findViewById(R.id.layout_content)
    val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAppSkinListBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityAppSkinListBinding {
            // Inflating with false and adding by hand gives the root the parent's layout params in
            // both cases, while attachToParent alone decides whether it is added.
            val root = inflater.inflate(R.layout.activity_app_skin_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityAppSkinListBinding = ActivityAppSkinListBinding(rootView)
    }
}
