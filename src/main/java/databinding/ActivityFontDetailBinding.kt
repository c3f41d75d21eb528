/*
 * Binds the font detail screen. The root must be a FrameLayout, and each id is looked up once, at
 * construction. The included download tip is wrapped in its own ToastDownloadedBinding, so its
 * inner views are reached through tipDownload.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToastDownloadedBinding
import com.zhpan.indicator.IndicatorView
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_font_detail that ui/activity/FontDetailActivity reads.
 */
class ActivityFontDetailBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val tvHelp: TextView = rootView.findViewById(R.id.tv_help)
    val bannerLayout: LinearLayout = rootView.findViewById(R.id.banner_layout)
    val indicatorView: IndicatorView = rootView.findViewById(R.id.indicatorView)
    val tvSize: TextView = rootView.findViewById(R.id.tv_size)
    val tvUseCount: TextView = rootView.findViewById(R.id.tv_use_count)
    val ivVip: ImageView = rootView.findViewById(R.id.iv_vip)
    val tvUpdateTime: TextView = rootView.findViewById(R.id.tv_update_time)
    val tvIntroTitle: TextView = rootView.findViewById(R.id.tv_intro_title)
    val tvIntro: TextView = rootView.findViewById(R.id.tv_intro)
    val tvRecommend: TextView = rootView.findViewById(R.id.tv_recommend)
    val rvRecommend: RecyclerView = rootView.findViewById(R.id.rv_recommend)
    /**
     * ToastDownloadedBinding.bind runs inside this constructor, so a lookup that fails in the tip
     * makes this bind fail as well.
     */
    val tipDownload: ToastDownloadedBinding = ToastDownloadedBinding.bind(rootView.findViewById(R.id.tip_download))
    val tvCollect: TextView = rootView.findViewById(R.id.tv_collect)
    /**
     * Download progress uses a plain ProgressBar. The loading view uses ContentLoadingProgressBar,
     * which waits a short delay before showing and stays up for a minimum time, so very short
     * loads do not flicker.
     */
    val downloadProgress: ProgressBar = rootView.findViewById(R.id.download_progress)
    val tvDownload: TextView = rootView.findViewById(R.id.tv_download)
    val loadingView: ContentLoadingProgressBar = rootView.findViewById(R.id.loading_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFontDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFontDetailBinding {
            // The parent only supplies layout params; addView runs only when attachToParent is
            // true.
            val root = inflater.inflate(R.layout.activity_font_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityFontDetailBinding = ActivityFontDetailBinding(rootView as FrameLayout)
    }
}
