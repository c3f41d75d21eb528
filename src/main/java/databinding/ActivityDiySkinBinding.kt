/*
 * Gives the DIY skin screen typed access to its views: bind wraps the root as it is, and the field
 * initializers look up every listed id once. Most views are held only as View, so callers get
 * clicks and visibility without a cast. The cover, the app icon, the progress ring and the text
 * views keep their real classes.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalrotro.richway.ui.view.CircleProgressView
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_diy_skin that DIYSkinActivity reads.
 */
class ActivityDiySkinBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The lookups run in declaration order during construction; one missing id throws before the
     * later fields are set, so no caller ever gets a half-built binding.
     */
    val topBar: View = rootView.findViewById(R.id.top_bar)
    val headerView: View = rootView.findViewById(R.id.header_view)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    val detailContainer: FrameLayout = rootView.findViewById(R.id.detail_container)
    val ivCover: ImageView = rootView.findViewById(R.id.iv_cover)
    val loadingView: View = rootView.findViewById(R.id.loadingView)
    val progressView: CircleProgressView = rootView.findViewById(R.id.progress_view)
    val tvProgress: TextView = rootView.findViewById(R.id.tv_progress)
    val optionView: View = rootView.findViewById(R.id.option_view)
    val chargeView: View = rootView.findViewById(R.id.charge_view)
    val chargeHintView: View = rootView.findViewById(R.id.charge_hint_view)
    val ivAppIcon: ImageView = rootView.findViewById(R.id.iv_app_icon)
    val layoutIconPreview: View = rootView.findViewById(R.id.layout_icon_preview)
    val layoutRight: View = rootView.findViewById(R.id.layout_right)
    /**
     * The action buttons are typed View, so this binding does not depend on which widget class the
     * layout uses for them.
     */
    val btnDownload: View = rootView.findViewById(R.id.btn_download)
    val btnWallpaper: View = rootView.findViewById(R.id.btn_wallpaper)
    val btnAppSkin: View = rootView.findViewById(R.id.btn_app_skin)
    val btnCharge: View = rootView.findViewById(R.id.btn_charge)
    val btnSkinSetting: View = rootView.findViewById(R.id.btn_skin_setting)
    val layoutBottom: View = rootView.findViewById(R.id.layout_bottom)
    val tvQq: TextView = rootView.findViewById(R.id.tv_qq)
    val tvWx: TextView = rootView.findViewById(R.id.tv_wx)
    val tvApply: TextView = rootView.findViewById(R.id.tv_apply)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDiySkinBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDiySkinBinding {
            // The parent only supplies layout params here; the root is added to it only when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.activity_diy_skin, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Unlike most bindings in this package there is no cast, so the root may be any View.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityDiySkinBinding = ActivityDiySkinBinding(rootView)
    }
}
