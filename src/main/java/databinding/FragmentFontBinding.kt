/*
 * Collects the fonts tab's title bar, search and guide texts, load state view, tab indicator and
 * pager, all found once under the root when bind runs. inflate builds R.layout.fragment_font and
 * goes through bind, so both entry points give identical lookups.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The views of R.layout.fragment_font that the older fonts tab (FontFragment) reads.
 */
class FragmentFontBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    val search: TextView = rootView.findViewById(R.id.search)
    val guide: TextView = rootView.findViewById(R.id.guide)
    /**
     * Its type is the LoadStateView nested in ActivitySearchBinding, so state_layout in this
     * layout must be that view class or construction throws ClassCastException.
     */
    val stateLayout: ActivitySearchBinding.LoadStateView = rootView.findViewById(R.id.state_layout)
    val indicator: MagicIndicator = rootView.findViewById(R.id.indicator)
    val viewPager: ViewPager2 = rootView.findViewById(R.id.view_pager)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentFontBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFontBinding {
            // parent is passed for layout params only; attaching is done by hand on the next line.
            val root = inflater.inflate(R.layout.fragment_font, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentFontBinding = FragmentFontBinding(rootView)
    }
}
