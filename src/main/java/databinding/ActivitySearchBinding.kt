/*
 * Binds the search screen and defines LoadStateView, the StateLayout subclass that this layout and
 * activity_app_skin_list both use for their load state. The root must be a LinearLayout. Every id,
 * including the included loading layout wrapped by ViewLoadingBinding, is looked up once when bind
 * runs.
 */
package databinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ViewLoadingBinding
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.smallmarker.tagflowlayout.TagFlowLayout
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_search that SearchActivity reads.
 */
class ActivitySearchBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val statusBarView: View = rootView.findViewById(R.id.status_bar_view)
    val backButton: ImageView = rootView.findViewById(R.id.back_button)
    val searchEdit: EditText = rootView.findViewById(R.id.search_edit)
    val clearButton: ImageView = rootView.findViewById(R.id.clear_button)
    val searchButton: TextView = rootView.findViewById(R.id.search_button)
    val hintLayout: View = rootView.findViewById(R.id.hint_layout)
    val refreshLayout: SmartRefreshLayout = rootView.findViewById(R.id.refresh_layout)
    val fontRecycler: RecyclerView = rootView.findViewById(R.id.font_recycler)
    val normalLayout: View = rootView.findViewById(R.id.normal_layout)
    val emptyGroup: View = rootView.findViewById(R.id.empty_group)
    val historyTitle: View = rootView.findViewById(R.id.history_title)
    val tagFlowLayout: TagFlowLayout = rootView.findViewById(R.id.tag_flow_layout)
    /**
     * Typed as the nested LoadStateView, so callers can reach setReloadClickListener.
     */
    val loadView: LoadStateView = rootView.findViewById(R.id.load_view)
    val hotLayout: View = rootView.findViewById(R.id.hot_layout)
    val hotContainer: LinearLayout = rootView.findViewById(R.id.hot_container)
    val recommendEmpty: View = rootView.findViewById(R.id.recommend_empty)
    val recommendRecycler: RecyclerView = rootView.findViewById(R.id.recommend_recycler)
    /**
     * ViewLoadingBinding.bind runs inside this constructor, so a lookup that fails in the loading
     * layout makes this bind fail too.
     */
    val loadingLayout: ViewLoadingBinding = ViewLoadingBinding.bind(rootView.findViewById(R.id.loading_layout))

    override fun getRoot(): LinearLayout = rootView

    /** The load state of activity_search: a StateLayout whose error view's reload runs the given listener. */
    class LoadStateView(context: Context, attrs: AttributeSet?) : StateLayout(context, attrs) {
        /**
         * Registers through onError, so the click is wired to tv_reload each time the error
         * state's view is shown, not once here; the ?. call skips an error view that has no
         * tv_reload.
         */
        fun setReloadClickListener(listener: () -> Unit) {
            onError { findViewById<View>(R.id.tv_reload)?.setOnClickListener { listener() } }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySearchBinding {
            // The parent only supplies layout params; addView runs only when attachToParent is
            // true.
            val root = inflater.inflate(R.layout.activity_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivitySearchBinding = ActivitySearchBinding(rootView as LinearLayout)
    }
}
