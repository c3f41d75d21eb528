/*
 * Binds the tags recommend screen: from its LinearLayout root, the title bar, title, back button,
 * MagicIndicator tab strip and ViewPager2 are each found by id once, at bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The views of R.layout.activity_tags_recommends that TagsRecommendsActivity reads.
 */
class ActivityTagsRecommendsBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    val tvTitle: TextView = rootView.findViewById(R.id.tv_title)
    val ivBack: ImageView = rootView.findViewById(R.id.iv_back)
    /**
     * These two ids are camelCase (magicIndicator, viewPager), unlike title_bar and tv_title, and
     * the layout must keep exactly these spellings.
     */
    val magicIndicator: MagicIndicator = rootView.findViewById(R.id.magicIndicator)
    val viewPager: ViewPager2 = rootView.findViewById(R.id.viewPager)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTagsRecommendsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTagsRecommendsBinding {
            // The parent only supplies layout params; the root is added to it only when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.activity_tags_recommends, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityTagsRecommendsBinding = ActivityTagsRecommendsBinding(rootView as LinearLayout)
    }
}
